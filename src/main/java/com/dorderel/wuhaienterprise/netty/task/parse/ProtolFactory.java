/*
 * Dispatches a message to a handler class chosen by name through reflection, and returns that
 * handler's parsed result or null.
 */
package com.dorderel.wuhaienterprise.netty.task.parse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 数据包解析
 * 
 */
public class ProtolFactory {
	
	public static JSONObject parseProtol(String op, JSONObject wrapdata) {
		//动态生成类名,通过反射去生成类名，节约代码量，否则命令增加必须不断地增加代码
		Package pkg = ProtolFactory.class.getPackage();
		// For op 1001 this loads EL_1001 from this package. That class must implement
		// IMessageBody, or the cast below throws ClassCastException.
		Object userclass = ClassUtils.getBean(pkg.getName() + ".EL_" + op);
		JSONObject messagejson = null;
		if (userclass != null) {
			IMessageBody msgbody = (IMessageBody) userclass;
			try {
				messagejson = msgbody.parse(wrapdata);
			} catch (JSONException e) {
				messagejson = null;
			}
		}
		return messagejson;
	}
	
}
