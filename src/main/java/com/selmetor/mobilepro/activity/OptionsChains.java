/*
 * Shows the option chain for one stock or index symbol, with a bar of expiry dates the user can
 * step through or pick from a spinner. The symbol comes from the "SelectedSymbol" extra or from a
 * SymbolLookup result (request code 1). onResume then runs loadOptions, which submits tasks for a
 * ticker-bar quote and for the expiry list plus chain. The response fills five parallel expiry
 * lists that all later navigation indexes into. setMonth redraws the bar and, when asked, requests
 * the chain for the centre expiry. Streaming updates refresh the ticker bar, and scrollToRow
 * subscribes the visible rows.
 */
package com.selmetor.mobilepro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallevik.optionchain.GetOptionChainEnum;
import com.vallevik.optionchain.OptionchainManager;
import com.selmetor.mobilepro.adapter.OptionsChainsAdapter;
import com.selmetor.mobilepro.bean.ETCurrentPrice;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.VolumeFormatter;
import com.selmetor.mobilepro.config.EtmpConfig;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.MobileProCentral;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.listener.optionschains.OptionsChainsList;
import com.selmetor.mobilepro.service.BaseMarketDataManager;
import com.selmetor.mobilepro.service.ETSymbolRepository;
import com.selmetor.mobilepro.service.IStreamingServiceUser;
import com.selmetor.mobilepro.service.ServiceManager;
import com.selmetor.mobilepro.widget.ETCustomSpinner;
import com.selmetor.mobilepro.widget.ETTickerBar;
import com.selmetor.mobilepro.widget.ETTitlebar;
import com.taldemex.optionchain.Call;
import com.taldemex.optionchain.ED;
import com.taldemex.optionchain.OptionChainResponse;
import com.taldemex.optionchain.OptionMonthsList;
import com.taldemex.optionchain.OptionPair;
import com.taldemex.quote.Quote;
import com.taldemex.quote.QuoteList;
import com.taldemex.result.Error;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements IStreamingServiceUser so BaseMarketDataManager can push price updates for the
 * selected symbol into onMarketDataUpdate, identified by getId.
 */
public class OptionsChains extends BaseActivity implements IStreamingServiceUser {
	private static final String TAG = "OptionsChains";
	/**
	 * Static; set from isStreaming() in onResume and updateStreamingRelatedStatus, and scrollToRow
	 * subscribes adapter rows only while it is true.
	 */
	public static boolean isStreaming = false;
	/**
	 * Expiry of an option symbol as unpadded month + four-digit year + unpadded day, matched
	 * against monthYearDay to centre that expiry on the first response.
	 */
	public static String searchDateString;
	/**
	 * True means the next scrollToRow positions near the first call that is not in the money;
	 * false means it keeps the strike saved in spShowing in view.
	 */
	public static boolean scrollListView = true;
	/**
	 * Row the list is scrolled to; initSubscribe passes rowNumber and rowNumber + 4 to the adapter
	 * for streaming.
	 */
	public static int rowNumber = 0;

	/**
	 * Index i of monthList, yearList and dayList describes the same expiry as index i of
	 * displayMonthList and monthYearDay; the chain response clears and refills all five together.
	 */
	private ArrayList<String> monthList, yearList, dayList;
	/**
	 * "MM/DD/YY" labels, with "W" appended for entries that carry an expiry type; the bar texts
	 * are looked up here by indexOf to recover the current index.
	 */
	private ArrayList<String> displayMonthList;
	public ArrayList<String> months;
	public TextView currMonth, nextMonth, prevMonth, error_message;
	private static int c;
	private ClickListener listener;
	public MonthBarListener monthBarListener;
	public Resources r;
	public Context context;
	protected Activity activity;
	public ETCustomSpinner enterSymbol;
	protected ETCustomSpinner<String> showAllMonths;
	public Handler handler;
	String[] monthName = { "", "JAN", "FEB", "MAR", "APR", "MAY", "JUN",
			"JUL", "AUG", "SEP", "OCT", "NOV", "DEC" };
	public String expiry_month, expiry_year, expiry_day, chain_type,
			price_type;
	/**
	 * selectedMonth is -1 until an expiry has been shown; while -1, populateMonthList selects
	 * index 0 and the chain task does not read the bar.
	 */
	public int selectedMonth, lengthStr = 0;

