/*
 * Lets the user choose a market symbol on one of two tabs: Enter Symbol fetches a quote for the
 * typed ticker, and Lookup searches by name under a chosen product type. Option lookups also
 * return expiration months, which fill a period spinner and can drive a new search. Both result
 * lists read the same productList, and selectFirstTab decides which search Go, Enter or D-pad
 * center runs. Spinner and dropdown choices come back through onActivityResult by request code.
 * The chosen symbol is either returned to the caller or forwarded to the activity named in the
 * intent.
 */
package com.selmetor.mobilepro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetor.mobilepro.adapter.SymbolLookupAdapter;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.common.Constants.InstrumentType;
import com.selmetor.mobilepro.common.Constants.ProductType;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.common.SymbolUtil;
import com.selmetor.mobilepro.config.EtmpConfig;
import com.selmetor.mobilepro.core.AnimationReflect;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.MobileProCentral;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.service.ETSymbolRepository;
import com.selmetor.mobilepro.service.MarketDataRepository;
import com.selmetor.mobilepro.service.ServiceManager;
import com.selmetor.mobilepro.widget.ETCustomSpinner;
import com.taldemex.quote.Quote;
import com.taldemex.quote.QuoteList;
import com.taldemex.result.Error;
import com.taldemex.symbollookup.ED;
import com.taldemex.symbollookup.OptionMonthsList;
import com.taldemex.symbollookup.SymbolLookupList;
import com.taldemex.symbollookup.SymbolLookupResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/*
 * Symbol Lookup Activity
 */
public class SymbolLookup extends BaseActivity {

	/**
	 * Logging tag used by QuoteListener; other log calls pass the literal "SymbolLookup".
	 */
	private static final String tag = SymbolLookup.class.getName();
	/**
	 * Intent extra key; its string value names the activity that fireSymbolUpdate forwards to when
	 * no result is expected.
	 */
	public static final String CALLBACK_ACTIVITY = "CallBackActivity";
	private Button submit;
	private Button cancel;
	private EditText symbol;
	private static final String HINT_ENTRY_SYMBOL = "Enter Symbol";
	private ListView symbolListDetails;
	private ListView optsymbolListDetails;
	private ETCustomSpinner<ProductType> spnPrdType;
	private ETCustomSpinner<OptionPeroid> spnOptPeriod;
	protected static final Context packageContext = null;
	/**
	 * Request code given to the product-type spinner and matched in onActivityResult.
	 */
	static final private int SYMBOLL_TYPE = 11;
	/**
	 * Request code given to the option-period spinner and matched in onActivityResult.
	 */
	static final private int OPTION_PERIOD = 12;
	/**
	 * Request code for the instrument-type dropdown that checkSymbol opens when one ticker returns
	 * several quotes.
	 */
	static final private int SYMBOL_TYPE2 = 20;
	/**
	 * Product type sent to the lookup service; it changes only when the spinner returns a
	 * different type.
	 */
	private ProductType productType;
	/**
	 * Read from extras only when the caller is NewsList, and passed back as "NEWS_TAB" on forward.
	 */
	private NewsList.TabNames currentNewsTab;
	// Lists caching the data from services
	List<com.taldemex.symbollookup.SymbolLookup> productList = new ArrayList<com.taldemex.symbollookup.SymbolLookup>();
	/**
	 * symbolLookupAdapter feeds the non-option list and optSymbolLookupAdapter the option list,
	 * both over the same productList instance, so clearing or filling it changes what both show.
	 */
	SymbolLookupAdapter symbolLookupAdapter = new SymbolLookupAdapter(this, productList, 1);
	SymbolLookupAdapter optSymbolLookupAdapter = new SymbolLookupAdapter(this, productList, 2);
	/**
	 * Filled from the "ProdType" extra or a default of five types; its first entry is the initial
	 * selection.
	 */
	protected ArrayList<ProductType> prdTypeList = new ArrayList<ProductType>();
	/**
	 * Expiration periods from the last dated option search, with ALL_MONTH appended last; kept
	 * across configuration changes.
	 */
	private ArrayList<OptionPeroid> optPeriodList = new ArrayList<OptionPeroid>();
	/**
	 * Sentinel period 99/99/0 that stands for all months; any OptionPeroid with those three fields
	 * equals it.
	 */
	private OptionPeroid ALL_MONTH = new OptionPeroid(null);// Set all month as
															// defaut one.
	// only option has this
	private OptionPeroid selectedOptPeriod;
	/**
	 * Default forward target when the intent has no CALLBACK_ACTIVITY extra.
	 */
	private String callBackActivity = "Quote";
	private boolean showRSSArticleNews = false;
	/**
	 * True while the Enter Symbol tab is active; chooses checkSymbol over tryToDoSearch.
	 */
	private boolean selectFirstTab = true;

