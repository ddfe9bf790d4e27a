/*
 * Builds the pipeline for each new client socket in this order: idle detection, heartbeat
 * handling, length-prefixed JSON decoding and encoding, then the handler that forwards events to
 * the owning NettyClient's listener.
 */
package com.dorderel.wuhaienterprise.netty;

import io.netty.channel.ChannelHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.timeout.IdleStateHandler;

public class JsonChannelInit extends ChannelInitializer<SocketChannel> {

	NettyClient cc;

	public JsonChannelInit(NettyClient cc) {
		this.cc = cc;
	}

	@Override
	protected void initChannel(SocketChannel ch) throws Exception {
		ChannelPipeline pipeline= ch.pipeline();
		// 预加入心跳检测
		// 60秒未收到Server的数据即为读空闲,15秒未发送数据即为写空闲
		pipeline.addLast("idleTimeoutHandler", new IdleStateHandler(60, 15, 0));
		// 读空闲时关闭连接,写空闲时发送心跳包给Server
		pipeline.addLast("heartbeatHandler", new HeartJump());
		pipeline.addLast(new JsonDecoder());
		pipeline.addLast(new JsonEncoder());
		pipeline.addLast(new JsonHandler(cc));
	}

	public class MyHandler extends ChannelHandlerAdapter {

		public MyHandler() {

		}

	}
}
