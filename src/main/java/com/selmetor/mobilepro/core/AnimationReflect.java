/*
 * Calls Activity.overridePendingTransition through reflection. The static initializer looks the
 * method up once; if the lookup fails, the handle stays null and every later call does nothing.
 */
package com.selmetor.mobilepro.core;

import android.app.Activity;

import com.selmetor.mobilepro.common.ETLog;

import java.lang.reflect.Method;

public class AnimationReflect {
	private final static String tag = "AnimationReflect";
	private static Method overridePendingTransition;
	static{
		initCompatibility();
	}
	
	private static void initCompatibility(){
		try{
			overridePendingTransition = Activity.class.getMethod("overridePendingTransition", 
                         new Class[]{Integer.TYPE, Integer.TYPE});
		}
		catch(NoSuchMethodException nsme){
			ETLog.e(tag, "failure, must be older device ");
		}
	}
	
	/**
	 * animationOne and animationTwo are passed as the enter and exit animation arguments. Any
	 * exception from the invoke is logged and swallowed.
	 */
	public static void overridePendingTransition(Activity activity, int animationOne, int animationTwo){
		if (overridePendingTransition != null) {
			try {
				overridePendingTransition.invoke(activity, new Object[]{animationOne, animationTwo});
			}catch (Exception ite)  {
				ETLog.e(tag, ite.getMessage());
			}
		}
	}
}
