/*
 * Runnable that sends one JSONObject through a NettyClient when run, logging the payload first. It
 * does nothing if either argument was null.
 */
package com.dorderel.wuhaienterprise.netty.task;

import com.dorderel.wuhaienterprise.netty.NettyClient;
import com.dorderel.wuhaienterprise.utils.ELLog;

import org.json.JSONObject;

/**
 * 
 * 发送数据
 * 
 */
public class SendPotolTask implements Runnable {
	
	NettyClient curChatClient;
	JSONObject curJSONObject;
	
	public SendPotolTask(JSONObject curJSONObject,NettyClient curChatClient)
	{
		this.curJSONObject = curJSONObject;
		this.curChatClient = curChatClient;
	}

	@Override
	public void run() {
		if(curJSONObject!=null && curChatClient!=null) {
			ELLog.e("发送数据:",curJSONObject.toString());
			try {
				// sendMessage only queues the write and ignores a null channel, so write failures
				// do not surface here.
				curChatClient.sendMessage(curJSONObject);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
}
