/*
 * Shows a quote screen for one instrument. It resolves the symbol from the launching intent or
 * saved state, binds the stock, option, fund or index table that fits its type, then requests
 * quotes in the background and renders the reply. A one-quote reply fills the regular layout,
 * while a two-quote reply is read as an extended-hours quote plus the closing quote and turns on
 * the extended-hours rows. While streaming is on, the activity subscribes the selected symbol and
 * any option underlyer and merges each market-data update into the same views through a
 * main-thread Handler. The title bar drilldown flips between the table and a chart panel, a
 * landscape panel mirrors the key figures, and an alert editor with a slider and hold-to-repeat
 * buttons sends price alerts to the app server.
 */
package com.selmetor.mobilepro.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallevik.mobile.client.MobileHttpClient;
import com.selmetor.mobilepro.adapter.QuoteListAdapter;
import com.selmetor.mobilepro.bean.ETCurrentPrice;
import com.selmetor.mobilepro.bean.Indices;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.Constants.InstrumentType;
import com.selmetor.mobilepro.common.Constants.MarketDataStreamingStatus;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.NumberUtil;
import com.selmetor.mobilepro.common.SetAlertUtils;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.common.SymbolUtil;
import com.selmetor.mobilepro.common.TimeHelper;
import com.selmetor.mobilepro.config.EtmpConfig;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.MobileProCentral;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.core.UserSession;
import com.selmetor.mobilepro.service.BaseMarketDataManager;
import com.selmetor.mobilepro.service.ETSymbolRepository;
import com.selmetor.mobilepro.service.IStreamingServiceUser;
import com.selmetor.mobilepro.service.MarketDataRepository;
import com.selmetor.mobilepro.service.ServiceManager;
import com.selmetor.mobilepro.widget.ETChartPanel;
import com.selmetor.mobilepro.widget.ETTickerBar;
import com.selmetor.mobilepro.widget.ETTitlebar;
import com.selmetor.mobilepro.widget.NewsListView;
import com.selmetor.mobilepro.widget.TwoLineTextLabel;
import com.taldemex.quote.QuoteList;
import com.taldemex.result.Error;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Implements IStreamingServiceUser so the market-data manager can reach it through
 * onMarketDataUpdate, streamingStatusChangedFrom and becomeStreamingDelegate, with getId as its
 * identifier.
 */
public class Quote extends BaseActivity implements IStreamingServiceUser {

	private static final String tag = Quote.class.getName();
	/**
	 * Compared with headerText2's text in updateQuoteInLandscape to decide whether the landscape
	 * header must repeat the adjusted-option warning.
	 */
	private static final String Adjusted_Options = "Adjusted/Non-Standard Options";

	/**
	 * The single table (equity, option, fund or index) that showChartOrTable and QuoteSwapViews
	 * show or hide against the chart; set by showEmptyPanel and by each fill method.
	 */
	private View curMainTable;
	private View mContainer;
	/**
	 * Last reply from refresh: one entry for a regular quote, or two when extended-hours data came
	 * back, with the extended-hours quote first and the closing quote second.
	 */
	private List<com.taldemex.quote.Quote> quotes;
	private Symbol symbol;
	/**
	 * Optional lookup record taken from the intent; fillOptionTable reads its AF value to decide
	 * whether to show the adjusted-option warning.
	 */
	private com.taldemex.symbollookup.SymbolLookup symbolLookup;
	private ListView quoteList;

	// header
	private TextView headerText;
	private TextView headerText2;

	// ticker bar
	private ETTickerBar quoteTickerBar;
	private ETChartPanel chartPanel;
	// enter trade
	private View placeTrade;
	private View options;

	// regular hours
	private TableLayout equity;
	private TextView bid;
	private TextView ask;
	private TextView dayRange;
	private TextView wkLo;
	private TextView wkHi;
	private TextView pe;
	private TextView es;
	private TextView mktCap;
	private TextView divYield;
	private TextView declaredDiv;
	private TextView exDivDate;
	private TextView divPayableDate;

	private View setAlert;
	private View quoteBackground;
	private View quoteHeaderBox;

	// dividend rows
	private View divRow1;
	private View divRow2;
	private View divRow3;
	private View divRow4;
	private View divRow5;
	private View divRow6;
	private View divRow7;
	private View divRow8;

	// extended hours
	private TextView extendedHoursLabel;
	private TextView extendedHoursLandLabel;
	private TableLayout extendedHoursTable;
	private TextView bidEH;
	private TextView askEH;
	private View marketCloseLayout;
	private ETTickerBar marketClosedTickerBar;
	/**
	 * True while the extended-hours rows are in use; only setEHFieldsLayout sets it, and the
	 * render and streaming paths read it to choose which ticker bar and bid/ask rows to write.
	 */
	private boolean isExtendedHoursLayout;
	private View chartLandscapeHeader;

	// option
	private TableLayout option;
	private TextView daysToGo;
	private TextView contractSize;
	private TextView openInt;
	private TextView opt_ask;
	private TextView opt_bid;
	private TextView opt_dayRange;
	private View optBoxHeader;
	// mutual fund
	private TableLayout fund;
	private TextView pop;
	private TextView prvClose;
	private TextView mf_wkHi;
	private TextView mf_wkLo;

	// index
	private TableLayout index;
	private TextView ind_wkHi;
	private TextView ind_wkLo;
	private TextView ind_dayRange;

	private TextView errMsg;

	private ETChartPanel landscape;

	/**
	 * Created in onCreate on the main thread; streaming and underlyer updates post their view
	 * writes through it.
	 */
	private Handler handler;

	/**
	 * Set when an option's underlyer quote arrives; from then on it is added to streaming
	 * subscriptions and used for the news list in place of the selected symbol.
	 */
	private Symbol underlyerSymbol;

	// setalert dialog
	private View setAlertLayout;
	private View buttonsPanel;
	private View alertButtonsPanel;
	private View alertCancel;
	private View alertConfirm;
	private TextView alertText;
	private TextView alertPrice;
	private View alertMinus;
	private View alertPlus;
	private SeekBar alertSlider;

	/**
	 * Quote whose figures fill the regular views; in extended hours it holds the closing quote,
	 * which is the base for every recomputed change.
	 */
	private com.taldemex.quote.Quote quoteInSelection;
	/**
	 * Extended-hours quote from the latest two-quote reply, reused when the device turns to
	 * landscape.
	 */
	private com.taldemex.quote.Quote ehQuoteInSelection;

	protected static final String ALERT_CLICK = "alertClick";

	/**
	 * Formats doubles with grouping and exactly two decimals, e.g. 1234.5 becomes "1,234.50" and
	 * -0.456 becomes "-0.46".
	 */
	private DecimalFormat twoDecimalFormater = new DecimalFormat("###,##0.00");


	/**
	 * Number of news rows requested; updateNewsDrillDownIfNeeded shows the news drilldown only
	 * when more than this many exist.
	 */
	private final int MAX_NEWS_COUNT = 4;

	NewsListView newsListView;

	private ETTitlebar titleBar;

	private ETTitlebar newsTitleBar;

	/**
	 * Backing list for multipleQuoteListAdapter; notifyQuotesUpdate tells the adapter that the
	 * list changed.
	 */
	private ArrayList<Indices> multipleQuoteList;
	private QuoteListAdapter multipleQuoteListAdapter;

	/**
	 * List and adapter are created at construction, so both exist before onCreate runs.
	 */
	public Quote() {
		multipleQuoteList = new ArrayList<Indices>();
		multipleQuoteListAdapter = new QuoteListAdapter(this, multipleQuoteList);
	}

