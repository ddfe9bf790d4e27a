/*
 * Callback interface that tells a listener whether an entered gesture was correct.
 */
package com.dorderel.wuhaienterprise.widget.gesturelock.listener;

public interface GestureEventListener {

    /**
     * 手势密码正确或者错误时回调接口
     *
     * @param matched 是否匹配
     */
    void onGestureEvent(boolean matched);

}
