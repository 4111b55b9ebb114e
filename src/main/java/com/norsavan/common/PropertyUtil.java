/*
 * Loads conf/webAdd.properties once, when the class initialises, and serves WebSocket addresses
 * and arbitrary keys from that snapshot. Unlike PathUtil, it never reloads, has no api-path
 * fallback and decodes the file as ISO-8859-1. A failed load leaves every getter returning null.
 */
package com.norsavan.common;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class PropertyUtil {


	private static Properties webAddprop = new Properties();

	static {
		String path = Utils.class.getResource("/").getPath();
		try (FileInputStream in = new FileInputStream(path + "/conf/webAdd.properties")) {
			webAddprop.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 订单通知WebSocket地址
	 */
	public static String getOrderWebSocketAddr() {
		return webAddprop.getProperty("websocket.server");
	}

	/**
	 * 微信下单通知WebSocket地址
	 */
	public static String getAfterWxOrderWebSocketAddr() {
		return webAddprop.getProperty("websocket_wx_after.server");
	}

	/**
	 * 配置websocket.xy.server的WebSocket地址
	 */
	public static String getXyOrderWebSocketAddr() {
		return webAddprop.getProperty("websocket.xy.server");
	}

	/**
	 * 配置wxdc.url的WebSocket地址
	 */
	public static String getWxdcWebSocketAddr() {
		return webAddprop.getProperty("wxdc.url");
	}

	/**
	 * Raw, untrimmed lookup; returns null when the key is absent.
	 */
	public static String getProp(String prop) {
		return webAddprop.getProperty(prop);
	}
}
