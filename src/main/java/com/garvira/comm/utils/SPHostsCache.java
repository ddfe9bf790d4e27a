/*
 * Seeds the platform's internal java.net DNS cache with fixed host-to-IPv4 mappings so InetAddress
 * lookups of those hosts return the given addresses. The constructor finds by reflection the
 * static addressCache field, on InetAddress before API 24 and on java.net.Inet6AddressImpl from
 * API 24, and its put method in a two- or three-argument form. put builds the address through
 * SPNetUtil, keeps it in localCache and pushes it into the platform cache; when reflection failed,
 * pushes do nothing.
 */
package com.garvira.comm.utils;

import android.os.Build;

import com.garvira.sportal.entry.IPHost;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Java 层 DNS 缓存
 */
public class SPHostsCache 
{
	/**
	 * Entries are only added: a later put with a different IP for the same host keeps the first
	 * address.
	 */
	private Map<String, InetAddress[]> localCache;
	private Object addressCache = null;
	private Method putMethod = null;
	private Method putWithPortMethod = null;

	public SPHostsCache() 
	{
		try 
		{
			// Created before any reflective step, so it is non-null even when the lookups below
			// fail.
			localCache = new HashMap<>();
			Class inet6AddressImplClass = null;
			
			if (Build.VERSION.SDK_INT < 24) 
			{
				inet6AddressImplClass = InetAddress.class;
			} 
			else 
			{
				inet6AddressImplClass = Class.forName("java.net.Inet6AddressImpl");
			}
			
			Field field = inet6AddressImplClass.getDeclaredField("addressCache");
			field.setAccessible(true);
			// The field is static, so it is read with a null instance.
			addressCache = field.get(null);
			Class addressCacheClazz = addressCache.getClass();
			
			// The two signatures are tried in turn, so at most one of putMethod and
			// putWithPortMethod is non-null.
			try 
			{
				//尝试获得不带端口参数的put方法
				putMethod = addressCacheClazz.getDeclaredMethod("put", String.class, InetAddress[].class);
			} 
			catch (NoSuchMethodException noSuchMethodError)
			{
				//尝试获得带端口参数的put方法
				putWithPortMethod = addressCacheClazz.getDeclaredMethod("put", String.class, int.class, InetAddress[].class);
			}
		} 
		catch (Exception noSuchFieldException) 
		{
		}
	}
	
	public void clear()
	{
		// Only the local map is emptied; addresses already pushed into the platform cache are not
		// removed by this.
		localCache.clear();
	}
	
	public void flushCache(List<IPHost> hosts)
	{
		for(IPHost host : hosts)
			put(host.host, host.ip);
	}
	
	public void put(String key, String ip)
	{
		InetAddress[] addres = localCache.get(key);
		if(addres==null)
		{
			// The first IP given for a host wins; later calls reuse the stored array and only push
			// it again.
			addres = new InetAddress[]{SPNetUtil.buildInet4Address(key, ip)};
			localCache.put(key, addres);
		}
		put(key, addres);
	}
	
	private void put(String newHostName, InetAddress[] inetAddresses){
		
		//put到InetAddress内部缓存中
		try 
		{
			if (putMethod != null) 
			{
				putMethod.invoke(addressCache,newHostName, inetAddresses);
				
			} 
			else if (putWithPortMethod != null) 
			{
				// The port-taking form is called with port 0.
				putWithPortMethod.invoke(addressCache,newHostName, 0, inetAddresses);
			}
		} 
		catch (Exception ex) 
		{
		}
	}
}
