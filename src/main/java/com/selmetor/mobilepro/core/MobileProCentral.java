/*
 * Routes between screens by logical target names. Each method looks the target up in EtmpConfig's
 * activity config. needPreReq and getFailOver read the target's named prerequisite, and the
 * nextActivity methods start the configured activity class with a chosen launch flag. The class
 * holds no state beyond its singleton instance.
 */
package com.selmetor.mobilepro.core;

import android.app.Activity;
import android.content.Intent;

import com.selmetor.mobilepro.config.ActivityConfig;
import com.selmetor.mobilepro.config.EtmpConfig;
import com.selmetor.mobilepro.config.PreReqConfig;

import java.io.Serializable;

public class MobileProCentral  {
	public final static String NEXT_ACTIVITY = "NEXT_ACTIVITY";
	public final static String PARENT_ACTIVITY = "PARENT_ACTIVITY";
	public final static String EXTRA_INFO = "EXTRA_INFO";
	public final static String STREAMING = "STREAMING";
	public final static String EXTENDED_HOURS = "EXTENDED_HOURS";
	
	private static final String tag = MobileProCentral.class.getName();
	private static final MobileProCentral mobileProCentral = new MobileProCentral();

	private MobileProCentral(){
	}
	
	public static MobileProCentral getInstance(){
		return mobileProCentral;
	}

	/**
	 * Serializable pair of a name and a payload, so it can be put into an Intent as an extra.
	 */
	public static final class ExtraInfo implements Serializable{
		public String name;
		public Serializable extraInfo;
		public ExtraInfo(String name,Serializable extraInfo) {
			this.name = name;
			this.extraInfo = extraInfo;
		}
	}
	
	/**
	 * True only when the target has a config that names a prerequisite, that prerequisite is
	 * found, and isPrereqSatisfied returns false. An unknown target, an empty name or a missing
	 * prerequisite all give false.
	 */
	public boolean needPreReq(String target){
		boolean needPreReq = false;
		EtmpConfig etmpConfig = EtmpConfig.getInstance();
		ActivityConfig activityConfig = etmpConfig.getActivityConfig(target);
		if(activityConfig == null) {
			return needPreReq;
		}
		
		String preReqName = activityConfig.getPreReq();
		if(preReqName == null || preReqName.equals("")){
			// don't need preReq
		}
		else{
			PreReq preReq = etmpConfig.getPreReq(preReqName);
			if(preReq != null){
				if(!preReq.isPrereqSatisfied()){
					// need preReq
					needPreReq = true;
				}
				else{
					// don't need preReq
				}
			}
		}	
		
		return needPreReq;
	}
	
	/**
	 * Unlike needPreReq, this reads the PreReqConfig rather than the PreReq. It requires the
	 * target to have an activity config, since that is dereferenced without a check. It returns
	 * null when no prerequisite is named or found.
	 */
	public String getFailOver(String target){
		String failOver = null;
		EtmpConfig etmpConfig = EtmpConfig.getInstance();
		ActivityConfig activityConfig = etmpConfig.getActivityConfig(target);
		String preReqName = activityConfig.getPreReq();
		if(preReqName == null || preReqName.equals("")){
			// don't need preReq
		}
		else{
			PreReqConfig preReq = etmpConfig.getPreReqConfig(preReqName);
			if(preReq != null){
				failOver = preReq.getFailover();
			}
		}	
		
		return failOver;
	}
	
	public void nextActivityClearTop(Activity origin,String target){
		nextActivityClearTop(origin,target,new Intent());
	}
	
	public void nextActivityNoFlag(Activity origin,String target){
		nextActivityNoFlag(origin,target,new Intent());
	}
	
	public void nextActivitySingleTop(Activity origin,String target){
		nextActivitySingleTop(origin,target,new Intent());
	}

	/**
	 * setFlags replaces any flags already on the passed intent, and the target must have an
	 * activity config.
	 */
	public void nextActivityClearTop(Activity origin,String target,Intent intent){
		EtmpConfig etmpConfig = EtmpConfig.getInstance();
		ActivityConfig activityConfig = etmpConfig.getActivityConfig(target);
		intent.setClass(origin,activityConfig.getActivityClass());
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		origin.startActivity(intent);	    
	}
	
	public void nextActivityNoFlag(Activity origin,String target,Intent intent){
		EtmpConfig etmpConfig = EtmpConfig.getInstance();
		ActivityConfig activityConfig = etmpConfig.getActivityConfig(target);
		intent.setClass(origin,activityConfig.getActivityClass());
		origin.startActivity(intent);	    
	}
	
	public void nextActivitySingleTop(Activity origin, String target,Intent intent) {
		EtmpConfig etmpConfig = EtmpConfig.getInstance();
		ActivityConfig activityConfig = etmpConfig.getActivityConfig(target);
	    intent.setClass(origin,activityConfig.getActivityClass());
	    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); 
	    // Only the "Login" target is started for a result, with request code 3, which comes back
	    // to origin's onActivityResult; every other target is started plainly.
	    if(target.equals("Login")) {
	    	origin.startActivityForResult(intent, 3);
	    } else {
	    	origin.startActivity(intent);
	    }
	}
}
