/*
 * Opens the quote layout through the base class setupLayout and has no logic of its own.
 */
package com.selmetor.mobilepro.activity;

import android.content.Context;
import android.os.Bundle;

import com.selmetor.mobilepro.core.BaseActivity;

public class Markets extends BaseActivity {
	protected static final Context packageContext = null;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setupLayout(R.layout.quote);
	}
}
