/*
 * Reacts to idle-state events from the preceding IdleStateHandler. A read timeout closes the
 * channel. A write timeout sends a heartbeat JSON object carrying op 9998 and an incrementing
 * count. The same JSONObject instance is reused and mutated for every heartbeat.
 */
package com.dorderel.wuhaienterprise.netty;

import android.util.Log;

import com.dorderel.wuhaienterprise.AndroidApplication;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class HeartJump extends ChannelInboundHandlerAdapter {
	private JSONObject heartjump = new JSONObject();
	/**
	 * Number of heartbeats this handler instance has sent; it starts at 0, so the first heartbeat
	 * carries count 1.
	 */
	private int count;
	
	public HeartJump() {
		try {
			heartjump.put("op", "9998");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void userEventTriggered(ChannelHandlerContext ctx, Object evt)
			throws Exception {
		Channel channel = ctx.channel();
		if (evt instanceof IdleStateEvent) {
			IdleStateEvent idleStateEvent = (IdleStateEvent) evt;
			if (idleStateEvent.state() == IdleState.READER_IDLE) {
				
				//长时间没有收到服务器发回的数据时，关闭连接
				Log.e(channel.remoteAddress().toString(),
						"--在读取时间内还没有收到任何数据"+AndroidApplication.getInstance().isNetConnection);
				// Closing fires channelInactive downstream and completes the close future that
				// NettyClient.connect waits on.
				channel.close();
			} else if (idleStateEvent.state() == IdleState.WRITER_IDLE) {
				// 客户端将心跳包发送服务器
				heartjump.put("count", ++count);
				Log.e("写超时发送心跳", "9998次数-"+count+AndroidApplication.getInstance().isNetConnection);
				ctx.channel().writeAndFlush(heartjump);
			} else if (idleStateEvent.state() == IdleState.ALL_IDLE) {

			}
			super.userEventTriggered(ctx, evt);
		}
	}
	
}
