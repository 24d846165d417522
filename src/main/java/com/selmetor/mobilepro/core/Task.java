/*
 * Abstract unit of work whose performTask takes and returns nothing, so results have to travel
 * through fields or callbacks.
 */
package com.selmetor.mobilepro.core;

/**
 * A unit of work handed to BaseActivity.submitTask, which runs it on the caller's thread or on the
 * activity's pool. Like Runnable; failures reach the caller only as the unchecked ETMPException.
 */
public abstract class Task {
	public abstract void performTask();
}