    /** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// The layout must be set before any of the findViewById calls below.
		setupLayout(R.layout.quote);
		supportLandscape = true;

		// chartLandscapeHeader must be found before getSymbolFromIntent, because initFields may
		// call setEHFieldsLayout, which pads it.
		etworkspace.setSecondPanel(R.layout.chart_landscape_panel);
        etworkspace.displaySupportTurnIcon();
		landscape = (ETChartPanel) findViewById(R.id.chartLandscapePanel);
		chartLandscapeHeader = findViewById(R.id.chartLandscapeHeader);
		landscape.setParentActivity(this);

		handler = new Handler();

		// Starting in landscape swaps the portrait container for the landscape one;
		// onConfigurationChanged makes the same swap later.
		if (isLandscape()) {
			findViewById(R.id.topContainerOne).setVisibility(View.GONE);
			findViewById(R.id.topContainerTwo).setVisibility(View.VISIBLE);
		}

        // Runs before titleBar is assigned, which is why setEHFieldsLayout null-checks titleBar.
        getSymbolFromIntent();

		titleBar = (ETTitlebar) findViewById(R.id.quoteTitleBar);
		titleBar.setDrilldownListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// A GONE chart means the table is showing, so this branch turns to the chart and
				// the else branch turns back to the table.
				if (chartPanel.getVisibility() == View.GONE) {
					// When the user is already setting an alert and clicks on
					// the drilldown, the alert editor is closed and the
					// regular buttons are shown again
					if (setAlertLayout != null && setAlertLayout.isShown()) {
						buttonsPanel.setVisibility(View.VISIBLE);
						alertButtonsPanel.setVisibility(View.GONE);
						setAlertLayout.setVisibility(View.GONE);
					}
					// The alert button and extended-hours rows are hidden through posts delayed by
					// 500 ms rather than at once; the else branch reshows them with the same
					// delay.
					if (setAlert != null) mHandler.postDelayed(new Runnable() {
						public void run() {
							setAlert.setVisibility(View.GONE);
						}}, 500);
					if(extendedHoursLabel != null && isExtendedHoursLayout){
						mHandler.postDelayed(new Runnable() {
							public void run() {
								extendedHoursTable.setVisibility(View.GONE);
								marketCloseLayout.setVisibility(View.GONE);
							}}, 500);
					}
					// Starts the swap animation on the container; the chart receives the current
					// quote and extended-hours flag only once a quote has been rendered.
					applyRotation(new QuoteSwapViews(mContainer, 1));
					if(quoteInSelection!=null) chartPanel.setSymbol(quoteInSelection, isExtendedHoursLayout);
				} else {
					applyRotation(new QuoteSwapViews(mContainer, -1));
					if (setAlert != null) mHandler.postDelayed(new Runnable() {
						public void run() {
							setAlert.setVisibility(View.VISIBLE);
						}}, 500);
					if(extendedHoursLabel != null && isExtendedHoursLayout){
						mHandler.postDelayed(new Runnable() {
							public void run() {
								extendedHoursTable.setVisibility(View.VISIBLE);
								marketCloseLayout.setVisibility(View.VISIBLE);
							}}, 500);
					}
				}
			}
		});
		titleBar.setRefreshListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				refresh();
			}
		});

		newsTitleBar = (ETTitlebar) findViewById(R.id.newsTitleBar);
		// Opens the news list for the selected symbol without intent flags.
		newsTitleBar.setDrilldownListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.putExtra("SelectedSymbol", symbol);
				MobileProCentral.getInstance().nextActivityNoFlag(Quote.this,
						"NewsList", intent);
			}
		});

		// Trade and options buttons start hidden; updateResult shows them only after
		// quoteInSelection is set, which QuoteListener relies on.
		placeTrade = findViewById(R.id.placetrade);
		placeTrade.setVisibility(View.GONE);
		options = findViewById(R.id.options_button);
		options.setVisibility(View.GONE);

		QuoteListener quoteListener = new QuoteListener();
		placeTrade.setOnClickListener(quoteListener);
		options.setOnClickListener(quoteListener);

		newsListView = (NewsListView) findViewById(R.id.topNewsList);
		newsListView.setRelayout(false);

			// The empty panel puts "--" in the header and picks curMainTable before the first
			// request goes out.
			showEmptyPanel();
			refresh();
	}

    /**
     * Sources are tried in order: the SS_WIDGET_SYMBOL and SS_WIDGET_TYPE extras, then a
     * SelectedSymbol extra (which also brings any SymbolLookup), then the symbol saveState put
     * into the application, and last a QQQ stock symbol.
     */
    private void getSymbolFromIntent() {
        Symbol tmpSymbol = null;

        String ssSymbol = getIntent().getStringExtra("SS_WIDGET_SYMBOL");
        if (!StringUtil.isEmpty(ssSymbol)) {
            InstrumentType ssInstrumentType = (InstrumentType) getIntent().getSerializableExtra("SS_WIDGET_TYPE");
            tmpSymbol = ETSymbolRepository.createETSymbol(ssSymbol, "", ssInstrumentType);
        }

        if (tmpSymbol == null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                tmpSymbol = (Symbol) bundle.getSerializable("SelectedSymbol");
                symbolLookup = (com.taldemex.symbollookup.SymbolLookup) bundle.getSerializable("SymbolLookup");
            }
        }

        if (tmpSymbol == null) {
            Object v = getETApplication().get("SelectedSymbol"); // restored from the saved state
            if (v != null) {
                tmpSymbol = (Symbol) v;
            }
        }

        if (tmpSymbol == null) {
            tmpSymbol = ETSymbolRepository.createETSymbol("QQQ", "", InstrumentType.Stock);
        }

