/*
 * Checks UserTask's life cycle under Robolectric. onPreExecute runs first, then the service call
 * runs off the main thread. After that, either onPostExecute runs on the main looper with the
 * callback's data and error list, or onCancelled runs when the task was cancelled during the call.
 * RecordingTask records each hook in order and answers its callback inside doDAOServiceCall.
 * runUntilFinished idles the main looper until the status reaches FINISHED, so the posted results
 * actually get delivered.
 */
package com.selmetor.mobilepro.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taldemex.async.AsyncCallback;
import com.taldemex.result.Error;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserTaskTest {

	/** Answers its callback the way a manager called with async=false does. */
	private static class RecordingTask extends UserTask<String, Void, String> {
		/**
		 * Hook names in the order they ran, compared as a list string such as "[pre, post]".
		 */
		final List<String> events = new ArrayList<String>();
		/**
		 * Given to the callback on both success and failure, so warnings travel together with the
		 * data.
		 */
		final List<Error> answer = new ArrayList<Error>();
		boolean fail;
		/**
		 * When set, the service call waits on it for up to 5 s, which keeps the task RUNNING long
		 * enough to cancel it.
		 */
		CountDownLatch hold;
		/**
		 * Stays null unless onPostExecute runs, which the cancel test relies on.
		 */
		ETTaskResult<String> result;
		boolean serviceCallOffMainThread;
		boolean postedOnMainThread;

		@Override
		public void onPreExecute() {
			events.add("pre");
		}

		@Override
		public void doDAOServiceCall(AsyncCallback callback, String... params) {
			// Compared with the main looper to show that the service call runs on another thread.
			serviceCallOffMainThread = Looper.myLooper() != Looper.getMainLooper();
			if (hold != null) {
				try {
					hold.await(5, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					// An interrupted wait returns without calling the callback at all.
					return;
				}
			}
			if (fail) {
				callback.onFailure(answer);
			} else {
				// Data is built from the first parameter, e.g. execute("X") answers "quote of X".
				callback.onSuccess("quote of " + params[0], answer);
			}
		}

		@Override
		public void onPostExecute(ETTaskResult<String> result) {
			// Recorded to show that results are delivered on the main looper.
			postedOnMainThread = Looper.myLooper() == Looper.getMainLooper();
			this.result = result;
			events.add("post");
		}

		@Override
		public void onCancelled() {
			events.add("cancelled");
		}
	}

	private static void runUntilFinished(UserTask<?, ?, ?> task) throws InterruptedException {
		// Hard deadline of 5 s, after which the assertion below reports the status that was stuck.
		long end = System.currentTimeMillis() + 5000;
		while (task.getStatus() != UserTask.Status.FINISHED && System.currentTimeMillis() < end) {
			// Idling the main looper runs any callbacks posted to it, and the 5 ms sleep yields to
			// the worker thread between passes.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		assertEquals(UserTask.Status.FINISHED, task.getStatus());
	}

	private static Error error(String description) {
		// Only the description is set; the tests read nothing else.
		Error error = new Error();
		error.setErrorDescription(description);
		return error;
	}

	@Test
	public void successReachesOnPostExecuteWithDataAndWarnings() throws Exception {
		RecordingTask task = new RecordingTask();
		task.answer.add(error("delayed quote"));
		assertEquals(UserTask.Status.PENDING, task.getStatus());

		// execute returns the task itself.
		assertSame(task, task.execute("IBM"));
		runUntilFinished(task);

		assertTrue(task.serviceCallOffMainThread);
		assertTrue(task.postedOnMainThread);
		assertEquals("[pre, post]", task.events.toString());
		assertEquals("quote of IBM", task.result.getData());
		// The warning placed in answer arrives beside the success data.
		assertEquals("delayed quote", task.result.getErrorList().get(0).getErrorDescription());
	}

	@Test
	public void failureReachesOnPostExecuteWithErrorsOnly() throws Exception {
		RecordingTask task = new RecordingTask();
		task.fail = true;
		task.answer.add(error("Login Failed"));

		task.execute("IBM");
		runUntilFinished(task);

		assertEquals("[pre, post]", task.events.toString());
		// On failure the result carries errors but no data.
		assertNull(task.result.getData());
		assertEquals("Login Failed", task.result.getErrorList().get(0).getErrorDescription());
	}

	@Test
	public void cancelledTaskGetsOnCancelledInsteadOfOnPostExecute() throws Exception {
		RecordingTask task = new RecordingTask();
		task.hold = new CountDownLatch(1);

		task.execute("IBM");
		// The hold latch keeps the worker inside doDAOServiceCall, so the status is still RUNNING
		// here.
		assertEquals(UserTask.Status.RUNNING, task.getStatus());
		assertTrue(task.cancel(true));
		// The latch is released only after cancel, so the service call finishes late.
		// onPostExecute never runs, so result stays null.
		task.hold.countDown();
		runUntilFinished(task);

		assertEquals("[pre, cancelled]", task.events.toString());
		assertNull(task.result);
	}
}
