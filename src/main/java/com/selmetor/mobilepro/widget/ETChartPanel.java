/*
 * A vertical panel that inflates a portrait or landscape chart layout with seven period buttons
 * and a ChartView. Setting a symbol or tapping a button picks a chartType code. getChart then
 * submits a Task to the parent activity. The task downloads and decodes the chart bitmap and hands
 * it to a UI callback, which shows it and asks for the arrow animation. The animation runs only
 * during market time and only for types 1 and 9. It fetches the arrow position on a worker thread
 * and applies it to the ChartView on the main thread. Nothing loads until setParentActivity has
 * been called, and unbind clears the parent again.
 */
package com.selmetor.mobilepro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallevik.mobile.client.MobileHttpClient;
import com.selmetor.mobilepro.activity.Quote;
import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.common.ChartUtils;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.common.TimeHelper;
import com.selmetor.mobilepro.config.EtmpConfig;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.core.UIUpdateI;
import com.selmetor.mobilepro.core.Unbindable;
import com.selmetor.mobilepro.core.UserSession;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ETChartPanel extends LinearLayout implements Unbindable {

	static final String tag = ETChartPanel.class.getName();
	String imageUrl = "http://203.0.113.23/";
	BaseActivity parentActivity;
	private String securityType;

	/**
	 * txt1d is the 1 day button view txt5d is the 5 day button view txt1m is
	 * the 1 month button view txt3m is the 3 month button view txt6m is the 6
	 * month button view txt1y is the 1 year button view txt2y is the 2 year
	 * button view
	 */
	View txt1d = null;
	View txt5d = null;
	View txt1m = null;
	View txt3m = null;
	View txt6m = null;
	View txt1y = null;
	View txt2y = null;
	View btnSelected;

	/**
	 * Buttons in period order, 1d first; used to highlight the selection and to detach listeners
	 * in unbind.
	 */
	View[] btnList = new View[7];

	ChartView chartView;
	Bitmap chartImage = null;
	TextView txtOrientation = null;
	private boolean isEquity;
	private boolean isUp;
	boolean portrait = true;
	/**
	 * Passed into the chart URI; set from setSymbol or by handleOneDayStockChartSettings.
	 */
	boolean extendedHours = false;

	String symbol = "GOOG";
	/**
	 * Period code: portrait and landscape each have their own codes. 1 and 9 are standard 1D, and
	 * 21 and 22 are extended-hours 1D.
	 */
	int chartType = 1;

	public ETChartPanel(Context context) {
	    this(context, null);
	}
	
	public ETChartPanel(Context context, AttributeSet attrs) {
		// layout through xml file
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ETChartPanel);
		// landscape chooses the layout. Only the landscape layout has a refresh button.
		portrait = !a.getBoolean(R.styleable.ETChartPanel_landscape, false);

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (portrait) {
			inflater.inflate(R.layout.charts, this);

			chartView = (ChartView) findViewById(R.id.imgChart);

		} else {
			inflater.inflate(R.layout.charts_landscape, this);

			chartView = (ChartView) findViewById(R.id.imgChart);
			View refreshButton = findViewById(R.id.btnfresh);
			// Only the landscape layout has this button, and its refresh defers to the parent
			// activity.
			refreshButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					refresh();
				}
			});

		}
		a.recycle();
		
		// Gives ChartView the size that arrow positions are expressed in, so it can scale them.
		chartView.setDefaultDimension(ChartUtils.getDefaultChartWidth(portrait),
				ChartUtils.getDefaultChartHeight(portrait));

		// One listener is shared by all seven buttons, and it tells them apart by identity.
		ViewListener cl = new ViewListener();

		txt1d = findViewById(R.id.btn1d);
		txt1d.setOnClickListener(cl);
		btnList[0] = txt1d;

		txt5d = findViewById(R.id.btn5d);
		txt5d.setOnClickListener(cl);
		btnList[1] = txt5d;

		txt1m = findViewById(R.id.btn1m);
		txt1m.setOnClickListener(cl);
		btnList[2] = txt1m;

		txt3m = findViewById(R.id.btn3m);
		txt3m.setOnClickListener(cl);
		btnList[3] = txt3m;

		txt6m = findViewById(R.id.btn6m);
		txt6m.setOnClickListener(cl);
		btnList[4] = txt6m;

		txt1y = findViewById(R.id.btn1y);
		txt1y.setOnClickListener(cl);
		btnList[5] = txt1y;

		txt2y = findViewById(R.id.btn2y);
		txt2y.setOnClickListener(cl);
		btnList[6] = txt2y;

		ETLog.i(tag, "Inside Chart...");

	}

	public void updateStreaming(boolean str) {
	}

	/**
	 * Landscape asks the parent to refresh when it is a Quote, and otherwise does nothing;
	 * portrait reloads the chart directly.
	 */
	private void refresh() {
		if (!portrait) {
			if (parentActivity != null && parentActivity instanceof Quote) {
				((Quote) parentActivity).refresh();
			}
		} else {
			getChart();
		}
	}

	/**
	 * Highlights only the matching button. A view not in btnList leaves all buttons unhighlighted
	 * and btnSelected unchanged.
	 */
	private void updateButtonStatus(View selection) {
		for (View btn : btnList) {
			if (btn == selection) {
				btnSelected = selection;
				btn.setBackgroundResource(R.drawable.chart_p_button_selected);
			} else {
				btn.setBackgroundResource(R.drawable.chart_p_button_unselected);
			}
		}
	}

	/**
	 * chartType is left as it is, so the previous period's code, or 1 initially, is fetched.
	 */
	public void setSymbol(String inputSymbol, boolean isEquity, boolean up) {
		symbol = inputSymbol;
		this.isEquity = isEquity;
		this.isUp = up;

		// Keeps the earlier selection and falls back to 1D on first use.
		updateButtonStatus(btnSelected == null ? txt1d : btnSelected);

		getChart();
	}

	public String getSymbol() {
		return symbol;
	}

	/**
	 * Determine stock chart type to be displayed for 1D tab.
	 * 00:00:00 AM to 08:00:00 AM = standard 1D chart of the previous day
	 * otherwise = extended hours 1D chart of the current day
	 * 
	 */
	private void handleOneDayStockChartSettings() {
		// For example, at 07:30 in portrait this picks type 1 without extended hours, and at 10:00
		// it picks type 21.
		if (TimeHelper.isBetweenMidnightAnd8AM()) {
			// prev. day
			this.extendedHours = false;
			chartType = portrait ? 1 : 9;
		} else {
			// today
			this.extendedHours = true;
			chartType = portrait ? 21 : 22;
		}
	}

	public void setSymbol(com.taldemex.quote.Quote quote, boolean showExtendedHour) {
		symbol = quote.getSymbol();
		securityType = quote.getProductType();
		// Equity unless the product type is missing or OPTN; any other type, EQ included, counts
		// as equity.
		isEquity = (securityType == null || securityType.equalsIgnoreCase("OPTN")) ? false : true;
		String change = quote.getChange();
		// Down only when the change text contains a minus, such as "-1.25"; a null change counts
		// as up.
		isUp = change == null || change.indexOf("-") < 0;
		updateButtonStatus(btnSelected == null ? txt1d : btnSelected);
		// Set before the 1D branch so that handleOneDayStockChartSettings can override it by time
		// of day.
		this.extendedHours = showExtendedHour;
		if (btnSelected == txt1d) {
			// choose between the extended hours and the standard 1D chart
			if (UserSession.getInstance().isExtendedHoursOn() && "EQ".equalsIgnoreCase(securityType)) {
				handleOneDayStockChartSettings();
			} else {
				// set standard 1D chart type
				chartType = portrait ? 1 : 9;
			}
		}

		// Only landscape changes height, switching between extended-hours and default chart
		// heights; setDefaultDimension also resets the ChartView's scale.
		if (showExtendedHour) {
			if (!portrait) {
				chartView.setDefaultDimension(ChartUtils.getDefaultChartWidth(portrait),
						ChartUtils.getExtendedHoursChartHeight());
			}
		} else {
			if (!portrait) {
				chartView.setDefaultDimension(ChartUtils.getDefaultChartWidth(portrait),
						ChartUtils.getDefaultChartHeight(portrait));
			}
		}

		getChart();

	}

	public void setParentActivity(BaseActivity baseactv) {
		this.parentActivity = baseactv;
	}

	/**
	 * Does nothing without a parent activity or symbol.
	 */
	public void getChart() {

		if (parentActivity != null && symbol != null) {

			// The callback receives the downloaded bitmap, shows it and then asks for the arrow
			// animation.
			UIUpdateI updateUIMethod = Objects.requireNonNull(parentActivity).new UIUpdate() {
				String cb_refId = "updateChart";

				@Override
				public String getRefId() {
					return cb_refId;
				}

				@Override
				public void updateResultsInUi(Object result, List<com.taldemex.result.Error> errorMsgs) {
					chartImage = (Bitmap) result;
					chartView.setImageBitmap(chartImage);

					startAnimation();

				}
			};

			final BaseActivity.BaseAsyncCallback callback = new BaseActivity.BaseAsyncCallback(updateUIMethod);

			// symbol, chartType and isEquity are read when the task runs, not when it is
			// submitted.
			Task asyncGetPositionURL = new Task() {

				@Override
				public void performTask() {

					try {

						String chartBaseURL = EtmpConfig.getInstance().getChartUrl();
						showChart(symbol, chartBaseURL, chartType, isEquity);
						// If the symbol is empty, showChart leaves chartImage unchanged, so the
						// previous bitmap is passed on.
						callback.onSuccess(chartImage, null);

					} catch (Exception e) {
						ETLog.e(tag, "Error while getting chart..");

						com.taldemex.result.Error er = new com.taldemex.result.Error();
						er.setErrorCode(BigInteger.valueOf(1));
						er.setErrorType(BigInteger.valueOf(1));
						er.setErrorDescription("Error while getting chart...");
						List<com.taldemex.result.Error> errorList = new ArrayList<com.taldemex.result.Error>(1);
						errorList.add(er);
						callback.onFailure(errorList);
					}
				}
			};

			parentActivity.submitTask(asyncGetPositionURL, true, true);
		}

	}

	/**
	 * Starts only during market time, after 500 ms. The check on parentActivity skips the start
	 * when unbind has run in between.
	 */
	private void startAnimation() {
		if (TimeHelper.isMarketTime()) {
			this.postDelayed(new Runnable() {
				public void run() {
					if (parentActivity != null) {// parentActivity is cleared
													// on unbind
						startAnimation(isUp, chartType);
					}
				}
			}, 500);
		}
	}

	public void stopAnimation() {
		chartView.stopAnimation();
	}

	/**
	 * Each time the panel becomes visible, the animation is asked for again, subject to the
	 * market-time check.
	 */
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility == VISIBLE) {
			startAnimation();
		}
	}

	public void showChart(String symbol, String chartBaseURL, int chartType, boolean isEquity) {

		if (!StringUtil.isEmpty(symbol)) {
			String chartURI = ChartUtils.getChartURI(chartType, symbol, isEquity, extendedHours);

			ETLog.i("CHART_BASE_URL", chartBaseURL + chartURI);

			// A null response makes the ByteArrayInputStream constructor throw, which the task
			// turns into its failure path.
			byte[] response = MobileHttpClient.getInstance().getResponse(chartBaseURL + chartURI);
			InputStream is = new ByteArrayInputStream(response);
			// BitmapFactory returns null for bytes that are not an image, so chartImage can become
			// null.
			chartImage = BitmapFactory.decodeStream(is);

		}
	}

	/**
	 * Returns the raw text from the position URL, or null for an empty symbol or a null response;
	 * the bytes are decoded with the platform charset.
	 */
	public static String getAnimationPosition(String symbol, String chartBaseURL, String subType, boolean isEquity,
			boolean portrait) {
		String response = null;
		if (!StringUtil.isEmpty(symbol)) {
			String chartURI = ChartUtils.retrievePositionURL(subType, symbol, isEquity, portrait);
			ETLog.i("CHART_BASE_URL", chartBaseURL + chartURI);

			byte[] resp = MobileHttpClient.getInstance().getResponse(chartBaseURL + chartURI);
			if (resp != null) {
				response = new String(resp);
			}

		}
		return response;
	}

	public void startAnimation(final boolean up, int chartType) {
		// Only standard 1D charts get an arrow; type 1 asks for the portrait position and 9 for
		// the landscape one. Any other type stops the animation.
		if (chartType == 1 || chartType == 9) {
			final boolean isPortraitType = chartType == 1;
			final String chartBaseURL = EtmpConfig.getInstance().getChartUrl();
			new Thread(new Runnable() {
				public void run() {
					final String position = getAnimationPosition(symbol, chartBaseURL, "", isEquity, isPortraitType);
					// The posted block runs on the main thread, so the ChartView is changed there.
					// The worker thread ends once the position is fetched.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							if (position != null) {
								try {
									// A response such as "x=120:y=45" yields 120 and 45. The text
									// before '=' is ignored, and a field without '=' is parsed
									// whole.
									String[] info = position.trim().split(":");
									String xPosition = info[0].substring(info[0].indexOf('=') + 1);
									String yPosition = info[1].substring(info[1].indexOf('=') + 1);
									chartView.setAnimationOffsetX(Integer.parseInt(xPosition));
									chartView.setAnimationOffsetY(Integer.parseInt(yPosition));
									chartView.startAnimation(up);
								} catch (Exception e) {
									ETLog.e(tag, "parsing animation position failed");
									chartView.stopAnimation();
								}
							} else {
								chartView.stopAnimation();
							}
						}
					});
				}
			}).start();
		} else {
			chartView.stopAnimation();
		}
	}

	private class ViewListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// The button is highlighted first; its period code is then chosen below.
			updateButtonStatus(v);

			if (v == txt1d) {
				updateButtonStatus(v);
				if (UserSession.getInstance().isExtendedHoursOn() && "EQ".equalsIgnoreCase(securityType)) {
					handleOneDayStockChartSettings();
				} else {
					// set standard 1D chart type
					chartType = portrait ? 1 : 9;
				}
			} else if (v == txt5d) {
				chartType = portrait ? 2 : 10;
			} else if (v == txt1m) {
				chartType = portrait ? 3 : 11;
			} else if (v == txt3m) {
				chartType = portrait ? 4 : 12;
			} else if (v == txt6m) {
				chartType = portrait ? 5 : 13;
			} else if (v == txt1y) {
				chartType = portrait ? 7 : 15;
			} else if (v == txt2y) {
				chartType = portrait ? 8 : 16;
			}

			// Stops the current arrow and reloads; the load callback starts the animation again if
			// the new type allows it.
			if (chartType != 0) {
				chartView.stopAnimation();
				getChart();
			}
		}
	};

	/**
	 * True only when 1D is selected and the chart type disagrees with the session's extended-hours
	 * setting. For example, with the setting on and type 1 shown, it returns true.
	 */
	public boolean needRefresh() {
		if (btnSelected == txt1d) {
			// check if chart should be displayed in extended session
			if (UserSession.getInstance().isExtendedHoursOn()) {
				if (chartType == (portrait ? 21 : 22)) {
					return false;
				}
			} else {
				if (chartType != (portrait ? 21 : 22)) {
					return false;
				}
			}

			return true;
		} else {
			return false;
		}

	}

	@Override
	public void unbind() {
		for (View btn : btnList) {
			btn.setOnClickListener(null);
			btn.getBackground().setCallback(null);
		}
		parentActivity = null;
		if (chartView != null) {
			chartView.unbind();
			chartView.setImageBitmap(null);
		}
		if (chartImage != null) {
			chartImage.recycle();
		}

		System.gc();

	}

}