        symbol = tmpSymbol;
        // initFields needs the resolved symbol because the set of views it binds depends on the
        // instrument type.
        initFields(symbol);
    }

    /**
     * Binds exactly one of the four tables by instrument type and makes it visible; only that
     * table's fields are non-null afterwards, so later writes must follow the same type split.
     */
    private void initFields(Symbol symbol){
        mContainer = findViewById(R.id.container);
        quoteBackground = findViewById(R.id.quoteBackground);

        chartPanel = (ETChartPanel) findViewById(R.id.chartPanel);
        chartPanel.setParentActivity(this);
        chartPanel.setVisibility(View.GONE);// chart stays hidden until requested

        quoteTickerBar = (ETTickerBar) findViewById(R.id.quote_tickerbar);
        headerText = (TextView) findViewById(R.id.quote_header);
        headerText2 = (TextView) findViewById(R.id.quote_header2);

        // Options get their own header background and padding, show the underlyer box, and drop
        // the second header line.
        if (symbol.getInstrumentType() == InstrumentType.Option) {
            quoteHeaderBox = findViewById(R.id.quoteHeaderBox);
            quoteHeaderBox.setBackgroundResource(R.drawable.quote_option_header_bg);
            quoteHeaderBox.setPadding(0, 3, 0, 0);

            quoteBackground.setBackgroundResource(R.drawable.quote_short_bg);

            // option
            option = (TableLayout) findViewById(R.id.quote_option);
            option.setVisibility(View.VISIBLE);
            daysToGo = (TextView) findViewById(R.id.quote_daystogofield);
            contractSize = (TextView) findViewById(R.id.quote_contractsizefield);
            openInt = (TextView) findViewById(R.id.quote_openintfield);

            opt_bid = (TextView) findViewById(R.id.quote_optbid);
            opt_ask = (TextView) findViewById(R.id.quote_optask);
            opt_dayRange = (TextView) findViewById(R.id.quote_optdayrange);
            optBoxHeader = findViewById(R.id.options_box_container);
            optBoxHeader.setVisibility(View.VISIBLE);
            headerText2.setVisibility(View.GONE);
            headerText.setPadding(8, 1, 8, 0);

        } else if (symbol.getInstrumentType() == InstrumentType.MutualFund
                || symbol.getInstrumentType() == InstrumentType.Bond) {
            quoteBackground.setBackgroundResource(R.drawable.quote_short_bg);

            // mutual fund
            fund = (TableLayout) findViewById(R.id.quote_fund);
            fund.setVisibility(View.VISIBLE);
            pop = (TextView) findViewById(R.id.quote_popfield);
            prvClose = (TextView) findViewById(R.id.quote_prvclosefield);
            mf_wkLo = (TextView) findViewById(R.id.quote_mf52wklo);
            mf_wkHi = (TextView) findViewById(R.id.quote_mf52wkhi);

        } else if (symbol.getInstrumentType() == InstrumentType.Index) {
            quoteBackground.setBackgroundResource(R.drawable.quote_short_bg);

            // index
            index = (TableLayout) findViewById(R.id.quote_index);
            index.setVisibility(View.VISIBLE);
            ind_wkLo = (TextView) findViewById(R.id.quote_ind52wklo);
            ind_wkHi = (TextView) findViewById(R.id.quote_ind52wkhi);
            ind_dayRange = (TextView) findViewById(R.id.quote_inddayrange);

        } else { // equity
            quoteBackground.setBackgroundResource(R.drawable.quote_bg);
            // equity
            equity = (TableLayout) findViewById(R.id.quote_equity);
            equity.setVisibility(View.VISIBLE);
            bid = (TextView) findViewById(R.id.quote_bidfield);
            ask = (TextView) findViewById(R.id.quote_askfield);
            dayRange = (TextView) findViewById(R.id.quote_dayrangefield);
            wkLo = (TextView) findViewById(R.id.quote_52wklofield);
            wkHi = (TextView) findViewById(R.id.quote_52wkhifield);
            pe = (TextView) findViewById(R.id.quote_pefield);
            es = (TextView) findViewById(R.id.quote_esfield);
            mktCap = (TextView) findViewById(R.id.quote_mktcapfield);
            setAlert = findViewById(R.id.setAlert);

            // extended hours
            if (UserSession.getInstance().isExtendedHoursOn()
                && symbol.getInstrumentType() == InstrumentType.Stock
                && TimeHelper.isNonMarketTime()) {
                initEHFields();
                setEHFieldsLayout(true);
            }
        }
    }

	/**
	 * Looks up the extended-hours views; it must run before setEHFieldsLayout or updateEHResult,
	 * which use them without null checks.
	 */
	private void initEHFields(){
		extendedHoursLabel = (TextView) findViewById(R.id.extendedHoursLabel);
		extendedHoursLandLabel = (TextView) findViewById(R.id.extendedHoursLandLabel);
		extendedHoursTable = (TableLayout) findViewById(R.id.extendedHoursTable);
		bidEH = (TextView) findViewById(R.id.quote_bidfield_eh);
		askEH = (TextView) findViewById(R.id.quote_askfield_eh);
		marketCloseLayout = findViewById(R.id.marketCloseLayout);
		marketClosedTickerBar = (ETTickerBar) findViewById(R.id.quote_market_close_tickerbar);
		quoteHeaderBox = findViewById(R.id.quoteHeaderBox);
	}

	/**
	 * Shows (true) or hides (false) the extended-hours labels, table and closed-market ticker bar,
	 * and records the state in isExtendedHoursLayout.
	 */
	private void setEHFieldsLayout(boolean applyAction) {
		extendedHoursLabel.setVisibility(applyAction ? View.VISIBLE : View.GONE);
		extendedHoursLandLabel.setVisibility(applyAction ? View.VISIBLE : View.GONE);
		// While the drilldown text reads "Quote" the chart fills the panel, so the table rows stay
		// hidden whatever applyAction is; the drilldown listener reshows them when flipping back.
		if (titleBar != null && titleBar.getDrilldownText() != null
				&& titleBar.getDrilldownText().equals("Quote")) {
			extendedHoursTable.setVisibility(View.GONE);
			marketCloseLayout.setVisibility(View.GONE);
		} else {
			extendedHoursTable.setVisibility(applyAction ? View.VISIBLE
					: View.GONE);
			marketCloseLayout.setVisibility(applyAction ? View.VISIBLE
					: View.GONE);
		}
		// With the rows on, the header's bottom padding grows from 2 to 3 pixels and the landscape
		// header's from 0 to 3.
		quoteHeaderBox.setPadding(0, 3, 0, applyAction ? 3 : 2);
		chartLandscapeHeader.setPadding(0, 5, 0, applyAction ? 3 : 0);
		isExtendedHoursLayout = applyAction;
	}

	/**
	 * The landscape chart panel being shown counts as landscape mode; streaming status and quote
	 * updates are routed by this check.
	 */
	private boolean isCurrentInlandscape() {
        return landscape.isShown();
    }

	@Override
	protected void updateStreamingRelatedStatus()
	{
		// Streaming state goes to whichever panel is on screen: the landscape chart or the
		// portrait title bar.
		if(isCurrentInlandscape()) {landscape.updateStreaming(isStreaming());}
		else{
			titleBar.updateRefreshStatusForStreamingChanges(isStreaming());
		}
	}

	@Override
	public void onDestroy() {
		// After the base teardown, the title bars, lists and chart panels are unbound, each
		// null-checked first.
		super.onDestroy();
		ETTitlebar titleBar = (ETTitlebar) this.findViewById(R.id.quoteTitleBar);
		if (titleBar != null)
			titleBar.unbind();
		ETTitlebar newsTitleBar = (ETTitlebar) this
				.findViewById(R.id.newsTitleBar);
		if (newsTitleBar != null)
			newsTitleBar.unbind();
		if (quoteList != null)
			quoteList.setOnItemClickListener(null);
		if (newsListView != null)
			newsListView.unbind();
		if (landscape != null)
			landscape.unbind();
		if (chartPanel != null) {
			chartPanel.unbind();
		}
	}

	
	@Override
	public void onResume() {
		super.onResume();
		// Refreshes when the extended-hours layout no longer matches the current condition
		// (setting on, stock, outside market hours), e.g. the market opened while the screen was
		// paused.
		boolean isRefreshed = false;
		if (symbol.getInstrumentType() == InstrumentType.Stock) {
			if (UserSession.getInstance().isExtendedHoursOn()&& TimeHelper.isNonMarketTime()) {
				if(!isExtendedHoursLayout){
					refresh();
					isRefreshed = true;
				}
			} else if (isExtendedHoursLayout) {
                refresh();
                isRefreshed = true;
            }
		}


		// isRefreshed prevents a second request once the extended-hours check has already sent
		// one; otherwise a refresh happens only if the visible chart panel asks for it.
		if (!isRefreshed && isCurrentInlandscape() && landscape.needRefresh() ) {
			refresh();
		} else if (!isRefreshed && titleBar != null && titleBar.getDrilldownText() != null
				&& titleBar.getDrilldownText().equals("Quote")
				&& chartPanel.needRefresh()) {
			refresh();
		}
		// Chart animations are stopped, and onFinishLoad is scheduled one second later whether or
		// not a refresh was started.
		chartPanel.stopAnimation();
		landscape.stopAnimation();
		getIntent().getExtras();
		new Handler().postDelayed(new Runnable() {
			public void run() {
				Quote.this.onFinishLoad();
			}
		}, 1000);
	}

	@Override
	public void refresh() {
		// Sends one background quote request for the symbol's tickers; UIUpdate renders the reply
		// on the UI side.
		onStartLoad();
		newsTitleBar.hideDrillDown();
		final List<String> tickers = prepareRequest(symbol.getTicker());

		UIUpdate updateLogin = new UIUpdate() {
			public String getRefId() {
				return "QuoteList";
			}

			public void updateResultsInUi(Object results,
					List<Error> messages) {
				QuoteList quoteList = (QuoteList) results;
				// The reply replaces quotes wholesale before rendering.
				quotes = quoteList.getQuote();
				updateResultsFromServerInUI();
                if (isStreaming()) {
                    // quotes does not exist until results get back
                    subscribeToAllSymbols();
                }
            }
		};

		// On failure, after the base handling, the loading state is ended with onFinishLoad.
		BaseAsyncCallback callback = new BaseAsyncCallback(updateLogin){
			@Override
			public void onFailure(List errorList) {
				super.onFailure(errorList);
				onFinishLoad();
			}
		};

		Task submitLogin = new Task() {
			public void performTask() {
				// The third argument asks for extended-hours data under the same condition
				// initFields uses: setting on, Stock type and non-market time.
				ServiceManager
						.getInstance()
						.getQuote(
								tickers,
								callback,
								UserSession.getInstance()
										.isExtendedHoursOn()
										&& symbol.getInstrumentType() == InstrumentType.Stock
										&& TimeHelper.isNonMarketTime());
				
			}
		};
		submitTask(submitLogin, true);
	}

	/**
	 * Sets the container's layout height in pixels and requests a new layout pass; only
	 * resizeTable(boolean) calls it, for the fund table.
	 */
	private void resizeTable(int chartPanelHeight) {
		ViewGroup.LayoutParams layoutInfo = mContainer.getLayoutParams();
		layoutInfo.height = chartPanelHeight;
		mContainer.setLayoutParams(layoutInfo);
		mContainer.requestLayout();
	}

    private void updateUnderlyingSymbolQuote(final String header1, final String header2,
            final String price, final String changeStr, final String changePc,
            final String low, final String high, final String volume) {
        // Posts to the main-thread handler so the underlyer reply can call it; a null header
        // leaves that line's existing text.
        handler.post(new Runnable() {
            public void run() {
                if (header1 != null) {
                    TextView tv = (TextView) findViewById(R.id.options_box_header);
                    tv.setText(header1);
                }

                if (header2 != null) {
                    TextView tv = (TextView) findViewById(R.id.options_box_header2);
                    tv.setText(header2);
                }

                ETTickerBar ticerBar = (ETTickerBar) findViewById(R.id.options_box_tickerbar);
                ticerBar.update(price, changeStr + "(" + changePc + ")", volume);
            }
        });
    }

	/**
	 * Requests an option underlyer's quote without extended hours and fills the options box; a
	 * reply with anything other than exactly one quote is ignored.
	 */
	private void fetchUnderlyingSymbol(String symbol) {

		final List<String> tickers = prepareRequest(symbol);

		UIUpdate updateLogin = new UIUpdate() {
			public String getRefId() {
				return "fetchUnderlyingSymbol";
			}

			public void updateResultsInUi(Object results,
					List<Error> messages) {
				QuoteList quoteList = (QuoteList) results;
				List<com.taldemex.quote.Quote> quotes =
						quoteList.getQuote();
				if (quotes.size() == 1) {
					com.taldemex.quote.Quote underlyerQuote = quotes.get(0);
					final String[] headers = SymbolUtil.getHeader(underlyerQuote);
					String changeStr = underlyerQuote.getChange().toString();
					String changePc = underlyerQuote.getPercentChange();

					final String volume = underlyerQuote.getVolume();
					final String price = underlyerQuote.getPrice().toString();

					final String low = underlyerQuote.getLow();
					final String high = underlyerQuote.getHi();

                    updateUnderlyingSymbolQuote(headers[0], headers[1], price, changeStr, changePc, low, high, volume);

                    // Storing underlyerSymbol makes later subscribeToAllSymbols calls and the news
                    // list include the underlyer.
                    underlyerSymbol = ETSymbolRepository.createSymbolFrom(underlyerQuote);
                    MarketDataRepository.setCurrentPriceForSymbol(underlyerSymbol, underlyerQuote);
					if (isStreaming()) {
						subscribeToAllSymbols();
                    }
				}
			}
		};

		BaseAsyncCallback callback = new BaseAsyncCallback(updateLogin);
		Task submitLogin = new Task() {
			public void performTask() {
				ServiceManager.getInstance().getQuote(tickers, callback, false);
			}
		};
		submitTask(submitLogin, true);
	}

	/**
	 * Renders the first quote in quotes whose symbol and product type match, ignoring case; with
	 * no quotes it only logs, and with no match it does nothing.
	 */
	private void fillQuoteDetails(String symbol, String prdType) {
		if ((quotes == null || quotes.size() <= 0)) {
			ETLog.i("Quote:","Making http call to get quote details");
		} else {
			for (int i = 0; i < quotes.size(); i++) {
				com.taldemex.quote.Quote quote = quotes.get(i);
				if (symbol.equalsIgnoreCase(quote.getSymbol())
						&& prdType.equalsIgnoreCase(quote.getProductType())) {
					ETLog.i("Quote:","Symbol and productType matched");
					updateResult(quote);
					return;
				}
			}
		}
	}

	/**
	 * Splits the input on spaces and commas into tickers, e.g. "IBM, MSFT" gives [IBM, MSFT];
	 * blank input gives an empty list.
	 */
	private List<String> prepareRequest(String symbol) {
		final List<String> tickers = new ArrayList<String>();
		String sym = symbol.trim();
		if (!sym.equals("")) {
			StringTokenizer st = new StringTokenizer(sym, " ,");
			// With one token or fewer, the original untrimmed string is sent as the only ticker,
			// so " IBM " stays " IBM ".
			if (st == null || st.countTokens() <=1) {
				tickers.add(symbol);
			} else {
				List<String> watchlists = new ArrayList<String>();
				while (st.hasMoreTokens()) {
					String token = st.nextToken();
					tickers.add(token);
				}
			}
		}
		return tickers;
	}

	private void showEmptyPanel() {
		// Resets the header to "--", hides the chart and trade buttons, and blanks the ticker bar.
		fillCommonFields(null);
		chartPanel.setVisibility(View.GONE);
		quoteTickerBar.setVisibility(View.VISIBLE);
		placeTrade.setVisibility(View.GONE);
		options.setVisibility(View.GONE);
		quoteTickerBar.update("", "", "");
		// Points curMainTable at whichever of the four tables initFields bound.
		this.curMainTable = equity != null ? equity : option != null ? option : fund != null ? fund : index;
	}

	/**
	 * Fills the main ticker bar and the extended-hours bid/ask from the extended-hours quote,
	 * measuring change against the closing quote's price.
	 */
	private void updateEHResult(com.taldemex.quote.Quote quote, com.taldemex.quote.Quote marketClosedQuote){
		ehQuoteInSelection = quote;
		String price = ehQuoteInSelection.getPrice();
		double priceV = Double.parseDouble(price.replaceAll(",", ""));
		String changePrice;
		String changePc;
		// A price other than "0.00" recomputes the change, e.g. 101.50 against a close of 100.00
		// gives "1.50(1.50%)"; "0.00" falls back to the quote's own change and percent, with any
		// "%" stripped before parsing.
		if (!price.equals("0.00")) {
			double marketClosedPriveV = Double
					.parseDouble(marketClosedQuote.getPrice().replaceAll(",",
							""));
			double priceChangeV = priceV - marketClosedPriveV;

			changePrice = twoDecimalFormater.format(priceChangeV);
			changePc = twoDecimalFormater.format(priceChangeV
					/ marketClosedPriveV * 100.0);
		} else {
			double priceChangeV = Double.parseDouble(ehQuoteInSelection
					.getChange().replaceAll(",", ""));
			String percentChange = ehQuoteInSelection.getPercentChange();
			if (percentChange.indexOf("%") != -1) {
				percentChange = percentChange.replaceAll("%", "");
			}
			double priceChangePercentV = Double.parseDouble(percentChange
					.replaceAll(",", ""));

			changePrice = twoDecimalFormater.format(priceChangeV);
			changePc = twoDecimalFormater.format(priceChangePercentV);
        }
        String volume = ehQuoteInSelection.getVolume();
        String changeStr = changePrice + "(" + changePc + "%)";
        quoteTickerBar.update(price, changeStr, volume);

        // remove the volume tab from the table. This won't get used in eh.
        quoteTickerBar.setVolumeTabVisibility(false);

        String bidStr = ehQuoteInSelection.getBid().toString();
        String bidSize = ehQuoteInSelection.getBidSize().toString();
        String askStr = ehQuoteInSelection.getAsk().toString();
        String askSize = ehQuoteInSelection.getAskSize().toString();

        bidEH.setText(bidStr + " x " + bidSize);
        askEH.setText(askStr + " x " + askSize);

        // Only the extended-hours quote updates landscape, because updateResult skips landscape
        // while the extended-hours layout is on.
        if (isCurrentInlandscape()) {
            updateQuoteInLandscape(quote, changeStr);
        }

    }

	/**
	 * Renders one regular quote: header, ticker bar, the table for its product type, the chart and
	 * landscape panels, the recent-quote history and news.
	 */
	private void updateResult(com.taldemex.quote.Quote quote) {
		quoteInSelection = quote;
		fillCommonFields(quoteInSelection);

		// Product type codes pick the layout: EQ is equity, OPTN option, INDX index, and any other
		// non-null code uses the fund table.
		String securityType = quoteInSelection.getProductType();
		String changeStr = quoteInSelection.getChange().toString();
		String changePc = quoteInSelection.getPercentChange();
        String volume = quoteInSelection.getVolume();

        // The SPX volume is multiplied by 100 after removing commas, e.g. "1,234" shows as
        // "123400"; a parse failure is logged and the raw volume is kept.
        try {
            // fixes wrong value of SPX volume
            if (quote.getSymbol() != null && quote.getSymbol().equals("SPX")) {
                volume = "" + Long.parseLong(quote.getVolume().replaceAll(",", "")) * 100;
            }
        } catch (Exception ex) {
			ETLog.e(tag, "Could not fix volume for SPX in Quote panel", ex);
        }
        final String price = quoteInSelection.getPrice().toString();

        quoteTickerBar.setVisibility(View.VISIBLE);
        placeTrade.setVisibility(View.GONE);
        options.setVisibility(View.GONE);

        ETTitlebar newsTitleBar = (ETTitlebar) findViewById(R.id.newsTitleBar);
        newsTitleBar.setTitle("NEWS: " + quoteInSelection.getSymbol());

        if (securityType != null && securityType.equalsIgnoreCase("EQ")) {
            // In the extended-hours layout the closing figures go to the closed-market ticker bar,
            // leaving the main bar to the extended-hours quote set by updateEHResult.
            if (isExtendedHoursLayout) {
                marketClosedTickerBar.update(price, changeStr + "(" + changePc
                        + ")", volume);
            } else {
                quoteTickerBar.update(price, changeStr + "(" + changePc + ")",
                        volume);
                // add the volume tab in the table.
                quoteTickerBar.setVolumeTabVisibility(true);
            }

            options.setVisibility(View.VISIBLE);
            placeTrade.setVisibility(View.VISIBLE);
            fillEquityTable(quoteInSelection);
            if (!chartPanel.isShown()) {
                setAlert.setVisibility(View.VISIBLE); // only display when no chart
            }
			// Unauthenticated users go to Login first, with request code 3 and the ALERT_CLICK
			// flag; onActivityResult opens the editor when Login returns that flag with RESULT_OK.
			setAlert.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (UserSession.getInstance() !=null && !UserSession.getInstance().isAuthenticated()) {
						Intent i = new Intent(Quote.this, Login.class);
						i.setAction(Intent.ACTION_GET_CONTENT);
						i.putExtra(ALERT_CLICK, true);
						startActivityForResult(i, 3);
					}
					else {
                        // Shows the alert editor
                        displaySetAlertLayout();
                    }
				}
			});
		} else if (securityType != null
				&& securityType.equalsIgnoreCase("OPTN")) {
			quoteTickerBar.update(price, changeStr + "(" + changePc + ")",
					volume);
			options.setVisibility(View.VISIBLE);
			placeTrade.setVisibility(View.VISIBLE);
			fillOptionTable(quoteInSelection);
            // Option news is titled with the underlyer symbol instead of the option's own.
            newsTitleBar.setTitle("NEWS: " + SymbolUtil.getUnderlyerSymbolForOption(quoteInSelection));
		} else if (securityType != null
				&& securityType.equalsIgnoreCase("INDX")) {
			quoteTickerBar.update(price, changeStr + "(" + changePc + ")",
					volume);
            options.setVisibility(View.VISIBLE);
            fillIndexTable(quoteInSelection);
		} else if (securityType != null) {
			String str1 = getResources().getString(R.string.quote_netasset);
			String str3 = getResources().getString(R.string.quote_change);
			quoteTickerBar.update(str1, price, str3, changeStr + "(" + changePc
					+ ")");
			fillFundTable(quoteInSelection);
		} else {
			removeTableAndStatusViews();
		}

        // The chart is given the quote only while it is shown.
        if (chartPanel.isShown()) {
            chartPanel.setSymbol(quoteInSelection, isExtendedHoursLayout);
        }

        // Landscape shows this quote only outside extended hours; otherwise updateEHResult has
        // already filled it with the extended-hours quote.
        if (isCurrentInlandscape() && !isExtendedHoursLayout) {
            updateQuoteInLandscape(quote, null);
        }

		// Records the symbol in the local recent-quotes list on every render.
		getETApplication().getLocalDaoManager().addRecentQuoteEntry(quoteInSelection.getSymbol(), quoteInSelection.getProductType(),
				quoteInSelection.getExchangeCode(), "", false);
		// underlyerSymbol is set only when the asynchronous underlyer reply arrives, so news may
		// still use the selected symbol at this point.
		newsListView.init(this, "ALL", MAX_NEWS_COUNT, (underlyerSymbol == null ? symbol : underlyerSymbol));
        newsListView.updateNews();
    }

	/**
	 * Fills the landscape header, last price, change, day range and volume from a quote;
	 * changeStrForEH, when given, replaces the quote's own change text.
	 */
	private void updateQuoteInLandscape(final com.taldemex.quote.Quote quote,
			final String changeStrForEH) {
		landscape.setSymbol(quote, isExtendedHoursLayout);
		// Symbols longer than 20 characters get the option-description header, and the
		// adjusted-options warning is copied when the portrait header shows it.
		if (quote.getSymbol().length() > 20) {
			TextView lsTickerHeader = (TextView) findViewById(R.id.ls_ticker_header);
			lsTickerHeader.setText(SymbolUtil.getOptionDescription(quote.getSymbolDesc(),
					quote.getSymbol()));
			if(Adjusted_Options.equals(headerText2.getText())) {
				TextView lsTickerHeader2 = (TextView) findViewById(R.id.ls_ticker_header2);
				updateAdjustedOptionText(lsTickerHeader2);
			}
		} else {
			// landscape header
			TextView lsTickerHeader = (TextView) findViewById(R.id.ls_ticker_header);
			final String[] headers = SymbolUtil.getHeader(quote);
			lsTickerHeader.setText(headers[0]);

			TextView lsTickerHeader2 = (TextView) findViewById(R.id.ls_ticker_header2);
			lsTickerHeader2.setText(headers[1]);
		}
		// landscape last price
		String changeString = changeStrForEH != null ? changeStrForEH : quote
				.getChange()
				+ "("
				+ quote.getPercentChange()
				+ ")";
		// A change that StringUtil.isZeroChange accepts resets both backgrounds; otherwise
		// useGreenColor is true unless the text holds a minus sign, so "-0.25(-1.2%)" gives false.
		boolean useDefault = StringUtil.isZeroChange(changeString);
		boolean useGreenColor = ((changeString != null) && (changeString
				.indexOf("-") >= 0)) ? false : true;
		TwoLineTextLabel field = (TwoLineTextLabel) findViewById(R.id.ls_quote_lastfield);
		field.setLineTwoText(quote.getPrice());
		if (useDefault) {
			field.resetBackground();
		} else {
			field.setBackground(useGreenColor);
		}

		// landscape change($) (%)

		field = (TwoLineTextLabel) findViewById(R.id.ls_quote_changefield);
		field.setLineTwoText(changeString);
		if (useDefault) {
			field.resetBackground();
		} else {
			field.setBackground(useGreenColor);
		}

		// landscape day range
		field = (TwoLineTextLabel) findViewById(R.id.ls_quote_dayrange);
		// Day range and volume are hidden in the extended-hours layout.
		if(!isExtendedHoursLayout){
			field.setVisibility(View.VISIBLE);
			field.setLineTwoText(quote.getLow() + " - "
				+ quote.getHi());
		}else{
			field.setVisibility(View.GONE);
		}

		// landscape volume
		field = (TwoLineTextLabel) findViewById(R.id.ls_quote_volumefield);
		if(!isExtendedHoursLayout){
			field.setVisibility(View.VISIBLE);
			field.setLineTwoText(quote.getVolume());
		}else{
			field.setVisibility(View.GONE);
		}
	}

	/*
	 * Merely for Streaming
	 */

	private void updateStreamingQuoteInLandscapeChart(final String price,
			final String change, final String changePc, final String low,
			final String high, final String volume) {
		/*
		 * Update the Streaming Quote in Landscape Mode
		 */

		handler.post(new Runnable() {
			@Override
			public void run() {
				// landscape last price
				TwoLineTextLabel fieldLast = (TwoLineTextLabel) findViewById(R.id.ls_quote_lastfield);
				// The old last price is read before being overwritten so that, while streaming,
				// the last-price background can follow the tick direction; null text counts as
				// "0".
				String previousLastValue;
				if (fieldLast.getLineTwoView().getText() == null) {
                    previousLastValue = "0";
                } else {
                    previousLastValue = fieldLast.getLineTwoView().getText().toString();
                }
                double previousLastValueD = StringUtil.getPriceValue(previousLastValue);

				// landscape last price
				fieldLast.setLineTwoText(price);

				// landscape change($) (%)
				TwoLineTextLabel fieldChange = (TwoLineTextLabel) findViewById(R.id.ls_quote_changefield);

				String changeString;
				// In the extended-hours layout, the change is recomputed against the closing price
				// in quoteInSelection, e.g. 101.5 against 100.00 gives "1.50(1.50%)".
				if(isExtendedHoursLayout && quoteInSelection!=null){
					double priceV = Double.parseDouble(price);
					double marketClosedPriceV = Double.parseDouble(quoteInSelection.getPrice().replaceAll(",", ""));
					double priceChangeV = priceV - marketClosedPriceV;

					String newChangePrice = twoDecimalFormater.format(priceChangeV);
					String newChangePc = twoDecimalFormater.format(priceChangeV
							/ marketClosedPriceV * 100.0);

					changeString = newChangePrice+"("+newChangePc+"%)";
				}else{
					changeString = change+"("+changePc+")";
				}
				fieldChange.setLineTwoText(changeString);
				boolean useDefault = StringUtil.isZeroChange(changeString);

				// The change field's colour comes from the sign of the streamed change argument;
				// the last-price field takes that colour only when not streaming or when no
				// previous price was shown.
				if (useDefault) {
					fieldChange.resetBackground();
                    if (!isStreaming() || previousLastValueD == 0) {
                        fieldLast.resetBackground();
					}
				} else {
					boolean useGreenColor = (change.indexOf("-") < 0);
					fieldChange.setBackground(useGreenColor);
                    if (!isStreaming() || previousLastValueD == 0) {
                        fieldLast.setBackground(useGreenColor);
					}
				}

				// While streaming with a previous price, the last-price background marks the tick:
				// 10.05 after 10.00 passes true, 9.95 passes false, and an unchanged price keeps
				// the colour set above.
				if (isStreaming() && previousLastValueD != 0) {
					double lastD = StringUtil.getPriceValue(price);
					if (lastD != previousLastValueD) {
						fieldLast.setBackground(lastD > previousLastValueD);
					}
				}

				// landscape day range
				TwoLineTextLabel field = (TwoLineTextLabel) findViewById(R.id.ls_quote_dayrange);
				field.setLineTwoText(low + " - " + high);
				// landscape volume
				field = (TwoLineTextLabel) findViewById(R.id.ls_quote_volumefield);
				field.setLineTwoText(volume);
			}
		});

	}

    /**
     * Dispatches by reply size: one quote renders normally, two render as an extended-hours quote
     * followed by its closing quote, and none shows the empty panel and ends loading.
     */
    private void updateResultsFromServerInUI() {
        if (quotes != null && quotes.size() > 0) {

            if (quotes.size() == 1) {

                // A one-quote reply turns the extended-hours rows off if they were on, before
                // updateResult chooses its ticker bar from isExtendedHoursLayout.
                if (extendedHoursLabel != null && isExtendedHoursLayout) {
                    setEHFieldsLayout(false);
                }
                updateResult(quotes.get(0));
                Symbol s = ETSymbolRepository.createSymbolFrom(quotes.get(0));
                updateStatus(MarketDataRepository.setCurrentPriceForSymbol(s, quotes.get(0)));
            } else {
                // The extended-hours views may be unbound if initFields did not meet its
                // condition, so they are bound here before use.
                if (extendedHoursLabel == null) {
                    initEHFields();
                }
                // Order matters: the flag must be true before updateEHResult and updateResult, so
                // the closing quote goes to the closed-market bar and landscape keeps the
                // extended-hours quote.
                setEHFieldsLayout(true);
                updateEHResult(quotes.get(0), quotes.get(1));
                // The extended-hours quote, not the closing one, is recorded as the symbol's
                // current price.
                Symbol s = ETSymbolRepository.createSymbolFrom(quotes.get(0));
                updateStatus(MarketDataRepository.setCurrentPriceForSymbol(s, quotes.get(0)));
                updateResult(quotes.get(1));
            }
        } else {
            showEmptyPanel();
            onFinishLoad();
        }

    }

	void notifyQuotesUpdate() {
        multipleQuoteListAdapter.notifyDataSetChanged();
    }

    private void updateTableToolbar(String str1, String str2, boolean showAdd,
            boolean showRemove) {
        // Writes both header lines; an empty second line is cleared so no earlier value remains.
        headerText.setVisibility(View.VISIBLE);
        headerText.setText(str1);
        if (!StringUtil.isEmpty(str2)) {
            headerText2.setText(str2);
        } else {
            headerText2.setText("");
        }
    }

	private void fillCommonFields(final com.taldemex.quote.Quote quoteNode) {
		// Header lines come from SymbolUtil.getHeader; a null quote gives "--" on both.
		if (quoteNode != null) {
			final String[] headers = SymbolUtil.getHeader(quoteNode);
			updateTableToolbar(headers[0], headers[1], true, true);
		} else {
            updateTableToolbar("--", "--", true, true);
        }
	}

	/**
	 * Fills the equity rows from a quote, or with "--" for null, then makes equity the current
	 * table and applies the chart or table choice.
	 */
	private void fillEquityTable(final com.taldemex.quote.Quote node) {
		if (node == null) {
			dayRange.setText("--");
			wkHi.setText("--");
			wkLo.setText("--");
			ask.setText("--");
			bid.setText("--");
			pe.setText("--");
			es.setText("--");
			mktCap.setText("--");
		} else {
			// Bid and ask are shown as "price x size"; 52-week values carry their date in
			// parentheses, e.g. a high of 150.00 reads "150.00(" plus its date plus ")".
			String dayLow = node.getLow().toString();
			String dayHigh = node.getHi().toString();
			String hi52wk = node.getHi52().toString();
			String hi52wkDate = node.getHi52Date();
			String lo52wk = node.getLo52().toString();
			String lo52wkDate = node.getLo52Date();
			String bid = node.getBid().toString();
			String bidSize = node.getBidSize().toString();
			String ask = node.getAsk().toString();
			String askSize = node.getAskSize().toString();

			this.bid.setText(bid + " x " + bidSize);
			this.ask.setText(ask + " x " + askSize);
			dayRange.setText(dayLow + " - " + dayHigh);
			wkHi.setText(hi52wk + "(" + hi52wkDate + ")");
			wkLo.setText(lo52wk + "(" + lo52wkDate + ")");
			mktCap.setText(node.getMarketCap());
			pe.setText(node.getPE());
			es.setText(node.getEps());

			// Dividend rows are made visible and filled, with "%" added to the yield, only when
			// the yield is valid; nothing here hides them again for a later quote without one.
			if (StringUtil.validValue(node.getDivYield())) {
				
			    divRow1 = findViewById(R.id.divRow1);
			    divRow2 = findViewById(R.id.divRow2);
			    divRow3 = findViewById(R.id.divRow3);
			    divRow4 = findViewById(R.id.divRow4);
			    divRow5 = findViewById(R.id.divRow5);
			    divRow6 = findViewById(R.id.divRow6);
			    divRow7 = findViewById(R.id.divRow7);
			    divRow8 = findViewById(R.id.divRow8);
			    
			    divRow1.setVisibility(View.VISIBLE);
			    divRow2.setVisibility(View.VISIBLE);
			    divRow3.setVisibility(View.VISIBLE);
			    divRow4.setVisibility(View.VISIBLE);
			    divRow5.setVisibility(View.VISIBLE);
			    divRow6.setVisibility(View.VISIBLE);
			    divRow7.setVisibility(View.VISIBLE);
			    divRow8.setVisibility(View.VISIBLE);
			    
				divYield = (TextView) findViewById(R.id.quote_divYield);
				declaredDiv = (TextView) findViewById(R.id.quote_declaredDiv);
				exDivDate = (TextView) findViewById(R.id.quote_exDivDate);
				divPayableDate = (TextView) findViewById(R.id.quote_divPayableDate);
				divYield.setText(node.getDivYield() + "%");
				declaredDiv.setText(node.getDeclaredDiv());
				exDivDate.setText(node.getExDivDate());
				divPayableDate.setText(node.getDivPayableDate());
			}
		}
		// Also runs for the null case, so curMainTable is equity after every call.
		this.curMainTable = equity;
		showChartOrTable();
	}

	private void fillOptionTable(final com.taldemex.quote.Quote quote) {
		// Starts the asynchronous underlyer fetch, then fills the option rows at once.
		String undelyingSymbol = SymbolUtil.getUnderlyerSymbolForOption(quote);
		fetchUnderlyingSymbol(undelyingSymbol);

		String adjFlag = quote.getAdjustedFlag();
		ETLog.i(tag, "adjusted flag = "+adjFlag);
		// The adjusted warning shows when the quote's flag is "1", or when the intent's lookup
		// record has AF equal to 1 and names this same symbol.
		if((adjFlag != null && adjFlag.equalsIgnoreCase("1")) ||
				symbolLookup != null && symbolLookup.getAF() != null && symbolLookup.getAF().intValue() == 1 &&
						symbolLookup.getSymbol().equals(quote.getSymbol()) ){
			headerText2.setVisibility(View.VISIBLE);
			updateAdjustedOptionText(headerText2);
		} else {
			headerText2.setText("");
			headerText2.setVisibility(View.GONE);
		}

		String dayLow = quote.getLow().toString();
		String dayHigh = quote.getHi().toString();
		opt_bid.setText(quote.getBid().toString()
				+ " x "
				+ quote.getBidSize());
		opt_ask.setText(quote.getAsk().toString()
				+ " x "
				+ quote.getAskSize());
		opt_dayRange.setText(dayLow + " - " + dayHigh);
		daysToGo.setText(quote.getOptionDaysToGo());
		contractSize.setText(quote.getContractSize());
		openInt.setText(quote.getOptionOpenInterest());

		this.curMainTable = option;
		showChartOrTable();
	}

	private void updateAdjustedOptionText(TextView textView) {
		// Applies the ds_20_b_red style and puts the warning drawable on the left of the text.
		textView.setText(Adjusted_Options);
		textView.setTextAppearance(this, R.style.ds_20_b_red);
		Drawable left = getResources().getDrawable(R.drawable.adjusted_option_warning);
		textView.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
	}

	private void fillFundTable(final com.taldemex.quote.Quote quote) {
		String hi52wk = quote.getHi52().toString();
		String hi52wkDate = quote.getHi52Date();
		String lo52wk = quote.getLo52().toString();
		String lo52wkDate = quote.getLo52Date();

		mf_wkHi.setText(hi52wk + "(" + hi52wkDate + ")");
		mf_wkLo.setText(lo52wk + "(" + lo52wkDate + ")");
		// The quote price goes into the pop row and the close into prvClose.
		pop.setText(quote.getPrice().toString());
		prvClose.setText(quote.getClose().toString());

		this.curMainTable = fund;
		showChartOrTable();
	}

	private void fillIndexTable(final com.taldemex.quote.Quote quote) {
		String hi52wk = quote.getHi52().toString();
		String hi52wkDate = quote.getHi52Date();
		String lo52wk = quote.getLo52().toString();
		String lo52wkDate = quote.getLo52Date();
		String dayLow = quote.getLow().toString();
		String dayHigh = quote.getHi().toString();

		ind_wkHi.setText(hi52wk + "(" + hi52wkDate + ")");
		ind_wkLo.setText(lo52wk + "(" + lo52wkDate + ")");
		ind_dayRange.setText(dayLow + " - " + dayHigh);

		this.curMainTable = index;
		showChartOrTable();
	}

	private void showChartOrTable() {
		// Keeps the chart and the current table mutually exclusive, using the drilldown text
		// "Quote" as the sign that the chart is the active view.
		if (titleBar.getDrilldownText().equals("Quote")) {
			chartPanel.setVisibility(View.VISIBLE);
			curMainTable.setVisibility(View.GONE);
			resizeTable(true);
		} else {
			chartPanel.setVisibility(View.GONE);
			curMainTable.setVisibility(View.VISIBLE);
			resizeTable(false);
		}
	}

	private void resizeTable(boolean chartVisible) {

		// Equity and option layouts keep their size; the fund container is set to 304 pixels with
		// the chart and 208 without, and fund and index switch between the tall and short
		// backgrounds.
		if (curMainTable == equity || curMainTable == option) {
			// do nothing
		} else if (curMainTable == fund) {

			resizeTable(chartVisible ? 304 : 208);
			if (chartVisible) {
				quoteBackground.setBackgroundResource(R.drawable.quote_bg);
			} else {
				quoteBackground
						.setBackgroundResource(R.drawable.quote_short_bg);
			}
		} else if (curMainTable == index) {
			if (chartVisible) {
				quoteBackground.setBackgroundResource(R.drawable.quote_bg);
			} else {
				quoteBackground
						.setBackgroundResource(R.drawable.quote_short_bg);
			}
		}
	}

	private void removeTableAndStatusViews() {

	}

	protected void saveState() {
		// Stores the symbol under the key that getSymbolFromIntent reads as its third source.
		getETApplication().put("SelectedSymbol", getSelectedSymbol());
	}

	protected Symbol getSelectedSymbol() {
		return symbol;
	}

	/*
	 * Merely for Streaming
	 */

	public void subscribeToAllSymbols() {
		// Subscribes the selected symbol, plus the underlyer when known, with this activity as
		// listener, and starts streaming only when it is on; it runs after each quote reply and on
		// every switch to streaming.
		Symbol selectedSymbol = getSelectedSymbol();
		if (selectedSymbol != null) {
			List<Symbol> symbols = new ArrayList<Symbol>();
			symbols.add(selectedSymbol);
			if (underlyerSymbol != null)
            {
                symbols.add(underlyerSymbol);
				ETLog.i(tag,"subscribeToAllSymbols underlyerSymbol = "+underlyerSymbol.getTicker()+"  "+underlyerSymbol.getInstrumentType());
			}

			BaseMarketDataManager.getInstance().subscribeToSymbols(symbols, this);
            if (isStreaming()) {
                BaseMarketDataManager.getInstance().startStreaming();
            }
        }
	}

	public String getId() {
		return "Quotes";
	}

	public void streamingStatusChangedFrom(MarketDataStreamingStatus oldStatus,
			MarketDataStreamingStatus newStatus) {
		// Only a switch to MarketDataStreamingOn resubscribes; other transitions are ignored.
		if (newStatus == MarketDataStreamingStatus.MarketDataStreamingOn) {
			subscribeToAllSymbols();
        }
	}

	public void onMarketDataUpdate(ETCurrentPrice cp) {
		Symbol symbol = getSelectedSymbol();
		ETLog.i(tag,"cp = "+cp.getSymbol()+"  "+cp.getPrice()+" : symbol = "+symbol.getTicker());
		// Drops updates for any ticker other than the selected one (compared ignoring case) and
		// updates with missing values.
		if (symbol == null || symbol.getTicker() == null || cp == null
				|| cp.getSymbol() == null
				|| !cp.getSymbol().equalsIgnoreCase(symbol.getTicker()))
		{
			return;
		}

		double earningsPerShare = StringUtil.getPriceValue(cp
				.getEarningsPerShare());
		String s;
		// P/E that is empty becomes "0", and a value not already ending in "x" is formatted with
		// one digit and given an "x" suffix; EPS is formatted with two digits.
		if (StringUtil.isEmpty(cp.getPriceToEarnings())) {
			s = "0";
		} else {
			s = cp.getPriceToEarnings();
		}
		if (!s.endsWith("x")) {
			double pe = StringUtil.getPriceValue(s);
			s = NumberUtil.formatAsPerDigitsPref(pe, 1) + "x";
		}
		String epsStr = NumberUtil.formatAsPerDigitsPref(earningsPerShare, 2);

		loadStreamingUpdates(cp.getSymbol(), cp.getPrice(), cp.getChange(), cp
				.getPercentChange(), cp.getVolumeInCompact(), cp
				.getDayLowPrice(), cp.getDayHighPrice(), cp
				.getAnnualLowPrice(), cp.getAnnualHighPrice(), cp
				.getAnnualLowDate(), cp.getAnnualHighDate(), s, epsStr, cp.getMarketCap());
		loadStreamingUpdates(cp.getAskPrice(), cp.getAskSize(), cp
				.getBidPrice(), cp.getBidSize(), true);
		updateTimestamp(symbol.getTicker());

		// Exactly one of the two following checks matches, so the landscape fields get the update
		// for every instrument type.
		if (symbol.getInstrumentType() != Constants.InstrumentType.Option) {
			updateStreamingQuoteInLandscapeChart(cp.getPrice(),
					cp.getChange(), cp.getPercentChange(), cp.getDayLowPrice(),
					cp.getDayHighPrice(), cp.getVolume());
        }

        if (symbol.getInstrumentType() == Constants.InstrumentType.Option) {
            updateStreamingQuoteInLandscapeChart(cp.getPrice(),
                    cp.getChange(), cp.getPercentChange(), cp.getDayLowPrice(),
                    cp.getDayHighPrice(), cp.getVolume());
        }
	}

	public void becomeStreamingDelegate() {
		// Becoming the streaming delegate only reruns subscription.
		subscribeToAllSymbols();
    }

	/**
	 * Merely for Streaming
	 */
	protected void loadStreamingUpdates(final String ticker, final String price,
			final String change, final String changePercentage,
			final String volume, final String dayLow, final String dayHigh,
			final String annualLow, final String annualHigh,
			final String annulLowDate, final String annulHighDate, 
			final String peStr, final String epsStr, final String marketCap) {
		// All writes are posted to handler, so they run on the main thread's looper.
		handler.post(new Runnable() {
			public void run() {
				getSelectedSymbol();
				if (underlyerSymbol != null
						&& underlyerSymbol.equals(ticker)) {
					ETTickerBar tickerBar = (ETTickerBar) findViewById(R.id.options_box_tickerbar);
					tickerBar.update(price, change + "(" + changePercentage
							+ ")", volume + "");
				} else {
					// Mutual funds show the net-asset and change labels from resources in the
					// four-value ticker bar form.
					if (getInstrumentType() == InstrumentType.MutualFund) {
						String str1 = getResources().getString(
								R.string.quote_netasset);
						String str3 = getResources().getString(
								R.string.quote_change);
						quoteTickerBar.update(str1, price, str3, change
								+ "(" + changePercentage + ")");
					} else {
						// this is for normal quote companies
						if(isExtendedHoursLayout && quoteInSelection!=null){
							double priceV = Double.parseDouble(price);
							double marketClosedPriceV = Double.parseDouble(quoteInSelection.getPrice().replaceAll(",", ""));
							double priceChangeV = priceV - marketClosedPriceV;

							String newChangePrice = twoDecimalFormater.format(priceChangeV);
							String newChangePc = twoDecimalFormater.format(priceChangeV
									/ marketClosedPriceV * 100.0);

							String newChangeStr = newChangePrice+"("+newChangePc+"%)";

							quoteTickerBar.update(price, newChangeStr, volume);
						}else{
							quoteTickerBar
									.update(price, change + "("
											+ changePercentage + ")", volume + "");
						}
					}
				}

				// The 52-week fields change only when both value and date are present, so a
				// partial update keeps the last shown value.
				if (getInstrumentType() == InstrumentType.Stock) {
					dayRange.setText(dayLow + " - " + dayHigh);
					if (!StringUtil.isEmpty(annualHigh)
							&& !StringUtil.isEmpty(annulHighDate)) {
						wkHi
								.setText(annualHigh
										+ "(" + annulHighDate + ") ");
					}
					if (!StringUtil.isEmpty(annualLow)
							&& !StringUtil.isEmpty(annulLowDate)) {
						wkLo.setText(annualLow + "("
								+ annulLowDate + ") ");
					}
					mktCap.setText(marketCap);
					pe.setText(peStr);
					es.setText(epsStr);
					
				} else if (getInstrumentType() == InstrumentType.Index) {
					// update day range
					ind_dayRange.setText(dayLow + " - " + dayHigh);
					// update 52 week
					if (!StringUtil.isEmpty(annualHigh)
							&& !StringUtil.isEmpty(annulHighDate)) {
						ind_wkHi.setText(annualHigh + "("
								+ annulHighDate + ") ");
					}
					if (!StringUtil.isEmpty(annualLow)
							&& !StringUtil.isEmpty(annulLowDate)) {
						ind_wkLo.setText(annualLow
								+ "(" + annulLowDate + ") ");
					}
				}
			}
		});
	}

	private InstrumentType getInstrumentType() {
		// Falls back to Stock when no symbol is set.
		return symbol == null ? Constants.InstrumentType.Stock : symbol.getInstrumentType();
	}

	/**
	 * Merely for Streaming
	 */
	protected void loadStreamingUpdates(final String askPrice,
			final String askSize, final String bidPrice, final String bidSize,
			final boolean isQuote) {
		handler.post(new Runnable() {
			public void run() {
				// Stock bid/ask go to the extended-hours or regular rows according to
				// isExtendedHoursLayout, options go to their own rows, and other types are left
				// untouched.
				if (getInstrumentType() == Constants.InstrumentType.Stock) {
					if(isExtendedHoursLayout){
						askEH.setText(askPrice
								+ " x " + askSize);
						bidEH.setText(bidPrice
								+ " x " + bidSize);
					}else{
						ask.setText(askPrice
								+ " x " + askSize);
						bid.setText(bidPrice
								+ " x " + bidSize);

					}
				} else if (getInstrumentType() == Constants.InstrumentType.Option) {
					opt_ask.setText(askPrice
							+ " x " + askSize);
					opt_bid.setText(bidPrice
							+ " x " + bidSize);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 3 is the Login launch from the set-alert button.
		if (requestCode == 3 && resultCode == RESULT_OK) {
			if (data.getBooleanExtra(ALERT_CLICK, false)) {
				displaySetAlertLayout();
			}
		}
	}

	private void displaySetAlertLayout() {
		// Opens the alert editor in place of the normal buttons. quoteInSelection must be set,
		// because its price seeds the range; the set-alert button that leads here is wired only
		// after updateResult sets it.
		setAlertLayout = findViewById(R.id.setAlertLayout);
		setAlertLayout.setVisibility(View.VISIBLE);
		buttonsPanel = findViewById(R.id.buttonsPanel);
		buttonsPanel.setVisibility(View.GONE);
		alertButtonsPanel = findViewById(R.id.alertButtonsPanel);
		alertButtonsPanel.setVisibility(View.VISIBLE);
		alertConfirm = findViewById(R.id.alertConfirm);
		alertConfirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The confirmed alert price is the displayed text with commas removed.
				setStockAlertForSymbol(Double.parseDouble(alertPrice.getText()
						.toString().replaceAll(",", "")));
			}
		});
		alertCancel = findViewById(R.id.alertCancel);
		alertCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonsPanel.setVisibility(View.VISIBLE);
				alertButtonsPanel.setVisibility(View.GONE);
				Animation animation = AnimationUtils.loadAnimation(Quote.this,
						R.anim.push_top_out_noalpha);
				setAlertLayout.startAnimation(animation);
				setAlertLayout.setVisibility(View.GONE);
			}
		});

		alertText = (TextView) findViewById(R.id.alertText);
		alertText.setText("Alert me when "
				+ symbol.getTicker() + " reaches:");
		alertPrice = (TextView) findViewById(R.id.alertPrice);
		alertMinus = findViewById(R.id.alertMinus);
		alertPlus = findViewById(R.id.alertPlus);
		alertSlider = (SeekBar) findViewById(R.id.alertSlider);

		// Get increments for Price field
		double priceIncrement;
		double priceMin;
		double priceMax;

		// Increment and lower and upper bounds come from SetAlertUtils, based on the current
		// price.
		double price = Double.parseDouble(quoteInSelection.getPrice().replaceAll(",", ""));
		priceIncrement = SetAlertUtils.getIncrements(price);
		priceMin = SetAlertUtils.getMinValue(price);
		priceMax = SetAlertUtils.getMaxValue(price);

		// round the cents of the max value to a multiple of ten
		double doubleVal = priceMax - Math.floor(priceMax);
		doubleVal = Math.ceil((double)doubleVal*100);
		int intVal = (int) doubleVal;
		if (intVal % 10 > 5)
		{
			intVal = intVal + (10 - (intVal%10));
		}
		else
		{
			intVal = intVal - (intVal%10);
		}
		double priceMaxRange = Math.floor(priceMax) + (double)Math.ceil(intVal)/100;

		// getting min
		doubleVal= priceMin-Math.floor(priceMin);
		doubleVal = Math.ceil((double)doubleVal*100);
		intVal = (int) doubleVal;
		if (intVal % 10 > 5)
		{
			intVal = intVal + (10 - (intVal%10));
		}
		else
		{
			intVal = intVal - (intVal%10);
		}
		double priceMinRange = Math.floor(priceMin) + (double)Math.ceil(intVal)/100;

		// Bounds and increment become whole cents so the slider can work in integer steps.
		int maxRange = (int)(priceMaxRange * 100);
		int minRange = (int)(priceMinRange * 100);
		int increment = (int)(priceIncrement * 100);

		// Initialize controls
		double initialValue = (Math.round(price * 100/ increment)*increment)/100.0;
		alertPrice.setText(twoDecimalFormater.format(initialValue));
		// The slider maximum is the step count between the bounds, and progress is the price's
		// step, e.g. bounds 11.00 and 14.00 with 5 cents give max 60 and, for 12.37, progress
		// round(27.4) = 27.
		alertSlider.setMax((int)Math.round((maxRange-minRange)*1.0/increment));
		alertSlider.setProgress((int)Math.round((price * 100 - minRange)*1.0/increment));

		// Add listener for SeekBar change event
		alertSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			public void onStopTrackingTouch(SeekBar seekBar) {}
			public void onStartTrackingTouch(SeekBar seekBar) {}
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				double mValue;
				// Maps progress back to a price: step 27 plus 1100/5 = 220 makes 247 steps, which
				// is 12.35 and matches the start value.
				mValue = (Math.round((progress + (minRange*1.0)/increment))*increment)/100.0;
				alertPrice.setText(twoDecimalFormater.format(mValue));
			}
		});

		// Add listener for Minus button
		alertMinus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				changeAlertPrice(priceIncrement, priceMaxRange, priceMinRange, increment, minRange,  false);
			}
		});
		// Add listener for Plus button
		alertPlus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				changeAlertPrice(priceIncrement, priceMaxRange, priceMinRange, increment, minRange,  true);
			}
		});

        // Create the spin change runnable
        final AlertPriceChangeTask increasePriceTask = new AlertPriceChangeTask(priceIncrement, priceMaxRange,
                priceMinRange, increment, minRange, true);
        // A long press posts one of these tasks, which reschedules itself every 80 ms; releasing
        // or cancelling the touch removes it, so stepping continues only while the button is held.
        final AlertPriceChangeTask decreasePriceTask = new AlertPriceChangeTask(priceIncrement, priceMaxRange,
                priceMinRange, increment, minRange, false);


        // Add long press listener
        alertMinus.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View arg0) {
                mHandler.post(decreasePriceTask);
                return true;
            }
        });

        alertPlus.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View arg0) {
                mHandler.post(increasePriceTask);
                return true;
            }
        });

        // Add touch listeners
        alertMinus.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View arg0, MotionEvent event) {
                int eve = event.getAction();
                if(eve == MotionEvent.ACTION_UP || eve == MotionEvent.ACTION_CANCEL) {
                    mHandler.removeCallbacks(decreasePriceTask);
                }
                // Returning false leaves the event to the view, so click and long-click detection
                // still work.
                return false;
            }

        });

        alertPlus.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View arg0, MotionEvent event) {
                int eve = event.getAction();
                if(eve == MotionEvent.ACTION_UP || eve == MotionEvent.ACTION_CANCEL) {
                    mHandler.removeCallbacks(increasePriceTask);
                }
                return false;
            }

        });

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in_noalpha);
        setAlertLayout.startAnimation(animation);
    }

	/**
	 * Steps the shown price by one increment and rounds it to two decimals to shed floating-point
	 * error, e.g. 12.35 + 0.05 becomes 12.40; if the result leaves the bounds nothing changes,
	 * otherwise the slider and text follow.
	 */
	private void changeAlertPrice(double priceIncrement, double priceMaxRange, double priceMinRange, int increment, int minRange, boolean increase){
		long decimals = Math.round((priceMaxRange - Math.floor(priceMaxRange)) * 100);
        int lastDigit = (int)decimals % 10;
        // For increments other than 5 cents, an upper bound whose cents end in 5 or more is raised
        // by 0.10 for this check only; the caller's value is untouched.
        if(increment!=5 && lastDigit>=5)
        {
            priceMaxRange = priceMaxRange + 0.1;
        }
		double newValue;
		if(increase)
		{
			newValue = Double.parseDouble(alertPrice.getText().toString().replaceAll(",", "")) + priceIncrement;
			newValue = Double.valueOf(twoDecimalFormater.format(newValue).replaceAll(",", ""));
			if(newValue > priceMaxRange)	return;
		}
		else
		{
			newValue = Double.parseDouble(alertPrice.getText().toString().replaceAll(",", "")) - priceIncrement;
			newValue = Double.valueOf(twoDecimalFormater.format(newValue).replaceAll(",", ""));
			if(newValue < priceMinRange)	return;
		}
		alertSlider.setProgress((int)Math.round((newValue * 100 - minRange)*1.0/increment));
		alertPrice.setText(twoDecimalFormater.format(newValue));
	}


	/**
	 * Sends the alert price to the app server in a background task; on a non-null result it
	 * confirms with a toast and closes the editor.
	 */
	@SuppressWarnings("unchecked")
	private void setStockAlertForSymbol(final double alertPrice) {
		UIUpdate uiUpdate = new UIUpdate() {
			public String getRefId() {
				return "setStockAlert";
			}

			public void updateResultsInUi(Object results,
										  List< Error > messages)
			{
				if(results!=null)
				{
					Toast.makeText(Quote.this, "Your alert has been set.\n            "+symbol.getTicker()+":  "+alertPrice, Toast.LENGTH_LONG).show();
					buttonsPanel.setVisibility(View.VISIBLE);
					alertButtonsPanel.setVisibility(View.GONE);
					setAlertLayout.setVisibility(View.GONE);
				}
			}
		};

		BaseAsyncCallback callback = new BaseAsyncCallback(uiUpdate){
			public void onFailure(List errorList) {
				ETLog.e("Quote", "Setting Stock Alert failed!!");
				super.onFailure(errorList);
			}
			public void onSuccess(Object result,
							  List messages)
			{
				ETLog.e("Quote", "Setting Stock Alert succeed!");
				super.onSuccess(result, messages);
			}
		};

		Task setStockAlertTask = new Task() {

			public void performTask() {

				try {
					// The request is a GET built from the app server URL, with the ticker, the
					// current quote price and the alert price as query parameters.
					String queryString = EtmpConfig.getInstance().getAppServerURL();
					queryString += "/e/t/invest/oneclickalert?sym="+symbol.getTicker();
					queryString += "&alt_quote="+quoteInSelection.getPrice();
					queryString += "&skinname=none&alt_pricesetvalue="+alertPrice+"&alt_prod="+symbol.getTicker();
					byte[] response = MobileHttpClient.getInstance().getResponse(queryString);
					// A null response is turned into an exception so it takes the same failure
					// path; any exception becomes one Error with code and type 1, passed to
					// onFailure.
					if (response == null) throw new Exception();

					callback.onSuccess(response, null);
				} catch (Exception e) {
					ETLog.e(tag, "Error while setting alert..");
					Error error = new Error();
					error.setErrorCode(new BigInteger("1"));
					error.setErrorType(new BigInteger("1"));
					error.setErrorDescription("Error while setting alert...");
					List<Error> errorList = new ArrayList<Error>(1);
					errorList.add(error);
					callback.onFailure(errorList);
				}
			}
		};
		submitTask(setStockAlertTask, true, true);
	}

	protected boolean needPreReqToView() {
		// True while the alert editor is on screen.
		return setAlertLayout!=null && setAlertLayout.isShown();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ETLog.i(tag, "onConfigurationChanged---------------------");
		View landscapeV = findViewById(R.id.topContainerTwo);
		boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
		// The containers are swapped only when the visible one no longer matches the orientation,
		// so a repeated call with the same orientation does nothing.
		if (!isLandscape && landscapeV.getVisibility() == View.VISIBLE) {
			findViewById(R.id.topContainerTwo).setVisibility(View.GONE);
			findViewById(R.id.topContainerOne).setVisibility(View.VISIBLE);
			// After a return to portrait, the screen scrolls to the top one second later.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					Quote.this.scrollToTop();
				}
			}, 1000);
		} else if (isLandscape && landscapeV.getVisibility() != View.VISIBLE) {
			findViewById(R.id.topContainerOne).setVisibility(View.GONE);
			findViewById(R.id.topContainerTwo).setVisibility(View.VISIBLE);
			landscape.setVisibility(View.VISIBLE);
			if(quoteInSelection!=null) {
				// In extended hours, landscape shows the extended-hours quote with the change
				// string already on the main ticker bar; otherwise it shows the regular quote.
				if(isExtendedHoursLayout) {
					updateQuoteInLandscape(ehQuoteInSelection, quoteTickerBar.getChangeString());
                } else {
                    updateQuoteInLandscape(quoteInSelection, null);
                }
            }

        }
	}
	
	/**
	 * Supplies the two end states for the container swap started by the title bar: phase one shows
	 * the chart and sets the drilldown to the quote string, and phase two restores the table with
	 * the chart string.
	 */
	private final class QuoteSwapViews extends SwapViews {
		public QuoteSwapViews(View container, int position){
			super(container, position);
		}

		public void updatePhaseOne() {
            // drilldown
            ETTitlebar titleBar = (ETTitlebar) findViewById(R.id.quoteTitleBar);
            titleBar.updateDrilldown(getResources().getString(R.string.quote));
            chartPanel.setVisibility(View.VISIBLE);
            curMainTable.setVisibility(View.GONE);
            resizeTable(true);
        }

		public void updatePhaseTwo() {
            // drilldown
            ETTitlebar titleBar = (ETTitlebar) findViewById(R.id.quoteTitleBar);
            titleBar.updateDrilldown(getResources().getString(R.string.chart));
            chartPanel.setVisibility(View.GONE);
            curMainTable.setVisibility(View.VISIBLE);
            resizeTable(false);
        }
	}

	private class QuoteListener implements View.OnClickListener {

		public void onClick(View arg0) {
			ETLog.e(tag, "OnClick: arg0=" + arg0);
			// Both buttons become visible only after updateResult sets quoteInSelection, from
			// which this symbol and its underlyer are built.
			Symbol symbol = ETSymbolRepository
					.createSymbolFrom(quoteInSelection);
            symbol.setUnderlyer(SymbolUtil.getUnderlyerSymbolForOption(quoteInSelection));
			if (arg0 == placeTrade) {
				Intent intent = new Intent();
				intent.putExtra("SelectedSymbol", symbol);
				intent.putExtra("originActivity", "Quote");
				navigateToNextActivity("Trading", intent);
			} else if (arg0 == options) {
				Intent intent = new Intent();
				intent.putExtra("SelectedSymbol", symbol);
				// When the screen was opened with fromOC, finishing returns to the previous
				// activity instead of opening another option chain.
				if(getIntent().getBooleanExtra("fromOC", false))
				{
					finish();
				}
				else
				{
					MobileProCentral.getInstance().nextActivityNoFlag(
							Quote.this, "OptionsChains", intent);
				}
			}
		}
	}
	
	public void updateNewsDrillDownIfNeeded(int total) {
        ETTitlebar etTitlebar = (ETTitlebar) findViewById(R.id.newsTitleBar);
        // The news drilldown appears only when total exceeds MAX_NEWS_COUNT: a total of 4 hides it
        // and 5 shows it.
        if (total <= MAX_NEWS_COUNT) {
            etTitlebar.hideDrillDown();
        } else {
            etTitlebar.showDrillDown();
        }
    }
	
	/**
	 * Carries the bounds computed in displaySetAlertLayout so that a held button can repeat
	 * changeAlertPrice.
	 */
	private class AlertPriceChangeTask implements Runnable {
        private double priceIncrement;
        private double priceMaxRange;
        private double priceMinRange;
        private int increment;
        private int minRange;
        private boolean increase;

        public AlertPriceChangeTask(double priceIncrement, double priceMaxRange, double priceMinRange,
                int increment, int minRange, boolean increase) {
            this.priceIncrement = priceIncrement;
            this.priceMaxRange = priceMaxRange;
            this.priceMinRange = priceMinRange;
            this.increment = increment;
            this.minRange = minRange;
            this.increase = increase;
        }

        public void run() {
            // Reposts itself every 80 ms with no stop of its own; the touch listeners remove it on
            // release or cancel, and a step beyond the bounds just leaves the value as it is.
            changeAlertPrice(priceIncrement, priceMaxRange, priceMinRange, increment, minRange, increase);
            mHandler.postDelayed(this, 80);

        }

    }

}
