/*
 * Keeps the settings shared across the process in one enum instance: the server and chart base
 * URLs, the HTTP headers, the HTTP client and a debug flag. The server URL is read from the
 * mobilepro.url system property when the enum is loaded and falls back to a built-in default.
 */
package com.vallevik.mobile.urls;

import java.util.HashMap;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Singleton holding the server URLs, HTTP headers, HTTP client and debug flag,
 * accessed through MobileProURL.INSTANCE.
 */

public enum MobileProURL {

	INSTANCE;

	/**
	 * Stays null until setHTTPHeaders is called; the getter returns the stored reference.
	 */
	private HashMap<String, String> headers;

	/**
	 * Stays null until setHTTPClient is called.
	 */
	private DefaultHttpClient httpClient;
	//Default Server URL
	private String mobilePro = System.getProperty("mobilepro.url", "https://mobiletrade.brokerage.example");
	
	/**
	 * Unlike mobilePro, no system property can change this default; only setCharts changes it.
	 */
	private String charts= "http://optchart.brokerage.example/graphs/";


	private boolean isDebug = false;

	public String getMobilePro() {
		return mobilePro;
	}

	public void setMobilePro(String mobilePro) {
		this.mobilePro = mobilePro;
	}

	public String getCharts() {
		return charts;
	}


	public void setCharts(String charts) {
		this.charts = charts;
	}

	public HashMap<String, String> getHTTPHeaders() {
		return headers;
	}


	public void setHTTPHeaders(HashMap<String, String> headers) {
		this.headers = headers;
	}


	public DefaultHttpClient getHTTPClient() {
		return httpClient;
	}


	public void setHTTPClient(DefaultHttpClient httpClient) {
		this.httpClient = httpClient;
	}

	public boolean isDebugEnabled() {
		return isDebug;
	}


	public void enableDebugging(boolean debugLog) {
		this.isDebug = debugLog;
	}
}
