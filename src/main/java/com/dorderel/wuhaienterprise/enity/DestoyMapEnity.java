/*
 * Pairs a tag with an Activity: both are set once in the constructor and only read afterwards. The
 * holder keeps a strong reference to the activity while it lives.
 */
package com.dorderel.wuhaienterprise.enity;

import android.app.Activity;

/**
 * An activity registered with AndroidApplication under a tag.
 */
public class DestoyMapEnity {

    private final String tag;
    private final Activity activity;

    public DestoyMapEnity(String tag, Activity activity) {
        this.tag = tag;
        this.activity = activity;
    }

    public String getTag() {
        return tag;
    }

    public Activity getActivity() {
        return activity;
    }
}
