/*
 * Finds an address string for this device. It first scans the network interfaces for a
 * non-loopback address. If that address looks private or is missing, it asks the app server for
 * the external address, either waiting for the answer or fetching it on a new thread that pushes
 * the result into ETApplication's HTTP headers. The returned value is what was found locally,
 * unless the synchronous lookup replaced it.
 */
package com.selmetor.mobilepro.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.selmetor.mobilepro.activity.ETApplication;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.config.EtmpConfig;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IPAddressUtil {
	private Context context;
	public IPAddressUtil(Context context) {
		this.context = context;
	}

	/**
	 * The inner break only leaves the address loop of the current interface. So ip ends up as the
	 * first non-loopback address of the last interface that has one, or "" when none does or
	 * enumeration fails.
	 */
	public String getLocalIpAddress(boolean sync) {
		String ip = "";
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
			
					if (!inetAddress.isLoopbackAddress()) {
						ip = inetAddress.getHostAddress().toString();
						break;
					}
				}
			}
		} catch (SocketException ex) {
			ETLog.e("IPAddressUtil", ex.toString());
		}
		
		// With sync true, the external lookup's result replaces ip and may be "" on failure. With
		// sync false, the local address is returned at once, and the background lookup updates the
		// headers later rather than the return value.
		if(isInternalIP(ip)){
			if(sync){
				ip = getExternalIp(sync);
			} else{
				new Thread(new Runnable() {
					@Override
					public void run() {
						getExternalIp(false);
					}
				}).start();
			}
		}
		
		return ip;
	}

	private String getExternalIp(boolean sync) {
		try {
            byte[] response = MobileProHttpClient.getInstance().getResponseByGet(EtmpConfig.getInstance().getAppServerURL() + "/e/t/mobile/GetMyValue" );
            if (response != null) {
                String responseStr = new String(response);
                
            	int startIndex = responseStr.indexOf("<IPAddress>")+"<IPAddress>".length();
            	if(startIndex > 0){
            		int endIndex = responseStr.indexOf("</IPAddress>",startIndex);        
            		if(endIndex > 0){
            			String ip = responseStr.substring(startIndex ,endIndex).trim();    
            			ETLog.e("IPAddressUtil", "external ip = "+ ip );
            			if(!sync) {
            				ETApplication.setHttpHeaders(false,ip);
            			}
            			return ip;
            		}
            	} 
            }            
        } catch (Exception e) {
        	ETLog.e("IPAddressUtil", "external ip = "+ e);
        }
		
		return "";
	}
	
	@SuppressWarnings("unused")
	private String getCurrentIP0(){
        try {
            byte[] response = MobileProHttpClient.getInstance().getResponseByGet("http://whatismyipaddress.com/");
            if(response != null){
            	String responseStr = new String(response);
            	int startIndex = responseStr.indexOf("name=\"LOOKUPADDRESS\" value=\"")+"name=\"LOOKUPADDRESS\" value=\"".length();
            	if(startIndex > 0){
            		int endIndex = responseStr.indexOf("\" maxlength",startIndex);        
            		if(endIndex > 0){
            			String ip = responseStr.substring(startIndex ,endIndex).trim();    
            			ETLog.i("IPAddressUtil", "find-ip-address getCurrentIP () = "+ ip );
            			return ip;
            		}
            	}              
            }
        } catch (Exception e) {
        	ETLog.e("IPAddressUtil", "getCurrentIP () = "+e);
        }
        return "";
	}
	
	@SuppressWarnings("unused")
	private String getCurrentIP1(){
        try {
            byte[] response = MobileProHttpClient.getInstance().getResponseByGet("http://www.find-ip-address.org/");
            if(response != null){
            	String responseStr = new String(response);
            	int startIndex = responseStr.indexOf("<STRONG>My Ip Address</STRONG>:")+"<STRONG>My Ip Address</STRONG>:".length();
            	if(startIndex > 0){
            		int endIndex = responseStr.indexOf("</td>",startIndex);        
            		if(endIndex > 0){
            			String ip = responseStr.substring(startIndex ,endIndex).trim();    
            			ETLog.i("IPAddressUtil", "find-ip-address getCurrentIP () = "+ ip );
            			return ip;
            		}
            	}              
            }
        } catch (Exception e) {
        	ETLog.e("IPAddressUtil", "getCurrentIP () = "+e);
        }
        return "";
	}

	@SuppressWarnings("unused")
	private String getCurrentIP2(){
        try {
            byte[] response = MobileProHttpClient.getInstance().getResponseByGet("http://www.ipaddresslocation.org/my-ip-address.php");
            if(response != null){
            	String responseStr = new String(response);
            	int startIndex = responseStr.indexOf("Your IP Address: <b>")+"Your IP Address: <b>".length();
            	if(startIndex > 0){
            		int endIndex = responseStr.indexOf("</b>",startIndex);        
            		if(endIndex > 0){
            			String ip = responseStr.substring(startIndex ,endIndex).trim();    
            			ETLog.i("IPAddressUtil", "getCurrentIP () = "+ ip );
            			return ip;
            		}
            	}              
            }
        } catch (Exception e) {
        	ETLog.e("IPAddressUtil", "www.ipaddresslocation.org "+"getCurrentIP () = "+e);
        }
        return "";
	}
	
	private boolean isInternalIP(String ip){
		
		String[] parts = ip.split("\\.");
		int num1 = 0;
		try{
			num1 = Integer.parseInt(parts[0]);
		}
		catch(Exception e){
			
		}
		
		int num2 = 0;
		try{
			num2 = Integer.parseInt(parts[1]);
		}
		catch(Exception e){
			
		}
		
		return num1<=10 || (num1==172 && num2>15&&num2<32) || (num1==192&&num2==168) || num1==127;
	}
	
	private boolean isWifiOn(){
		ConnectivityManager  connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		return mWifi != null && mWifi.isConnected(); 
	}
	
	private void getWIFI(){
		WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if(wifiInfo != null){
			ETLog.e("IPAddressUtil", wifiInfo.getBSSID()+":"+wifiInfo.getIpAddress());
		}
	}
}
