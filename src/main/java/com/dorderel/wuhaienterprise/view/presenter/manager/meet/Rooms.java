/*
 * Holds the two generic reply types that the meeting presenters hand to ManagerHttp, each built
 * once. The anonymous TypeToken subclasses keep the element types, so Gson fills lists of
 * RoomEnity and BelongEnity rather than plain maps.
 */
package com.dorderel.wuhaienterprise.view.presenter.manager.meet;

import com.dorderel.wuhaienterprise.enity.BelongEnity;
import com.dorderel.wuhaienterprise.enity.RoomEnity;
import com.dorderel.wuhaienterprise.view.presenter.manager.ManagerHttp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/** The reply types of the meeting forms' lists. */
final class Rooms {

    static final Type ROOMS = new TypeToken<ManagerHttp.Reply<ArrayList<RoomEnity>>>() {
    }.getType();
    static final Type BELONGS = new TypeToken<ManagerHttp.Reply<ArrayList<BelongEnity>>>() {
    }.getType();

    private Rooms() {
    }
}
