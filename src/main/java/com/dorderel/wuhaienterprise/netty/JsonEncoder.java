/*
 * Writes each outbound JSONObject as a 4-byte length followed by its UTF-8 text, the frame format
 * JsonDecoder reads.
 */
package com.dorderel.wuhaienterprise.netty;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import org.json.JSONObject;

public class JsonEncoder extends MessageToByteEncoder<JSONObject> {

	@Override
	protected void encode(ChannelHandlerContext ctx, JSONObject msg, ByteBuf out) throws Exception {
		byte[] bt = msg.toString().getBytes("utf-8");
        // The length counts bytes, not characters, so multi-byte text is framed correctly.
        out.writeInt(bt.length);
        out.writeBytes(bt);
		
	}

}
