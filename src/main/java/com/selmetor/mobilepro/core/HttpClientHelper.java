/*
 * Keeps one identity cookie named "WRC_ID" alive across launches for the shared MobileHttpClient.
 * After a request, getResponse captures the cookie from the client's cookie store and saves it to
 * the "CookieEntity" preferences. restoreCookieFromPreference rebuilds it on a later launch, and
 * the first getResponse then re-adds it to the store. Every access to the cookie store locks on
 * the store itself. clearLoginSession separately expires the "SMSESSION" cookie.
 */
package com.selmetor.mobilepro.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallevik.mobile.client.MobileHttpClient;
import com.vallevik.mobile.urls.MobileProURL;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.StringUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.SetCookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;

public class HttpClientHelper {
	private SharedPreferences widgetPrefs;
	private SharedPreferences.Editor editor;
	private Cookie cookieIdentity;
	
	public static final HttpClientHelper INSTANCE = new HttpClientHelper();
	/**
	 * Static and shared by all callers. getResponse sets it false only after it has re-added a
	 * held identity cookie, so requests made before any cookie is held leave it true.
	 */
	public static boolean isFirstLaunch = true;
	
	private HttpClientHelper(){
		
	}
	
	/**
	 * Resetting the client's connection is followed by re-adding the held identity cookie, if any,
	 * to the client's cookie store.
	 */
	public void resetHTTPConnection(){
		MobileHttpClient.getInstance().resetHTTPConnection();
		this.updateHttpCookie();
	}
	
	public void updateHttpCookie(){
		if (this.cookieIdentity != null){
			DefaultHttpClient httpClient = MobileHttpClient.getInstance().getHTTPClient();
			CookieStore cs = httpClient.getCookieStore();
			synchronized (cs) {
				cs.addCookie(this.cookieIdentity);
			}
		}
	}
	
	public void clearLoginSession(){
		DefaultHttpClient httpClient = MobileHttpClient.getInstance().getHTTPClient();
		CookieStore cs = httpClient.getCookieStore();
		// Expiry is set to one year before now. clearExpired with that same time then removes the
		// session cookie, along with any other cookie already expired by then. Only the first
		// matching cookie that accepts an expiry date is changed.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.YEAR, -1);
		synchronized (cs) {
			for (Cookie c : cs.getCookies()) {
				if ("SMSESSION".equalsIgnoreCase(c.getName())) {
					ETLog.e("XXXXXXXXXXXXXXXXXXX", "clearLoginSession "+c.getName());
					if (c instanceof SetCookie) {
						ETLog.e("XXXXXXXXXXXXXXXXXXX", "clearLoginSession   ");
						((SetCookie)c).setExpiryDate(cal.getTime());
						break;
					}
				}
			}
			cs.clearExpired(cal.getTime());
		}
	}
	
	public void printOutCookie() {
		ETLog.e("XXXXXXXXXXXXXXXXXXX", "saved cookie   "+(this.cookieIdentity == null ? null : this.cookieIdentity.getName()));
		DefaultHttpClient httpClient = MobileHttpClient.getInstance().getHTTPClient();
		CookieStore cs = httpClient.getCookieStore();
		synchronized (cs) {
			for (Cookie c : cs.getCookies()) {
				ETLog.e("XXXXXXXXXXXXXXXXXXX", c.getName()+":"+
						c.getDomain()+":"+
						c.getPath());
			}
		}
	}
	public Cookie getCookieIdentity() {
		return cookieIdentity;
	}


	/**
	 * Runs only while no identity cookie is held. Saves the first "WRC_ID" found as
	 * name:value:domain:path:version:expiryMillis, with 0 for no expiry, for example
	 * "WRC_ID:abc:host:/:0:0". restoreCookieFromPreference splits this back on the colons.
	 */
	public void checkIfSaveIdentityCookie(Context c){
		if(cookieIdentity == null){
			widgetPrefs = c.getSharedPreferences("CookieEntity", Context.MODE_PRIVATE);
			editor = widgetPrefs.edit();
			
			DefaultHttpClient httpClient = MobileHttpClient.getInstance().getHTTPClient();
			CookieStore cs = httpClient.getCookieStore();
			synchronized (cs) {
				for (Cookie cookie : cs.getCookies()) {
					if ("WRC_ID".equalsIgnoreCase(cookie.getName())) {
						this.cookieIdentity = cookie;
						Date date = cookie.getExpiryDate();
						String cookieValue = cookie.getName()+":"+
											 cookie.getValue()+":"+
											 cookie.getDomain()+":"+
											 cookie.getPath()+":"+
											 cookie.getVersion()+":"+
											 (date == null ?  0 : date.getTime()+"" );
						editor.putString("WRC_ID", cookieValue);
						editor.commit();
						return;
					}
				}
			}
		}
	}

	public void restoreCookieFromPreference(Context c){
		if(cookieIdentity == null){
			widgetPrefs = c.getSharedPreferences("CookieEntity", Context.MODE_PRIVATE);
			String cookieStr = widgetPrefs.getString("WRC_ID", "");

			if (!StringUtil.isEmpty(cookieStr)) {
				String[] fields = cookieStr.split("\\:");
				// Fewer than four fields throws here. A missing or unparsable version or expiry is
				// ignored. A stored 0 leaves the cookie without an expiry.
				BasicClientCookie cookie = new BasicClientCookie(fields[0], fields[1]);
				cookie.setDomain(fields[2]);
				cookie.setPath(fields[3]);
				try {
					cookie.setVersion(Integer.parseInt(fields[4]));
				} catch (Exception e) {
				}
				try {
					String expiryDate = fields[5];
					long expDate = Long.parseLong(expiryDate);
					if (expDate != 0) {
						cookie.setExpiryDate(new Date(expDate));
					}
				} catch (Exception e) {

				}
				this.cookieIdentity = cookie;
			}
		}
	}
	
	public byte[] getResponse(String path, List<NameValuePair> nvps,Context context)
	{
		// On the first request after a cookie is held, the cookie is pushed into the client's
		// store before the request, so it is sent with it.
		if (isFirstLaunch && this.cookieIdentity != null) {
			this.updateHttpCookie();
			isFirstLaunch = false;
		}
		// path is appended directly to the base URL from MobileProURL, with no separator added.
		String s = MobileProURL.INSTANCE.getMobilePro()+path;
		byte[] response = MobileHttpClient.getInstance().getResponse(s, nvps);
		
		// After the response, any identity cookie the server set is captured and persisted.
		if(this.cookieIdentity == null){
			checkIfSaveIdentityCookie(context);
		}
		return response;
	}
}
