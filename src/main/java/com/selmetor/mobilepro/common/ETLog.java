/*
 * Thin wrappers over Android's Log that pass tag, message and throwable through unchanged at the
 * level each name gives, and do nothing while the static LOG flag is false.
 */
package com.selmetor.mobilepro.common;

import android.util.Log;

public class ETLog
{
	/**
	 * Public, mutable and read on every call, so setting it false from anywhere silences all six
	 * methods at once.
	 */
	public static boolean LOG = true;
	
	public static final void e(String tag, String msg, Throwable tr)
	{
		if (LOG) {
			Log.e(tag, msg, tr);
		}
	}
	
	public static final void e(String tag, String msg)
	{
		if (LOG) {
			Log.e(tag, msg);
		}
	}
	
	public static final void i(String tag, String msg)
	{
		if (LOG) {
			Log.i(tag, msg);
		}
	}
	
	public static final void d(String tag, String msg)
	{
		if (LOG) {
			Log.d(tag, msg);
		}
	}
	
	public static final void w(String tag, String msg)
	{
		if (LOG) {
			Log.w(tag, msg);
		}
	}
	
	public static final void w(String tag, Throwable tr)
	{
		if (LOG) {
			Log.w(tag, tr);
		}
	}
}
