/*
 * String key/value store backed by java.util.Properties. The copying constructor takes every entry
 * of a given Properties and skips a null source. getValue returns null for a missing key and
 * otherwise turns the stored text back into UTF-8. toString lists the entries one per line after a
 * header.
 */
package com.dorrivan.integrate.bean;

import java.io.UnsupportedEncodingException;
import java.util.Properties;

/**
 * 打包配置数据
 */
public class SDKConfigData
{
	/**
	 * 数据列表
	 */
	private Properties properties = new Properties();

	/**
	 * 构造函数
	 * 
	 */
	public SDKConfigData()
	{
		super();
	}

	public SDKConfigData(Properties properties)
	{
		this();
		if (properties != null)
		{
			// Keys are copied by their toString form, and each value is read through getProperty.
			for (Object key : properties.keySet())
				put(key.toString(), properties.getProperty(key.toString()));
		}
	}

	/**
	 * 放入数据
	 * 
	 * @param key
	 * @param value
	 */
	public void put(String key, String value)
	{
		// Properties is a Hashtable, so a null key or value throws NullPointerException.
		properties.put(key, value);
	}

	/**
	 * 包含某个Key
	 * 
	 * @param key
	 * @return
	 */
	public boolean contains(String key)
	{
		return properties.containsKey(key);
	}

	/**
	 * 获得某个值
	 * 
	 * @param key
	 * @return
	 */
	public String getValue(String key)
	{
		String v = null;
		if (properties.containsKey(key))
		{
			try
			{
				// Properties.load from a stream reads ISO-8859-1, which leaves one char for each
				// byte of a UTF-8 file; encoding back to ISO-8859-1 recovers those bytes, and
				// decoding them as UTF-8 restores the text.
				v = new String(properties.getProperty(key).getBytes("ISO-8859-1"), "utf-8");
			} 
			catch (UnsupportedEncodingException e)
			{
			}
		}
		return v;
	}

	/**
	 * 覆写toString
	 * 
	 * @see Object#toString()
	 */
	@Override
	public String toString() 
	{
		StringBuilder sbdTemp = new StringBuilder();
		sbdTemp.append("渠道配置数据为：");

		if (properties != null)
		{
			for (Object key : properties.keySet())
				sbdTemp.append(key.toString() + ":"
						+ properties.getProperty(key.toString()) + "\n");
		}
		return sbdTemp.toString();

	}
}
