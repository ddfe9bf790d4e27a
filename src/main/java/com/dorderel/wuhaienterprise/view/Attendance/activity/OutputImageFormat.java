/*
 * Three image output formats, each one's toString returning the name string given to it.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

public enum OutputImageFormat {
    I420("I420"),NV21("NV21"),JPEG("JPEG");

    private String friendlyName;

    OutputImageFormat(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String toString() { return this.friendlyName; }
}
