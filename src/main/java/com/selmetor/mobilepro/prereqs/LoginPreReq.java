/*
 * Prerequisite that is met only while the shared user session reports the user as authenticated.
 */
package com.selmetor.mobilepro.prereqs;

import com.selmetor.mobilepro.core.PreReq;
import com.selmetor.mobilepro.core.UserSession;

public class LoginPreReq implements PreReq {
	@Override
	public boolean isPrereqSatisfied() {
		return UserSession.getInstance().isAuthenticated();
	}
}
