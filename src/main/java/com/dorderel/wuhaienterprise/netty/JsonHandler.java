/*
 * Last pipeline stage. It relays connect, disconnect, received-JSON and exception events to the
 * NettyClient's listener when one is set. It also logs the connection state together with the
 * application's network flag.
 */
package com.dorderel.wuhaienterprise.netty;

import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.stacktrace.ElonStackTrace;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.util.logging.Logger;

import org.json.JSONObject;

public class JsonHandler extends SimpleChannelInboundHandler<JSONObject>{

	Logger logger = Logger.getLogger("JsonHandler");
	NettyClient cc;
	
	public JsonHandler(NettyClient cc) {	
		this.cc = cc;
	}
	
	@Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        if(cc.getListener() != null)
        	cc.getListener().onConnection(ctx);
        logger.info("连接成功"+"+isOpen-"+ctx.channel().isOpen()+
				"isActive-"+ctx.channel().isActive()+"网络-"+AndroidApplication.getInstance().isNetConnection);
    }
	
	@Override
	public void channelInactive(ChannelHandlerContext ctx) throws Exception {
		// 只通知当前客户端持有的channel断开
		if(ctx.channel() == cc.channel){
			if(cc.getListener() != null){
				cc.getListener().onDisConnection(ctx);
			}
		}
		logger.info("连接中断"+"+isOpen-"+ctx.channel().isOpen()+
				"isActive-"+ctx.channel().isActive()+"网络-"+AndroidApplication.getInstance().isNetConnection);
	}
	
	@Override
	protected void channelRead0(ChannelHandlerContext ctx, JSONObject msg) throws Exception {
		if(cc.getListener() != null){
    		cc.getListener().onReceived(ctx, msg);
		}
	}
	
	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
		if(cc.getListener() != null){
			cc.getListener().onConnectionException(ctx, cause);
		}
		logger.info("连接异常"+ ElonStackTrace.throwableToString(cause)
				+"网络-"+AndroidApplication.getInstance().isNetConnection);
		// Closing after the listener call ends the connection. That fires channelInactive and lets
		// NettyClient.connect return from its wait.
		ctx.channel().close();
		
	}
}
