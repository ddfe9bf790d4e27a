/*
 * Keeps one process-wide state for the long connection, broadcasts each change, and decides
 * whether a new connection attempt may start. setConnectState stamps the static time on every
 * connecting report and sends the Intent only when the value differs. isAllowConnect reads both,
 * so a connecting state blocks new attempts for 9 seconds after the latest report.
 */
package com.dorderel.wuhaienterprise.netty.uitl;

import android.content.Intent;

import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.utils.ELLog;

public class CommonConnectState {

    private static volatile  CommonConnectState instance;
    public static final int STATE_NONE = -1;   // 未打开
    public static final int STATE_CONNET_ING = 0;//正在连接
    public static final int STATE_CONNET_OK = 1;  //连接成功
    public static final int STATE_CONNET_FAIL = 2; //连接断开
    public static long time ;
    private int connectState =STATE_NONE;

    private CommonConnectState(){

    }
    /**
     * Double-checked locking on the volatile field means the private constructor runs once, even
     * when threads race on the first call.
     */
    public static CommonConnectState getInstance() {
        if (instance == null) {
            synchronized (CommonConnectState.class) {
                if (instance == null) {
                    instance = new CommonConnectState();
                }
            }
        }
        return instance;
    }
    public int getConnectState( ) {
        return connectState;
    }
    /**
     * A repeated 0 still refreshes time before the equality check returns, so each connecting
     * report restarts the 9-second window. A repeated value of any other kind is dropped without a
     * broadcast.
     */
    public void setConnectState(int connectstate ) {
        if(connectstate == 0){
            time = System.currentTimeMillis();
        }
        if(this.connectState == connectstate){
            return;
        }
        connectState = connectstate;
        Intent intent = new Intent("MOUNT_COMMON_ACTION_STATE_WORK");
        intent.putExtra("MOUNT_COMMON_ACTION_STATE_WORK", connectState);
        AndroidApplication.getInstance().sendBroadcast(intent);

    }
    /**
     * Example: 0 is reported at t, so a call at t+5000 returns false and one at t+9500 returns
     * true. States -1 and 2 always allow a start.
     */
    public boolean isAllowConnect( ) {
        if(connectState ==1){
            ELLog.e("长连接","不满足启动条件:已是连接状态"  );
            return  false;
        }
        if(connectState ==0){
            if(System.currentTimeMillis() - time < 9000){
                ELLog.e("长连接","不满足启动条件:正在连接中"  );
                return  false;
            }
        }
        return  true;
    }
}
