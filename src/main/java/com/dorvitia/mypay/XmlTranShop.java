/*
 * The same properties loader, bound to shop.xml, with a singleton kept apart from XmlTran's.
 */
package com.dorvitia.mypay;

/**
 * 读取assets中的商店设置文件
 */
public class XmlTranShop extends XmlTran {
	static XmlTranShop instance;

	XmlTranShop() {
		super("shop.xml");
	}

	public static XmlTranShop getInstance() {
		if (instance == null) {
			instance = new XmlTranShop();
		}
		return instance;
	}
}
