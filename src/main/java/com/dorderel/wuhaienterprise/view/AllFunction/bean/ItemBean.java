package com.dorderel.wuhaienterprise.view.AllFunction.bean;

/**
 * A function tile as MyAppAdapter and NormalAppLineAdapter show it: its name and its icon (a
 * drawable resource id).
 */
public class ItemBean {

    private String name;
    private int defaultIcon;

    public String getName() {
        return name;
    }

    public int getDefaultIcon() {
        return defaultIcon;
    }
}
