package com.dorderel.wuhaienterprise.enity;

/**
 * The liveness score of still frames (0-1).
 */
public class FaceLivenessResultEnity {

    private double face_liveness;

    public double getFace_liveness() { return face_liveness; }
}
