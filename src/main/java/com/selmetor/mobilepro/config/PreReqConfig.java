/*
 * Configuration bean for one prerequisite. The setters are filled from configuration, failover
 * names the screen to show instead, and getPreReq turns className into an instance by reflection.
 * Every getPreReq call builds a new object; nothing is cached.
 */
package com.selmetor.mobilepro.config;

import com.selmetor.mobilepro.core.PreReq;

/**
 * The Class PreReqConfig: one PreReq entry of the app configuration.
 */
public class PreReqConfig {

	/** The name. */
	private String name;

	/** The class name of the PreReq implementation. */
	private String className;

	/** The activity shown instead when the prerequisite is not met. */
	private String failover;

	/**
	 * Gets the pre req name.
	 *
	 * @return the pre req name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the pre req name.
	 *
	 * @param name the pre req name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Sets the PreReq class name.
	 *
	 * @param className the PreReq class name to set
	 */
	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * Gets the failover activity name.
	 *
	 * @return the failover activity name
	 */
	public String getFailover() {
		return failover;
	}

	/**
	 * Sets the failover activity name.
	 *
	 * @param failover the failover activity name to set
	 */
	public void setFailover(String failover) {
		this.failover = failover;
	}

	/**
	 * Instantiates the PreReq class by its class name.
	 *
	 * @return a new PreReq, or null if the class cannot be loaded or instantiated
	 */
	public PreReq getPreReq() {
		// With no class name, null is returned without trying to load anything.
		if (className != null) {
			try {
				// The class needs a no-argument constructor. A missing class, a missing or
				// inaccessible constructor, a constructor that throws, or a class that is not a
				// PreReq (ClassCastException) all end in the catch.
				return (PreReq) Class.forName(className).getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				// The stack trace is the only sign of the failure; callers get null, just as with
				// no class name.
				e.printStackTrace();
			}
		}
		return null;
	}
}
