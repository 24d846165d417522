/*
 * Lets a custom view have its host start activities, optionally for a result.
 */
package com.selmetor.mobilepro.widget;

import android.content.Intent;

public interface ActivityInitiatorForCustomViews {	
	void fireActivityIntentForResult(Intent i, int requestCode);
	void fireStartActivity(Intent i);
}
