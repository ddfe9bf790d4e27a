package com.garvira.comm.utils;

/**
 * Outcome of SPFingerprintUtil.authenticate.
 */
public interface SPFingerprintCallback {

    void onFPAuthBlocked(int errMsgId, CharSequence errString);

    void onFPAuthFailed(String msg);

    void onFPAuthSucceeded();
}
