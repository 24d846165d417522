/*
 * Holds one activity's entry from the configuration XML (name, class name, prerequisite name,
 * option menu items) and resolves the class name to a loaded Class only when getActivityClass is
 * called.
 */
package com.selmetor.mobilepro.config;

import android.app.Activity;

/**
 * The Class ActivityConfig.
 */
public class ActivityConfig {

	/** The name. */
	private String name;
	
	/** The class name. */
	private String className;
	
	/** The pre req. */
	private String preReq;
	
	/** The option menu items. */
	private String[] optionMenuItems;
	
	/**
	 * Gets the Activity name.
	 *
	 * @return the Activity name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the Activity name.
	 *
	 * @param name the Activity name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets the activity class name.
	 *
	 * @return the activity class name
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * Sets the activity class name.
	 *
	 * @param className the activity class name to set
	 */
	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * Gets the pre req name.
	 *
	 * @return the pre req name
	 */
	public String getPreReq() {
		return preReq;
	}

	/**
	 * Sets the pre req name.
	 *
	 * @param preReq the pre req name to set
	 */
	public void setPreReq(String preReq) {
		this.preReq = preReq;
	}

	/**
	 * Gets the option menu items.
	 *
	 * @return the option menu items
	 */
	public String[] getOptionMenuItems() {
		return optionMenuItems;
	}

	/**
	 * Sets the option menu items.
	 *
	 * @param optionMenuItems the option menu items to set
	 */
	public void setOptionMenuItems(String[] optionMenuItems) {
		this.optionMenuItems = optionMenuItems;
	}

	/**
	 * Loads the activity class by its class name.
	 *
	 * @return the activity class, or null if it cannot be loaded
	 */
	public Class<Activity> getActivityClass(){
		// A null class name skips loading entirely and falls through to the null return.
		if(className != null){
			try {
				// The cast is unchecked, so nothing here verifies that the loaded class actually
				// extends Activity.
				return (Class<Activity>) Class.forName(className);
			} catch (ClassNotFoundException e) {
				// An unknown class name prints the stack trace and then returns null like the
				// null-name case.
				e.printStackTrace();
			}
		}
		return null;
	}
	
}
