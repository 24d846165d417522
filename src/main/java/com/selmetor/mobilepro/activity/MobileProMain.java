/*
 * Home screen activity that shows market index indicators, a chart panel with a ticker bar,
 * recently viewed quotes, top news and a briefing story. onCreate finds the views and wires their
 * listeners, and on first launch it shows a splash spinner, loads indices, recent quotes and news,
 * then swaps the splash for the main container after two seconds. Index snapshots come from a Task
 * that calls ServiceManager.getMarketIndices; its UI callback stores them in the quotes field,
 * fills the four indicators and records current prices. Streaming prices for the same four symbols
 * arrive in onMarketDataUpdate and are applied on the UI thread. updateChartPanel reads only the
 * quotes field, so it has no effect until that first index response has arrived.
 */
package com.selmetor.mobilepro.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetor.mobilepro.adapter.QuoteTableAdapter;
import com.selmetor.mobilepro.bean.ETCurrentPrice;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.bean.SymbolListEntry;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.Constants.InstrumentType;
import com.selmetor.mobilepro.common.Constants.MarketDataStreamingStatus;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.config.EtmpConfig;
import com.selmetor.mobilepro.core.AnimationReflect;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.HttpClientHelper;
import com.selmetor.mobilepro.core.MobileProCentral;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.service.BaseMarketDataManager;
import com.selmetor.mobilepro.service.ETSymbolRepository;
import com.selmetor.mobilepro.service.IStreamingServiceUser;
import com.selmetor.mobilepro.service.MarketDataRepository;
import com.selmetor.mobilepro.service.ServiceManager;
import com.selmetor.mobilepro.widget.BriefingNewsView;
import com.selmetor.mobilepro.widget.ETChartPanel;
import com.selmetor.mobilepro.widget.ETTickerBar;
import com.selmetor.mobilepro.widget.ETTitlebar;
import com.selmetor.mobilepro.widget.MarketIndicator;
import com.selmetor.mobilepro.widget.NewsListView;
import com.taldemex.genericmarketquote.Quote;
import com.taldemex.genericmarketquote.QuoteList;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;

public class MobileProMain extends BaseActivity implements IStreamingServiceUser {
	/**
	 * Log tag passed to every ETLog call in this class.
	 */
	private static String tag = MobileProMain.class.getName();
	Button btnDOW;
	Button btnNasdaq;
	Button btnSp500;
	ETTickerBar indiceTickerBar;
	protected List<Quote> quotes;
	/**
	 * Static, so the flag outlives a single activity instance; showWhatsNewDialog clears it, so a
	 * later non-first-launch onCreate skips the dialog.
	 */
	private static boolean showWhatsNew = true;

	/**
	 * Passed to newsListView.init as the item count and used as the drilldown threshold: 5 total
	 * stories show the drilldown, 4 or fewer hide it.
	 */
	private final int NEWS_ITEMS = 4;
	/**
	 * Used for index prices once commas are stripped: "12,345.6" parses to 12345.6 and formats
	 * back as "12,345.60".
	 */
	DecimalFormat twoDecimalFormater = new DecimalFormat("###,##0.00");
	/**
	 * Starts with an empty symbol list; refreshRecentQuotes replaces its data model.
	 */
	QuoteTableAdapter recentQuotesAdapter = new QuoteTableAdapter(this, new ArrayList<Symbol>(), "RecentQuote", false);
	ETChartPanel chartPanel;
	View indicesOne, indicesTwo, indicesContainer;
	ImageButton newsButton = null;
	MarketIndicator dowIndicator, sp500Indicator, nasdaqIndicator,
	year10Indicator;
	BriefingNewsView briefingNewsView;

	NewsListView newsListView;
	TextView lblWatchList;
	TextView lblNewsList;
	Document mktInputSource = null;
	ListView recentQuotesList = null;
	int watchListId = 0;