	/**
	 * Expiration period passed through spinner intents as the serializable "Selection" extra and
	 * kept across configuration changes.
	 */
	public static class OptionPeroid implements Serializable {
		int year;
		int month;
		int day;
		boolean weekly = false;

		/**
		 * A null ED gives the all-months sentinel; any exception while reading the day leaves day
		 * at 0.
		 */
		OptionPeroid(ED ed) {
			if (ed == null) {
				year = 99;
				month = 99;
				day = 0;
			} else {
				year = ed.getEDYear().intValue();
				month = ed.getEDMonth().intValue();
				try {
					day = ed.getEDDay().intValue();
				} catch (Exception e) {
					day = 0;
				}
				// Weekly is set for expire type "w" in either case; it only changes the label.
				weekly = "w".equalsIgnoreCase(ed.getEDExpireType());
			}
		}

		@Override
		public boolean equals(Object other) {
			boolean result;
			if (other instanceof OptionPeroid) {
				OptionPeroid op = (OptionPeroid) other;
				result = ((year == op.year) && (month == op.month) && (day == op.day));
			} else {
				result = false;
			}
			return result;
		}

		@Override
		public String toString() {
			// The sentinel shows "All Months"; otherwise, for example, month 3, year 24, weekly
			// gives SymbolUtil.getMonth(3) + " '24 W".
			return (year == 99) ? "All Months" : (SymbolUtil.getMonth(month) + " '" + year + ((weekly == true) ? " W" : ""));
		}
	}

