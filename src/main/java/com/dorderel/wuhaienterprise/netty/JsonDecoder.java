/*
 * Turns inbound bytes into JSONObjects, reading frames made of a 4-byte big-endian length followed
 * by that many UTF-8 bytes.
 */
package com.dorderel.wuhaienterprise.netty;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;

import java.util.List;

import org.json.JSONObject;

public class JsonDecoder extends ByteToMessageDecoder{

	@Override
	protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {

		// Returning without consuming anything lets ByteToMessageDecoder call again once more
		// bytes arrive.
		if (in.readableBytes() < 4) {
            return;
        }
        // 标记包头开始的index
        int beginIndex = in.readerIndex();
        // 消息体长度
        int length = in.getInt(beginIndex);
        if (length < 0) {
            throw new CorruptedFrameException("negative frame length: " + length);
        }

        // Example: a length of 10 needs 14 readable bytes. With only 12 it waits, and the header
        // stays unread because getInt does not move the reader index.
        if (in.readableBytes() - 4 < length) {
            return;
        }
        in.skipBytes(4);
        byte[] bt = new byte[length];
        in.readBytes(bt);
        //解决收到的包出现乱码
        String response = new String(bt,"utf-8");
        out.add(new JSONObject(response));
	}
	
	
}
