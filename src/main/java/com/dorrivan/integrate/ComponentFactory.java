/*
 * Reads a type-to-class-name table for plugins from the plugin_config.xml asset and builds plugin
 * objects from it by reflection. If that read fails, the table is emptied and a fixed default
 * table is used instead. initComponent calls the chosen class's Activity constructor with the
 * context held by SDKDYB, so loading must run first. getSDKConfigData separately decrypts
 * developer_config.properties line by line into an SDKConfigData.
 */
package com.dorrivan.integrate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;
import android.util.Xml;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.util.ConstantUtil;
import com.dorrivan.integrate.util.Encrypt;
import com.dorrivan.integrate.util.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.xmlpull.v1.XmlPullParser;

public class ComponentFactory {
	/**
	 * Type-to-class-name table from the XML; an empty map means every type is accepted and its
	 * class is looked up in the defaults.
	 */
	private Map<Integer, String> pluginClasses = new HashMap<Integer, String>();
	private Map<Integer, String> defaultPluginClasses = new HashMap<Integer, String>();

	@SuppressLint("UseSparseArrays")
	private ComponentFactory() {

	}

	private static ComponentFactory instance;

	public static ComponentFactory getInstance() {
		if (instance == null) {
			synchronized (ComponentFactory.class) {
				if (instance == null) {
					instance = new ComponentFactory();
				}
			}
		}
		return instance;
	}

	public void init(Activity context) {
		loadComponentInfo();
	}

	/**
	 * With the XML listing only type 1, type 2 is rejected; with the map empty, as after a failed
	 * load, every type passes.
	 */
	private boolean isPluginSupported(int type) {
		return pluginClasses.isEmpty() || pluginClasses.containsKey(type);
	}

	public SDKConfigData getSDKConfigData(Context mContext) {

		Properties props = new Properties();

		try {
			InputStream inputStream = mContext.getAssets().open(
					"developer_config.properties");
			InputStreamReader reader = new InputStreamReader(inputStream);
			BufferedReader bufferedReader = new BufferedReader(reader);
			String str = "";
			String res = "";
			// 読み取るデータがなくなるまで続ける
			while ((str = bufferedReader.readLine()) != null) {
				// readLine drops the line break, so it is put back to keep each decrypted line a
				// separate property entry.
				res += Encrypt.decrypt(str) + "\n";
			}
			bufferedReader.close();
			InputStream in = new ByteArrayInputStream(res.getBytes("utf-8"));
			props.load(in);

		} catch (Exception e) {
			Log.e("TAG", "get developer_config.properties wrong");
			// Any failure, from a missing asset to a bad decrypted line, lands here, and these
			// fixed keys are set in place of the file's values.
			props.setProperty("appId", "YOUR_APP_ID");
			props.setProperty("isDebug", "1");
			props.setProperty("logOpen", "0");
			props.setProperty("sdkVersion", "1.0.2");
			props.setProperty("advChannel", "900049");
			props.setProperty("channelName", "ceshi");
		}

		return new SDKConfigData(props);

	}

	public Object initComponent(int type) {
		Object object = null;
		try {
			if (!isPluginSupported(type)) {
				LogUtil.e("The config of channel is not support plugin type:"
						+ type);
				return null;
			}

			String pluginClass = isPluginSupported(type) ? (pluginClasses
					.isEmpty() ? defaultPluginClasses.get(type) : pluginClasses
					.get(type)) : null;

			// A null name, a missing class, a class without an Activity constructor or a throwing
			// constructor all end in the catches below, so the caller gets null.
			Class<?> clazz = Class.forName(pluginClass);

			Constructor<?> constructor = clazz
					.getDeclaredConstructor(Activity.class);
			object = constructor.newInstance(SDKDYB.getInstance().getContext());
		} catch (ClassNotFoundException e) {
		} catch (Exception e) {
		}
		return object;
	}

	public void loadComponentInfo() {
		XmlPullParser xpp = Xml.newPullParser();
		AssetManager asset = SDKDYB.getInstance().getContext().getAssets();
		try {
			xpp.setInput(asset.open("plugin_config.xml"), "utf-8");
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:

					break;
				case XmlPullParser.START_TAG:
					if ("plugin".equals(xpp.getName())) {
						// Attributes are read by position, not by name: the first is the class
						// name and the second the type, so a tag with attributes "x.Y" then "2"
						// maps 2 to x.Y.
						String pluginName = xpp.getAttributeValue(0);
						// A non-numeric type throws, and the catch then drops the entries parsed
						// so far and installs the defaults.
						int type = Integer.parseInt(xpp.getAttributeValue(1));
						pluginClasses.put(type, pluginName);
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				default:
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			LogUtil.e("Exception ===> "+e);
			// Clearing makes initComponent treat every type as supported and read the defaults set
			// below.
			pluginClasses.clear();
			defaultPluginClasses.put(ConstantUtil.TYPE_USER, "com.dorrivan.achive.SimulateUser");
			defaultPluginClasses.put(ConstantUtil.TYPE_PAY, "com.dorrivan.achive.SimulatePay");
			defaultPluginClasses.put(ConstantUtil.TYPE_SHARE, "com.dorrivan.achive.SimulateShare");
		}
	}
}
