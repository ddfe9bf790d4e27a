/*
 * Mutable, serializable holder for one meeting room: its id, name, in-use code and display text,
 * each with a plain getter and setter.
 */
package com.dorderel.wuhaienterprise.enity;

import java.io.Serializable;

/**
 * A meeting room; isUse 0 means it is taken at the time asked for.
 */
public class RoomEnity implements Serializable {

    private int id;
    private String name;
    /**
     * Nothing here checks the value. Any code other than 0 is stored and returned unchanged.
     */
    private int isUse;
    /**
     * This is kept apart from isUse, and neither setter updates the other field, so the two can
     * disagree.
     */
    private String isUseName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public String getIsUseName() {
        return isUseName;
    }

    public void setIsUseName(String isUseName) {
        this.isUseName = isUseName;
    }
}
