/*
 * Eager singleton around MobileHttpClient.getResponse that turns any RuntimeException into a
 * logged null. Callers therefore test the result for null instead of catching exceptions.
 */
package com.selmetor.mobilepro.core;

import com.selmetor.mobilepro.common.ETLog;
import com.vallevik.mobile.client.MobileHttpClient;

/**
 * Plain GETs of the app's own URLs (server-side configuration, the caller's address), sent over
 * the shared HTTP client with the app's headers.
 */
public class MobileProHttpClient {
	private static final MobileProHttpClient instance = new MobileProHttpClient();

	private MobileProHttpClient() {
	}

	public static MobileProHttpClient getInstance() {
		return instance;
	}

	/**
	 * The reply body, or null when the server cannot be reached or does not answer 200 OK.
	 */
	public byte[] getResponseByGet(String url) {
		try {
			return MobileHttpClient.getInstance().getResponse(url);
		} catch (RuntimeException e) {
			// The log line names the URL and the exception's text only; no stack trace is logged.
			ETLog.e("MobileProHttpClient", "GET " + url + " failed: " + e);
			return null;
		}
	}
}
