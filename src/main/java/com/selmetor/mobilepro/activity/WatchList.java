/*
 * Shows and edits watch lists of symbols. One is a local "device" list kept through the local DAO
 * manager; the others, available once the user is authenticated, are server lists fetched and
 * saved through ServiceManager. The spinner's selected name is the key into wlname2symbols, which
 * caches each list's symbols and is shared by the quote table, the reorderable editing list and
 * the save paths. Edit copies the cached list into the editing adapter, and add, remove and drag
 * change both copies. Done writes the device list locally and broadcasts the change, or turns a
 * server list into pipe-delimited rows, using Product data cached in symbol2ProductMap, and saves
 * it. Server calls run as Tasks whose BaseWLCallback hands results to UIUpdate objects, and
 * sub-screens report back through onActivityResult by request codes 1, 3, 19 and 33.
 */
package com.selmetor.mobilepro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selmetor.mobilepro.adapter.QuoteTableAdapter;
import com.selmetor.mobilepro.adapter.WatchListDetailAdapter;
import com.selmetor.mobilepro.bean.ETCurrentPrice;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.bean.SymbolListEntry;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.common.SymbolUtil;
import com.selmetor.mobilepro.core.AnimationReflect;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.MobileProCentral;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.core.UIUpdateI;
import com.selmetor.mobilepro.core.UserSession;
import com.selmetor.mobilepro.service.ETSymbolRepository;
import com.selmetor.mobilepro.service.MarketDataRepository;
import com.selmetor.mobilepro.service.ServiceManager;
import com.selmetor.mobilepro.widget.ETCustomSpinner;
import com.selmetor.mobilepro.widget.ETTitlebar;
import com.selmetor.mobilepro.widget.TouchListView;
import com.taldemex.async.AsyncCallback;
import com.taldemex.order.Order;
import com.taldemex.quote.QuoteList;
import com.taldemex.watchlist.GetWatchListEntriesResponse;
import com.taldemex.watchlist.Product;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WatchList extends BaseActivity {
	private static final String TAG = "WatchList";
	
	/**
	 * Shown by showErrorMessage when the selected list has no symbols while the normal (non-edit)
	 * view is displayed.
	 */
	private static final String EMPTY_LST_ERR_MSG = "No symbols on this watch list. To get started, tap the Edit Watch List button.";

	/**
	 * Header row sent with every saveWatchList call. populateSavedDataModel writes twelve
	 * pipe-terminated fields per symbol in this same column order, so a column added here needs a
	 * matching append there.
	 */
	private static final String WATCHLISTHEADER =
			"SYMBOL| EXCHG| SEC_TYPE| EXCHG_GRP| QTY| COST_BASIS| DATE_ACQ| POSITION| CASH_MARGIN| COMM| TAXES| ENTRY_ID";

	
	/**
	 * Name of the local list. It is both a spinner entry and a key in wlname2symbols, and
	 * comparing the spinner selection with it decides device-versus-server behaviour throughout
	 * the class.
	 */
	private static final String DEVICE_WATCH_LIST = "Device Watch List";

	private static final String SELECT_WATCH_LIST = "Select Watch List";
	
	/**
	 * Extra key under which the delete screen returns the name of the deleted list.
	 */
	static final String DELETION = "Deletion";
	/**
	 * Result code from the request-19 screens meaning a list was just created and should open in
	 * edit mode.
	 */
	static final int RESULT_NEW_EDITVIEW = 2343;
	/**
	 * Result code from the request-19 screens meaning a list was deleted.
	 */
	static final int RESULT_DEL_EDITVIEW = 2344;
	static final String SELECTIONID = "SelectionId";
	static final String SELECTION = "Selection";

	/**
	 * Id given to the synthetic device entry; createDeviceWatchListEntry parses it into a
	 * BigInteger.
	 */
	protected static final String DEVICE_WL_ID = "-1";
	
	/**
	 * The one server list that deletion empties and saves back, instead of removing it from the
	 * spinner and caches.
	 */
	static final String INVESTMENTS_TO_WATCH = "Investments to Watch";

	private ListView watchlistView;
	private ListView watchlistDetailView;
	private ETTitlebar titleBar;
	private TextView headerUnderLineView;
	private View header;
	private TextView errorMsgView;
	/**
	 * Set by onResume while signed out, so that the first resume after signing in fetches the
	 * server lists exactly once.
	 */
	private boolean needsServerLists = false;
	private TextView spWatchListName;
	/**
	 * Symbol cache keyed by list name. populateQuotesTable stores here the same list object it
	 * hands to the quote adapter. setEditView copies from this map, so every add, remove and drag
	 * in edit mode must also be applied here.
	 */
	private Map<String, List<Symbol>> wlname2symbols = new HashMap<String, List<Symbol>>();
	private QuoteTableAdapter watchlistQuotesAdapter = new QuoteTableAdapter(this, new ArrayList<Symbol>(), "WatchListQuoteTable", true);

	private ETCustomSpinner showOptionDialog;

	/**
	 * Row index from the last qualifying tap or long press; passed to getIntentForTrading when an
	 * order is started.
	 */
	private int positionSelected;

	/**
	 * Symbol from the last qualifying tap or long press. The action menu, quote details and order
	 * building all read it.
	 */
	private Symbol selectedSymbolForQT;

	private static final int SAVEDWL2PRODMAPENTRIES = 8;
	/**
	 * Per-list map from ticker to the server Product record. It supplies exchange, type, group and
	 * entry id when a list is saved. At most eight lists are kept, and the least recently accessed
	 * one is evicted.
	 */
	private LRUCache<String, Map<String, Product>> symbol2ProductMap = new LRUCache<String, Map<String, Product>>(SAVEDWL2PRODMAPENTRIES);

	private ETCustomSpinner<String> spWatchList;
	private View edit;
	private View done;

	/**
	 * Backs the reorderable editing list. setEditView fills it with a copy of the selected list's
	 * symbols, separate from the cached list.
	 */
	private WatchListDetailAdapter watchListEditingAdapter = new WatchListDetailAdapter(this, new ArrayList<Symbol>());
	
	/**
	 * Known lists in spinner order, searched by getWatchListByName. The methods that fill it put
	 * the device entry first.
	 */
	private ArrayList<com.taldemex.watchlist.WatchList> watchList = new ArrayList<com.taldemex.watchlist.WatchList>();

	private View add;
	private View deleteWL;
	private static final String QUOTE_DETAILS_ACTIVITY = "Quote";
	private static final String EDIT_TRADE_SETTINGS = "Edit Trade Settings";
	/**
	 * Moves an item in the editing list and in the cached list at the same indexes, so both lists
	 * must hold the same order. The bounds check uses only the editing list's size. Example:
	 * dropping from 0 to 2 in [A,B,C] gives [B,C,A] in both lists.
	 */
	private TouchListView.DropListener onDrop = new TouchListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			List<Symbol> symbols = watchListEditingAdapter.getSymbols();
			if (from < symbols.size() && to < symbols.size()) {
				// Apply the change
				Symbol quote = symbols.remove(from);
				symbols.add(to, quote);

				// Now apply the same change to the wl2symbols cached list
				final String wlName = getWatchListByName(spWatchList.getETSelectedValue().toString()).getWatchListName();
				List<Symbol> lstSymbols = wlname2symbols.get(wlName);
				final Symbol removedSymbolFrom = lstSymbols.remove(from);
				lstSymbols.add(to, removedSymbolFrom);
				watchListEditingAdapter.notifyDataSetChanged();
			}
		}
	};



	@Override
	public void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		setupLayout(R.layout.watchlist);
		etworkspace.disableTopLevelScrolling(true);
		spWatchList = (ETCustomSpinner)findViewById(R.id.spWatchList);
		showOptionDialog = (ETCustomSpinner) findViewById(R.id.optionDialog);
		if (!UserSession.getInstance().isAuthenticated()) {
			spWatchList.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					// Checked again on tap because a login may have completed after the listener
					// was attached. In that case the lists are loaded and this guard listener is
					// removed.
					if (!UserSession.getInstance().isAuthenticated()) {
						Intent intent = new Intent(WatchList.this,Login.class);
						intent.setAction(Intent.ACTION_GET_CONTENT);
						startActivityForResult(intent, 3);
					}
					else {
						populateWatchList();
						spWatchList.setOnClickListener(null);
					}
				}
			});
		}
		else {
			populateWatchList();
			spWatchList.setOnClickListener(null);			
		}

		watchlistView = (ListView) findViewById(R.id.watchlist);
		spWatchListName = (TextView)findViewById(R.id.spWatchListName);
		errorMsgView = (TextView)findViewById(R.id.errorMsg);
		titleBar = (ETTitlebar) findViewById(R.id.watchlistTitleBar);
		titleBar.setRefreshListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				refresh();
			}
		});
		
		// The column header row is inflated into the placeholder and stays invisible until a
		// non-empty list is shown.
		ViewGroup placeHolder = (ViewGroup) findViewById(R.id.wlListHeader);
		LayoutInflater inflater = LayoutInflater.from(this);
		View inflated = inflater.inflate(R.layout.indices_header_row,
				placeHolder);
		header = inflated.findViewById(R.id.quoteheaderlist);
		header.setVisibility(View.INVISIBLE);

		watchlistView.setAdapter(watchlistQuotesAdapter);
		watchlistView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);

		headerUnderLineView = (TextView)findViewById(R.id.dumText);
		headerUnderLineView.setVisibility(View.INVISIBLE);
		
		TextView columnHeader = (TextView) header
				.findViewById(R.id.lblIndChange);
		columnHeader.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// The first branch runs only when the shown text is exactly "Change $". Otherwise
				// the label is set back to the dollar string resource, so the two labels alternate
				// on each tap.
				if (((TextView) v).getText().equals("Change $")) {
					((TextView) v).setText(R.string.changePercent);
					watchlistQuotesAdapter.setUsePercentageForChange(true);
				} else {
					((TextView) v).setText(R.string.changeDollar);
					watchlistQuotesAdapter.setUsePercentageForChange(false);
				}
			}

		});



		// A tap on a stock, option, mutual fund or index row opens quote details directly; rows of
		// other types do nothing.
		watchlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View v, int position, long id) {
				if (position >= 0) {
					Symbol selectedSymbolFromWatchList = (Symbol) watchlistQuotesAdapter.getItem(position);
					boolean selectActionBoxRequired = isSelectActionModalRequired(selectedSymbolFromWatchList);
					if(selectActionBoxRequired == true){
						selectedSymbolForQT = (Symbol) watchlistQuotesAdapter.getItem(position);
						ETLog.i(TAG,"underlyer = "
								+ selectedSymbolForQT.getUnderlyer());
						ETLog.i(TAG,"underlyer inst type = "
								+ selectedSymbolForQT
										.getUnderlyerInstrumentType());
						ETLog.i(TAG,"Instrument type = "
								+ selectedSymbolForQT.getInstrumentType());
						ETLog.i(TAG,"underlyer symbol = "
								+ selectedSymbolForQT.getUnderlyerSymbol());
						ETLog.i(TAG,"Symb is option? "
								+ SymbolUtil
										.isOptionSymbol(selectedSymbolForQT
												.toString()));
						positionSelected = position;
						
						Symbol symbol = (Symbol) watchlistQuotesAdapter.getItem(position);
						Intent i1 = new Intent();
						i1.putExtra("SelectedSymbol", symbol);
						MobileProCentral.getInstance().nextActivityNoFlag(WatchList.this, QUOTE_DETAILS_ACTIVITY, i1);
					}
				}
			}
		});

		// A long press on the same instrument types fills the action spinner and opens it with
		// request code 33. The chosen action comes back through onActivityResult. The method
		// returns true, so the event is always consumed.
		watchlistView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView parent, View v, int position, long id) {

				
					if (position >= 0) {
						Symbol selectedSymbolFromWatchList = (Symbol) watchlistQuotesAdapter.getItem(position);
						boolean selectActionBoxRequired = isSelectActionModalRequired(selectedSymbolFromWatchList);
						if(selectActionBoxRequired == true){
							selectedSymbolForQT = (Symbol) watchlistQuotesAdapter.getItem(position);
							ETLog.i(TAG,"underlyer = "
									+ selectedSymbolForQT.getUnderlyer());
							ETLog.i(TAG,"underlyer inst type = "
									+ selectedSymbolForQT
											.getUnderlyerInstrumentType());
							ETLog.i(TAG,"Instrument type = "
									+ selectedSymbolForQT.getInstrumentType());
							ETLog.i(TAG,"underlyer symbol = "
									+ selectedSymbolForQT.getUnderlyerSymbol());
							ETLog.i(TAG,"Symb is option? "
									+ SymbolUtil
											.isOptionSymbol(selectedSymbolForQT
													.toString()));
							positionSelected = position;
							showOptionDialog.setValues(WatchList.this, 33,
									getOrderTypeList(position), "Select Action",
									"", "");
							showOptionDialog.performClick();
						}
					}
				

				return true;
			}
		});


		watchlistDetailView = (ListView)findViewById(R.id.wlDetailList);
		watchlistDetailView.setAdapter(watchListEditingAdapter);
		((TouchListView)watchlistDetailView).setDropListener(onDrop);
		((TouchListView)watchlistDetailView).setLeftsideHandler(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(v != null){
		            TextView wlitemID = (TextView)v.findViewById(R.id.wlitemID);
		            final String itemId = wlitemID.getText().toString();
		            Symbol find = null;
		            for (Symbol q : watchListEditingAdapter.getSymbols()) {
		            	if(q.getTicker().equals(itemId)){
		            		find = q;
		            		break;
		            	}
		            }
		            if(find != null){
		            	removeSymbolFromCurrentList(find); 
		            }
				}
			}
		});



		edit = findViewById(R.id.spWatchListEdit);
		edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				setEditView();
			}
		});

		edit.setEnabled(false);
		
		done = findViewById(R.id.spWatchListDone);
		// For the device list, Done replaces all stored entries, broadcasts so other screens
		// reload, and redraws the table immediately. A server list is saved asynchronously and its
		// table is redrawn when the save callback runs. In both cases the screen leaves edit mode.
		done.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				final String wlName;
				if(spWatchList.getETSelectedValue().toString().equals(DEVICE_WATCH_LIST)){
					wlName= DEVICE_WATCH_LIST;
					saveListToDevice(wlname2symbols.get(wlName));
					//sendBroadcast to update watchlists in all other activities
					Intent i = new Intent("com.selmetor.mobilepro.UPDATE_FROM_WL");
					sendBroadcast(i);
					updateWLForView(wlName);
				}
				else{
					com.taldemex.watchlist.WatchList wl = getWatchListByName(spWatchList.getETSelectedValue().toString());
					wlName = wl.getWatchListName();
					String watchListId  = String.valueOf(wl.getWatchListId());
					saveListToServer(watchListId,wlname2symbols.get(wlName),wlName);
				}				
				updateUIForWLDetail(false);
			}
		});

		add = findViewById(R.id.wlAddSymbol);
		add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				// The device list allows 24 options and 24 non-options. When one side is full, the
				// lookup screen is restricted to the other product types and its free-entry panel
				// is hidden. Example: 24 options and 3 stocks offers only Stock, MutualFund and
				// Index. When both sides are full, a toast is shown and no lookup opens. Server
				// lists have no limit here.
				ArrayList<Constants.ProductType> prdTypeList = null;
				if (spWatchList.getETSelectedValue().toString().equals(DEVICE_WATCH_LIST)) {
					int numOptions = watchListEditingAdapter.getCount(Constants.InstrumentType.Option, true);
					int numNonOptions = watchListEditingAdapter.getCount(Constants.InstrumentType.Option, false);
				
					if (numOptions >=24 && numNonOptions >=24) {
						Toast.makeText(WatchList.this, "You have reached the maximum number of entries for device watchlist", Toast.LENGTH_LONG).show();
						return;
					}
					if (numOptions >= 24) {
						prdTypeList = new ArrayList<Constants.ProductType>();
						prdTypeList.add(Constants.ProductType.Stock);
						prdTypeList.add(Constants.ProductType.MutualFund);
						prdTypeList.add(Constants.ProductType.Index);
					}
					else if (numNonOptions >= 24) {
						prdTypeList = new ArrayList<Constants.ProductType>();
						prdTypeList.add(Constants.ProductType.CallOptions);
						prdTypeList.add(Constants.ProductType.PutOptions);
					}
				}
				Intent intent = new Intent(WatchList.this, SymbolLookup.class);
				intent.setAction(Intent.ACTION_GET_CONTENT);
				if (prdTypeList != null) {
					intent.putExtra("ProdType", prdTypeList);
					intent.putExtra("NoEnterSymbolPanel",true);
				}
				
				startActivityForResult(intent,1);
			}
		});


		deleteWL = findViewById(R.id.wlDelList);
		deleteWL.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
			// Deletion is offered only for server lists. The list after the selected one becomes
			// the selection to show afterwards, or the one before it when the selected list is
			// last. Because the device entry is first, a server list always has a predecessor.
			if (!spWatchList.getETSelectedValue().toString().equals(DEVICE_WATCH_LIST)) {

				String wlName = null;
				final com.taldemex.watchlist.WatchList wl = getWatchListByName(spWatchList.getETSelectedValue().toString());
				int i = watchList.indexOf(wl);
				if(i != watchList.size() -1){
					wlName = watchList.get(i+1).getWatchListName();
				}else{
					wlName = watchList.get(i-1).getWatchListName();
				}
				Intent intent = new Intent(WatchList.this, DeleteWatchList.class);
				intent.setAction(Intent.ACTION_PICK);
				intent.putExtra("WatchListObj", wl);
				intent.putExtra(SELECTION, wlName);
				startActivityForResult(intent,19);

			 }

			}
		});

		// The what's-new screen is considered only when the stored version preference equals this
		// value; showDialog then checks its own flag.
		String versionNo = getETApplication().getPreferenceValueStr("versionNo", "");
		if(versionNo.equals("1.3.2")){
		showDialog();
		}

		// When signed in with a saved server list, the spinner starts with only that name until
		// the populateWatchList callback fills it. Otherwise the device list is shown from local
		// storage.
		String savedWatchList = getETApplication().getPreferenceValueStr("recentWatchList", DEVICE_WATCH_LIST);
		//Authentication needed
		if ((UserSession.getInstance() != null && UserSession.getInstance().isAuthenticated()) && (!savedWatchList.equals(DEVICE_WATCH_LIST))) {
			spWatchList.setValues(this, 19, new ArrayList<String>(),
					SELECT_WATCH_LIST, savedWatchList, savedWatchList);
			spWatchListName.setText((savedWatchList));
		}
		else{
			initSpinnerValues();
			fetchDeviceWatchListTickers();
		}
   }


	/**
	 * Returns true only for Stock, Option, MutualFund and Index. A null symbol or a null
	 * instrument type gives false.
	 */
	private boolean isSelectActionModalRequired(Symbol selectedSymbolFromWatchList) {
		boolean isSelectActionModalRequired = false;
		if(selectedSymbolFromWatchList == null || selectedSymbolFromWatchList.getInstrumentType() == null){
			return isSelectActionModalRequired;
		}
		final Constants.InstrumentType selectedInstrumentType = selectedSymbolFromWatchList.getInstrumentType();
		if(selectedInstrumentType == Constants.InstrumentType.Stock 
			|| selectedInstrumentType == Constants.InstrumentType.Option
			|| selectedInstrumentType == Constants.InstrumentType.MutualFund
			|| selectedInstrumentType == Constants.InstrumentType.Index){
			isSelectActionModalRequired = true;
		}
		return isSelectActionModalRequired;
	}

	@Override
	protected void updateStreamingRelatedStatus() {
		titleBar.updateRefreshStatusForStreamingChanges(isStreaming());
	}


	@Override
   public void refresh() {
		//Update Activity body
		String wlName = spWatchList.getETSelectedValue();
		if (done.getVisibility() != View.VISIBLE) {
			populateSelectedWatchListTickers(getWatchListByName(wlName),false);
		}
   }

	protected List<Symbol> getWatchList(final String name) {
		return wlname2symbols.get(name);
	}
	
	protected void cacheWatchList(final String name, final List<Symbol> quotes) {
		wlname2symbols.put(name, quotes);
	}
	
	/**
	 * Copies the cached symbols for the selection into the editing adapter. If nothing is cached,
	 * it first caches a new empty list so that later add and remove calls on the cache find a
	 * list. It then switches to the edit layout.
	 */
	private void setEditView() {
		watchListEditingAdapter.getSymbols().clear();
		spWatchList.getETSelectedValue();
		if (wlname2symbols.get(spWatchList.getETSelectedValue().toString()) == null) {
			watchListEditingAdapter.getSymbols().addAll(Collections.<Symbol>emptyList());
			cacheWatchList(spWatchList.getETSelectedValue().toString(), new ArrayList<Symbol>(1));
		}
		else {
			watchListEditingAdapter.getSymbols().addAll(wlname2symbols.get(spWatchList.getETSelectedValue().toString()));
		}
		watchListEditingAdapter.notifyDataSetChanged();
		updateUIForWLDetail(true);				
	}


	@Override
	public void onResume() {
		super.onResume();
		// Signed out: the spinner opens Login and the flag is set, so the lists load after
		// sign-in. Signed in with the flag pending: the server lists are fetched once and the flag
		// is cleared.
		if (!UserSession.getInstance().isAuthenticated()) {
			needsServerLists = true;
			spWatchList.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					Intent intent = new Intent(WatchList.this,Login.class);
					intent.setAction(Intent.ACTION_GET_CONTENT);
					startActivityForResult(intent, 3);
				}
			});
		}
		else {
			if (needsServerLists) {
				needsServerLists = false;
				populateWatchList();
			}
			spWatchList.setOnClickListener(null);
		}
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (watchlistView != null) {
			watchlistView.setOnItemClickListener(null);
		}

		if (watchlistDetailView != null) {
			watchlistDetailView.setOnItemClickListener(null);
		}

      if (spWatchList != null) {
      	spWatchList.setOnClickListener(null);
      }
		edit = findViewById(R.id.spWatchListEdit);
		if (edit != null) {
         edit.setOnClickListener(null);
		}

      done = findViewById(R.id.spWatchListDone);		
      if (done != null) {
      	done.setOnClickListener(null);
      }

		
		
		add = findViewById(R.id.wlAddSymbol);
		if (add != null) {
			add.setOnClickListener(null);
		}
		
		deleteWL = findViewById(R.id.wlDelList);
		if (deleteWL != null) {
			deleteWL.setOnClickListener(null);
		}


		// header was assigned in onCreate, so it is used here without being looked up again.
		TextView columnHeader = (TextView) header.findViewById(R.id.lblIndChange);
		if (columnHeader != null) {
			columnHeader.setOnClickListener(null);
		}

		titleBar = (ETTitlebar) findViewById(R.id.watchlistTitleBar);
		if (titleBar != null) {
			titleBar.setOnClickListener(null);
		}
				

		if (watchlistQuotesAdapter != null) {
			watchlistQuotesAdapter.unbind();
		}
		
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that carry no data intent are ignored entirely for every request code.
		if (data != null) {
			// Request 3 is Login. On success the server lists are fetched and the spinner's login
			// guard is removed.
			if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
            	needsServerLists = false;
            	populateWatchList();
    				spWatchList.setOnClickListener(null);
            }
			}
			else if (requestCode == 19) {
				if (resultCode == RESULT_OK) {
					String currentWatchList = (String)data.getSerializableExtra(SELECTION);
					boolean createNewWL = data.getBooleanExtra("spnNeedNew", false);
					if (createNewWL) {
						Intent i = new Intent(this, NewWatchList.class);
						i.setAction(Intent.ACTION_PICK);
						startActivityForResult(i, 19);
					}
					else {
				         if (currentWatchList == null) {
				         	currentWatchList = DEVICE_WATCH_LIST;
				         }
                     if (!currentWatchList.equals(spWatchList.getETSelectedValue())) {
								edit.setEnabled(false);
								if (errorMsgView.isShown()) {
                      		errorMsgView.setVisibility(View.GONE);
                      	}
                  	   // The table is emptied before loading so the previous list's rows are not
                  	   // shown while the new list is fetched.
                  	   watchlistQuotesAdapter.updateDataModel(new ArrayList<Symbol>(1));
                      	watchlistQuotesAdapter.notifyDataSetChanged();
                         populateSelectedWatchListTickers(getWatchListByName(currentWatchList),false);
                     	getETApplication().savePreferenceChangeStr("recentWatchList", currentWatchList);
				         }
					}
				}
				else if (resultCode == RESULT_NEW_EDITVIEW) {
					String currentWatchList = (String)data.getSerializableExtra(SELECTION);
					final BigInteger currentWatchListId = (BigInteger) data.getSerializableExtra(SELECTIONID);
					populateEditWatchList(currentWatchList,currentWatchListId);
					getETApplication().savePreferenceChangeStr("recentWatchList", currentWatchList);
				}
				else if (resultCode == RESULT_DEL_EDITVIEW) {

					String currentWatchList = (String)data.getSerializableExtra(SELECTION);

					String deletedWatchList = (String) data.getSerializableExtra(DELETION);
					getETApplication().savePreferenceChangeStr("recentWatchList", currentWatchList);

					
					// An ordinary deleted list is removed from the spinner, the cache and
					// watchList, and then the chosen selection is shown. INVESTMENTS_TO_WATCH is
					// instead cleared, saved empty to the server and shown as an empty table.
					if (!INVESTMENTS_TO_WATCH.equals(deletedWatchList)) {
						spWatchList.getList().remove(deletedWatchList);
						wlname2symbols.remove(deletedWatchList);
						for (com.taldemex.watchlist.WatchList entry : watchList) {
							if (entry.getWatchListName().equals(deletedWatchList)) {
								watchList.remove(entry);
								// Breaking right after the removal stops the for-each loop from
								// continuing over the list it just changed.
								break;
							}
						}
						populateSelectedWatchListTickers(getWatchListByName(currentWatchList),false);
					}
					else {
						wlname2symbols.get(deletedWatchList).clear();
						final String watchListId = String.valueOf(getWatchListByName(deletedWatchList).getWatchListId());
						saveListToServer(watchListId,wlname2symbols.get(deletedWatchList),deletedWatchList);
						watchlistQuotesAdapter.updateDataModel(new ArrayList<Symbol>(1));
						watchlistQuotesAdapter.notifyDataSetChanged();
					}
					updateUIForWLDetail(false);
				}
			}			
			else if (requestCode == 1 && resultCode == RESULT_OK) {
				if (data.getExtras() != null) {
					final Symbol symbol = (Symbol) data.getExtras().get("SelectedSymbol");
					if (symbol != null) {
						if(!watchListEditingAdapter.getSymbols().contains(symbol)){
							if(symbol.getTicker().length() > 20){
								final ETCurrentPrice cp = MarketDataRepository.getCurrentPriceForSymbol(symbol);
								if(StringUtil.isEmpty(cp.getCompanyName())){
									SymbolUtil.getSymbolFromString(symbol.getTicker());
									AsyncCallback<QuoteList> callback = new AsyncCallback<QuoteList>() {

										@Override
										public void onFailure(List warning) {
											addSymbolToWatchListTable(symbol);											
										}
										
										@Override
										public void onSuccess(QuoteList result, List warning) {
											List<com.taldemex.quote.Quote> quotes = result.getQuote();
											// The company name is taken only when exactly one
											// quote comes back.
											if(quotes.size() == 1){
												cp.setCompanyName(quotes.get(0).getSymbolHeader1());
											}
											addSymbolToWatchListTable(symbol);
										}
									};
									
									List<Symbol> tickers = new ArrayList<Symbol>();
									tickers.add(symbol);
									ServiceManager.getInstance().getQuoteForSymbol(tickers, callback, false);
									// Returning here stops the symbol from being added twice,
									// because the quote callback adds it.
									return;
								}
							}
							addSymbolToWatchListTable(symbol);
						}
					}
				}
			}
			else if (requestCode == 33) {
				String selectedAction = (String) data.getSerializableExtra("Selection");
				if (!StringUtil.isEmpty(selectedAction)) {
					if (selectedAction.equals("Quote Details")) {
						Intent i = new Intent();
						i.putExtra("SelectedSymbol", selectedSymbolForQT);
						MobileProCentral.getInstance().nextActivityNoFlag(WatchList.this, QUOTE_DETAILS_ACTIVITY, i);
					}
					else if (selectedAction.equals("Edit Trade Settings")) {
						Intent intent = new Intent(this,Preferences.class);
						MobileProCentral.getInstance().nextActivityNoFlag(this,"Preferences", intent);
					}
					else {
						Intent i = getIntentForTrading(selectedAction,positionSelected);
						i.putExtra("originActivity", "WatchList");
						navigateToNextActivity("Trading", i);				
					}
					
				}
			}
		}
	}

	private void addSymbolToWatchListTable(final Symbol symbol) {
		// Posted to the UI thread because the quote callback may call it off that thread. The
		// symbol is added both to the editing list and to the cached list for the current
		// selection.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				watchListEditingAdapter.getSymbols().add(symbol);
				watchListEditingAdapter.notifyDataSetChanged();
				wlname2symbols.get(spWatchList.getETSelectedValue().toString()).add(symbol);
			}
		});
	}
	private void removeSymbolFromCurrentList(final Symbol quote) {
		watchListEditingAdapter.getSymbols().remove(quote);
		watchListEditingAdapter.notifyDataSetChanged();
		wlname2symbols.get(spWatchList.getETSelectedValue().toString()).remove(quote);
	}
	
	/**
	 * Switches between the edit layout and the view layout. Delete is shown only for server lists.
	 * When leaving edit mode, the table is redrawn from the cache and the empty message appears if
	 * the cached list has no symbols.
	 */
	private void updateUIForWLDetail(final boolean isEdit) {
		if (isEdit) {
			add.setVisibility(View.VISIBLE);
			if (!spWatchList.getETSelectedValue().toString().equals(DEVICE_WATCH_LIST)) {
				deleteWL.setVisibility(View.VISIBLE);
			}
			edit.setVisibility(View.GONE);
			done.setVisibility(View.VISIBLE);
			watchlistDetailView.setVisibility(View.VISIBLE);
			titleBar.hideRefreshButton();
			header.setVisibility(View.GONE);
			headerUnderLineView.setVisibility(View.GONE);
			watchlistView.setVisibility(View.GONE);
			errorMsgView.setVisibility(View.GONE);
		}
		else {

			done.setVisibility(View.GONE);
			edit.setVisibility(View.VISIBLE);
			add.setVisibility(View.GONE);
			deleteWL.setVisibility(View.GONE);
			watchlistView.setVisibility(View.VISIBLE);
			header.setVisibility(View.VISIBLE);
			headerUnderLineView.setVisibility(View.VISIBLE);
			watchlistDetailView.setVisibility(View.GONE);
			titleBar.showRefreshButton();
         String wlName = spWatchList.getETSelectedValue();
         if(wlname2symbols.containsKey(wlName)){
         	watchlistQuotesAdapter.updateDataModel(wlname2symbols.get(wlName));
         	watchlistQuotesAdapter.notifyDataSetChanged();
         	if (wlname2symbols.get(wlName).isEmpty()) {
         		showErrorMessage(EMPTY_LST_ERR_MSG);
         	}
         }
		}	
	}

	/**
	 * Linear search for an exact name match; returns null when no list has that name.
	 */
	private com.taldemex.watchlist.WatchList getWatchListByName(final String name) {
		com.taldemex.watchlist.WatchList watchListSelected = null;
		for (com.taldemex.watchlist.WatchList wl : watchList) {
			if (name.equals(wl.getWatchListName())) {
				watchListSelected = wl;
				break;
			}
		}
		
		return watchListSelected;
	}

	/**
	 * Fetches all lists again and rebuilds watchList with the device entry first. The new list is
	 * appended unless a server list already has the same name ignoring case. The spinner is then
	 * reset and the new list is shown in edit mode. A null name falls back to the device list.
	 */
	private void populateEditWatchList(final String currentWatchList, final BigInteger currentWatchListId) {
		UIUpdate updateUI = new UIUpdate() {

			@Override
			public String getRefId() {
				return "getEditWatchList";
			}
			
			@Override
			public void updateResultsInUi(final Object result, final List<com.taldemex.result.Error> warning) {
            if (currentWatchList != null) {
				@SuppressWarnings("unchecked")
				final List<com.taldemex.watchlist.WatchList> wls = (List<com.taldemex.watchlist.WatchList>) result;
				watchList.clear();
				watchList.add(createDeviceWatchListEntry());
				watchList.addAll(wls);
				com.taldemex.watchlist.WatchList newWatchList = createNewWatchListEntry(currentWatchList, currentWatchListId);
				boolean addNewWatchlist = true;
				for (int i = 0; i < wls.size(); ++i) {
					com.taldemex.watchlist.WatchList wl = wls.get(i);
					if (wl.getWatchListName().equalsIgnoreCase(newWatchList.getWatchListName())) {
						addNewWatchlist = false;
					}
				}
				if (addNewWatchlist) {
					watchList.add(newWatchList);
				}
				// The initial capacity is only a sizing hint; the names come from watchList, which
				// also holds the device entry and possibly the new one.
				final ArrayList<String> wlsNames = new ArrayList<String>(wls.size() + 1);
				for (com.taldemex.watchlist.WatchList wl : watchList) {
					wlsNames.add(wl.getWatchListName());
				}
				spWatchList.setValues(WatchList.this, 19, wlsNames,
						SELECT_WATCH_LIST, DEVICE_WATCH_LIST,
						DEVICE_WATCH_LIST);
				spWatchList.setNeedNewButton(true);
				spWatchList.setOnClickListener(null);
				com.taldemex.watchlist.WatchList wl = getWatchListByName(currentWatchList);
				populateSelectedWatchListTickers(wl,true);
				setEditView();
				
            }
            else {
            	fetchDeviceWatchListTickers();
            }
			}
		};

		BaseAsyncCallback callback = new BaseWLCallback(updateUI);
		Task submitLogin = new Task() {
			
			@Override
			public void performTask() {
				ServiceManager.getInstance().getWatchList(callback);
			}
		};
		submitTask(submitLogin, true);
	}

	/**
	 * Appends the server lists to watchList and puts the device entry first if it is missing. It
	 * then fills the spinner and restores the saved list if it still exists, otherwise shows the
	 * device list. When the saved list is the device list, nothing is loaded here.
	 */
	private void populateWatchList() {
		UIUpdate updateUI = new UIUpdate() {

			@Override
			public String getRefId() {
				return "getWatchList";
			}
			
			@Override
			public void updateResultsInUi(final Object result, final List<com.taldemex.result.Error> warning) {
				@SuppressWarnings("unchecked")
				List<com.taldemex.watchlist.WatchList> wls = (List<com.taldemex.watchlist.WatchList>) result;
				watchList.addAll(wls);
				final ArrayList<String> wlsNames = new ArrayList<String>(wls.size() + 1);
				if (!(watchList.get(0)).getWatchListName().equals(DEVICE_WATCH_LIST)) {
					final com.taldemex.watchlist.WatchList wl = createDeviceWatchListEntry();
					watchList.add(0, wl);
				}
				for (com.taldemex.watchlist.WatchList wl : watchList) {
					wlsNames.add(wl.getWatchListName());
				}
				spWatchList.setValues(WatchList.this, 19, wlsNames, SELECT_WATCH_LIST, DEVICE_WATCH_LIST, DEVICE_WATCH_LIST);
				spWatchList.setNeedNewButton(true);
				if (errorMsgView.isShown())
					errorMsgView.setVisibility(View.GONE);
				
				final String savedWatchList = getETApplication().getPreferenceValueStr("recentWatchList", DEVICE_WATCH_LIST);
				if (!savedWatchList.equals(DEVICE_WATCH_LIST)) {
					if (wlsNames.contains(savedWatchList)) {
			         com.taldemex.watchlist.WatchList wl = getWatchListByName(savedWatchList);
						populateSelectedWatchListTickers(wl,false);
					}
					else {
						fetchDeviceWatchListTickers();
					}
				}
				
			}
		};

		BaseAsyncCallback callback = new BaseWLCallback(updateUI);
		Task submitLogin = new Task() {
			
			@Override
			public void performTask() {
				ServiceManager.getInstance().getWatchList(callback);
			}
		};
		submitTask(submitLogin, true);
	}

	/**
	 * Signed-out start: watchList and the spinner hold only the device entry.
	 */
	private void initSpinnerValues(){
		com.taldemex.watchlist.WatchList wl = createDeviceWatchListEntry();
		watchList.add(wl);
		ArrayList<String> wlsNames = new ArrayList<String>(1);
		wlsNames.add(DEVICE_WATCH_LIST);
		spWatchList.setValues(WatchList.this, 19, wlsNames, SELECT_WATCH_LIST, DEVICE_WATCH_LIST, DEVICE_WATCH_LIST);	
	}

	/**
	 * Reads the locally stored entries and rebuilds each Symbol with an empty second argument and
	 * the instrument type from its stored code. The result is cached and shown. With no entries,
	 * the empty message is shown and an empty list is cached, so later edits have a list to
	 * update.
	 */
	private void fetchDeviceWatchListTickers(){
		spWatchListName.setText(DEVICE_WATCH_LIST);
		edit.setEnabled(true);
		final List<SymbolListEntry> lstSymbolEntries = getETApplication().getLocalDaoManager().getDefaultWatchListEntries();
		if (!lstSymbolEntries.isEmpty()) {
			List<Symbol> symbols = new ArrayList<Symbol>(lstSymbolEntries.size());
			for (final SymbolListEntry symbolEntry : lstSymbolEntries) {
				symbols.add(ETSymbolRepository.createETSymbol(symbolEntry.getSymbol(), "", Constants.InstrumentType.fromId(symbolEntry.getTypeCode())));
			}
			if (!symbols.isEmpty()) {
				populateQuotesTable(DEVICE_WATCH_LIST, symbols);
			}
			else {
				showErrorMessage(EMPTY_LST_ERR_MSG);
			}
		}
		else {
			showErrorMessage(EMPTY_LST_ERR_MSG);
			cacheWatchList(DEVICE_WATCH_LIST, new ArrayList<Symbol>());
		}
		
	}
	
	private com.taldemex.watchlist.WatchList createDeviceWatchListEntry() {
		final com.taldemex.watchlist.WatchList wl = new com.taldemex.watchlist.WatchList();
		wl.setWatchListName(DEVICE_WATCH_LIST);
		wl.setWatchListId(new BigInteger(DEVICE_WL_ID));
		return wl;
	}

	private com.taldemex.watchlist.WatchList createNewWatchListEntry(final String name, final BigInteger id) {
		final com.taldemex.watchlist.WatchList wl = new com.taldemex.watchlist.WatchList();
		wl.setWatchListName(name);
		wl.setWatchListId(id);
		return wl;
	}
	
	
	/**
	 * A null list does nothing. The spinner and label are set first, and outside edit mode the
	 * view layout is restored. A cached list only enables Edit. An uncached device list is read
	 * from storage. An uncached server list is fetched only outside edit mode; in edit mode no
	 * request is sent, and setEditView then caches an empty list for it.
	 */
	private void populateSelectedWatchListTickers(final com.taldemex.watchlist.WatchList watchList, final boolean isEditMode) {
		if (watchList != null) {
			final String wlName = watchList.getWatchListName();
			spWatchList.setValue(wlName);
			spWatchListName.setText(wlName);
			if(!isEditMode){
				updateUIForWLDetail(isEditMode);
			}
			if(wlname2symbols.containsKey(wlName)){
				edit.setEnabled(true);
			}
			else {
				if (wlName.equals(DEVICE_WATCH_LIST)) {
					fetchDeviceWatchListTickers();
				}
				else {
				
		         UIUpdate updateUI = new UIUpdate() {
		
						@Override
		         	public String getRefId() {
		         		return "getTickers";
		         	}
		         	
		         	@Override
		         	public void updateResultsInUi(final Object result, final List<com.taldemex.result.Error> warning) {
							final GetWatchListEntriesResponse res =  (GetWatchListEntriesResponse) result;
		         		List<Symbol> symbols = null;
		         		edit.setEnabled(true);
							if (res != null) {
								final List<Product> lstProduct = res.getProduct();
			         		symbols = new ArrayList<Symbol>(lstProduct.size());
			         		// A product map is created only while fewer than eight are cached and
			         		// none exists for this list. Otherwise the existing map is reused, or
			         		// none is filled when the cache is full.
			         		if(symbol2ProductMap.size() < SAVEDWL2PRODMAPENTRIES && symbol2ProductMap.get(wlName) == null){
			         			Map<String, Product> symbol2product = new HashMap<String, Product>(lstProduct.size());
			         			symbol2ProductMap.put(wlName, symbol2product);
			         		}
			         		Map<String, Product> symbol2product = symbol2ProductMap.get(wlName);
			         		for (final Product product : lstProduct) {
			         			symbols.add(ETSymbolRepository.createSymbolFrom(product));
			         			if(symbol2product != null){
			         				symbol2product.put(product.getSymbol(), product);
			         			}
			         		}
			         	}
		
							// A null or empty response shows the empty message; otherwise the
							// symbols are cached under the list name and shown.
							if (!isEditMode && (symbols == null || symbols.isEmpty())) {
								showErrorMessage(EMPTY_LST_ERR_MSG);
							}
							else {
								populateQuotesTable(watchList.getWatchListName(), symbols);
							}
		         	}
		         };
		
		         if (!isEditMode) {
		         	BaseAsyncCallback callback = new BaseWLCallback(updateUI);
		         	final Task submitLogin = new Task() {
								
								@Override
								public void performTask() {
									ServiceManager.getInstance().getWatchListEntry(callback, String.valueOf(watchList.getWatchListId()), true);
								}
							};
							submitTask(submitLogin, true);
		         }
				}
			}
		}
		
	}
	
	/**
	 * Used when no product map is cached for the list. It fetches the current server entries to
	 * fill symbol2product, then serialises and saves. An empty list is still fetched, and saved
	 * when the server has entries.
	 */
	private  void getWLEntryDataForSavedEntries(final String watchListId, final List<Symbol> lstQuote,
			final StringBuilder sData, final Map<String, Product> symbol2product, final String wlName) {
		UIUpdate updateUI = new UIUpdate() {

			@Override
			public String getRefId() {
				return "getTickers";
			}
			
			@Override
			public void updateResultsInUi(final Object result, final List<com.taldemex.result.Error> warning) {
				final GetWatchListEntriesResponse res =  (GetWatchListEntriesResponse) result;
				if (res != null && res.getProduct() != null) {
					final List<Product> lstProduct = new ArrayList<Product>(res.getProduct().size());
					lstProduct.addAll(res.getProduct());

					for (final Product product : lstProduct) {
						symbol2product.put(product.getSymbol(), product);
					}
					
					if (!lstQuote.isEmpty() || !lstProduct.isEmpty()) {
						final int position = populateSavedDataModel(sData, lstQuote, symbol2product);
						saveToServer(watchListId, String.valueOf(position), sData.toString(),wlName);
					}
				}
			}
		};
			BaseAsyncCallback callback = new BaseWLCallback(updateUI);
			final Task submitLogin = new Task() {
					
					@Override
					public void performTask() {
						ServiceManager.getInstance().getWatchListEntry(callback, watchListId,  false);
					}
				};
				submitTask(submitLogin, true);
	}
	
	/**
	 * The first argument is used as the cache key, and callers pass list names. The header and
	 * table become visible only for a non-empty list, but the adapter is updated either way.
	 */
	private void populateQuotesTable(final String watchListId, final List<Symbol> tickers) {
		this.cacheWatchList(watchListId, tickers);
		if (!tickers.isEmpty()) {
			header.setVisibility(View.VISIBLE);
			headerUnderLineView.setVisibility(View.VISIBLE);
			watchlistView.setVisibility(View.VISIBLE);
		}
   	watchlistQuotesAdapter.updateDataModel(tickers);
   	watchlistQuotesAdapter.notifyDataSetChanged();
	}
	
	/**
	 * With a cached product map, the rows are built and saved at once. Without one, the server's
	 * current entries are fetched first so the rows carry their exchange data and entry ids. The
	 * save is skipped when both the list and the map are empty.
	 */
	private void saveListToServer(final String watchListId, final List<Symbol> lstQuote, final String wlName) {
		final StringBuilder sData = new StringBuilder();
		
		Map<String, Product> symbol2product = symbol2ProductMap.get(wlName);
		if (symbol2product == null) {
			symbol2product = new HashMap<String, Product>();
			getWLEntryDataForSavedEntries(watchListId, lstQuote, sData, symbol2product,wlName);
			
		}
		else if (!lstQuote.isEmpty() || !symbol2product.isEmpty()) {
			int position = populateSavedDataModel(sData, lstQuote, symbol2product);
			saveToServer(watchListId, String.valueOf(position), sData.toString(),wlName);
		}
	}
	
	
	/**
	 * count is the number of rows in sData. On success the table is redrawn from the cache, and
	 * the product cache is reloaded from the server so later saves use the current entry ids.
	 */
	private void saveToServer(final String watchListId, final String count, final String sData, final String wlName) {
		UIUpdate updateWLEntries = new UIUpdate() {

			@Override
			public String getRefId() {
				return "saveWLSymbols";
			}
			
			@Override
			public boolean preUIUpdateOnSuccess() {
				return false;
			}

			@Override
			public void updateResultsInUi(final Object result, final List<com.taldemex.result.Error> warning) {
			updateWLForView(wlName);
			updateProductCache(watchListId, wlName);
			}
		};
		
		final BaseAsyncCallback callback = new BaseWLCallback(updateWLEntries);
		final Task submitLogin = new Task() {
				
				@Override
				public void performTask() {
					ServiceManager.getInstance().saveWatchList(callback, count, watchListId, WATCHLISTHEADER, sData);
				}
			};
			submitTask(submitLogin, true);
	}
	
	/**
	 * Fetches the list's current server entries and replaces the cached map's contents with them,
	 * creating the map if needed. Creating a map can evict another list's map from the LRU cache.
	 */
	private void updateProductCache(final String watchListId, final String wlName) {
		UIUpdate updateWLEntries = new UIUpdate() {

			@Override
			public String getRefId() {
				return "updateProductCache";
			}
			
			@Override
			public void updateResultsInUi(final Object result, final List<com.taldemex.result.Error> warning) {
				final GetWatchListEntriesResponse res =  (GetWatchListEntriesResponse) result;
				if (res != null && res.getProduct() != null) {
					final List<Product> lstProduct = new ArrayList<Product>(res.getProduct().size());
					lstProduct.addAll(res.getProduct());

					Map<String, Product> symbol2product = symbol2ProductMap.get(wlName);
					if (symbol2product == null) {
						symbol2product = new HashMap<String, Product>(lstProduct.size());
						symbol2ProductMap.put(wlName, symbol2product);
					}
					else {
						symbol2product.clear();
					}

					for (final Product product : lstProduct) {
						symbol2product.put(product.getSymbol(), product);
					}
				}
			}
		};
		
		final BaseAsyncCallback callback = new BaseWLCallback(updateWLEntries);
		final Task submitLogin = new Task() {
				
				@Override
				public void performTask() {
					ServiceManager.getInstance().getWatchListEntry(callback, watchListId, false);
				}
			};
			submitTask(submitLogin, true);
	}
	
	/**
	 * Writes one row per symbol; Product fields fill in where present and a single space stands in
	 * otherwise. Example: ticker ABC with no cached product gives "ABC|" followed by eleven " |"
	 * fields and a newline. Returns the number of rows written.
	 */
	private int populateSavedDataModel(final StringBuilder sData, final List<Symbol> lstQuote, final Map<String, Product> symbol2product) {
		int position = 0;
		for (final Symbol q : lstQuote) {
			final Product product = symbol2product.get(q.getTicker());
			sData.append(product != null && product.getSymbol() != null ? product.getSymbol() : q.getTicker()).append('|');
			sData.append(product != null && product.getExchangeCode() != null ? product.getExchangeCode() : " ").append('|');
			sData.append(product != null  && product.getTypeCode() != null ? product.getTypeCode() : " ").append('|');
			sData.append(product != null && product.getExchangeGroup() != null ? product.getExchangeGroup() : " ").append('|');
			sData.append(" ").append('|');
			sData.append(" ").append('|');
			sData.append(" ").append('|');
			sData.append(" ").append('|');
			sData.append(" ").append('|');
			sData.append(" ").append('|');
			sData.append(" ").append('|');
			sData.append(product != null && product.getEntryId() != null ? product.getEntryId() : " ").append('|');
			sData.append('\n');
			++position;
		}
		return position;
	}
	
	/**
	 * All stored entries are deleted first, so saving an empty list leaves local storage empty.
	 */
	private void saveListToDevice(final List<Symbol> lstSymbols) {
		final List<SymbolListEntry> lstSymbEnt = getSymbolListEntry(lstSymbols);
		getETApplication().getLocalDaoManager().deleteAllWatchListEntries();
		if (!lstSymbEnt.isEmpty()) {
			getETApplication().getLocalDaoManager().addWatchListEntries(lstSymbEnt);
		}
	}
	
	private List<SymbolListEntry> getSymbolListEntry(final List<Symbol> lstSymbols) {
		// The immutable empty list is returned only when the input is empty, so nothing is ever
		// added to it.
		List<SymbolListEntry> lstSymbEnt = Collections.emptyList();
		if (!lstSymbols.isEmpty()) {
			lstSymbEnt = new ArrayList<SymbolListEntry>(lstSymbols.size());
			for (Symbol s : lstSymbols) {
				final SymbolListEntry symbol = new SymbolListEntry();
				symbol.setSymbol(s.getTicker());
				symbol.setTypeCode(s.getInstrumentType().getId());
				lstSymbEnt.add(symbol);
			}
		}
		return lstSymbEnt;
	}
	
	private void updateWLForView(final String wlName) {
		watchlistQuotesAdapter.updateDataModel(wlname2symbols.get(wlName));
		watchlistQuotesAdapter.notifyDataSetChanged();
	}
	
	private void showErrorMessage(final String msg) {
		header.setVisibility(View.INVISIBLE);
		headerUnderLineView.setVisibility(View.INVISIBLE);
		watchlistView.setVisibility(View.INVISIBLE);
		errorMsgView.setText(msg);
		errorMsgView.setVisibility(View.VISIBLE);
		
	}

   /**
    * When the warning list holds exactly one error with code 9524 and type 2, it is cleared before
    * the base class sees it. Lists with other errors, or with more than one warning, pass through
    * unchanged.
    */
   private class BaseWLCallback extends BaseAsyncCallback {

		public BaseWLCallback(final UIUpdateI uiUpdate) {
			super(uiUpdate);
		}
		
		@Override
		public void onSuccess(final Object object, final List warning) {
			if (warning != null) {
				if (warning.size() == 1) {
					final com.taldemex.result.Error error = (com.taldemex.result.Error) warning.get(0);
					if (error.getErrorCode().intValue() == 9524	&&
						 error.getErrorType().intValue() == 2) {
						warning.clear();
					}
				}
			}
			super.onSuccess(object, warning);
      }
	}
	
	@Override
	public QuoteTableAdapter getTableAdapter() {
		return watchlistQuotesAdapter;
	}

	@Override
	protected boolean needPreReqToView() {
		return spWatchList != null && !spWatchList.getETSelectedValue().toString().equals(DEVICE_WATCH_LIST);
	}
	
   /**
    * Access order (the third constructor argument, true) makes get() move an entry to the end of
    * the map. removeEldestEntry runs after each put and evicts the first entry once the size
    * exceeds the limit. Example: with a limit of 8, the ninth put drops the least recently
    * accessed list.
    */
   private class LRUCache<K, V> extends LinkedHashMap<K, V> {
		
		private static final long serialVersionUID = 158694565775343L;
		private final int limit;

		public LRUCache(final int limit) {
			super(limit, 0.75f, true);
			this.limit = limit;
		}
		
		@Override
		protected boolean removeEldestEntry(final Map.Entry<K, V> eldest) {
			return size() > limit;
		}
	}
	/**
	 * Builds an Order for selectedSymbolForQT. Price type and term are stored in preferences as
	 * display values and converted to their request values. Quantity is set only when a preference
	 * exists. For actions outside the four listed cases, quantity, term and price type are left
	 * unset.
	 */
	private Intent getIntentForTrading(String selectedAction, int position) {
		Intent intent =  new Intent();
        Order order = new Order();
        order.setAction(selectedAction);
        order.setDisplaySymbol(selectedSymbolForQT.getDisplayName());
        order.setTicker(selectedSymbolForQT.getTicker());
        order.setSecurityName(selectedSymbolForQT.getTicker());
        ETLog.i("Portfolio", "Displayname = " + selectedSymbolForQT.getDisplayName());
        ETLog.i("Portfolio", "Ticker = " + selectedSymbolForQT.getTicker());
        ETApplication etApplication = getETApplication();
        String stockPriceTypeFromPreferences = etApplication.getPreferenceValueStr("stockPriceKey", com.selmetor.mobilepro.common.Constants.PriceType.Market.toString());
        String stockSharesCountFromPreferences = etApplication.getPreferenceValueStr("sharesKey", null);
        String stockOrderTermFromPreferences = etApplication.getPreferenceValueStr("stockTermKey", com.selmetor.mobilepro.common.Constants.OrderTerm.Day.toString());
        stockPriceTypeFromPreferences = Constants.PriceType.getEnumFromDisplayValue(stockPriceTypeFromPreferences).getValue();
        stockOrderTermFromPreferences = Constants.OrderTerm.getEnumFromDisplayValue(stockOrderTermFromPreferences).getValue();
        
        String optionsPriceTypeFromPreferences = etApplication.getPreferenceValueStr("optionPriceKey", com.selmetor.mobilepro.common.Constants.PriceType.Market.toString());
        String optionsContractsCountFromPreferences = etApplication.getPreferenceValueStr("optionContractsKey", null);
        String optionsOrderTermFromPreferences = etApplication.getPreferenceValueStr("optionTermKey", com.selmetor.mobilepro.common.Constants.OrderTerm.Day.toString());
        optionsPriceTypeFromPreferences = Constants.PriceType.getEnumFromDisplayValue(optionsPriceTypeFromPreferences).getValue();
        optionsOrderTermFromPreferences = Constants.OrderTerm.getEnumFromDisplayValue(optionsOrderTermFromPreferences).getValue();
        
		switch (Constants.OrderType.fromName(selectedAction)) {
		case BuyOpen:
			if (stockSharesCountFromPreferences != null) order.setQuantity(stockSharesCountFromPreferences);
			order.setTerm(stockOrderTermFromPreferences);
			order.setPriceType(stockPriceTypeFromPreferences);
			break;
		case SellClose:
			if (stockSharesCountFromPreferences != null) order.setQuantity(stockSharesCountFromPreferences);
			order.setTerm(stockOrderTermFromPreferences);
			order.setPriceType(stockPriceTypeFromPreferences);			
			break;
		case BuyOpen_OPT:
			if (optionsContractsCountFromPreferences != null) order.setQuantity(optionsContractsCountFromPreferences);
			order.setTerm(optionsOrderTermFromPreferences);
			order.setPriceType(optionsPriceTypeFromPreferences);			
			break;
		case SellOpen_OPT:
			if (optionsContractsCountFromPreferences != null) order.setQuantity(optionsContractsCountFromPreferences);
			order.setTerm(optionsOrderTermFromPreferences);
			order.setPriceType(optionsPriceTypeFromPreferences);			
			break;
		default:
			break;
		}
		intent.putExtra("quickOrder", order);
		intent.putExtra("tradingPrepopulate", false);
		return intent;
	}
	/**
	 * Quote Details is always first. Stocks add Buy, Sell and Edit Trade Settings, and options add
	 * Buy Open, Sell Open and Edit Trade Settings. Mutual funds and indexes get only Quote
	 * Details. The choice is made by comparing the instrument type's string form.
	 */
	private ArrayList<String> getOrderTypeList(final int position) {
		ArrayList<String> orderTypeList = new ArrayList<String>();

		boolean isOption = selectedSymbolForQT.getInstrumentType().toString().equals("Option");

		boolean isStock = selectedSymbolForQT.getInstrumentType().toString().equals("Stock");

		selectedSymbolForQT.getInstrumentType().toString().equals("Mutual Fund");
		
		orderTypeList.add("Quote Details");
		if (isStock) {
			orderTypeList.add("Buy");
			orderTypeList.add("Sell");
			orderTypeList.add(EDIT_TRADE_SETTINGS);

		} else if (isOption) {
			orderTypeList.add("Buy Open");
			orderTypeList.add("Sell Open");
			orderTypeList.add(EDIT_TRADE_SETTINGS);
		}
		return orderTypeList;
	}
	
/**
 * Opens the what's-new screen 200 ms after creation when its flag preference allows. It passes the
 * same preference key it reads as closeButtonPreference and applies a slide-in transition.
 */
private void showDialog(){

	boolean showDialog = getETApplication().getPreferenceValueBoolean("showWhatsNewWatchlist",true);
	if (showDialog) {
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Intent intent = new Intent();
				intent.putExtra("messageText", WatchList.this.getString(R.string.whatsNewText));
				intent.putExtra("titleText", "New!");
				intent.putExtra("showCheckBox", false);
				intent.putExtra("closeButtonPreference", "showWhatsNewWatchlist");
				navigateToNextActivity("WhatsNewScreen", intent);
				AnimationReflect.overridePendingTransition(WatchList.this, R.anim.push_bottom_in, R.anim.hold);
			}
		}, 200);
	}

}
}
