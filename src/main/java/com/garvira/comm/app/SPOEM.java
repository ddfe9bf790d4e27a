package com.garvira.comm.app;

/**
 * The OEM build this SDK runs as: the name set through SPApplication.
 */
public class SPOEM {

    public static String oemName() {
        return SPApplication.oemName();
    }

    /** This build is not the MPolicy-ZJ OEM edition. */
    public static boolean isOEM_MPolicyZJ() {
        return false;
    }
}