	/**
	 * Called when the activity is first created. This is where you should do
	 * all of your normal static set up: create views, bind data to lists, and
	 * so on. This method is passed a Bundle object containing the activity's
	 * previous state, if that state was captured. Always followed by onStart().
	 */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		noHistory = true;
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_Translucent_NoTitleBar);
		// Android requires window features to be requested before setContentView, so this order
		// must stay.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.symbollookup_main);
		{
			Bundle extraValues = getIntent().getExtras();
			String className = null;
			// A missing or empty extras bundle leaves callBackActivity at "Quote".
			if ((extraValues != null) && (extraValues.isEmpty() == false)) {
				className = extraValues.getString(CALLBACK_ACTIVITY);

				extraValues.getBoolean("HIDE_GET_QUOTE_TAB");

				// The news-specific extras are read only for a NewsList caller, and
				// fireSymbolUpdate sends them back only to that target.
				if ((className != null) && className.equals("NewsList")) {
					currentNewsTab = (NewsList.TabNames) extraValues.getSerializable("CURRENT_NEWS_TAB");
					showRSSArticleNews = extraValues.getBoolean("SHOW_RSS_SYMBOL_NEWS_ARTICLES");
				}
			}
			if (className != null) {
				callBackActivity = className;
			}
			// Button event
			View btnOne = findViewById(R.id.btnEnterSymbol);
			// The two tab buttons only switch layout and flags; they start no search.
			btnOne.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					updateStatusForBtnOne();
				}
			});
			View btnTwo = findViewById(R.id.btnLookup);
			btnTwo.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					updateStatusForBtnTwo();
				}
			});
			// Text edit Event
			final OnKeyListener onKeyListener;
			symbol = (EditText) findViewById(R.id.symbollookupfield);
			// Only key-up events act. Enter with empty text returns false so the key is not
			// consumed. With text, Enter falls through into the D-pad center case, which runs the
			// active tab's search and consumes the key.
			onKeyListener = new OnKeyListener() {

				public boolean onKey(View view, int keyCode, KeyEvent event) {
					if (event.getAction() == KeyEvent.ACTION_UP) {
						String sym = symbol.getText().toString().trim();
						switch (keyCode) {
							case KeyEvent.KEYCODE_ENTER:
								if (sym.equals("") || (sym == null)) {
									return false;
								}
							case KeyEvent.KEYCODE_DPAD_CENTER:
								if (!sym.equals("") && (sym != null)) {
									if (selectFirstTab) {
										checkSymbol();
									} else {
										tryToDoSearch();
									}
									return true;
								}
								break;
						}
					}
					return false;
				}
			};
			symbol.setOnKeyListener(onKeyListener);
			// Submit button
			submit = (Button) findViewById(R.id.btnGo);
			cancel = (Button) findViewById(R.id.btnCancel);
			// One listener serves both Go and Cancel and tells them apart by view identity.
			final QuoteListener listener = new QuoteListener();
			submit.setOnClickListener(listener);
			cancel.setOnClickListener(listener);
			symbolListDetails = (ListView) findViewById(R.id.nonoptSymbolListDetails);
			// Each result list gets two thirds of device height minus 245 px; for example, 1920 px
			// gives 1280, then 1035 px.
			int height = (int) (EtmpConfig.getInstance().getDeviceHeightPx() / 1.5);
			LayoutParams layoutInfo = symbolListDetails.getLayoutParams();
			layoutInfo.height = height - 245;
			symbolListDetails.setLayoutParams(layoutInfo);
			symbolListDetails.requestLayout();

			LayoutInflater.from(this);

			symbolListDetails.setAdapter(symbolLookupAdapter);
			// The position indexes productList directly, the same list the adapter draws from.
			symbolListDetails.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView adapter, View v, int position, long id) {
					com.taldemex.symbollookup.SymbolLookup prd = productList.get(position);
					String selectedSymbol = prd.getSymbol();
					ETLog.i("SymbolLookup", "Selected symbol:" + selectedSymbol);
					fireSymbolUpdate(selectedSymbol, prd, null);

				}
			});

			optsymbolListDetails = (ListView) findViewById(R.id.optSymbolListDetails);
			layoutInfo = optsymbolListDetails.getLayoutParams();
			layoutInfo.height = height - 245;
			optsymbolListDetails.setLayoutParams(layoutInfo);
			optsymbolListDetails.requestLayout();

			optsymbolListDetails.setAdapter(optSymbolLookupAdapter);
			optsymbolListDetails.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView adapter, View v, int position, long id) {
					com.taldemex.symbollookup.SymbolLookup prd = (com.taldemex.symbollookup.SymbolLookup) optSymbolLookupAdapter.getProductList().get(position);

					String selectedSymbol = prd.getSymbol();

					ETLog.i("SymbolLookup", "Selected symbol:" + selectedSymbol);
					fireSymbolUpdate(selectedSymbol, prd, null);

				}
			});
			// Both lists stay hidden until updateResultsInUiDetail shows the one matching the
			// product type.
			symbolListDetails.setVisibility(View.GONE);
			optsymbolListDetails.setVisibility(View.GONE);

			@SuppressWarnings("unchecked")
			ArrayList<ProductType> pTypeList = (ArrayList<ProductType>) getIntent().getSerializableExtra("ProdType");

			// The default order matters: Stock comes first and becomes the initial product type.
			if (pTypeList == null || pTypeList.size() == 0) {
				prdTypeList.add(ProductType.Stock);
				prdTypeList.add(ProductType.MutualFund);
				prdTypeList.add(ProductType.Index);
				prdTypeList.add(ProductType.CallOptions);
				prdTypeList.add(ProductType.PutOptions);
			} else {
				prdTypeList.addAll(pTypeList);
			}
			spnPrdType = (ETCustomSpinner<ProductType>) findViewById(R.id.spnPrdTypeSymbolLookup);
			spnOptPeriod = (ETCustomSpinner<OptionPeroid>) findViewById(R.id.spnOptPeriod);// only
																							// options
																							// show
																							// this

			@SuppressWarnings("unchecked")
			Object[] list = (Object[]) getLastNonConfigurationInstance();
			// Restoring after a configuration change reads the six-slot array built by
			// onRetainNonConfigurationInstance: tab flag, text, product type, results, selected
			// period and period list. A null retained type falls back to the first entry.
			if (list != null) {
				selectFirstTab = (Boolean) list[0];
				symbol.setText((String) list[1]);
				productType = (ProductType) list[2];
				if (list[3] != null) {
					productList.addAll((List<com.taldemex.symbollookup.SymbolLookup>) list[3]);
				}
				if (productType == null) {
					productType = prdTypeList.get(0);
				}
				spnPrdType.setValues(this, SYMBOLL_TYPE, prdTypeList, "Select Type", "", productType);
				if (list[5] != null) {// Opt peoriod list
					optPeriodList.addAll((ArrayList<OptionPeroid>) list[5]);
				}
				spnOptPeriod.setValues(this, OPTION_PERIOD, optPeriodList, "Select Month", "", (list[4] == null ? ALL_MONTH : (OptionPeroid) list[4]));
				// On the lookup tab with retained results, the lists are redrawn keeping the
				// retained period selection.
				if (selectFirstTab) {
					updateStatusForBtnOne();
				} else {
					updateStatusForBtnTwo();
					if (productList.size() > 0) {
						updateResultsInUiDetail((OptionPeroid) list[4]);
					}
				}
			} else {
				// On a fresh start the first product type is selected, the month spinner is empty
				// with no selection, and the Enter Symbol tab opens.
				productType = prdTypeList.get(0);
				spnPrdType.setValues(this, SYMBOLL_TYPE, prdTypeList, "Select Type", "", productType);
				// set default month list to none.
				spnOptPeriod.setValues(this, OPTION_PERIOD, optPeriodList, "Select Month", "", null);

				updateStatusForBtnOne();
			}
			// The "NoEnterSymbolPanel" extra forces the lookup tab; INVISIBLE hides the Enter
			// Symbol button but keeps its space in the layout.
			if (getIntent().getBooleanExtra("NoEnterSymbolPanel", false)) {
				updateStatusForBtnTwo();
				btnOne.setVisibility(View.INVISIBLE);
			}
			// Only the WidgetSymbolLookup subclass skips showing the soft keyboard on creation.
			if (this instanceof WidgetSymbolLookup) {
				// Do nothing
			} else {
				showSoftKeyBoard(symbol, selectFirstTab, true);
			}

		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object onRetainNonConfigurationInstance() {
		// The slot order must match the reads in onCreate; productList and optPeriodList go in by
		// reference, not as copies.
		Object[] list = new Object[6];
		list[0] = new Boolean(selectFirstTab);
		list[1] = symbol.getText().toString();
		list[2] = productType;
		list[3] = productList;
		list[4] = spnOptPeriod.getETSelectedValue();// Option pereiod
		list[5] = optPeriodList; // Month list.
		return list;
	}

	@Override
	public void onDestroy() {
		// Removes the listeners set in onCreate, looking the views up again by id.
		super.onDestroy();
		View btnOne = findViewById(R.id.btnEnterSymbol);
		btnOne.setOnClickListener(null);
		View btnTwo = findViewById(R.id.btnLookup);
		btnTwo.setOnClickListener(null);
		symbol = (EditText) findViewById(R.id.symbollookupfield);
		symbol.setOnKeyListener(null);

		symbolListDetails.setOnItemClickListener(null);
		optsymbolListDetails = (ListView) findViewById(R.id.optSymbolListDetails);
		optsymbolListDetails.setOnItemClickListener(null);
	}

	/**
	 * Go runs the active tab's search. Cancel calls fireSymbolUpdate with an empty symbol, which
	 * ends with RESULT_CANCELED.
	 */
	private class QuoteListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			ETLog.i(tag, "OnClick: arg0=" + view);
			if (view == submit) {
				if (selectFirstTab) {
					symbol.getText().toString().trim();
					checkSymbol();
				} else {
					tryToDoSearch();
				}
			} else if (view == cancel) {
				fireSymbolUpdate("", null, null);
			}

		}

	}

	/**
	 * Switches to the Enter Symbol tab: hides both spinners, sets fixed panel heights and the
	 * left-tab background. Result list visibility is left as it is.
	 */
	private void updateStatusForBtnOne() {
		selectFirstTab = true;
		spnPrdType.setVisibility(View.GONE);// Set invisable for tab 1.
		spnOptPeriod.setVisibility(View.GONE);// Set invisable for tab 1.
		updateHint();
		((TextView) findViewById(R.id.btnEnterSymbol)).setTextColor(Color.BLACK);
		((TextView) findViewById(R.id.btnLookup)).setTextColor(0xff666666);
		setYOffset(1);

		View contentView = findViewById(R.id.symbollookupTabPanel);
		contentView.setBackgroundResource(R.drawable.lookup_select_left_panel);
		LayoutParams layoutInfo = contentView.getLayoutParams();
		layoutInfo.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(layoutInfo);
		contentView = findViewById(R.id.mainPanelLookup);
		layoutInfo = contentView.getLayoutParams();
		layoutInfo.height = 170;
		contentView.setLayoutParams(layoutInfo);
		contentView.requestLayout();

	}

	private void updateStatusForBtnTwo() {
		selectFirstTab = false;
		spnPrdType.setVisibility(View.VISIBLE);// Set Visable fro Tab 2.
		// The period spinner appears only for call or put options once a dated option search has
		// filled optPeriodList.
		if ((spnPrdType.getETSelectedValue() == ProductType.CallOptions || spnPrdType.getETSelectedValue() == ProductType.PutOptions) && (optPeriodList.size() != 0)) {
			spnOptPeriod.setVisibility(View.VISIBLE);// Set Visable fro Tab 2.
		} else {
			spnOptPeriod.setVisibility(View.GONE);
		}
		updateHint();
		((TextView) findViewById(R.id.btnEnterSymbol)).setTextColor(0xff666666);
		((TextView) findViewById(R.id.btnLookup)).setTextColor(Color.BLACK);
		setYOffset(1);

		View contentView = findViewById(R.id.symbollookupTabPanel);
		contentView.setBackgroundResource(R.drawable.lookup_select_right_panel);
		LayoutParams layoutInfo = contentView.getLayoutParams();
		layoutInfo.height = 202;
		contentView.setLayoutParams(layoutInfo);
		contentView = findViewById(R.id.mainPanelLookup);
		layoutInfo = contentView.getLayoutParams();
		// The main panel fills the display minus 35 px; for example, 1920 px gives 1885.
		layoutInfo.height = getResources().getDisplayMetrics().heightPixels - 35;
		contentView.setLayoutParams(layoutInfo);
		contentView.requestLayout();

	}

	/**
	 * Sets the spacer view's height in pixels; both tab switches pass 1.
	 */
	public void setYOffset(int yOffset) {
		View contentView = findViewById(R.id.yOffsetLookup);
		LayoutParams layoutInfo = contentView.getLayoutParams();
		layoutInfo.height = yOffset;
		contentView.setLayoutParams(layoutInfo);
		contentView.requestLayout();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == SYMBOLL_TYPE && resultCode == Activity.RESULT_OK) {
			ProductType type = (ProductType) data.getSerializableExtra("Selection");
			// A new type hides the period spinner and both lists, so results for the old type are
			// not shown under the new one.
			if (type != productType) {
				spnOptPeriod.setVisibility(View.GONE);
				symbolListDetails.setVisibility(View.GONE);
				optsymbolListDetails.setVisibility(View.GONE);
				productType = type;
			}
			spnPrdType.setValue(productType);
			updateHint();
			// The keyboard is shown again only when the text field is empty.
			if (symbol.getText().toString().trim().length() == 0) {
				showSoftKeyBoard(symbol, true, false);// show soft keyboard
			}
		}

		if (requestCode == OPTION_PERIOD && resultCode == Activity.RESULT_OK) {
			// Choosing a period reruns the option search for that date; ALL_MONTH sends 99/99/0.
			selectedOptPeriod = (OptionPeroid) data.getSerializableExtra("Selection");
			updateOptProductListByPeroid(selectedOptPeriod);
		}

		if (requestCode == SYMBOL_TYPE2 && resultCode == Activity.RESULT_OK) {
			InstrumentType type = (InstrumentType) data.getSerializableExtra("Selection");
			@SuppressWarnings("unchecked")
			List<Quote> quotes = (List<Quote>) ETApplication.get("Quotes");
			Quote quote = getQuote(quotes, type);
			fireSymbolUpdate(quote.getSymbol(), null, quote);
		}

	}

	private void updateHint() {
		if (selectFirstTab) {
			symbol.setHint(HINT_ENTRY_SYMBOL);
		} else {
			// On the lookup tab the hint follows the spinner; any type other than stock, fund or
			// index gets the underlying-symbol hint.
			ProductType type = spnPrdType.getETSelectedValue();
			if (type == ProductType.Stock) {
				symbol.setHint(R.string.enterCompanyName);
			} else if (type == ProductType.MutualFund) {
				symbol.setHint(R.string.enterFundName);
			} else if (type == ProductType.Index) {
				symbol.setHint(R.string.enterIndexName);
			} else {
				symbol.setHint(R.string.enterUnderlyingSymbol);
			}
		}

	}

	private void updateResultsInUiDetail(OptionPeroid preSelectedOptPeriod) {
		ETLog.i("SymbolLookup", "Adapter prdList " + symbolLookupAdapter.getProductList().toString());

		// For options, the option list and period spinner appear only when optPeriodList has
		// entries. The selection is the passed period, or else the first period.
		if ((productType != null) && (productType == ProductType.CallOptions || productType == ProductType.PutOptions)) {
			symbolListDetails.setVisibility(View.GONE);
			if (optPeriodList.size() > 0) {
				selectedOptPeriod = (preSelectedOptPeriod == null) ? optPeriodList.get(0) : preSelectedOptPeriod;
				spnOptPeriod.setVisibility(View.VISIBLE);
				spnOptPeriod.setValue(selectedOptPeriod);
				optsymbolListDetails.setVisibility(View.VISIBLE);
			}

		} else {
			symbolListDetails.setVisibility(View.VISIBLE);
			optsymbolListDetails.setVisibility(View.GONE);
			// Non-option results rebind the adapter to productList and refresh it; the options
			// branch relies on the caller having notified optSymbolLookupAdapter.
			symbolLookupAdapter.setProductList(productList);
			symbolLookupAdapter.notifyDataSetChanged();
		}
	}

	private void updateOptProductListByPeroid(OptionPeroid period) {
		// A null period does nothing.
		if (period != null) {
			String sym = symbol.getText().toString().trim();
			doSearchForOptions(sym, period.year, period.month, period.day);
		}
	}

	private void tryToDoSearch() {
		String sym = symbol.getText().toString().trim();
		// The trimmed text is written back so the field shows exactly what was searched.
		symbol.setText(sym);
		// we must have symbol and symbol type specified
		if (!sym.equals("") && ((spnPrdType.getETSelectedValue() != null) && (spnPrdType.getETSelectedValue().toString().trim().length() != 0))) {
			// Options start with 0/0/0. Year 0 is not 99, so the response's month list is rebuilt;
			// unless an expiry matches year 0 and month 0, the first period is selected.
			if (spnPrdType.getETSelectedValue() == ProductType.CallOptions || spnPrdType.getETSelectedValue() == ProductType.PutOptions) {
				Calendar.getInstance();
				doSearchForOptions(sym, 0, 0, 0);
			} else {
				doSearchForNonOptions(sym);
			}
		}
	}

	private void doSearchForNonOptions(final String sym) {
		// Handles a non-option response. An empty result clears productList and refreshes
		// whichever list is visible; otherwise the list is filled and shown.
		UIUpdate updateUI = new UIUpdate() {
			public String getRefId() {
				return "SymbolLookup";
			}

			public void updateResultsInUi(Object result, List<Error> warning) {

				productList.clear();
				SymbolLookupList quoteList = ((SymbolLookupResponse) result).getSymbolLookupList();
				List<com.taldemex.symbollookup.SymbolLookup> quotes = quoteList.getSymbolLookup();
				if ((quotes == null) || (quotes.size() == 0)) {
					spnOptPeriod.setVisibility(View.INVISIBLE);
					if (symbolListDetails.getVisibility() == View.VISIBLE) {
						symbolLookupAdapter.notifyDataSetChanged();
					} else {
						optSymbolLookupAdapter.notifyDataSetChanged();
					}
				} else {
					productList.addAll(quotes);
					ETLog.i("SymbolLookup", productList.toString());
					updateResultsInUiDetail(null);
				}

			}
		};

		final BaseAsyncCallback callback = new BaseAsyncCallback(updateUI);
		Task submitTask = new Task() {
			@Override
			public void performTask() {
				// productType is read when the task runs, not when it is created.
				ServiceManager.getInstance().getSymbolLookup(callback, sym, productType.value());
			}
		};
		submitTask(submitTask, true);
		showSoftKeyBoard(symbol, false, false);// hide soft keyboard
	}

	private void doSearchForOptions(final String sym, final int year, final int month, final int day) {

		UIUpdate updateUI = new UIUpdate() {
			public String getRefId() {
				return "SymbolLookup2";
			}

			// Handles an option response. Year 99 keeps the current month list and selects
			// ALL_MONTH; any other year rebuilds the list from the response.
			public void updateResultsInUi(Object result, List<Error> warning) {
				productList.clear();
				SymbolLookupList quoteList = ((SymbolLookupResponse) result).getSymbolLookupList();
				List<com.taldemex.symbollookup.SymbolLookup> quotes = quoteList.getSymbolLookup();
				if (year == 99) {// all months requested
					spnOptPeriod.setValue(ALL_MONTH);
				} else {// rebuild the month list from the response
					OptionMonthsList opMonths = ((SymbolLookupResponse) result).getOptionMonthsList();
					optPeriodList.clear();
					// With no months in the response, optPeriodList stays empty, so
					// updateResultsInUiDetail keeps the option list hidden.
					if ((opMonths != null) && (opMonths.getED() != null) && (opMonths.getED().size() > 0)) {
						OptionPeroid selection = null;
						for (ED ed : opMonths.getED()) {
							OptionPeroid op = new OptionPeroid(ed);
							optPeriodList.add(op);
							// Day 0 matches any day of the month. Later matches overwrite earlier
							// ones, so the last matching expiry is selected.
							if ((ed.getEDYear().intValue() == year) && (ed.getEDMonth().intValue() == month) && ((day == 0) || (op.day == day))) {
								selection = op;
							}
						}
						// ALL_MONTH goes last, after the service's periods, so the first entry
						// stays the default fallback.
						optPeriodList.add(ALL_MONTH);
						if (selection == null) {
							if ((year == 99) && (month == 99)) {
								selection = ALL_MONTH;
							} else {
								selection = optPeriodList.get(0);
							}
						}
						spnOptPeriod.setValue(selection);
					}
				}
				productList.addAll(quotes);
				optSymbolLookupAdapter.notifyDataSetChanged();
				ETLog.i("SymbolLookup", productList.toString());
				// Passes the spinner's current selection so the redraw keeps it.
				updateResultsInUiDetail(spnOptPeriod.getETSelectedValue());
			}
		};

		final BaseAsyncCallback callback = new BaseAsyncCallback(updateUI);
		Task submitTask = new Task() {
			@Override
			public void performTask() {
				ServiceManager.getInstance().getSymbolLookup(callback, sym, productType.value(), year, month, day);

			}
		};

		submitTask(submitTask, true);
		showSoftKeyBoard(symbol, false, false);// hide soft keyboard
	}

	/**
	 * Requests a quote for the single typed ticker; blank text does nothing. Every returned quote
	 * is stored in the symbol and market-data repositories. One quote is forwarded at once.
	 * Several quotes lead to a dropdown of their instrument types, preselecting the first, with
	 * the quotes kept under "Quotes" for onActivityResult.
	 */
	private void checkSymbol() {
		final String sym = symbol.getText().toString().trim();

		if (!StringUtil.isEmpty(sym)) {
			final List<String> tickers = new ArrayList<String>();
			tickers.add(sym);

			UIUpdate uiUpdate = new UIUpdate() {
				public String getRefId() {
					return "checkSymbol";
				}

				public void updateResultsInUi(Object result, List<Error> warning) {
					QuoteList quoteList = ((QuoteList) (result));
					List<Quote> quotes = quoteList.getQuote();
					if (quotes.size() == 0) {
						showMessage(getResources().getString(R.string.noResultsFound) + sym);
						return;
					} else {
						if ((quotes != null) && (quotes.size() > 0)) {
							for (Quote q : quotes) {
								// save the returned information to the
								// repository
								Symbol s = ETSymbolRepository.createSymbolFrom(q);
								MarketDataRepository.setCurrentPriceForSymbol(s, q);

							}
						}

						if (quotes.size() == 1) {
							fireSymbolUpdate(quotes.get(0).getSymbol(), null, quotes.get(0));
						} else {
							ArrayList<InstrumentType> list = getAllInstrumentTypes(quotes);
							ETApplication.put("Quotes", quotes);
							Intent intent = new Intent(SymbolLookup.this, ETSpinnerDropDown.class);
							intent.setAction(Intent.ACTION_GET_CONTENT);
							intent.putExtra("spnTitle", "Select Instrument Type");
							intent.putExtra("spnList", list);
							intent.putExtra("spnSelected", list.get(0));

							ETApplication.finishActivities();
							SymbolLookup.this.startActivityForResult(intent, SYMBOL_TYPE2);
						}
					}
				}
			};

			final BaseAsyncCallback callback = new BaseAsyncCallback(uiUpdate);
			Task submitLogin = new Task() {
				@Override
				public void performTask() {
					ServiceManager.getInstance().getQuote(tickers, callback, false);
				}
			};
			this.submitTask(submitLogin, true);
		}
	}

	/**
	 * Collects distinct instrument types in first-seen order; quotes of types A, B, A give [A, B].
	 */
	private ArrayList<InstrumentType> getAllInstrumentTypes(List<Quote> quotes) {
		ArrayList<InstrumentType> types = new ArrayList<InstrumentType>();
		for (Quote q : quotes) {
			InstrumentType it = InstrumentType.fromId(q.getProductType());
			if (!types.contains(it)) {
				types.add(it);
			}
		}
		return types;
	}

	/**
	 * Returns the first quote of the given instrument type, or null when none matches.
	 */
	private Quote getQuote(List<Quote> quotes, InstrumentType type) {
		for (Quote q : quotes) {
			if (type == InstrumentType.fromId(q.getProductType())) {
				return q;
			}
		}
		return null;
	}

	/**
	 * Builds the repository Symbol from the lookup row when present, otherwise from the quote. The
	 * company name is recorded only for lookup rows. An empty symbol builds no Symbol.
	 */
	protected void fireSymbolUpdate(String selectedSymbol, com.taldemex.symbollookup.SymbolLookup symbolDetail, Quote quote) {
		ETLog.i("SymbolLookup", "Selected symbol:" + selectedSymbol);

		// save into repository
		Symbol symbol = null;
		if (!StringUtil.isEmpty(selectedSymbol)) {
			if (symbolDetail != null) {
				symbol = ETSymbolRepository.createSymbolFrom(symbolDetail);
			} else if (quote != null) {
				symbol = ETSymbolRepository.createSymbolFrom(quote);
			}
		}
		if ((symbol != null) && (symbolDetail != null)) {
			MarketDataRepository.updateCompanyName(symbol, symbolDetail.getCompanyName());
		}

		String action = getIntent().getAction();
		// check the action
		if (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action) || selectedSymbol == null || selectedSymbol.length() == 0) {
			Intent i = new Intent();
			i.putExtra("SelectedSymbol", symbol);
			i.putExtra("SymbolLookup", symbolDetail);
			i.putExtra("Quote", quote);

			if (StringUtil.isEmpty(selectedSymbol)) {
				setResult(RESULT_CANCELED, i);
			} else {
				setResult(RESULT_OK, i);
			}
			finish();
			AnimationReflect.overridePendingTransition(this, R.anim.hold, R.anim.push_top_out);
		} else {
			Intent i = new Intent();
			i.putExtra("SelectedSymbol", symbol);
			i.putExtra("SymbolLookup", symbolDetail);
			i.putExtra("Quote", quote);

			// Otherwise the same extras go to the activity named by callBackActivity; NewsList
			// also gets back its tab and RSS flag.
			if (callBackActivity.equals("NewsList")) {
				i.putExtra("NEWS_TAB", currentNewsTab);
				i.putExtra("SHOW_RSS_SYMBOL_NEWS_ARTICLES", showRSSArticleNews);
			}

			ETApplication.finishActivities();
			MobileProCentral.getInstance().nextActivityNoFlag(this, callBackActivity, i);
			finish();
			// Forwarding finishes with no transition animation; returning a result uses the hold
			// and push-top-out pair.
			AnimationReflect.overridePendingTransition(this, 0, 0);
		}
	}

	@Override
	public void onPause() {
		// Hides the soft keyboard before super.onPause runs.
		showSoftKeyBoard(symbol, false, false);// hide soft keyboard
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