	@Override
	public void onCreate(Bundle icicle) {
		// On a first launch with the application not yet initialized, initApp runs before the base
		// onCreate.
		if (firstTimeLaunch && !ETApplication.isInitialized) {
			getETApplication().initApp(false);
		}
		super.onCreate(icicle);

		setupLayout(R.layout.etmphome);

		// Make sure this activity is alone on the stack
		if (firstTimeLaunch) {
			if (ETApplication.activityListSize() != 1) {
				ETApplication.finishActivitiesExceptCurrent();
			}
			// The splash layout goes into the second panel, and the two top containers swap so
			// only the spinner container shows until the delayed runnable below reverses it.
			etworkspace.setSecondPanel(R.layout.splash_screen);
			findViewById(R.id.topContainerOne).setVisibility(View.GONE);
			findViewById(R.id.topContainerTwo).setVisibility(View.VISIBLE);
			final Animation rotateSpinner = AnimationUtils.loadAnimation(this, R.anim.rotate_spinner);
			rotateSpinner.setAnimationListener(new AnimationListener() {
				public void onAnimationStart(Animation animation) {
				}

				public void onAnimationRepeat(Animation animation) {
				}

				// On first launch the What's New screen waits until the spinner animation ends
				// instead of opening at once.
				public void onAnimationEnd(Animation animation) {
					showWhatsNewDialog();
				}
			});
			findViewById(R.id.spinner).startAnimation(rotateSpinner);
		} else if (showWhatsNew) {
			showWhatsNewDialog();
		}

		indicesContainer = findViewById(R.id.container);

		briefingNewsView = (BriefingNewsView) findViewById(R.id.briefingNewsView);
		newsListView = (NewsListView) findViewById(R.id.topNewsList);

		indicesOne = findViewById(R.id.indicatorPanel);
		indicesTwo = findViewById(R.id.indicatorPanel2);
		chartPanel = (ETChartPanel) findViewById(R.id.chartPanel);
		chartPanel.setParentActivity(this);

		// The chart panel starts hidden; the market title bar's drilldown toggles between the two
		// panels.
		indicesTwo.setVisibility(View.GONE);

		dowIndicator = (MarketIndicator) findViewById(R.id.dowIndicator);
		sp500Indicator = (MarketIndicator) findViewById(R.id.sp500Indicator);
		nasdaqIndicator = (MarketIndicator) findViewById(R.id.nasdaqIndicator);
		year10Indicator = (MarketIndicator) findViewById(R.id.year10Indicator);
		recentQuotesList = (ListView) findViewById(R.id.recentQuoteList);
		LayoutInflater inf = LayoutInflater.from(this);
		ViewGroup recentQuoteListHeader = (ViewGroup) findViewById(R.id.recentQuoteListHeader);
		ViewGroup head = (ViewGroup) inf.inflate(R.layout.indices_header_row, recentQuoteListHeader);

		// Handler for the header
		TextView columnHeader = (TextView) head.findViewById(R.id.quoteheaderlist).findViewById(R.id.lblIndChange);
		// Toggles the change column between dollar and percent, setting the header text and the
		// adapter flag together so they stay in step.
		columnHeader.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (((TextView) v).getText().equals("Change $")) {
					((TextView) v).setText(R.string.changePercent);
					recentQuotesAdapter.setUsePercentageForChange(true);
				} else {
					((TextView) v).setText(R.string.changeDollar);
					recentQuotesAdapter.setUsePercentageForChange(false);
				}
			}
		});

		recentQuotesList.setAdapter(recentQuotesAdapter);
		recentQuotesList.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView parent, View v, int position, long id) {
				Symbol selectedSymbol = ((Symbol) recentQuotesAdapter.getItem(position));
				Intent i = new Intent();
				i.putExtra("SelectedSymbol", selectedSymbol);
				MobileProCentral.getInstance().nextActivityNoFlag(MobileProMain.this, "Quote", i);
			}
		});
		recentQuotesList.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
		recentQuotesList.setSelectionAfterHeaderView();

		btnDOW = (Button) findViewById(R.id.btnDOW);
		btnNasdaq = (Button) findViewById(R.id.btnNasdaq);
		btnSp500 = (Button) findViewById(R.id.btnsp500);

		indiceTickerBar = (ETTickerBar) findViewById(R.id.indice_tickerbar);

		// Shared by the four indicators; it looks up an Index symbol by the indicator's symbol and
		// opens the quote screen, ignoring any other view type.
		OnClickListener clickListener = new OnClickListener() {
			public void onClick(View v) {
				if (v instanceof MarketIndicator) {
					String selectedSymbol = ((MarketIndicator) v).getSymbol();
					Intent i = new Intent();
					i.putExtra("SelectedSymbol", ETSymbolRepository.getETSymbolFromMap(selectedSymbol,
							InstrumentType.Index));
					i.setClass(MobileProMain.this, com.taldemex.quote.Quote.class);
					MobileProCentral.getInstance().nextActivityNoFlag(MobileProMain.this, "Quote", i);
				}
			}
		};

		dowIndicator.setOnClickListener(clickListener);
		sp500Indicator.setOnClickListener(clickListener);
		nasdaqIndicator.setOnClickListener(clickListener);
		year10Indicator.setOnClickListener(clickListener);

		// One listener serves all three chart buttons and tells them apart by reference.
		OnClickListener onClickListener = new IndicesOnClickListener();
		btnDOW.setOnClickListener(onClickListener);
		btnNasdaq.setOnClickListener(onClickListener);
		btnSp500.setOnClickListener(onClickListener);

		final ETTitlebar titleBar = (ETTitlebar) findViewById(R.id.marketTitleBar);
		titleBar.setDrilldownListener(new View.OnClickListener() {

			public void onClick(View v) {
				// A GONE first panel means the chart panel is showing, so the rotation goes back
				// with -1 and the label becomes "charts"; otherwise it rotates with 1 and the
				// label becomes "quotes".
				if (indicesOne.getVisibility() == View.GONE) {
					applyRotation(new IndicesSwapViews(indicesContainer, -1));
					titleBar.updateDrilldown(getResources().getString(R.string.charts));
				} else {
					applyRotation(new IndicesSwapViews(indicesContainer, 1));
					titleBar.updateDrilldown(getResources().getString(R.string.quotes));
				}
			}
		});

		briefingNewsView.init(this);
		ETTitlebar briefingTitleBar = (ETTitlebar) findViewById(R.id.briefingTitleBar);
		briefingTitleBar.hideDrilldownArrow();

		newsListView.init(this, "ALL", NEWS_ITEMS, null);
		ETTitlebar newsTitleBar = (ETTitlebar) findViewById(R.id.newsTitleBar);
		newsTitleBar.setDrilldownListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Go to the news screen
				MobileProCentral.getInstance().nextActivityNoFlag(MobileProMain.this, "NewsList");
			}

		});

		// Kept hidden until updateNewsDrillDownIfNeeded reports more than NEWS_ITEMS stories.
		newsTitleBar.hideDrillDown();

		// Data is loaded here only on first launch, because onResume skips refresh while
		// firstTimeLaunch is still true.
		if (firstTimeLaunch) {
			refreshIndices();
			refreshRecentQuotes();
			newsListView.updateNews();
			// After 2000 ms the spinner is stopped, the main container is shown, and
			// firstTimeLaunch is cleared so later resumes can refresh.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					MobileProMain.this.findViewById(R.id.topContainerTwo).setVisibility(View.GONE);
					MobileProMain.this.findViewById(R.id.spinner).clearAnimation();
					MobileProMain.this.findViewById(R.id.topContainerOne).setVisibility(View.VISIBLE);
					firstTimeLaunch = false;
				}
			}, 2000);
		}
	}

	private void showWhatsNewDialog() {
		// With no What's New text the method returns before clearing showWhatsNew, so the next
		// creation checks the configuration again.
		if (EtmpConfig.getInstance().getWhatsNewText() == null) {
			return;
		}

		// Cleared before the preference check, so a user who turned the screen off is not checked
		// again in this process.
		showWhatsNew = false;

		boolean displayWhatsNew = getETApplication().getPreferenceValueBoolean("displayWhatsNewMain", true);

		if (!displayWhatsNew) {
			return;
		}

		String titleText = "WHAT'S NEW";
		String messageText = null;

		if (EtmpConfig.getInstance().getWhatsNewText() != null) {
			// A '|' in the configured text becomes a line break, so "A|B" shows as two lines.
			messageText = EtmpConfig.getInstance().getWhatsNewText().replace('|', '\n');
		}
		if (messageText != null) {
			Intent intent = new Intent();
			intent.putExtra("messageTextMain", messageText);
			intent.putExtra("titleTextMain", titleText);
			intent.putExtra("showCheckBoxMain", true);
			// The same preference key read above is handed to the next screen along with the
			// request to show its checkbox.
			intent.putExtra("checkBoxPreferenceMain", "displayWhatsNewMain");
			navigateToNextActivity("WhatsNewMainScreen", intent);
			AnimationReflect.overridePendingTransition(this, R.anim.push_bottom_in, R.anim.hold);
		}
	}

	@Override
	public void onResume() {
		// The screen scrolls to the top before the base onResume runs.
		super.scrollToTop();
		super.onResume();
		// A refresh runs only if cheeckUpgradeApp returns false, the splash phase is over and
		// longTimeNoSee reports true.
		if (!cheeckUpgradeApp()) {
			if (!firstTimeLaunch && longTimeNoSee()) {
				refresh();
			}
		}
	}

	public void onDestroy() {
		ETLog.i(tag, "onDestroy---------------------");
		super.onDestroy();

		// The title bars are unbound after the base onDestroy; all three are found again by id.
		ETTitlebar newsTitleBar = (ETTitlebar) findViewById(R.id.newsTitleBar);
		newsTitleBar.unbind();
		ETTitlebar briefingTitleBar = (ETTitlebar) findViewById(R.id.briefingTitleBar);
		briefingTitleBar.unbind();
		ETTitlebar titleBar = (ETTitlebar) findViewById(R.id.marketTitleBar);
		titleBar.unbind();

		// recentQuotesList is assigned in onCreate, and this check guards every unbind and
		// listener removal below.
		if (recentQuotesList != null) {
			recentQuotesList.setOnItemClickListener(null);
			this.recentQuotesAdapter.unbind();
			newsListView.unbind();
			briefingNewsView.unbind();

			dowIndicator.setOnClickListener(null);
			sp500Indicator.setOnClickListener(null);
			nasdaqIndicator.setOnClickListener(null);
			year10Indicator.setOnClickListener(null);
			btnDOW.setOnClickListener(null);
			btnNasdaq.setOnClickListener(null);
			btnSp500.setOnClickListener(null);
		}
	}

	/**
	 * Phase one shows the chart panel, selects the Dow button and its chart, and raises the
	 * container's minimum height to 250. Phase two shows the indicators again at a minimum height
	 * of 110.
	 */
	private final class IndicesSwapViews extends SwapViews {
		public IndicesSwapViews(View container, int position) {
			super(container, position);
		}

		public void updatePhaseOne() {
			indicesTwo.setVisibility(View.VISIBLE);
			indicesOne.setVisibility(View.GONE);

			updateChartPanel("DJIND");
			btnDOW.setBackgroundResource(R.drawable.db_chart_btn_dow_selected);
			btnNasdaq.setBackgroundResource(R.drawable.db_chart_btn_nas_unselected);
			btnSp500.setBackgroundResource(R.drawable.db_chart_btn_sp500_unselected);
			mContainer.setMinimumHeight(250);
		}

		public void updatePhaseTwo() {
			indicesOne.setVisibility(View.VISIBLE);
			indicesTwo.setVisibility(View.GONE);
			mContainer.setMinimumHeight(110);
		}
	}

	/**
	 * Each branch charts one index and leaves exactly one of the three buttons with its selected
	 * background.
	 */
	private final class IndicesOnClickListener implements OnClickListener {
		public void onClick(View v) {
			if (v == btnDOW) {
				updateChartPanel("DJIND");
				btnDOW.setBackgroundResource(R.drawable.db_chart_btn_dow_selected);
				btnNasdaq.setBackgroundResource(R.drawable.db_chart_btn_nas_unselected);
				btnSp500.setBackgroundResource(R.drawable.db_chart_btn_sp500_unselected);
			} else if (v == btnNasdaq) {
				updateChartPanel("COMP.IDX");
				btnDOW.setBackgroundResource(R.drawable.db_chart_btn_dow_unselected);
				btnNasdaq.setBackgroundResource(R.drawable.db_chart_btn_nas_selected);
				btnSp500.setBackgroundResource(R.drawable.db_chart_btn_sp500_unselected);
			} else if (v == btnSp500) {
				updateChartPanel("SPX");
				btnDOW.setBackgroundResource(R.drawable.db_chart_btn_dow_unselected);
				btnNasdaq.setBackgroundResource(R.drawable.db_chart_btn_nas_unselected);
				btnSp500.setBackgroundResource(R.drawable.db_chart_btn_sp500_selected);
			}
		}
	}

	@Override
	public void subscribeToAllSymbols() {
		List<Symbol> symbols = new ArrayList<Symbol>();
		symbols.add(ETSymbolRepository.getETSymbolFromMap("DJIND", InstrumentType.Index));
		symbols.add(ETSymbolRepository.getETSymbolFromMap("COMP.IDX", InstrumentType.Index));
		symbols.add(ETSymbolRepository.getETSymbolFromMap("SPX", InstrumentType.Index));
		symbols.add(ETSymbolRepository.getETSymbolFromMap("TNX", InstrumentType.Index));
		BaseMarketDataManager.getInstance().subscribeToSymbols(symbols, this);
	}

	public String getId() {
		return "MobilProMain";
	}

	public void streamingStatusChangedFrom(MarketDataStreamingStatus oldStatus, MarketDataStreamingStatus newStatus) {
		//do nothing, not interested at this point
	}

	public void onMarketDataUpdate(ETCurrentPrice cp) {
		// Null prices or symbols are ignored, and so are symbols that match none of the four
		// indicators; the first indicator whose symbol matches is updated.
		if (cp != null && cp.getSymbol() != null) {
			MarketIndicator indicator = null;
			if (dowIndicator.getSymbol().equals(cp.getSymbol())) {
				indicator = dowIndicator;
			} else if (sp500Indicator.getSymbol().equals(cp.getSymbol())) {
				indicator = sp500Indicator;
			} else if (nasdaqIndicator.getSymbol().equals(cp.getSymbol())) {
				indicator = nasdaqIndicator;
			} else if (year10Indicator.getSymbol().equals(cp.getSymbol())) {
				indicator = year10Indicator;
			} else {
				return;
			}
			ETLog.i(tag, cp.hashCode() + " " + cp.getPrice());
			updateMarketIndicator(indicator, cp.getPrice(), cp.getChange(), cp.getPercentChange(), cp.getVolumeInCompact());
			updateTimestamp(cp.getSymbol());


		}
	}

	private void updateMarketIndicator(final MarketIndicator indicator, final String priceStr, final String changeStr, final String changePc,
			final String volume) {
		// The indicator is always updated, but the ticker bar only when this indicator's symbol is
		// the one currently charted, e.g. "12.5" and "0.3%" become "12.5(0.3%)".
		runOnUiThread(new Runnable() {
			public void run() {
				indicator.updateValue(priceStr, changeStr, changePc);
				if (indicator.getSymbol().equals(chartPanel.getSymbol())) {
					indiceTickerBar.update(priceStr, changeStr + "(" + changePc + ")", volume);
				}
			}
		});
	}

	private void updateChartPanel(String symbol) {
		// Uses the last snapshot held in quotes; nothing changes if indices have not loaded or the
		// symbol is missing.
		Quote indice = getMarketIndicator(symbol);
		if (indice != null) {
			String last = indice.getPrice().toString();
			String change = indice.getChange().toString() + "(" + indice.getPercentChange() + ")";
			String volume = indice.getVolume();
			indiceTickerBar.update(last, change, volume);
			chartPanel.stopAnimation();
			// The last argument is true when the change text has no minus sign: "-12.30(-0.10%)"
			// gives false, "5.00(0.02%)" gives true.
			chartPanel.setSymbol(symbol, true,
					(change == null || change.indexOf("-") < 0));
		}
	}

	private Quote getMarketIndicator(String symbol) {
		if (quotes != null) {
			for (Quote i : quotes) {
				// Case-insensitive, and the first matching quote wins.
				if (i.getSymbol().equalsIgnoreCase(symbol)) {
					return i;
				}
			}
			return null;
		}
		return null;
	}

	private void refreshRecentQuotes() {
		List<SymbolListEntry> recentQuotes = getETApplication().getLocalDaoManager().getRecentQuotes();
		List<Symbol> tickers = new ArrayList<Symbol>();
		Symbol s;
		Constants.InstrumentType it;
		for (SymbolListEntry entry : recentQuotes) {
			// Entries whose type code maps to Unknown are shown as stocks.
			it = InstrumentType.fromId(entry.getTypeCode());
			if (it == InstrumentType.Unknown) {
				it = InstrumentType.Stock;
			}
			s = ETSymbolRepository.createETSymbol(entry.getSymbol(), "", it);
			tickers.add(s);
		}
		recentQuotesAdapter.updateDataModel(tickers);
		recentQuotesAdapter.relayout(recentQuotesList, 9, false);
		recentQuotesAdapter.notifyDataSetChanged();
	}

	private void refreshIndices() {
		UIUpdate updateLogin = new UIUpdate() {
			// The whole quotes field is replaced by this response, and updateChartPanel reads from
			// it afterwards.
			public void updateResultsInUi(Object results, List<com.taldemex.result.Error> warning) {
				QuoteList quoteList = (QuoteList) results;

				quotes = quoteList.getQuote();

				for (Quote quote : quotes) {
					if (dowIndicator.getSymbol().equals(quote.getSymbol())) {
						// Dow, S&P 500 and Nasdaq prices are reformatted to two decimals, e.g.
						// "1,234.5" becomes "1,234.50"; the ten-year value below is shown as
						// received.
						dowIndicator.updateValue(twoDecimalFormater.format(Double.parseDouble(quote.getPrice().replace(",", ""))),
								quote.getChange(), quote.getPercentChange());
					} else if (sp500Indicator.getSymbol().equals(quote.getSymbol())) {
						sp500Indicator.updateValue(twoDecimalFormater.format(Double.parseDouble(quote.getPrice().replace(",", ""))),
								quote.getChange(), quote.getPercentChange());
					} else if (nasdaqIndicator.getSymbol().equals(quote.getSymbol())) {
						nasdaqIndicator.updateValue(twoDecimalFormater.format(Double.parseDouble(quote.getPrice().replace(",", ""))),
								quote.getChange(), quote.getPercentChange());
					} else if (year10Indicator.getSymbol().equals(quote.getSymbol())) {
						year10Indicator.updateValue(quote.getPrice(),
								quote.getChange(), quote.getPercentChange());
					} else {
						continue;
					}
					// Only quotes that matched an indicator reach here, because unmatched ones
					// skip on continue; each is stored as the current price of an Index symbol.
					Symbol s = ETSymbolRepository.createETSymbol(quote.getSymbol(), "", InstrumentType.Index);
					MarketDataRepository.setCurrentPriceForSymbol(s, quote);
				}

				HttpClientHelper.INSTANCE.checkIfSaveIdentityCookie(MobileProMain.this);
			}

			public String getRefId() {
				return "refreshIndices";
			}
		};

		// The callback wraps the UI update, so updateResultsInUi receives the QuoteList the
		// service returns.
		BaseAsyncCallback callback = new BaseAsyncCallback(updateLogin);

		Task submitLogin = new Task() {
			@Override
			public void performTask() {
				ServiceManager.getInstance().getMarketIndices(callback);
			}
		};
		submitTask(submitLogin, true);
	}

	/**
	 * Refreshes the recent quotes list and resets the chart to the Dow with matching button
	 * backgrounds.
	 */
	void notifyIndicesUpdate() {
		recentQuotesAdapter.notifyDataSetChanged();
		updateChartPanel("DJIND");
		btnDOW.setBackgroundResource(R.drawable.db_chart_btn_dow_selected);
		btnNasdaq.setBackgroundResource(R.drawable.db_chart_btn_nas_unselected);
		btnSp500.setBackgroundResource(R.drawable.db_chart_btn_sp500_unselected);
	}

	/**
	 * Reloads news and briefing when their views exist, then indices and recent quotes; onResume
	 * calls this after a long absence.
	 */
	public void refresh() {
		if (newsListView != null) {
			newsListView.updateNews();
		}
		if (briefingNewsView != null) {
			briefingNewsView.getBriefingNews();
		}
		refreshIndices();
		refreshRecentQuotes();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ETLog.i(tag, "onConfigurationChanged---------------------");
	}

	public void updateNewsDrillDownIfNeeded(int totalNews) {
		final ETTitlebar newsTitleBar = (ETTitlebar) findViewById(R.id.newsTitleBar);
		// With 4 stories the drilldown is hidden; with 5 it is shown so the full news list can be
		// opened.
		if (totalNews <= NEWS_ITEMS) {
			newsTitleBar.hideDrillDown();
		} else {
			newsTitleBar.showDrillDown();
		}
	}

	public void setBriefingNewsDrilldownIfNeeded() {
		// Only when the briefing story needs a full screen does the title bar get "view more", its
		// arrow and a listener. That listener passes the story's timestamp, headline and text to
		// the briefing screen, and the title bar work is posted through mHandler.
		if (briefingNewsView.needsCompleteScreen()) {
			mHandler.post(new Runnable() {
				public void run() {
					final ETTitlebar briefingTitleBar = (ETTitlebar) findViewById(R.id.briefingTitleBar);
					briefingTitleBar.updateDrilldown(getResources().getString(R.string.viewMore));
					briefingTitleBar.showDrilldownArrow();
					briefingTitleBar.setDrilldownListener(new View.OnClickListener() {
						public void onClick(View v) {
							Intent i = new Intent();
							i.putExtra("timestamp", briefingNewsView.getTimestamp());
							i.putExtra("headline", briefingNewsView.getHeadline());
							i.putExtra("story", briefingNewsView.getStory());
							MobileProCentral.getInstance().nextActivityNoFlag(MobileProMain.this, "BriefingNews", i);
						}
					});
				}
			});
		}
	}
}
