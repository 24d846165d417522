/*
 * Wraps one private AsyncTask and forwards its four hooks to overridable methods of the same
 * names. doInBackground creates an ETTaskResult, hands doDAOServiceCall a callback that fills it,
 * and returns it. If the callback has not fired when doDAOServiceCall returns, onPostExecute gets
 * an empty result.
 */
package com.selmetor.mobilepro.core;

import android.os.AsyncTask;

import com.taldemex.async.AsyncCallback;
import com.taldemex.result.Error;

import java.util.List;

/**
 * Like AsyncTask, but the background step is a service call: doDAOServiceCall runs off the UI
 * thread with a callback that the (synchronous) manager answers before it returns. What the
 * callback received, data and warnings or errors, reaches onPostExecute on the UI thread as one
 * ETTaskResult. A cancelled task gets onCancelled instead. A task runs once.
 */
public abstract class UserTask<Params, Progress, Result> {

	public enum Status { PENDING, RUNNING, FINISHED }

	/**
	 * Built once per UserTask, and an AsyncTask runs only once, so each instance can be executed a
	 * single time.
	 */
	private final AsyncTask<Params, Progress, ETTaskResult<Result>> task = new AsyncTask<Params, Progress, ETTaskResult<Result>>() {
		@Override
		protected void onPreExecute() {
			UserTask.this.onPreExecute();
		}

		@Override
		protected ETTaskResult<Result> doInBackground(Params... params) {
			final ETTaskResult<Result> result = new ETTaskResult<Result>();
			doDAOServiceCall(new AsyncCallback<Result>() {
				public void onSuccess(Result data, List<Error> warnings) {
					result.setData(data);
					// Warnings go into the same error list as failure errors, so whether data is
					// set is the only thing telling a success from a failure.
					result.setErrorList(warnings);
				}

				public void onFailure(List<Error> errors) {
					// data stays unset on failure.
					result.setErrorList(errors);
				}
			}, params);
			return result;
		}

		@Override
		protected void onPostExecute(ETTaskResult<Result> result) {
			UserTask.this.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			UserTask.this.onCancelled();
		}
	};

	/** Runs on the UI thread before the service call. */
	public void onPreExecute() {
	}

	/** Runs on a background thread; the manager must answer callback before this returns. */
	public abstract void doDAOServiceCall(AsyncCallback callback, Params... params);

	/** Runs on the UI thread with what the callback received. */
	public void onPostExecute(ETTaskResult<Result> result) {
	}

	/** Runs on the UI thread instead of onPostExecute once the task was cancelled. */
	public void onCancelled() {
	}

	/** Starts the task; a task that was already started throws IllegalStateException. */
	public UserTask<Params, Progress, Result> execute(Params... params) {
		// THREAD_POOL_EXECUTOR lets tasks run side by side instead of queueing on AsyncTask's
		// serial default.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		return this;
	}

	public boolean cancel(boolean mayInterruptIfRunning) {
		return task.cancel(mayInterruptIfRunning);
	}

	/** FINISHED is reported only after onPostExecute or onCancelled has returned. */
	public Status getStatus() {
		// Maps the status by name, which works because both enums use the same three constant
		// names.
		return Status.valueOf(task.getStatus().name());
	}
}
