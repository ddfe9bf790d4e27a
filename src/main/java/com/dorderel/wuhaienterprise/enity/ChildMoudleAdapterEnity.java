package com.dorderel.wuhaienterprise.enity;

/**
 * A child-module tile as shown: background and icon resources and its title.
 */
public class ChildMoudleAdapterEnity {

    private final int bg;
    private final int img;
    private final String title;

    public ChildMoudleAdapterEnity(int bg, int img, String title) {
        this.bg = bg;
        this.img = img;
        this.title = title;
    }

    public int getBg() {
        return bg;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
