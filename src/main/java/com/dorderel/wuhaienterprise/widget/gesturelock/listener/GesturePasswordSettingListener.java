/*
 * Callbacks for setting a gesture password: first input, then success or failure.
 */
package com.dorderel.wuhaienterprise.widget.gesturelock.listener;

public interface GesturePasswordSettingListener {
    boolean onFirstInputComplete(int len);

    void onSuccess();

    void onFail();
}
