/*
 * Holds the C2D_MESSAGE permission name string as a constant for this app package.
 */
package com.selmetor.mobilepro.activity;

public final class Manifest {

    // Permissions --------------------------------------------------------------------------
    public static final class permission {

		public static final String C2D_MESSAGE="com.selmetor.mobilepro.activity.permission.C2D_MESSAGE";
		

    }

}
