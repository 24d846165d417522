package com.selmetor.mobilepro.core;

import com.taldemex.result.Error;

import java.util.List;

/**
 * The screen side of a service call. BaseActivity.BaseAsyncCallback calls these on the UI thread
 * once the call has answered.
 */
public interface UIUpdateI {
	/** Names the call. */
	String getRefId();

	/** Runs first on every answer; serviceAvailable is false after a connection error. */
	void onPreUIUpdate(boolean serviceAvailable);

	/** Shows the errors of a failure, or the warnings that came with a success. */
	void onMessage(List<Error> errors, boolean isError);

	/** Whether onPreUIUpdate runs before a successful result is applied. */
	boolean preUIUpdateOnSuccess();

	/** A successful result is not applied once the screen that asked for it is gone. */
	boolean isOriginalActivityDestroyed();

	/**
	 * Applies a successful result on the UI thread, with the warnings that came with it.
	 */
	void updateResultsInUi(Object result, List<Error> warnings);
}
