/*
 * Loads one assets file of XML properties into a lazily made singleton and answers lookups by key;
 * init must run before getString returns anything.
 */
package com.dorvitia.mypay;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取assets中的设置文件(properties XML格式)
 */
public class XmlTran {
	/**
	 * XmlTranShop declares its own instance field, so the two getInstance calls hold separate
	 * objects with separate properties.
	 */
	static XmlTran instance;
	final String fileName;
	final Properties properties = new Properties();

	XmlTran(String fileName) {
		this.fileName = fileName;
	}

	public static XmlTran getInstance() {
		if (instance == null) {
			instance = new XmlTran("config.xml");
		}
		return instance;
	}

	public void init(Context context) {
		// A missing or malformed file is only printed and leaves the properties as they were, so
		// later lookups give null.
		try (InputStream in = context.getAssets().open(fileName)) {
			properties.loadFromXML(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return 设置的值，不存在时为null
	 */
	public String getString(String key) {
		return properties.getProperty(key);
	}
}
