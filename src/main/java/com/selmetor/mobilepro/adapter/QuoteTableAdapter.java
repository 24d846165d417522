/*
 * Backs a quote table of symbols with live prices. The constructor seeds one cached price and one
 * ticker per symbol and starts a timer. It subscribes to market data either for every symbol or,
 * with lazy loading, only for rows in the current interesting range. Market data callbacks do not
 * redraw; they only set needUpdateUI for rows of interest. The timer checks that flag every 500 ms
 * and posts notifyDataSetChanged to the UI thread, so a burst of ticks becomes one redraw. Without
 * lazy loading, rowWithValues holds tickers still waiting for their first update, and the value
 * change listener is told once all have arrived.
 */
package com.selmetor.mobilepro.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.bean.ETCurrentPrice;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.NumberUtil;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.common.SymbolUtil;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.Unbindable;
import com.selmetor.mobilepro.service.BaseMarketDataManager;
import com.selmetor.mobilepro.service.ETSymbolRepository;
import com.selmetor.mobilepro.service.MarketDataRepository;
import com.selmetor.mobilepro.service.MarketDataUpdateListener;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class QuoteTableAdapter extends BaseAdapter 
							   	  implements MarketDataUpdateListener, Unbindable 
{
	/**
	 * The maximum number of elements displayed in a page;
	 */
	private static final int MAX_PAGE_SIZE = 10;
	
	/**
	 * The first element index for this page
	 */
	private int startRow = 0;
	
	/**
	 * The last element index for this page
	 */
	private int endRow = MAX_PAGE_SIZE;
	
    protected BaseActivity context;
    protected List<Symbol> symbolList;
    protected List<ETCurrentPrice> currentPriceList;
    protected List<String> tickerList;
    protected boolean usePercentageForChange;
    protected final String id;
    /**
     * Set when at least one row of interest has received an update since the timer's last check;
     * the timer clears it when it redraws.
     */
    protected Boolean needUpdateUI = false;
    protected Timer refreshTimer;
    protected QuoteTableValueChangeListener valueChangeListener;
    /**
     * Allocated only with lazy loading. Bit i set means symbolList entry i has already been
     * subscribed.
     */
    private BitSet subscribedFlags;
    /**
     * Allocated only without lazy loading. It holds tickers that have not yet received an update
     * since the data model was loaded.
     */
    protected Set<String> rowWithValues;
    protected boolean useLazyLoading;
    
    public QuoteTableAdapter( BaseActivity context, List<Symbol> symbolList, String id, boolean useLazyLoading ) 
    {
    	this.context = context;
        this.symbolList = symbolList;
        this.id = id;
        this.useLazyLoading = useLazyLoading; 
        if( !useLazyLoading )
        {
        	this.rowWithValues = new HashSet<String> ();
        }
        // Seed the rows with the cached price of each symbol.
        currentPriceList = new ArrayList<ETCurrentPrice>(symbolList.size());
        tickerList = new ArrayList<String>(symbolList.size());
        // currentPriceList and tickerList are filled in symbolList order, so index i in each
        // refers to the same symbol.
        for (Symbol symbol : symbolList) {
        	currentPriceList.add(MarketDataRepository.getCurrentPriceForSymbol(symbol));	
        	tickerList.add(symbol.getTicker());
        	if( !useLazyLoading && null != rowWithValues )
            {
            	this.rowWithValues.add( symbol.getTicker() );
            }
        }
        /*
         * With lazy loading only the first page is subscribed,
         * otherwise all symbols are.
         */
        if( useLazyLoading )
        {
        	// setup initial flags 
        	this.subscribedFlags = new BitSet(symbolList.size());
        	// setup initial interesting range for this page
            setInterestingRange( 0 , MAX_PAGE_SIZE );        
        }else
        {
        	BaseMarketDataManager.getInstance().subscribeToSymbols(symbolList, this, true, false);
        }
        
		// set timer to refresh UI every 500 ms with some intial delay
        refreshTimer = new Timer();
        // The first check runs after 300 ms and then every 500 ms on the timer's own thread.
        // updateUI then moves the redraw onto the UI thread.
        refreshTimer.scheduleAtFixedRate(new TimerTask(){
			public void run() {
				synchronized (needUpdateUI) {
					if (needUpdateUI) {
						needUpdateUI = false;
						updateUI();
					}
				}
			}
		}, 300, 500);
    }

    public void setValueChangeListener( QuoteTableValueChangeListener valangeChanageListener )
    {
    	this.valueChangeListener = valangeChanageListener;
    }
    
    /**
     * Set the interesting range. Updates for elements outside of this range are
     * ignored. Symbols in the range that are not yet subscribed get subscribed.
     * @param rowLow the low row index
     * @param rowHigh the high row index
     */
    public void setInterestingRange(int rowLow, int rowHigh)  
    {
        // An inverted range is ignored, and the previous range stays in force.
        if( rowHigh < rowLow )
        {
        	return;
        }
        
        // save interesting range in case we're not called again with the same data again
        startRow = rowLow;
        endRow = rowHigh;
        
        List<Symbol> interestingList = new ArrayList<Symbol>();
        // Both bounds are inclusive and clipped to the list size, so setInterestingRange(0,
        // MAX_PAGE_SIZE) covers rows 0 through 10. Rows already flagged are skipped, so each
        // symbol is subscribed at most once per data model.
        for(int crtIndex = startRow; crtIndex <= endRow && crtIndex < symbolList.size(); crtIndex ++) {
        	if( !subscribedFlags.get(crtIndex) ){
        		interestingList.add(symbolList.get(crtIndex));
        		subscribedFlags.set(crtIndex);
        	}
        }

        // if no interesting data, we don't need to go after data 
        if (interestingList.size() > 0) {
        	// Only the newly flagged symbols are sent, in a single request.
        	BaseMarketDataManager.getInstance().subscribeToSymbols( interestingList, this, true, false);
        }
    }

    public boolean isUseLazyLoading() {
		return useLazyLoading;
	}

	public List<Symbol> getSymbols()
    {
    	// Returns a read-only view, but clear and updateDataModel still change the underlying list
    	// in place.
    	return Collections.unmodifiableList( this.symbolList );
    }
    
	public boolean isUsePercentageForChange() {
		return usePercentageForChange;
	}

	public void setUsePercentageForChange(boolean maxChange) {
		// Redraws only when the value actually changes, whereas flipUsePercentageForChange always
		// redraws.
		if (usePercentageForChange != maxChange) {
			usePercentageForChange = maxChange;
			notifyDataSetChanged();
		}
	}

	public void flipUsePercentageForChange() {
		usePercentageForChange = !usePercentageForChange;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return symbolList.size();
	}

	@Override
	public Object getItem( int position ) {
		return symbolList.get(position);
	}

	@Override
	public long getItemId( int position ) {
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		Symbol symbol = symbolList.get(position);
		// currentPriceList must hold an entry for every position in symbolList.
		ETCurrentPrice currentPrice = currentPriceList.get(position);

		if (symbol == null)
			return null;

		View v = convertView;

		// A new row is inflated from indices_row and its inner indiceslist view is used. A
		// recycled row is already that inner view.
		if (v == null) {
			/* set-up row */
			LayoutInflater inflate = LayoutInflater.from(context);
			v = inflate.inflate(R.layout.indices_row, parent, false);
			View row = v.findViewById(R.id.indiceslist);
			v = row;
		}

		/* symbol */
		String symbolStr = symbol.getTicker();
		// check if streaming is on
		boolean isStreaming = BaseMarketDataManager.isStreaming();

		// symbol column
		if (symbolStr.length() > 20) {
			// A long ticker shows the option description in the long label and hides the short
			// label as INVISIBLE, so it keeps its space. A short ticker hides the long label as
			// GONE.
			TextView symbolText = (TextView) v.findViewById(R.id.lblIndSymbolLong);
			symbolText.setVisibility(View.VISIBLE);
			symbolText.setText(SymbolUtil.getOptionDescription(
					symbol.getDisplayName(), symbolStr));

			symbolText = (TextView) v.findViewById(R.id.lblIndSymbol);
			symbolText.setVisibility(View.INVISIBLE);
		} else {
			TextView symbolText = (TextView) v.findViewById(R.id.lblIndSymbol);
			symbolText.setText(symbolStr);
			symbolText.setVisibility(View.VISIBLE);

			symbolText = (TextView) v.findViewById(R.id.lblIndSymbolLong);
			symbolText.setVisibility(View.GONE);
		}

		// price column
		TextView priceText = (TextView) v.findViewById(R.id.lblIndPrice);
		String priceStr = currentPrice.getPrice();
		priceText.setText(StringUtil.isEmpty(priceStr) ? "--" : priceStr);
        // Every branch sets a background, so a recycled row's earlier highlight is always
        // replaced.
        if(isStreaming)
        {
			if (currentPrice.getPriceStreamingChange() == 1) {
				priceText.setBackgroundResource(R.drawable.streaming_green);
			}
			else if (currentPrice.getPriceStreamingChange() == -1) {
				priceText.setBackgroundResource(R.drawable.streaming_red);
			}
			else {
				priceText.setBackgroundColor(Color.TRANSPARENT);
			}
        }
        else {
			priceText.setBackgroundColor(Color.TRANSPARENT);
        }
        
        // change column
        TextView change = (TextView) v.findViewById(R.id.lblIndChange);
        if (usePercentageForChange) {
        	String changeStr = currentPrice.getPercentChange();        	
        	change.setText(StringUtil.isEmpty(changeStr) ? "--" : changeStr);
        }
        else {
        	String changeStr = currentPrice.getChange();
        	change.setText(StringUtil.isEmpty(changeStr) ? "--" : changeStr);
        }
        // The colour follows the dollar change even while percent is shown. A status of -1 or 1
        // picks one of the two colours, and anything else gives white.
        switch (NumberUtil.getChangeStatus(currentPrice.getChange())){
        	case -1:
        		change.setTextColor(0xFFFD6060);
        		break;
        	case 1:
        		change.setTextColor(0xFF2FC343);
        		break;
        	default:
        		change.setTextColor(Color.WHITE);
        }
                
        // volumne column
        TextView volume = (TextView) v.findViewById(R.id.lblIndVolume);
        String volumeStr = currentPrice.getVolumeInCompact();
        volume.setText(StringUtil.isEmpty(volumeStr) ? "--" : volumeStr);

		return v;
	}

	// MarketDataUpdateListener implementation start
	@Override
	public String getId() {
		return id;
	}

	@Override
	public void onMarketDataUpdate( ETCurrentPrice cp ) 
	{
		// An update is mapped back to a row by looking up the Symbol for its ticker and product
		// type, then finding that Symbol in symbolList. Unknown symbols give -1 and are ignored.
		// With lazy loading, rows outside startRow to endRow are ignored as well.
		Symbol symbol = ETSymbolRepository.getETSymbolFromMap(cp.getSymbol(),
				cp.getProductType());
		int index = symbolList.indexOf(symbol);
		if ( index >= 0 && 
			 ( !useLazyLoading || 
			 (index >= startRow && index <= endRow) ) )
		{
			// The first update for each pending ticker removes it from the set. When the last one
			// is removed, finishLoading is called. The call happens only once, because the size
			// check fails after that until updateDataModel refills the set.
			if( null != rowWithValues && rowWithValues.size() > 0 && rowWithValues.contains( symbol.getTicker() ) )
			{
				rowWithValues.remove( symbol.getTicker() );
				if( null != valueChangeListener && rowWithValues.isEmpty() )
				{
					valueChangeListener.finishLoading();
				}
			}
			
			// No redraw happens here; the timer picks up the flag on its next tick.
			synchronized (needUpdateUI) {
				// will let refresh only update UI periodically
				needUpdateUI = true;
			}
		}
	}

	protected void updateUI() {
        // Once unbind has set context to null, later timer ticks post nothing.
        if (context != null){
        	context.runOnUiThread(new Runnable(){
        		public void run(){
        			QuoteTableAdapter.this.notifyDataSetChanged();
        		}
        	});
        }
	}
	
	@Override
	public void streamingStatusChangedFrom(Constants.MarketDataStreamingStatus oldStatus, Constants.MarketDataStreamingStatus newStatus) {
		// Only the switch to off is handled. The redraw is posted on the shared main handler so
		// that price cells lose their streaming backgrounds.
		if (newStatus == Constants.MarketDataStreamingStatus.MarketDataStreamingOff) {
			// Streaming was turned off
			BaseActivity.mHandler.post(new Runnable() { public void run() { notifyDataSetChanged(); }});
		}
	}

	// MarketDataUpdateListener implementation end
		
	public void refresh() {
		// Asks the manager to refresh every symbol it holds for this listener.
		BaseMarketDataManager.getInstance().refreshSymbolsForDelegate(this);
	}
	
	public void clear() {
		// Clears the lists in place. symbolList is the same list object the caller passed in, so
		// the caller sees it emptied as well.
		symbolList.clear();
		currentPriceList.clear();
		tickerList.clear();
		notifyDataSetChanged();
	}

	/**
	 * The old symbols are unsubscribed before clear empties the list, so the request can still
	 * name them. The new symbols are then copied in, the first page or all of them are
	 * resubscribed, and prices and tickers are rebuilt.
	 */
	public void updateDataModel( List<Symbol> newSymbolList )
	{
        // Unregister and forget old subscribe request
		BaseMarketDataManager.getInstance().unsubscribeToSymbols(symbolList, this, true);
		
		// Clean up, copy data and clean up more.
		clear();
		symbolList.addAll(newSymbolList);
		currentPriceList = new ArrayList<ETCurrentPrice>(symbolList.size());
		// Uses lazy loading
		if( useLazyLoading )
		{
			// Fresh flags mean the first page of the new list is subscribed again.
			this.subscribedFlags = new BitSet(symbolList.size());
			ETLog.e("QuoteTableAdapter", "updateDataModel  newSymbolList "+newSymbolList);
			setInterestingRange( 0 , MAX_PAGE_SIZE );
		}
		else
		{
			if( null != rowWithValues )
			{
				rowWithValues.clear();
			}
			BaseMarketDataManager.getInstance().subscribeToSymbols(symbolList, this, true, false); 
		}

		// Filled after subscribing. tickerList was emptied by clear, so both lists again line up
		// with symbolList.
		for (Symbol symbol : symbolList) {
			currentPriceList.add(MarketDataRepository.getCurrentPriceForSymbol(symbol));
			tickerList.add(symbol.getTicker());
			
			if( !useLazyLoading && null != rowWithValues )
            {
            	this.rowWithValues.add( symbol.getTicker() );
            }
		}
	}
	
	public void unregisterAll() 
	{
		BaseMarketDataManager.getInstance().unsubscribe(this, true);
	}

	@Override
    public boolean needsUpdate( String ticker ) {
    	// True for any ticker this adapter holds, whether or not it is inside the lazy range.
    	return (tickerList.contains(ticker));
    }

	@Override
    public void updateTimestamp( String ticker ) {
    	// Stores the current time in milliseconds for the ticker in a map shared through
    	// BaseActivity.
    	BaseActivity.streamingUpdateTimestampMap.put(ticker,
                new Long(Calendar.getInstance().getTimeInMillis()));
    }
        
	@Override
    public boolean isInForeground() {
		// Even if the context is no longer the active activity, consider ourself in foreground,
		// if we have an active data model but new activity is in creation. This avoids the case
		// in which we lose a few updates.
		BaseActivity currActivity = BaseActivity.getCurrActivity();
		// Counts as foreground only when a current activity exists and is this adapter's own
		// context.
		boolean isInForeground = (currActivity != null && currActivity == context);
        return ((context != null) && (isInForeground || context.isInCreation()));
    }

    /**
     * Resizes the ListView to fit all rows, then notifies the data set change.
     */
	public void notifyDataSetChanged(ListView listView)
    {
		// re-layout everything;
		relayout(listView, 20, true);		
		// The list view is resized before the redraw is requested.
		super.notifyDataSetChanged();
	}
    
	public void relayout(ListView lv, int symbolLength, boolean includeHeader) {
	    int rowHeight = 28;  // in dips
	    int rowGap = 2;
	    
	    int optionRowHeight = 50;
	   
	    // count regular rows and long (option) rows
	    int n = 0;
	    int no = 0;
	    for ( Symbol symbol : symbolList ) {
	        if ( symbol.getTicker().length() > symbolLength ) {
	          no ++;
	        } else {
	          n ++;
	        }
	    }
	    int rowStep = rowHeight + rowGap;
	    int optionRowStep = optionRowHeight + rowGap;

	    // The height is 30 dips for each ticker up to symbolLength characters, 52 for each longer
	    // ticker, and 28 for the header. Example: 3 short and 1 long ticker with a header give 90
	    // + 52 + 28 = 170 dips, which is 340 px at density 2.
	    int heightInDips = n * (int)(30) + no * (int)(50+2)
	        + (includeHeader ? rowHeight : 0);

	    ViewGroup.LayoutParams layoutInfo = lv.getLayoutParams();
	    // Adding 0.5 before the int cast rounds to the nearest pixel.
	    layoutInfo.height = (int) (heightInDips * lv.getResources().getDisplayMetrics().density + 0.5f);
	    lv.setLayoutParams(layoutInfo);
	    lv.requestLayout();
	}

	public interface QuoteTableValueChangeListener
	{
	    public void finishLoading();
	}

	@Override
	public void unbind() {
	    unregisterAll();
	    // cancel stops future ticks, and purge drops the cancelled task from the timer's queue.
	    refreshTimer.cancel();
	    refreshTimer.purge();
	    
	    symbolList.clear();
	    currentPriceList.clear();
	    
        if( null != rowWithValues )
        {
        	rowWithValues.clear();
        }
        
        // With no context, updateUI posts nothing and isInForeground returns false.
        context = null;
	}
}