	private Symbol symbol;
	boolean isOptionSymbol;
	/**
	 * True for option symbols, so quote and chain requests use the underlyer instead of the
	 * ticker.
	 */
	boolean useUnderlyer = false;
	LinearLayout linearL1, linearL2, linearL3, linearL4;
	private Quote symbolQuote;
	public ListView optionsChainsQuotes;
	public OptionChainResponse optionChainResponse;
	public OptionsChainsAdapter optionsChainsAdapter;
	private ETTitlebar titleBar;
	private ETTickerBar tickerBar;
	/**
	 * Cleared when an expiry is picked from the spinner so the onResume that follows neither
	 * re-parses the option ticker nor reloads; set back to true when the chain response arrives.
	 */
	boolean load_options = true;
	/**
	 * True when no symbol is loaded; refresh then skips the quote request.
	 */
	private boolean isMarketNews = true;
	/**
	 * Strike price of the call at rowNumber, used to keep the same strike in view after switching
	 * expiry.
	 */
	public static BigDecimal spShowing;

	public static String sp;
	
	/**
	 * Passed to the spinner as its current value; empty when the centre text is not one of the
	 * labels.
	 */
	public String currSelectedMonth = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.options_chains);
		r = getResources();
		context = this;
		activity = this;

		etworkspace.disableTopLevelScrolling(true);
		
		// init resets symbol to null, so the extras must be read after it, and it creates the
		// views and listeners wired below.
		init();

		RelativeLayout monthRelLayout = (RelativeLayout) findViewById(R.id.monthContainer);

		Bundle extras = getIntent().getExtras();

		// Check if activity started with extras
		if (extras != null && !extras.isEmpty()) {
			symbol = (Symbol) extras.getSerializable("SelectedSymbol");
		}
		// Without a symbol the lookup screen opens; its result (request code 1) sets the symbol,
		// and the onResume that follows loads the chain.
		if (symbol == null) {
			loadSymbol();
		} else {
			isOptionSymbol = ETSymbolRepository.isOptionSymbol(symbol);
		}

		titleBar = (ETTitlebar) findViewById(R.id.optionsChainsTitleBar);
		// Hidden until the chain task finds that the config supports SDO.
		titleBar.showWeelyOptions(false);
		prevMonth.setOnClickListener(listener);
		nextMonth.setOnClickListener(listener);
		// A long click anywhere on the month bar opens the expiry spinner.
		prevMonth.setOnLongClickListener(monthBarListener);
		nextMonth.setOnLongClickListener(monthBarListener);
		currMonth.setOnLongClickListener(monthBarListener);
		monthRelLayout.setOnLongClickListener(monthBarListener);

		enterSymbol.setHint(getResources().getString(
				R.string.enterSymbolOptions));

		((ETCustomSpinner) enterSymbol).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadSymbol();
			}

		});
		titleBar.setRefreshListener(new View.OnClickListener() {

			public void onClick(View v) {
				refresh();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Hides any earlier no-options message before loading again.
		error_message.setVisibility(View.GONE);
		// When load_options was cleared by a spinner pick, isOptionSymbol is forced false so the
		// chain request keeps the picked expiry instead of the option's own.
		isOptionSymbol = load_options ? ETSymbolRepository.isOptionSymbol(symbol)
				: false;
		isStreaming = isStreaming();
		loadOptions();
	}

	public void onPause() {
		super.onPause();
		// Drops the row registrations made through initSubscribe while the screen is not visible.
		optionsChainsAdapter.unRegister();
	}

	public void loadOptions() {
		isMarketNews = (symbol == null);
		// Nothing loads without a symbol, or right after a spinner pick, since load_options is
		// false then.
		if (!isMarketNews && load_options) {
			// Reads the expiry from fixed ticker positions: characters 6-7 are the year suffix,
			// 8-9 the month and 10-11 the day, so the ticker must hold at least 12 characters.
			if (isOptionSymbol) {
				useUnderlyer = true;
				// A leading '0' is dropped so "07" becomes "7", matching the unpadded values
				// stored in monthYearDay.
				if (symbol.getTicker().charAt(8) == '0')
					expiry_month = symbol.getTicker().substring(9, 10);
				else
					expiry_month = symbol.getTicker().substring(8, 10);

				expiry_year = "20";
				// "20" plus the two-digit suffix gives the four-digit year the expiry lists use.
				expiry_year = expiry_year + symbol.getTicker().substring(6, 8);

				if (symbol.getTicker().charAt(10) == '0')
					expiry_day = symbol.getTicker().substring(11, 12);
				else
					expiry_day = symbol.getTicker().substring(10, 12);

				searchDateString = expiry_month + expiry_year + expiry_day;

				loadQuote();

				getOptionsMonth();
			} else {
				useUnderlyer = false;
				getOptionsMonth();
				loadQuote();
			}
		}
	}

	public void init() {
		// Looks up the views and resets all selection state; price_type starts at "2" and
		// chain_type empty, and both are sent unchanged with every chain request.
		enterSymbol = (ETCustomSpinner) findViewById(R.id.enterSymbol);
		showAllMonths = (ETCustomSpinner) findViewById(R.id.showAllMonths);

		optionsChainsQuotes = (ListView) findViewById(R.id.optionsChainsQuoteList);
		tickerBar = (ETTickerBar) findViewById(R.id.options_box_tickerbar);

		currMonth = (TextView) findViewById(R.id.currMonth);
		prevMonth = (TextView) findViewById(R.id.prevMonth);
		nextMonth = (TextView) findViewById(R.id.nextMonth);

		error_message = (TextView) findViewById(R.id.error_message);
		prevMonth.setVisibility(View.INVISIBLE);
		nextMonth.setVisibility(View.INVISIBLE);

		months = new ArrayList<String>();
		monthList = new ArrayList<String>();
		yearList = new ArrayList<String>();
		displayMonthList = new ArrayList<String>();
		dayList = new ArrayList<String>();
		monthYearDay = new ArrayList<String>();

		listener = new ClickListener();
		monthBarListener = new MonthBarListener();
		optionChainResponse = new OptionChainResponse();
		handler = new Handler();

		symbol = null;

		linearL4 = null;
		linearL3 = null;
		linearL2 = null;
		linearL1 = null;

		chain_type = "";
		price_type = "2";

		selectedMonth = -1;

		scrollListView = true;
		spShowing = BigDecimal.ZERO;

		// The adapter is created once per activity; it is unregistered on pause and unbound on
		// destroy.
		optionsChainsAdapter = new OptionsChainsAdapter(this);
		prevMonth.setTextAppearance(context, R.style.ds_21_b_gray_no_shadow);
		currMonth.setTextAppearance(context, R.style.ds_21_b_blue_no_shadow);
		nextMonth.setTextAppearance(context, R.style.ds_21_b_gray_no_shadow);
		// The list stays hidden until a chain response makes it visible.
		optionsChainsQuotes.setVisibility(View.GONE);
	}

	/**
	 * Activity call to lookup symbol
	 */
	private void loadSymbol() {
		Intent intent = new Intent(this, SymbolLookup.class);
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// Lookup is limited to stocks and indexes with the quote tab hidden; the result returns
		// with request code 1.
		ArrayList<Constants.ProductType> prodTypes = new ArrayList<Constants.ProductType>();
		prodTypes.add(Constants.ProductType.Stock);
		prodTypes.add(Constants.ProductType.Index);
		intent.putExtra("HIDE_GET_QUOTE_TAB", true);
		intent.putExtra("ProdType", prodTypes);
		startActivityForResult(intent, 1);
	}

	/**
	 * Asynchronous call to get list of months for given symbol
	 */
	private void getOptionsMonth() {

		// Handles both the error path and the successful response for a chain request.
		UIUpdate updateOptions = new UIUpdate() {

			@Override
			public String getRefId() {
				return "getOptionsMonth";
			}

			@Override
			public void onMessage(List<Error> error, boolean isCoreErrorCode) {
				// Error codes 20052 and 20054 show the no-options message
				// instead of the generic error handling
				if (error.size() > 0) {
					for (Error e : error) {
						if (e.getErrorCode().toString().equals("20052")
								|| e.getErrorCode().toString()
										.equals("20054")) {
							error_message.setVisibility(View.VISIBLE);
							optionsChainsQuotes.setVisibility(View.GONE);
							prevMonth.setVisibility(View.INVISIBLE);
							nextMonth.setVisibility(View.INVISIBLE);
							error_message
									.setText(r
											.getString(R.string.optionsChainsErrorMessage));
							// Clearing the bar texts leaves the move methods with no matching
							// label to step from.
							currMonth.setText("");
							nextMonth.setText("");
							prevMonth.setText("");
						} else {
							super.onMessage(error, isCoreErrorCode);
						}
					}
				}
			}

			@Override
			public void updateResultsInUi(Object result,
					List<Error> disclaimerInfoList) {
				// One response carries both the expiry list and the chain for the requested
				// expiry.
				error_message.setVisibility(View.GONE);
				optionsChainsQuotes.setVisibility(View.VISIBLE);
				OptionChainResponse response = (OptionChainResponse) result;
				OptionMonthsList monthsList = response.getOptionMonthsList();
				List<ED> list = monthsList.getED();

				monthList.clear();
				yearList.clear();
				displayMonthList.clear();
				dayList.clear();
				monthYearDay.clear();

				for (ED ed : list) {
					String month = ed.getEDMonth().toString();
					String year = ed.getEDYear().toString();
					String day = ed.getEDDay().toString();
					String expiryType = ed.getEDExpireType();
					 
					monthList.add(month);
					yearList.add(year);
					dayList.add(day);
					monthYearDay.add(month + year + day);
					// A non-empty expiry type marks a weekly expiry, shown with a "W" suffix.
					if (expiryType.length() > 0) {
						ETLog.i(TAG, "I got a weekly option");
						displayMonthList.add(getDisplayMonth(month, day, year)
								+ "W");
					} else {
						displayMonthList.add(getDisplayMonth(month, day, year));
					}
				}

				// On the first response for an option symbol, centres that option's expiry (a
				// missing match gives -1, which setMonth treats as 0). Clearing isOptionSymbol and
				// setting selectedMonth keeps later responses and populateMonthList from moving
				// it.
				if (isOptionSymbol && selectedMonth == -1) {
					isOptionSymbol = false;
					// Passes false because this response already answers a request for that
					// expiry.
					setMonth(monthYearDay.indexOf(searchDateString), false);
					selectedMonth = 1;
				}

				populateMonthList();

				// The chain is stored in the static OptionsChainsList.optionsByMth, read by the
				// adapter in setResponse and by scrollToRow; unRegister first drops subscriptions
				// for the old rows.
				OptionsChainsList.optionsByMth = response.getOptionsByMth();
				optionsChainsAdapter.unRegister();
				optionsChainsAdapter.setResponse();

				// The adapter is attached only on the first response; later ones just notify it.
				if (optionsChainsQuotes.getAdapter() != null) {
					optionsChainsAdapter.notifyDataSetChanged();
				} else
					optionsChainsQuotes.setAdapter(optionsChainsAdapter);

				scrollToRow();
				load_options = true;
			}

		};

		BaseAsyncCallback callback = new BaseAsyncCallback(updateOptions) {
		};
		Task optionsChainsTask = new Task() {
			@Override
			public void performTask() {
				// With no expiry chosen, a stock or index sends empty expiry fields, while an
				// option symbol keeps the expiry parsed in loadOptions.
				if (selectedMonth == -1) {
					// No month selected yet
					if (!isOptionSymbol) {
						expiry_month = "";
						expiry_year = "";
						expiry_day = "";
					}
				} else {
					// getValidNumber maps a centre label not found (-1) to the first expiry.
					int index = getValidNumber(displayMonthList.indexOf(currMonth
							.getText().toString()));

					expiry_month = monthList.get(index);
					expiry_year = yearList.get(index);
					expiry_day = dayList.get(index);

					// indexOf finds the first of two equal labels; when the next entry shares the
					// label and the next-month text differs from the centre, the day comes from
					// that second entry.
					if (index + 1 < displayMonthList.size()) {
						boolean sameNextMonth = currMonth.getText().equals(
								nextMonth.getText());

						boolean sameTwoIndices = (displayMonthList.get(index)
								.equals(displayMonthList.get(index + 1)));
						if (sameTwoIndices && !sameNextMonth) {
							expiry_day = dayList.get(index + 1);
						}
					}

				}

				HashMap<GetOptionChainEnum, String> optionChainMap = new HashMap<GetOptionChainEnum, String>();

				// The symbol key is added only when the chosen name is not null: underlyer for
				// option symbols, display name otherwise.
				if (symbol != null) {
					if (useUnderlyer) {
						if (symbol.getUnderlyer() != null) {
							optionChainMap.put(GetOptionChainEnum.SYMBOL,
									symbol.getUnderlyer());
							ETLog.i(TAG,
									"symbol.getUnderlyer() = "
											+ symbol.getUnderlyer());
						}
					} else {
						if (symbol.getDisplayName() != null) {
							optionChainMap.put(GetOptionChainEnum.SYMBOL,
									symbol.getDisplayName());
							ETLog.i(TAG,
									"symbol.getDisplayName() = "
											+ symbol.getDisplayName());
						}

					}

				}
				ETLog.i(TAG, "I'm passing");
				ETLog.i(TAG, "expiry_month " + expiry_month);
				ETLog.i(TAG, "expiry_year " + expiry_year);
				ETLog.i(TAG, "expiry_day " + expiry_day);
				ETLog.i(TAG, "chain_type " + chain_type);
				ETLog.i(TAG, "price_type " + price_type);
				ETLog.i(TAG, "EtmpConfig.getInstance().supportSDO() "
						+ EtmpConfig.getInstance().supportSDO());


				optionChainMap.put(GetOptionChainEnum.EXPIRY_MONTH,
						expiry_month);
				optionChainMap
						.put(GetOptionChainEnum.EXPIRY_YEAR, expiry_year);
				optionChainMap.put(GetOptionChainEnum.EXPIRY_DAY, expiry_day);
				optionChainMap.put(GetOptionChainEnum.CHAIN_TYPE, chain_type);
				optionChainMap.put(GetOptionChainEnum.PRICE_TYPE, price_type);
				
				// Config support for SDO adds INCLUDE_SDO_FLAG "1" and shows the weekly-options
				// control.
				if(EtmpConfig.getInstance().supportSDO())
				{
				    optionChainMap.put(GetOptionChainEnum.INCLUDE_SDO_FLAG, "1");
					titleBar.showWeelyOptions(true);
				}
				else{
				    titleBar.showWeelyOptions(false);
				}
				
				// Results arrive through callback in updateOptions, as updateResultsInUi on
				// success or onMessage on error.
				OptionchainManager.INSTANCE.getOptionChain(true,
						callback, optionChainMap);				
			}
		};
		submitTask(optionsChainsTask, true);
	}

	/**
	 * Unpadded month + year + day per expiry, searched with searchDateString.
	 */
	private ArrayList<String> monthYearDay;

	/**
	 * Pads month and day to two digits and keeps year characters 2-3, so month "7", day "15" and a
	 * four-digit year give "07/15/" plus the year's last two digits; year must hold at least four
	 * characters.
	 */
	private static String getDisplayMonth(String month, String day, String year) {
		String result = (month.length() == 1 ? "0" : "") + month + "/"
				+ (day.length() == 1 ? "0" : "") + day + "/"
				+ year.substring(2, 4);
		return result;
	}

	/**
	 * Maps negative indexes, such as an indexOf miss, to 0 and returns others unchanged.
	 */
	public int getValidNumber(int i) {
		if (i < 0) {
			return 0;
		}
		return i;
	}

	public void populateMonthList() {

		// Acts only before the first selection: picks index 0 and draws the bar without another
		// request; an empty list is only logged.
		if (monthList.size() > 0) {

			if (selectedMonth == -1) {
				selectedMonth = 1;
				expiry_month = monthList.get(0);
				expiry_year = yearList.get(0);
				setMonth(0, false);
			}

		} else {
			ETLog.e(TAG, "Error: Month list is 0");
		}
	}

	private void loadQuote() {
		UIUpdate updateQuote = new UIUpdate() {

			@Override
			public String getRefId() {
				return "loadQuote";
			}

			@Override
			public void updateResultsInUi(Object result,
					List<Error> disclaimerInfoList) {
				final QuoteList quoteResponse = (QuoteList) result;
				List<Quote> quotes = quoteResponse.getQuote();

				// Only the first quote is used; a null or empty list leaves the header and ticker
				// bar unchanged.
				if (quotes != null && quotes.size() != 0) {
					symbolQuote = quotes.get(0);
					updateSymbolData();
				}
			}

		};

		BaseAsyncCallback callback = new BaseAsyncCallback(updateQuote) {
		};

		Task quoteTask = new Task() {
			@Override
			public void performTask() {
				final ArrayList<String> symbols = new ArrayList<String>();
				// Uses the same symbol choice as the chain request.
				if (useUnderlyer) {
					symbols.add(symbol.getUnderlyer());
				} else {
					symbols.add(symbol.getTicker());
				}
				ServiceManager.getInstance().getQuote(symbols, callback, false);
			}
		};

		submitTask(quoteTask, true);
	}

	private void updateSymbolData() {
		if (symbolQuote != null) {
			String descStr = symbolQuote.getSymbolDesc();
			String symStr = symbolQuote.getSymbol();
			String exchStr = symbolQuote.getExchangeCode();
			TextView symbolExchView = (TextView) findViewById(R.id.newsListSymbolExch);
			TextView symbolDescView = (TextView) findViewById(R.id.newsListSymbolDesc);
			symbolDescView.setText(descStr);
			// Header shows the description and "SYMBOL: EXCHANGE".
			symbolExchView.setText(symStr + ": " + exchStr);
		}

		String changeStr = symbolQuote.getChange();
		String changePc = symbolQuote.getPercentChange();

		String vol = symbolQuote.getVolume();

		// A missing volume counts as "0"; commas are stripped before parsing, so "1,234,567"
		// becomes 1234567 before compact formatting, and on a parse failure the raw string is
		// shown.
		if (vol == null)
			vol = "0";
		String volume = vol;
		try {
			volume = VolumeFormatter.toCompactFormat(Long.parseLong(vol
					.replaceAll(",", "")));
		} catch (NumberFormatException e) {
			ETLog.e(TAG, "Could not format volume", e);
		}

		String price = symbolQuote.getPrice();

		// The ticker bar changes only when both price and change are present.
		if (price != null && changeStr != null) {
			tickerBar.update(price, changeStr + "(" + changePc + ")", volume);
		}
	}

	@Override
	public void refresh() {
		// Without a symbol only the chain is requested, with the current expiry selection.
		if(!isMarketNews){
			loadQuote();
		}
		getOptionsMonth();
	}

	/**
	 * Switches to the previous or next month on tap
	 */
	public class ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// One listener serves both arrows, told apart by view id.
			if (view.getId() == R.id.prevMonth) {
				moveLeft();
			} else if (view.getId() == R.id.nextMonth) {
				moveRight();
			}
		}
	}

	/**
	 * Long click show the spinner view
	 */
	public class MonthBarListener implements View.OnLongClickListener {
		@Override
		public boolean onLongClick(View v) {

			currSelectedMonth = displayMonthList.contains(currMonth.getText()
					.toString()) ? currMonth.getText().toString() : "";

			// Request code 26 matches the month branch of onActivityResult, which reads the pick
			// from the "Selection" extra.
			showAllMonths.setValues(activity, 26, displayMonthList,
					"Select Month", "", currSelectedMonth);
			showAllMonths.performClick();
			// Returning false reports the long click as not consumed.
			return false;
		}
	}

	public void setMonth(int value, boolean updateOptionsMonth) {
		// count selects the bar layout: 2 for a single expiry, 1 with neighbours on both sides, -1
		// at the first entry, 0 at the last. With three entries, i = 0 gives -1, i = 1 gives 1 and
		// i = 2 gives 0.
		int i = getValidNumber(value);// i is the month shown at the centre
		int count = 0;

		int size = displayMonthList.size();

		ETLog.i(TAG, "size =" + size);

		// count tells which neighbours of the centre month are shown
		if (size > 0) {
			if (size == 1) {
				count = 2;
			} else {
				if (i > -1 && i <= size) {

					if ((i - 1 >= 0) && (i + 1) < size) {// months on both sides
						count = 1;
					} else { // at one end of the list
						count = 0;
					}

					// Splits the two ends: no previous entry means the first one.
					if (count == 0) {
						if (i - 1 < 0) {
							count = -1;
						} else { // the current element is the last one
							count = 0;
						}
					}
				}
				ETLog.i(TAG, "index =" + i);
				ETLog.i(TAG, "value =" + count);
			}

			switch (count) {
			case 0: // Last month: only the previous one is shown
				currMonth.setText(displayMonthList.get(i));
				nextMonth.setVisibility(View.INVISIBLE);
				prevMonth.setVisibility(View.VISIBLE);
				prevMonth.setText(displayMonthList.get(i - 1));
				break;

			case -1: // First month: only the next one is shown
				currMonth.setText(displayMonthList.get(i));
				nextMonth.setText(displayMonthList.get(i + 1));
				prevMonth.setVisibility(View.INVISIBLE);
				nextMonth.setVisibility(View.VISIBLE);
				break;

			case 1:
				currMonth.setText(displayMonthList.get(i));
				prevMonth.setText(displayMonthList.get(i - 1));
				nextMonth.setText(displayMonthList.get(i + 1));
				prevMonth.setVisibility(View.VISIBLE);
				nextMonth.setVisibility(View.VISIBLE);
				break;

			// Single expiry: neither arrow is shown.
			case 2:
				currMonth.setText(displayMonthList.get(i));
				prevMonth.setVisibility(View.INVISIBLE);
				nextMonth.setVisibility(View.INVISIBLE);
				break;
			}
			// True requests the chain for the new centre expiry; calls made while handling a
			// response pass false.
			if (updateOptionsMonth) {
				getOptionsMonth();
			}
		} else {
			// An empty list blanks all three bar texts.
			currMonth.setText("");
			prevMonth.setText("");
			nextMonth.setText("");
		}

	}

	/**
	 * Shows the next expiry, skipping a duplicate display entry
	 */
	public void moveRight() {
		int index = 0;
		String buttonValue = currMonth.getText().toString();

		// Labels can repeat. With [A, B, B, C] and index 2 centred, the next text is C, so the
		// step leaves the pair and lands on C; with index 1 centred, the next text equals the
		// centre and the step goes to index 2.
		index = displayMonthList.indexOf(buttonValue);
		if (index + 1 < displayMonthList.size()) {
			boolean sameNextMonth = currMonth.getText().equals(
					nextMonth.getText());

			boolean sameTwoIndices = (displayMonthList.get(index)
					.equals(displayMonthList.get(index + 1)));
			ETLog.i(TAG, "sameNextMonth = " + sameNextMonth);
			ETLog.i(TAG, "sameTwoIndices = " + sameTwoIndices);

			if (sameTwoIndices && !sameNextMonth) {
				index += 1;
			}
		}

		ETLog.i(TAG, "index now = " + index);

		// No move past the last entry; the list stays hidden until the new response arrives.
		if (index + 1 < displayMonthList.size()) {
			optionsChainsQuotes.setVisibility(View.GONE);
			setMonth(index + 1, true);
		}
	}

	/**
	 * Shows the previous expiry, accounting for a duplicate display entry
	 */
	public void moveLeft() {
		int index = 0;
		String buttonValue = currMonth.getText().toString();

		// With [A, B, B, C] and index 2 centred, the previous text equals the centre, so index is
		// bumped to 2 and the step lands on index 1; from index 1 it goes to A.
		index = displayMonthList.indexOf(buttonValue);
		if (index + 1 < displayMonthList.size()) {
			boolean samePrevMonth = currMonth.getText().equals(
					prevMonth.getText());

			boolean sameTwoIndices = (displayMonthList.get(index)
					.equals(displayMonthList.get(index + 1)));

			// Skip past a duplicate display entry
			if (sameTwoIndices && samePrevMonth) {
				index += 1;
			}
		}

		// No move before the first entry.
		if (index - 1 >= 0) {
			optionsChainsQuotes.setVisibility(View.GONE);
			setMonth(index - 1, true);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returning result clears the list's long-click flag.
		OptionsChainsList.longClicked = false;

		// Spinner pick: the label is turned back into an index (a miss gives -1, shown as 0), and
		// load_options is cleared so onResume does not reload over it.
		if (requestCode == 26 && data != null) {
			String monthSelected = (String) data.getSerializableExtra("Selection");
			if(monthSelected != null && monthSelected.length() > 0){
				int index = displayMonthList.indexOf(monthSelected);
				optionsChainsQuotes.setVisibility(View.GONE);
				load_options = false;
			
				setMonth(index, true);
			}
		} else if (requestCode == 25 && data != null) {
			// Row action chooser: "Quote Details" opens Quote with fromOC, and any other non-empty
			// choice opens Trading; both pass the row symbol held in OptionsChainsList.symbol.
			String optionSelected = (String) data.getSerializableExtra("Selection");
			if(optionSelected != null && optionSelected.length() > 0){
				if (((String)data.getSerializableExtra("Selection")).equals("Quote Details")) {
					Intent i = new Intent();
					i.putExtra("SelectedSymbol", OptionsChainsList.symbol);
					i.putExtra("fromOC", true);
					MobileProCentral.getInstance().nextActivityNoFlag(
	                        (Activity) context, "Quote", i);
				} else {
					// If Trading option is selected
					Intent intent = new Intent();
	                intent.putExtra("SelectedSymbol",OptionsChainsList.symbol);
					intent.putExtra("originActivity", "OptionsChains");
					navigateToNextActivity("Trading", intent);
				}
			}
		} else if (requestCode == 1) {
			// A lookup that returns no data closes the screen; a new symbol resets selection and
			// scrolling so the next onResume starts from the first expiry.
			if (data == null) {
				finish();
			} else {
				if (data.getExtras() != null) {
					optionsChainsQuotes.setVisibility(View.GONE);
					symbol = (Symbol) (data.getExtras().get("SelectedSymbol"));
					scrollListView = true;
					isOptionSymbol = ETSymbolRepository.isOptionSymbol(symbol);
					selectedMonth = -1;
				}
			}
		}
	}

	public void initSubscribe() {
		// Subscribes the rows from rowNumber onward that are in view after scrollToRow.
		optionsChainsAdapter.registerSymbols(rowNumber, rowNumber + 4);
	}

	// Start streaming
	@Override
	public void becomeStreamingDelegate() {
		subscribeToAllSymbols();
	}

	// Get list of symbols and subscribe
	@Override
	public void subscribeToAllSymbols() {
		// Subscribes only the page symbol; the list is empty when none is loaded.
		List<Symbol> symbols = new ArrayList<Symbol>();
		if (symbol != null) {
			symbols.add(symbol);
		}
		BaseMarketDataManager.getInstance().subscribeToSymbols(symbols, this);
	}

	// Id used while subscribing for market data updates
	@Override
	public String getId() {
		return TAG;
	}

	// Update the ticker bar
	@Override
	public void onMarketDataUpdate(ETCurrentPrice cp) {
		if (symbol != null && symbol.getTicker() != null) {
			if (cp != null && cp.getSymbol() != null) {
				// Matches the ticker without regard to case and ignores updates whose product type
				// id is "OPTN", so only the stock or index price reaches the ticker bar.
				if (cp.getSymbol().equalsIgnoreCase(symbol.getTicker())
						&& !cp.getProductType().getId().equals("OPTN")) {
					loadStreamingUpdates(cp.getPrice(), cp.getChange(),
							cp.getPercentChange(), cp.getVolumeInCompact());
					updateTimestamp(symbol.getTicker());
					return;
				}

			}
		}
	}

	// Update the ticker bar on the UI thread
	protected void loadStreamingUpdates(final String priceStr,
			final String changeStr, final String changePc, final String volume) {
		// The handler was created in init on the activity's thread, so the ticker bar is updated
		// there.
		this.handler.post(new Runnable() {
			@Override
			public void run() {
				if (tickerBar != null) {
					tickerBar.update(priceStr, changeStr + "(" + changePc
							+ ")", "" + volume);
				}
			}
		});
	}

	public void streamingStatusChangedFrom(final Constants.MarketDataStreamingStatus old,
			Constants.MarketDataStreamingStatus newStatus) {

	}

	protected void updateStreamingRelatedStatus() {
		// Keeps the refresh control and the static flag in line with the current streaming state.
		titleBar.updateRefreshStatusForStreamingChanges(isStreaming());
		isStreaming = isStreaming();
	}

	public void scrollToRow() {
		// Picks and scrolls to a row, then subscribes the rows in view when streaming; an empty
		// chain does nothing.
		List<OptionPair> optionPair = OptionsChainsList.optionsByMth
				.getOptionPair();
		ETLog.i(TAG, "size = "
				+ OptionsChainsList.optionsByMth.getOptionPair().size());
		if (OptionsChainsList.optionsByMth.getOptionPair().size() > 0) {
			if (scrollListView) {
				int i = 0;
				for (OptionPair oPair : optionPair) {
					Call call = oPair.getCall();
					// First load: the row two above the first call not marked "y" in the money, so
					// a match at index 5 gives row 3 and one at index 1 gives -1, clamped to 0. If
					// every call is in the money, rowNumber keeps its old value.
					if (!(call.getITM().equals("y"))) {
						rowNumber = i - 2; // Two rows above the first call
						// that is not in the money, to give some context.
						break;
					}
					i++;
				}
				scrollListView = false;
				if (rowNumber < 0) {
					rowNumber = 0;
				}
				ETLog.i(TAG, "rowNumber = " + rowNumber);
				if (rowNumber > 0) {
					// Saves that row's strike so the next expiry can scroll to the same strike.
					spShowing = optionPair.get(rowNumber).getCall().getSP();
				}
			} else {
				int i = 0;
				for (OptionPair oPair : optionPair) {
					Call call = oPair.getCall();
					// Later loads look for the call with the saved strike; with no match,
					// rowNumber is left as it was.
					if (call.getSP().compareTo(spShowing) == 0) {
						rowNumber = i;
						break;
					}
					i++;
				}
			}

			if (rowNumber < 0) {
				rowNumber = 0;
			}
			// Row 0 needs no scroll.
			if (rowNumber > 0) {
				optionsChainsQuotes.setSelection(rowNumber);
			}
			if (isStreaming) {
				initSubscribe();
			}
		}
	}

	@Override
	public void onDestroy() {
		// The adapter is unbound before the activity is torn down.
		if (optionsChainsAdapter != null) {
			optionsChainsAdapter.unbind();
		}
		super.onDestroy();
	}

}
