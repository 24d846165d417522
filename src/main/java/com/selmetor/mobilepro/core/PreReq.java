/*
 * PreReqConfig builds implementations by class name, so they need a no-argument constructor.
 */
package com.selmetor.mobilepro.core;

/**
 * A condition a screen needs before it can be shown, named in the PreReqs section of the app
 * configuration.
 */
public interface PreReq {
	boolean isPrereqSatisfied();
}
