/*
 * Full-screen player for the stream URL passed in the protectedURL extra. onResume starts
 * VideoView playback behind a progress dialog that is cancelled once the media is prepared or
 * fails. Taps and other gestures toggle a top panel holding a back button, which is hidden again
 * after six seconds. Completion, errors, the back button and onPause all go through
 * destroyPlayerAndReturn, which finishes with result 1 after an error and RESULT_OK otherwise, the
 * codes CnbcHome checks.
 */
package com.selmetor.mobilepro.activity;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.widget.ETButton;

public class CnbcVideo extends BaseActivity {

	private static final String TAG = "Cnbc Video";
	private ProgressDialog pDialog;
	private View topPanel;
	private VideoView mVideoView;
	private Button backBtn;
	/**
	 * Milliseconds the top panel stays up after being shown.
	 */
	private static final int DEFAULT_TIMEOUT = 6000;
	/**
	 * elapsedRealtime of the last accepted tap, used to drop taps that come too close together.
	 */
	private long lastActionTime = 0;
	private RelativeLayout cnbcVideoScreen;
	private GestureDetector gestureListener;
	/**
	 * Set only by the error listener; it decides which result code is returned.
	 */
	private boolean isErrorState = false;
	private TapListener tapListerner = new TapListener();
	private Handler mHandler = new Handler();

	private MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
		public void onPrepared(MediaPlayer mp) {
			ETLog.d(TAG, "OnPrepared of OnPreparedListener");
			pDialog.cancel();
		}
	};

	private MediaPlayer.OnCompletionListener mCompletionListerner = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mp) {
			ETLog.d(TAG, "onCompletion of OnCompletionListener");
			destroyPlayerAndReturn();
		}
	};

	/**
	 * Routes the error through the completion path so the screen closes with result 1; returning
	 * true tells MediaPlayer the error is handled.
	 */
	private MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
		public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
			ETLog.d(TAG, "onError of OnErrorListener");
			isErrorState = true;
			pDialog.cancel();
			mCompletionListerner.onCompletion(mp);
			return true;
		}
	};

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.cnbc_video);
		mVideoView = (VideoView) findViewById(R.id.surface);
		topPanel = findViewById(R.id.top_Panel);
		cnbcVideoScreen = (RelativeLayout) findViewById(R.id.cnbc_Video_Screen);
		backBtn = (ETButton) findViewById(R.id.btnBack);

		gestureListener = new GestureDetector(new CnbcGestureDetector());

		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				destroyPlayerAndReturn();
			}
		});

		// No standard media controls are attached, so the top panel is the only overlay.
		mVideoView.setMediaController(null);
		mVideoView.setOnPreparedListener(mPreparedListener);
		mVideoView.setOnCompletionListener(mCompletionListerner);
		mVideoView.setOnErrorListener(mErrorListener);

		supportLandscape = true;
		cnbcVideoScreen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tapListerner.onTap();
			}
		});

		// One touch can trigger several gesture callbacks, and each calls onTap, so TapListener
		// drops calls within 300 ms of the last accepted one.
		cnbcVideoScreen.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureListener.onTouchEvent(event);
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Read on every resume; a missing or empty URL leaves the player idle with no progress
		// dialog.
		String protectedURL = getIntent().getStringExtra("protectedURL");
		ETLog.d(TAG, "protectedURL in video received");
		
		if (!StringUtil.isEmpty(protectedURL)) {
			pDialog = ProgressDialog.show(this, null,
					"Please wait while loading...", true, true);
			mVideoView.setVideoURI(Uri.parse(protectedURL));
			mVideoView.requestFocus();
			mVideoView.start();

		}
	}

	/**
	 * Every gesture it reports is handled as a tap and marked as consumed.
	 */
	class CnbcGestureDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			ETLog.i(TAG, "OnSingleTapUp Gesture Detected");
			tapListerner.onTap();
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			ETLog.i(TAG, "OnDoubleTap Gesture Detected");
			tapListerner.onTap();
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			ETLog.i(TAG, "OnSingleTapConfirmed Gesture Detected");
			tapListerner.onTap();
			return true;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			ETLog.i(TAG, "DoubleTap Gesture Detected");
			tapListerner.onTap();
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			ETLog.i(TAG, "FlingEvent Gesture Detected");
			tapListerner.onTap();
			return true;
		}

	}

	public class TapListener {
		void onTap() {
			// E.g. taps at 1000, 1200 and 1400 ms: the first toggles, the second is 200 ms after
			// it and dropped, the third is 400 ms after it and toggles.
			if (SystemClock.elapsedRealtime() - lastActionTime > 300) {
				lastActionTime = SystemClock.elapsedRealtime();
				toggleTopPanelVisilibity();
			}
		}
	}

	private void toggleTopPanelVisilibity() {
		// The null checks matter because destroyPlayerAndReturn clears these fields while
		// callbacks can still arrive.
		if (topPanel != null && backBtn != null) {
			if (topPanel.isShown() || backBtn.isShown()) {
				showTopPanelWithBackBtn(false);
			} else {
				showTopPanelWithBackBtn(true);
				// Schedules a hide after 6000 ms to take the panel down again.
				show(DEFAULT_TIMEOUT);
			}
		}
	}

	private void showTopPanelWithBackBtn(boolean show) {
		if (show) {
			topPanel.setVisibility(View.VISIBLE);
			backBtn.setVisibility(View.VISIBLE);
		} else {
			topPanel.setVisibility(View.GONE);
			backBtn.setVisibility(View.GONE);
		}
	}

	private void show(int timeout) {

		// Clears any pending hide so only the newest timer runs; a show at 0 ms and another at
		// 4000 ms hide the panel at 10000 ms.
		mHandler.removeCallbacksAndMessages(null);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (topPanel != null && backBtn != null) {
					showTopPanelWithBackBtn(false);
				}
			}
		}, timeout);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving the screen ends playback and finishes the activity instead of pausing the video.
		destroyPlayerAndReturn();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Drops view references and the screen's child views, then sets the result CnbcHome reads in
	 * onActivityResult, e.g. 1 after an error, which shows its player error dialog.
	 */
	private void destroyPlayerAndReturn() {
		ETLog.d(TAG, "Media player destroyed and returned to the CNBC Home");
		mVideoView = null;
		backBtn = null;
		mVideoView = null;
		topPanel = null;
		pDialog = null;
		cnbcVideoScreen.removeAllViews();
		if (isErrorState)
			setResult(1);
		else
			setResult(RESULT_OK);
		finish();
	}

}
