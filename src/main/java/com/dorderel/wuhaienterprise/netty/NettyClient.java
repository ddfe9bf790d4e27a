/*
 * Owns one Netty client connection at a time. connect() builds a bootstrap whose pipeline comes
 * from JsonChannelInit, stores the channel, and blocks until that channel closes. It then shuts
 * the event loop group down and passes the last channel to the listener's onReConnection.
 * sendMessage and closeAll act on the stored channel and do nothing while it is null.
 */
package com.dorderel.wuhaienterprise.netty;

import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.stacktrace.ElonStackTrace;
import com.dorderel.wuhaienterprise.utils.ELLog;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.AdaptiveRecvByteBufAllocator;
import io.netty.channel.Channel;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

/**
 * 连接客户端与服务器
 * 
 */

public class NettyClient {
	
	/**
	 * Public so that JsonHandler can compare it with the channel of an inactive event.
	 */
	public Channel channel = null;
	
	private ConnectionListener listener;
	
	public ConnectionListener getListener() {
		return listener;
	}

	public void setListener(ConnectionListener listener) {
		this.listener = listener;
	}

	public NettyClient() {
		
	}
	
	/**
	 * Blocks the caller until the channel closes; each call creates its own event loop group and
	 * then shuts it down.
	 */
	public void connect(String host, int port) {
		ELLog.e("进入长连接","调用方法");
		EventLoopGroup workerGroup = new NioEventLoopGroup();
		try {
			Bootstrap b = new Bootstrap();
			b.group(workerGroup);
			b.channel(NioSocketChannel.class);
			b.option(ChannelOption.RCVBUF_ALLOCATOR, AdaptiveRecvByteBufAllocator.DEFAULT);
			//默认false，长时间不发送数据会有心跳包,检测Socket连接是否还有效。
			b.option(ChannelOption.SO_KEEPALIVE, true);
			b.handler(new JsonChannelInit(this));
			// 连接服务器
			// Start the client.
			channel = b.connect(host, port).channel();
			
			ELLog.e("进入长连接","执行方法");
			// Wait until the connection is closed.
			channel.closeFuture().sync();
			ELLog.println("channel.closeFuture().sync()");
		}catch(Exception e) {
			ELLog.e("长连接+Exception:",e.getMessage());
			ELLog.e("长连接","执行finally前面的异常"+ElonStackTrace.exceptionToString(e)
					+"网络-"+AndroidApplication.getInstance().isNetConnection);
			e.printStackTrace();

		}finally {
			workerGroup.shutdownGracefully();
			ELLog.e("长连接","workerGroup.shutdownGracefully()");
		}
		// Reached after a normal close or an exception, once the group shutdown has started; the
		// channel may be null if the bootstrap failed before connecting.
		if(listener!=null) {
			listener.onReConnection(channel);
		}
		ELLog.e("长连接", ((channel == null) ? "channel为空-连接hlod不住"
									+"，网络-"+AndroidApplication.getInstance().isNetConnection :
							"连接hlod不住+isOpen-"+channel.isOpen()+
							"isActive-"+channel.isActive()+"网络-"+AndroidApplication.getInstance().isNetConnection));
	}

	//发送消息
	public void sendMessage(Object msg) {
		if(channel!=null) {
			channel.writeAndFlush(msg);
		}
	}
	
	public void closeAll() {
        if (channel != null) {
        	channel.close();
        }
    }


}
