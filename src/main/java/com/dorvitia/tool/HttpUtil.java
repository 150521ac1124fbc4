/*
 * Fetches the Um answer on a background thread and publishes it in returnNum. Callers poll that
 * field, which stays "-1" until the thread has either the server's body or the umDefault setting.
 */
package com.dorvitia.tool;

import android.content.Context;

import com.dorvitia.mypay.XmlTran;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 向Um服务器获取编号，结果存入returnNum
 */
public class HttpUtil {
	public static HttpUtil instance;
	/**
	 * "-1" 表示还没有结果
	 */
	public volatile String returnNum = "-1";

	public static HttpUtil getInstance() {
		if (instance == null) {
			instance = new HttpUtil();
		}
		return instance;
	}

	/**
	 * 立即返回，在另一线程请求服务器；连不上服务器或2秒内连接、读取没有结果时使用设置中的umDefault
	 */
	public void init(Context context) {
		// Reset, so that a second init is not mistaken for the answer from an earlier one.
		returnNum = "-1";
		// Loads the settings before the thread starts, so both keys are read on the calling
		// thread.
		XmlTran.getInstance().init(context);
		final String url = XmlTran.getInstance().getString("umUrl");
		final String umDefault = XmlTran.getInstance().getString("umDefault");
		new Thread(new Runnable() {
			public void run() {
				try {
					URLConnection connection = new URL(url).openConnection();
					// Connecting and reading may each wait 2000 ms; a server that accepts but
					// stays silent longer ends in SocketTimeoutException, which falls to the catch
					// below.
					connection.setConnectTimeout(2000);
					connection.setReadTimeout(2000);
					try (InputStream in = connection.getInputStream()) {
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						byte[] buf = new byte[256];
						for (int n; (n = in.read(buf)) != -1;) {
							out.write(buf, 0, n);
						}
						// The whole body is read, decoded as UTF-8 and trimmed, so " 01\n"
						// publishes "01".
						returnNum = out.toString("UTF-8").trim();
					}
				} catch (IOException e) {
					// A null or malformed umUrl also lands here, because MalformedURLException is
					// an IOException.
					MymmPay.getInstance().Printlog("Um服务器连接失败: " + e);
					returnNum = umDefault;
				}
			}
		}).start();
	}
}
