/*
 * Single callback interface for reacting when failed gesture attempts pass the limit.
 */
package com.dorderel.wuhaienterprise.widget.gesturelock.listener;

public interface GestureUnmatchedExceedListener {

    /**
     * 错误次数边界，当错误次数超过边界所回调的接口
     */
    void onUnmatchedExceedBoundary();

}
