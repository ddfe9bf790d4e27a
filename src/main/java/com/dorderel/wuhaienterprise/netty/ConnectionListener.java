/*
 * Callback contract the client pipeline uses to report connection lifecycle, decoded JSON messages
 * and exceptions.
 */
package com.dorderel.wuhaienterprise.netty;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;

import org.json.JSONObject;

public interface ConnectionListener {
	
	public void onConnection(ChannelHandlerContext  ctx);
	
	public void onDisConnection(ChannelHandlerContext ctx);

	/**
	 * Invoked after connect() returns; the channel may be null.
	 */
	public void onReConnection(Channel channel);
	
	public void onReceived(ChannelHandlerContext ctx, JSONObject msg);

	public void onConnectionException(ChannelHandlerContext  ctx, Throwable cause);
  
}
