/*
 * Serializable holder for a connection state flag, using NET_CONNECT or NET_UNCONNECT.
 */
package com.dorderel.wuhaienterprise.netty.model;

import java.io.Serializable;

/**
 * 服务器与客户端连接状态封装类
 * 
 */
public class NetState implements Serializable{

	private static final long serialVersionUID = 1L;

	public static final int NET_UNCONNECT = 0;
	
	public static final int NET_CONNECT = 1;
	
	/**0为断开  1为连接*/
	private int netstate;
	
	public NetState(int netstate) {
		super();
		// Goes through the setter, which stores any int without checking it against the two
		// constants.
		setNetstate(netstate);
	}

	public int getNetstate() {
		return netstate;
	}

	public void setNetstate(int netstate) {
		this.netstate = netstate;
	}


}
