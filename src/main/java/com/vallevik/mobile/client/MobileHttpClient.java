/*
 * Sends every request through one HTTP client kept in MobileProURL.INSTANCE, created on first use
 * with a pooled connection manager. Both getResponse forms copy the current header map onto the
 * request, run it, read the whole body and return it only for status 200. Any other status, or an
 * I/O failure, becomes an IllegalStateException, so callers catch unchecked exceptions instead of
 * checking a status.
 */
package com.vallevik.mobile.client;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.util.EntityUtils;

import com.vallevik.mobile.urls.MobileProURL;

/**
 * Sends the service calls over the DefaultHttpClient and headers that MobileProURL.INSTANCE
 * holds: a form POST for calls with parameters, a GET for plain URLs. Returns the reply body.
 */
public class MobileHttpClient {

	private static final MobileHttpClient instance = new MobileHttpClient();

	private MobileHttpClient() {
	}

	public static MobileHttpClient getInstance() {
		return instance;
	}

	/**
	 * The client that MobileProURL holds; when none was set, a new one that serves several threads
	 * at once (the managers' async calls share it) is made and kept there.
	 */
	public synchronized DefaultHttpClient getHTTPClient() {
		// synchronized on the singleton, so two threads arriving first do not each create and
		// store a client.
		if (MobileProURL.INSTANCE.getHTTPClient() == null) {
			MobileProURL.INSTANCE.setHTTPClient(new DefaultHttpClient(new PoolingClientConnectionManager()));
		}
		return MobileProURL.INSTANCE.getHTTPClient();
	}

	/** Drops the pooled connections, so the next call opens new ones; cookies stay. */
	public synchronized void resetHTTPConnection() {
		DefaultHttpClient client = MobileProURL.INSTANCE.getHTTPClient();
		if (client != null) {
			client.getConnectionManager().closeExpiredConnections();
			// A zero idle timeout closes every connection not in use; connections held by running
			// requests are left open.
			client.getConnectionManager().closeIdleConnections(0, java.util.concurrent.TimeUnit.MILLISECONDS);
		}
	}

	public byte[] getResponse(String url, List<NameValuePair> nvps) {
		HttpPost post = new HttpPost(url);
		try {
			// UTF-8 is always supported, so the catch only satisfies the checked exception; an
			// empty list gives an empty form body.
			post.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return execute(post);
	}

	public byte[] getResponse(String url) {
		return execute(new HttpGet(url));
	}

	private byte[] execute(HttpRequestBase request) {
		Map<String, String> headers = MobileProURL.INSTANCE.getHTTPHeaders();
		// The map is read on every call, so a change to it applies to the next request; entries
		// with a null value are skipped.
		if (headers != null) {
			for (Map.Entry<String, String> header : headers.entrySet()) {
				if (header.getValue() != null) {
					request.setHeader(header.getKey(), header.getValue());
				}
			}
		}
		try {
			HttpResponse response = getHTTPClient().execute(request);
			// The body is read in full before the status check, which hands the connection back to
			// the pool even when the status is then rejected.
			byte[] body = response.getEntity() == null ? new byte[0] : EntityUtils.toByteArray(response.getEntity());
			int status = response.getStatusLine().getStatusCode();
			if (status != HttpStatus.SC_OK) {
				// e.g. a 500 reply ends here, and its body is discarded.
				throw new IllegalStateException("HTTP " + status + " from " + request.getURI());
			}
			return body;
		} catch (IOException e) {
			// Aborting releases the connection that the failed request held.
			request.abort();
			throw new IllegalStateException(e.getMessage(), e);
		}
	}
}
