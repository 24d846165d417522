/*
 * Shows the latest market briefing as a headline, a timestamp with a provider label, and a story
 * body, all built in code. After init stores the hosting activity, getBriefingNews submits a
 * background task that asks NewsManager for the story. The success callback fills the views with
 * HTML-stripped text and checks whether the story overflows its view, while the failure callback
 * posts a gray placeholder headline. Either way, a MobileProMain host is asked to update its
 * briefing drilldown. unbind drops the activity.
 */
package com.selmetor.mobilepro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallevik.news.GetMovingMarketEnum;
import com.vallevik.news.NewsManager;
import com.selmetor.mobilepro.activity.MobileProMain;
import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.core.UIUpdateI;
import com.selmetor.mobilepro.core.Unbindable;
import com.taldemex.movingmarket.MarketUpdate;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class BriefingNewsView extends LinearLayout implements Unbindable {

	private BaseActivity activity;
	private TextView headlineView;
	private TextView storyView;
	private TextView timestampView;
	private TextView providerView;

	// Set when the story text doesn't fit in the story view
	private boolean needsCompleteScreen = false;
	/**
	 * Bound to the Looper of the thread that constructs the view; onFailure posts the placeholder
	 * headline through it.
	 */
	private Handler handler = new Handler();
	
	public BriefingNewsView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);

		TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.BriefingNewsView);
		setOrientation(LinearLayout.VERTICAL);

		// Create headline view
		headlineView = new TextView(ctx);
		headlineView.setTextAppearance(ctx, R.style.ds_21_b_lightblue);
		headlineView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		addView(headlineView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout tsProv = new LinearLayout(ctx);
		tsProv.setOrientation(LinearLayout.HORIZONTAL);
		tsProv.setBackgroundColor(Color.TRANSPARENT);

		// Create timestamp view
		timestampView = new TextView(ctx);
		timestampView.setTextColor(Color.WHITE);
		timestampView.setBackgroundColor(Color.TRANSPARENT);
		timestampView.setTextSize(12);
		timestampView.setPadding(2, 0, 0, 0);
		// Fixed sizes in dp converted to pixels for this display: 109 by 15 for the timestamp,
		// with the same 15 height reused for the provider label and their row.
		int width =  (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 109, getResources().getDisplayMetrics());
		int hgt =  (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
		LayoutParams llp = new LayoutParams(width, hgt);
		timestampView.setLayoutParams(llp);
		tsProv.addView(timestampView);

		// Create provider view . The view is set with invisible first
		providerView = new TextView(ctx);
		providerView.setTextColor(Color.WHITE);
		providerView.setText("| Briefing.com");
		providerView.setBackgroundColor(Color.TRANSPARENT);
		// INVISIBLE keeps the label's 150 dp space reserved until a successful fetch or
		// showProviderInfo reveals it.
		providerView.setVisibility(View.INVISIBLE);
		providerView.setTextSize(12);
		width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
		llp = new LayoutParams(width, hgt);
		providerView.setLayoutParams(llp);
		tsProv.addView(providerView);
		addView(tsProv, new LayoutParams(LayoutParams.FILL_PARENT, hgt));

		// Create story view
		storyView = new TextView(ctx);
		storyView.setPadding(0, 10, 0, 0);
		storyView.setTextColor(Color.WHITE);
		// The first styleable attribute is applied as a dp height, not a line count: 120 gives a
		// fixed 120 dp story area, and when it is absent the story wraps its content.
		int storyLines = a.getInt(0, -1);
		if (storyLines != -1) {
			hgt = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, storyLines, getResources().getDisplayMetrics());
			addView(storyView, new LayoutParams(LayoutParams.FILL_PARENT, hgt));
		}
		else {
			addView(storyView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		}

		a.recycle();
	}
	
	public BriefingNewsView(Context ctx){
		this(ctx,null);
	}

	public void init(BaseActivity activity) {
		this.activity = activity;
		getBriefingNews();
	}

	public void getBriefingNews() {
			// The UI update is an inner class of the activity, so this throws NullPointerException
			// if init has not run or unbind has cleared the activity.
			UIUpdateI briefingUpdate = Objects.requireNonNull(this.activity).new UIUpdate() {
				public String getRefId() { return "getBriefingNews"; }
				public void updateResultsInUi(Object result, List<com.taldemex.result.Error> errors) {
					MarketUpdate movingMarket = (MarketUpdate) result;
					headlineView.setText(movingMarket.getTitle());
					timestampView.setText(movingMarket.getDateTime());
					providerView.setVisibility(View.VISIBLE);
					String story = removeHTMLTags(movingMarket.getArticle());
					// Text before the first marker is dropped: 'Intro [BRIEFING.COM] Stocks rose'
					// becomes '[BRIEFING.COM] Stocks rose', and a story without the marker is kept
					// whole.
					if (story.indexOf("[BRIEFING.COM") != -1) {
						story = story.substring(story.indexOf("[BRIEFING.COM"));
					}
		
					storyView.setText(story);
					//Check if the story is too big to fit in the screen
					int lineHeight = storyView.getLineHeight();
					int lines = storyView.getLineCount();
					int heightTaken = lineHeight * lines;
					int viewHeight = storyView.getHeight();
					// With a 20 px line height and 6 lines, 120 px are needed, and a 100 px view
					// is too small, so the flag is set; once set, it stays true.
					if (heightTaken >= viewHeight) {
						needsCompleteScreen = true;
					}
					// Let the main screen update the briefing news drilldown
					if (activity instanceof MobileProMain) {
						((MobileProMain) activity).setBriefingNewsDrilldownIfNeeded();
					}
					// Restores the light-blue headline, which an earlier failure leaves gray.
					headlineView.setTextColor(Color.parseColor("#FF9de2fd"));
				}
			};
		BaseActivity.BaseAsyncCallback briefingCB = new BaseActivity.BaseAsyncCallback(briefingUpdate) {

			@Override
			public void onFailure(List errors) {
				ETLog.e("BriefingNewsView", "BRIEFING.COM service failed!!");
				handler.post(new Runnable() {
					public void run() {
						headlineView.setTextColor(Color.GRAY);
						headlineView.setText("No news available");
						}
					});
				// instanceof is false for null, so after unbind no drilldown update is attempted.
				if (activity instanceof MobileProMain) {
					((MobileProMain)activity).setBriefingNewsDrilldownIfNeeded();
				}
			}
		};
		Task briefingNewsTask = new Task() {

			@Override
			public void performTask() {

				HashMap<GetMovingMarketEnum, String> inputs = new HashMap<>();
				inputs.put(GetMovingMarketEnum.STORYID, "BRIEFING.COM");
				NewsManager.INSTANCE.getMovingMarket(true, briefingCB, inputs);
			}
		};
		this.activity.submitTask(briefingNewsTask, true);
	}

	/**
	 * After this, both callbacks skip the drilldown notification, and getBriefingNews throws until
	 * init runs again.
	 */
	public void unbind() {
		activity = null;
	}

	public void setTimestamp(String val) {
		timestampView.setText(val);
	}
	public String getTimestamp() {
		return timestampView.getText().toString();
	}

	public void showProviderInfo() {
		providerView.setVisibility(View.VISIBLE);
	}

	public void setHeadline(String val) {
		headlineView.setText(val);
	}
	public String getHeadline() {
		return headlineView.getText().toString();
	}

	public void setStory(String val) {
		storyView.setText(val);
	}
	public String getStory() {
		return storyView.getText().toString();
	}
	
	/**
	 * Rewrites a fixed set of entities and tags. Closing paragraph tags become line breaks, and
	 * other listed tags are removed. The tag patterns hold no regex metacharacters, so replaceAll
	 * acts as a plain replacement. If any step throws, the exception is logged and the text as
	 * converted up to that step is returned.
	 */
	private String removeHTMLTags(String test) {
		String newStr = test;
		try {
			// replace rather than replaceAll, because a bare $ in a replaceAll replacement string
			// is read as a group reference and throws.
			newStr = newStr.replace("&#36;", "$");
			newStr = newStr.replaceAll("&nbsp;", " ");
			newStr = newStr.replaceAll("&amp;", "&");
			// The spaced form runs first, so a space before a paragraph tag is removed along with
			// the tag.
			newStr = newStr.replaceAll(" <p>", "");
			newStr = newStr.replaceAll("<p>", "");
			newStr = newStr.replaceAll("</p>", "\n");
			newStr = newStr.replaceAll("<br>","");
			newStr = newStr.replaceAll("<strong>","");
			newStr = newStr.replaceAll("</strong>","");
			newStr = newStr.replaceAll("<b>","");
			newStr = newStr.replaceAll("</b>","");
			newStr = newStr.replaceAll("<em>","");
			newStr = newStr.replaceAll("</em>","");
			newStr = newStr.replaceAll(" <P>", "");
			newStr = newStr.replaceAll("<P>", "");
			newStr = newStr.replaceAll("</P>", "\n");
			newStr = newStr.replaceAll("<BR>","");
			newStr = newStr.replaceAll("<STRONG>","");
			newStr = newStr.replaceAll("</STRONG>","");
			newStr = newStr.replaceAll("<B>","");
			newStr = newStr.replaceAll("</B>","");
			newStr = newStr.replaceAll("<EM>","");
			newStr = newStr.replaceAll("</EM>","");
			
			// Cuts each opening font tag with its attributes, from <font to the next >, and
			// replace drops every identical copy at once; '<font color=red>Up</font>' ends as
			// 'Up'. A <font with no later > ends the loop, which would otherwise find it forever.
			int startIndex = newStr.indexOf("<font");
			while (startIndex != -1) {
				String tmpStr = newStr.substring(startIndex);
				int endIndex = tmpStr.indexOf(">");
				if (endIndex == -1) {
					break;
				}
				String unWantedStr = tmpStr.substring(0, endIndex +1);
				newStr = newStr.replace(unWantedStr, "");
				startIndex = newStr.indexOf("<font");
			}
			newStr = newStr.replaceAll("</font>", "");
			
			// Upper-case tags need their own pass because these matches are case-sensitive.
			startIndex = newStr.indexOf("<FONT");
			while (startIndex != -1) {
				String tmpStr = newStr.substring(startIndex);
				int endIndex = tmpStr.indexOf(">");
				if (endIndex == -1) {
					break;
				}
				String unWantedStr = tmpStr.substring(0, endIndex +1);
				newStr = newStr.replace(unWantedStr, "");
				startIndex = newStr.indexOf("<FONT");
			}
			newStr = newStr.replaceAll("</FONT>", "");
		}
		catch (Exception ex) {
			ETLog.i("BriefingNewsView", "Error while removing html tags:" + ex);
		}
		return newStr;
	}

	/**
	 * False until a successful fetch finds the story taller than its view, and true from then on.
	 */
	public boolean needsCompleteScreen() {
		return needsCompleteScreen;
	}
}
