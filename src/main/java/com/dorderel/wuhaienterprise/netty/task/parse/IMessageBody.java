/*
 * Contract for classes that turn a message body JSONObject into a result JSONObject.
 */
package com.dorderel.wuhaienterprise.netty.task.parse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 业务数据包解析与产生
 * 
 */
public interface IMessageBody
{
	public JSONObject parse(JSONObject msgbody) throws JSONException;
}
