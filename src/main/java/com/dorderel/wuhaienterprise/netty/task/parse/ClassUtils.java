/*
 * Creates an instance of a class named at runtime, using its no-argument constructor.
 */
package com.dorderel.wuhaienterprise.netty.task.parse;

import java.util.logging.Logger;

public class ClassUtils
{
	public static Logger logger = Logger.getLogger("log");
	
	/**
	 * Returns null when the class cannot be loaded or instantiated, logging the same message in
	 * both cases.
	 */
	public static Object getBean(String clsname)
	{
		Class<?> cls;
		try
		{
			cls = Class.forName(clsname);
		} catch (Exception e)
		{
			logger.info("找不到指定的类");
			cls=null;
		}
		Object obj;
		if (cls != null)
		{
			try
			{
				obj = cls.newInstance();
			} catch (Exception e)
			{
				logger.info("找不到指定的类");
				obj = null;
			}
			return obj;
		} else
		{
			return null;
		}

	}
}
