/*
 * Singleton that records which symbols each listener wants prices for, and routes subscribe,
 * unsubscribe and refresh requests to the streaming provider or the get-quote provider depending
 * on streaming status. Prices arrive through the streaming and quote listener callbacks. They are
 * stored in MarketDataRepository, then fanned out to every subscription whose symbol list holds
 * that symbol. The subscription list is the shared state and also serves as the lock. Turning
 * streaming on or off notifies every subscribed delegate of the status change.
 */
package com.selmetor.mobilepro.service;

import com.selmetor.mobilepro.bean.ETCurrentPrice;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.common.SymbolUtil;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.UserSession;
import com.selmetor.mobilepro.streamingservice.IStreamingServiceListener;
import com.selmetor.mobilepro.streamingservice.MarketFeedManager;
import com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeed.CurrentPrice;
import com.taldemex.quote.Quote;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BaseMarketDataManager implements IStreamingServiceListener, IQuoteServiceListener {
	/**
	 * Set by the holder's static initializer. This lets isStreaming tell whether the singleton
	 * exists without creating it.
	 */
	private static boolean isManagerInitialized = false;
	
	
	/**
	 * Usually one entry per delegate, found through checkAndUpdate or the delegate id. Code that
	 * reads or changes the list synchronizes on this object.
	 */
	private List<BaseMarketDataSubscription> marketDataSubscriptions = new ArrayList<BaseMarketDataSubscription>();
	private Date dateOfLastGlobalRefresh;
	/**
	 * Starts as Unavailable. Only startStreaming and stopStreaming change it.
	 */
	private Constants.MarketDataStreamingStatus streamingStatus = Constants.MarketDataStreamingStatus.MarketDataStreamingUnavailable;

	
	/**
	 * Holder idiom: the JVM builds INSTANCE on the first getInstance call, and class
	 * initialization makes this creation thread-safe.
	 */
	private static class SingletonHolder {
		public static final BaseMarketDataManager INSTANCE = new BaseMarketDataManager();
		static {
			//mark that the singleton instance has been created
			isManagerInitialized = true;
		}
	}
	
	public static BaseMarketDataManager getInstance() { return SingletonHolder.INSTANCE; }
	
	
	private BaseMarketDataManager() {
		// Registers with both providers so quote results and streaming ticks come back here. The
		// timestamp starts the one-minute refresh window.
		GetQuoteMarketDataProvider.getInstance().setQuoteListener(this);
		StreamingMarketDataProvider.getInstance().subscribe(this);
		this.dateOfLastGlobalRefresh = Calendar.getInstance().getTime();
		ETLog.e("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX", "BaseMarketDataManager is create");
		
		
	}
	
	public static boolean isManagerInitialized() { return isManagerInitialized; }
	
	
	public MarketDataProvider currentProvider() {
		// The streaming provider is used only when the status is On. Off and Unavailable both fall
		// back to get-quote.
		return this.streamingStatus == Constants.MarketDataStreamingStatus.MarketDataStreamingOn ? StreamingMarketDataProvider.getInstance() : GetQuoteMarketDataProvider.getInstance();
	}
	
	public MarketDataProvider currentOptionProvider () {
		
		return this.streamingStatus == Constants.MarketDataStreamingStatus.MarketDataStreamingOn ? StreamingMarketDataProvider.getInstance() : GetQuoteMarketDataProvider.getInstance();
	}
	
	public void subscribeToSymbols(List<Symbol> symbols, MarketDataUpdateListener forDelegate) {
		// Defaults: populate missing data and skip delegates that are not in the foreground.
		subscribeToSymbols(symbols, forDelegate,true,true);
	}
	
	public void subscribeToSymbols(List<Symbol> userSymbols, MarketDataUpdateListener delegate, boolean populateDataIfMissing, boolean forgroundOnly) {
		
		// Delegates that are not on screen are ignored entirely when foregroundOnly is true.
		if (forgroundOnly && !delegate.isInForeground()) return;
		
		List<Symbol> symbols = new ArrayList<Symbol>();
		
		//let's remove all empty strings from user tickers array if any...
		for (Symbol s : userSymbols) {
			if(!StringUtil.isEmpty(s.getTicker())) {
				symbols.add(s);
			}
		}
		
		// If every ticker was blank, nothing is subscribed and no subscription is created.
		if (symbols.size() == 0) {
			return;
		}
		
		BaseMarketDataSubscription subscription = null;
		
		
		List<Symbol>equitySymbols= new ArrayList<Symbol>(); 
		List<Symbol>optionSymbols= new ArrayList<Symbol>();
		
		
		
		synchronized (marketDataSubscriptions) { 
		
			for (int i = 0; i < marketDataSubscriptions.size(); i++) {
				BaseMarketDataSubscription currSubscription = marketDataSubscriptions.get(i);
				// The first subscription that checkAndUpdate accepts for this delegate is reused.
				if (currSubscription.checkAndUpdate(delegate)) {
					subscription = currSubscription;
					
					break;
				}
			}
			
			// A new subscription starts with an empty symbol list, filled in the loop below. The
			// populate flag is set only here, so a reused subscription keeps the flag it was
			// created with.
			if (subscription == null) {
				subscription = new BaseMarketDataSubscription();
				subscription.setMarketDataUpdateDelegate(delegate);
				subscription.setSymbols(new ArrayList<Symbol>(symbols.size()));
				subscription.setPopulateDataIfMissing(populateDataIfMissing);
				
				synchronized (marketDataSubscriptions) {
					marketDataSubscriptions.add(subscription);
				}
			}
					
			for (int i = 0; i < symbols.size(); i++) {
				Symbol checkedSymbol = symbols.get(i);
				
				// The contains check relies on Symbol equality and keeps a repeated subscribe from
				// adding duplicates.
				if (!subscription.getSymbols().contains(checkedSymbol)) {
					subscription.getSymbols().add(checkedSymbol);
				}
			
				if(checkedSymbol!=null && checkedSymbol.getInstrumentType() == Constants.InstrumentType.Option){
					
					optionSymbols.add(checkedSymbol);
				}
				else{
					equitySymbols.add(checkedSymbol);
				}
			}
		}
		
		// Equities and options go to the provider in separate calls. All filtered symbols are
		// sent, including ones the subscription already held.
		if(equitySymbols.size()>0)
		subscribeToQuotes(equitySymbols, delegate, populateDataIfMissing,false);
		
		if(optionSymbols.size()>0)
		subscribeToQuotes(optionSymbols, delegate, populateDataIfMissing, false);
		
	}
	
	private void doGlobalRefreshIfNeeded() {
		long l = this.dateOfLastGlobalRefresh.getTime() + 60000L;
		// Refreshes once streaming is off and at least 60000 ms have passed since
		// dateOfLastGlobalRefresh. For example, a stamp of 1000 qualifies from 61000 onward.
		if (!isStreaming() && this.dateOfLastGlobalRefresh.getTime() + 60000L <= Calendar.getInstance().getTime().getTime()) {
			refreshAllSubscribedSymbols();
		}
	}
	
	public void unsubscribeToSymbols(List<Symbol> symbols, MarketDataUpdateListener forDelegate) {
		// By default the symbols are also removed from the delegate's subscription.
		unsubscribeToSymbols(symbols,forDelegate,true);
	}
	
	/**
	 * The provider is always told to unsubscribe. The flag controls only whether this manager
	 * forgets the symbols. Keeping them lets a later refreshAllSubscribedSymbols or subscribe
	 * request them again.
	 */
	public void unsubscribeToSymbols(List<Symbol> symbols, MarketDataUpdateListener delegate, boolean deleteSymbolsFromSubscription) {
		
		
		List<Symbol> equitySymbols= new ArrayList<Symbol>(); 
		List<Symbol>optionSymbols= new ArrayList<Symbol>();
		
		for (int i = 0; i < symbols.size(); i++) {
			Symbol checkedSymbol = symbols.get(i);
			
			// No null check here, so every element must be a real symbol.
			if(checkedSymbol.getInstrumentType() == Constants.InstrumentType.Option){
				optionSymbols.add(checkedSymbol);
			}
			else{
				equitySymbols.add(checkedSymbol);
			}
		
		}
		
		if(equitySymbols.size()>0)
		unsubscribeToQuotes(equitySymbols, delegate);
		
		if(optionSymbols.size()>0)
		unsubscribeToQuotes(optionSymbols, delegate);
		
		if (deleteSymbolsFromSubscription) {
			synchronized (marketDataSubscriptions) {
				for (int i = 0; i < marketDataSubscriptions.size(); i++) {
					BaseMarketDataSubscription currSubscription = marketDataSubscriptions.get(i);
					// Every subscription whose delegate id matches is pruned, not just the first
					// one.
					if (currSubscription.getMarketDataUpdateDelegateId().equals(delegate.getId())) {
						List<Symbol> subscribedSymbols = currSubscription.getSymbols();
						for (int j =0; j < subscribedSymbols.size(); j++) {
							if (symbols.contains(subscribedSymbols.get(j))) {
								subscribedSymbols.remove(j);
								// Stepping j back keeps the index on the element that shifted into
								// slot j. For example, in [A,B,C] with A and B removed: A goes at
								// 0, j returns to 0, then B is found at 0.
								j--;
							}
						}
					}
				}
			}
		}
	}
	
	public void unsubscribeToAllForDelegate(MarketDataUpdateListener delegate) {
			
		int i=0;
		
		synchronized (marketDataSubscriptions) {
			
			for (i =0; i < marketDataSubscriptions.size(); i++) {
			
				BaseMarketDataSubscription currSubscription = marketDataSubscriptions.get(i);
			
				if (currSubscription.getMarketDataUpdateDelegateId().equals(delegate.getId())) {
					// Only the first matching subscription is unsubscribed and removed. The
					// immediate break means the removal never disturbs the loop index.
					unsubscribeToQuotes(currSubscription.getSymbols(), delegate);
					marketDataSubscriptions.remove(i);
					break;
				}
			
			}
		}
	}
	
	public void clearQuoteDataAndRefreshSubscribedSymbols() {
		// The cache is emptied first, so delegates see only prices from the new refresh.
		MarketDataRepository.removeAllCurrentPrices();
		refreshAllSubscribedSymbols();
	}
	
	public void refreshSymbols(List<Symbol> symbols) {
		currentProvider().refreshSymbols(symbols);
	}
	
	public void refreshAllSubscribedSymbols() {
		// Builds the union of symbols across subscriptions whose populate flag is true. For
		// example, {A,B} and {B,C} give [A,B,C]. Subscriptions with the flag false are skipped.
		List<Symbol> symbolsToRefresh = new ArrayList<Symbol>();
		
		synchronized (marketDataSubscriptions) {
			for (int i = 0; i < marketDataSubscriptions.size(); i++) {
				BaseMarketDataSubscription subscription = marketDataSubscriptions.get(i);
				if (subscription.isPopulateDataIfMissing()) {
					List<Symbol> currSubscriptionSymbols = subscription.getSymbols();
					for (int j = 0; j < currSubscriptionSymbols.size(); j++) {
						Symbol symbol = currSubscriptionSymbols.get(j);
						if (!symbolsToRefresh.contains(symbol)) {
							symbolsToRefresh.add(symbol);
						}
					}
				}
			}
		}
		
		// The provider request is made after the lock is released.
		refreshSymbols(symbolsToRefresh);
	}
	
	public void notifyDelegatesOfCurrentPriceChange(ETCurrentPrice cp) {
		synchronized (marketDataSubscriptions) {
			boolean needUpdate = false;
			// The symbol is rebuilt from the price so it can be matched with contains against each
			// subscription's list.
			Symbol symbol = ETSymbolRepository.createSymbolFrom(cp);
			for (int i = 0; i < marketDataSubscriptions.size(); i++) {
				BaseMarketDataSubscription currSubscription = marketDataSubscriptions.get(i);
				MarketDataUpdateListener l = currSubscription.getMarketDataUpdateDelegate();
				if (l != null && currSubscription.getSymbols().contains(symbol)) {
					l.onMarketDataUpdate(cp);
					needUpdate = true;
				}
			}
			
			// The current activity's status is updated once, and only if at least one delegate
			// received the price.
			if (needUpdate && BaseActivity.getCurrActivity() != null) {
				BaseActivity.getCurrActivity().updateStatus(cp);
			}
		}
	}
	
	private boolean delegatesNeedUpdate(String ticker) {
		synchronized (marketDataSubscriptions) {
			for (int i = 0; i < marketDataSubscriptions.size(); i++) {
				BaseMarketDataSubscription currSubscription = marketDataSubscriptions.get(i);
				MarketDataUpdateListener l = currSubscription.getMarketDataUpdateDelegate();
				// A streaming tick is worth storing only if some foreground delegate says it needs
				// this ticker.
				if (l != null && l.isInForeground() && l.needsUpdate(ticker)) {
					return true;
				}
			}
			return false;
		}
	}

	public Constants.MarketDataStreamingStatus stopStreaming() 
	{
		// A no-op when not streaming. It returns the current status, which may be Off or
		// Unavailable.
		if (!isStreaming()) {
		
			return this.streamingStatus ;
			
		}else {

			// The status flips before the service stops, so currentProvider already returns the
			// get-quote provider. Every delegate is told On to Off.
			this.streamingStatus = Constants.MarketDataStreamingStatus.MarketDataStreamingOff;
			StreamingMarketDataProvider.getInstance().stopStreamingService();
			
			for (int i = 0; i < marketDataSubscriptions.size(); i++) {
				BaseMarketDataSubscription sub = marketDataSubscriptions.get(i);
				MarketDataUpdateListener l = sub.getMarketDataUpdateDelegate();
				if (l != null) {
					l.streamingStatusChangedFrom(Constants.MarketDataStreamingStatus.MarketDataStreamingOn, Constants.MarketDataStreamingStatus.MarketDataStreamingOff);
				}
			}
			
		}
		
		return this.streamingStatus;
		
	}
	
	public Constants.MarketDataStreamingStatus startStreaming() {
			
		// Already on: the call returns On without restarting the service.
		if (isStreaming() ) { 
			
			return this.streamingStatus;
			
		} else if(UserSession.getInstance().isAuthenticated() && UserSession.getInstance().supportRTQ()) {
			
			// The previous status, Off or Unavailable, is kept so delegates learn the real
			// transition.
			Constants.MarketDataStreamingStatus currStatus = this.streamingStatus;
			
			this.streamingStatus = Constants.MarketDataStreamingStatus.MarketDataStreamingOn;
			StreamingMarketDataProvider.getInstance().startStreamingService();
			
			for (int i = 0; i < marketDataSubscriptions.size(); i++) {
			
				BaseMarketDataSubscription sub = marketDataSubscriptions.get(i);
				MarketDataUpdateListener l = sub.getMarketDataUpdateDelegate();
				if (l != null) {
					l.streamingStatusChangedFrom(currStatus, this.streamingStatus);
				}
			
			}
			
		} else {
		
			//user is not logged in or real-time quotes are not supported
			return Constants.MarketDataStreamingStatus.MarketDataStreamingUnavailable;
		
		}
		
		return this.streamingStatus;
	}

	
	public Constants.MarketDataStreamingStatus getMarketDataStreamingStatus() {
		
		// Reports Unavailable whenever the user is logged out or lacks real-time quotes, whatever
		// the stored field says.
		if (!UserSession.getInstance().isAuthenticated() || !UserSession.getInstance().supportRTQ())
				return Constants.MarketDataStreamingStatus.MarketDataStreamingUnavailable;
		
		return this.streamingStatus;
		
	}
	
	public static boolean isStreaming() {
		// The init flag is checked first, so this returns false without creating the singleton if
		// getInstance was never called.
		return isManagerInitialized && getInstance().streamingStatus == Constants.MarketDataStreamingStatus.MarketDataStreamingOn;
	}
	
	public void subscribeToQuotes(List<Symbol> symbols, MarketDataUpdateListener delegate) {
			subscribeToQuotes(symbols, delegate,true,false);
	}
	
	public void subscribeToQuotes(List<Symbol> symbols, MarketDataUpdateListener delegate,boolean populateDataIfMissing, boolean requiresCompleteData) {
		// The provider is asked first. Any prices already cached are then pushed to the delegate
		// at once, so it has data before live updates arrive.
		currentProvider().subscribeToQuotes(symbols, requiresCompleteData);
		
		for (Symbol symbol : symbols) {
			ETCurrentPrice existingCurrentPriceForSymbol = MarketDataRepository.getCurrentPriceForSymbol(symbol);
			if (existingCurrentPriceForSymbol != null) {
				delegate.onMarketDataUpdate(existingCurrentPriceForSymbol);
			}
		}
	}
	
	private void unsubscribeToQuotes(List<Symbol> symbols, MarketDataUpdateListener delegate) {
		currentProvider().unsubscribeToQuotes(symbols);
	}
	
	

	
	@Override
	public void subscribeToAllSymbols() {
		// Callback from the quote service: request again every symbol that subscriptions want
		// populated.
		refreshAllSubscribedSymbols();
	}

	@Override
	public void unsubscribeToAllSymbols() {
		// Passing false tells the provider to stop, but keeps every subscription so they can be
		// restored later.
		synchronized (marketDataSubscriptions) {
			
			for ( BaseMarketDataSubscription sub : marketDataSubscriptions) {
				this.unsubscribeToSymbols(sub.getSymbols(), sub.getMarketDataUpdateDelegate(),false);
			}
		}
	}

	public void unsubscribe(MarketDataUpdateListener l, boolean deleteSymbolFromSubscription) {
		
		for ( BaseMarketDataSubscription sub : marketDataSubscriptions) {
			
			// Each subscription matching the listener's id is unsubscribed. The flag decides
			// whether its symbols are also forgotten.
			if ( sub.getMarketDataUpdateDelegateId().equals(l.getId())) {
				this.unsubscribeToSymbols(sub.getSymbols(), l,deleteSymbolFromSubscription);
			}
		}
		 
		
	}

	public void subscribe(MarketDataUpdateListener l) {
		 // Adds no symbols. It only refreshes those already held for this delegate.
		 refreshSymbolsForDelegate(l);
	}
	
	
	
	//================================IStreamingServiceListener=================================
	@Override
	public void onMarketDataUpdate(CurrentPrice cp) {
		
		//If It IS an index symbol
		String sym = cp.getSymbol();
		
		if (SymbolUtil.isIndexSymbol(sym)) {
			// Index tickers are mapped to their display name first, so the need check, the stored
			// symbol and the delegates all use that name.
			sym = MarketFeedManager.getInstance().getDisplayNameIfIndexSymbol(sym);
		}
		
		// Checked before building a symbol, so ticks nobody on screen needs are neither stored nor
		// forwarded.
		if (delegatesNeedUpdate(sym)) {
			Symbol symbol = ETSymbolRepository.createSymbolFrom(cp);
			symbol.setTicker(sym);
			ETCurrentPrice ecp = MarketDataRepository.setCurrentPriceForSymbol(symbol, cp);
			
			// A null result from the repository means the price is not forwarded.
			if (ecp != null) {
				notifyDelegatesOfCurrentPriceChange(ecp);
			}
		}		
	}
	




	
	//================================IQuoteServiceListener=====================================
	
	
	
	@Override
	public void onQuoteRefresh(List<Quote> quotes) {
		// Created lazily, only once a price arrives without a company name.
		List<Symbol> symoblNeedCompanyName = null;
		for (Quote cp : quotes) {
			Symbol symbol = ETSymbolRepository.createSymbolFrom(cp);
			ETCurrentPrice ecp = MarketDataRepository.setCurrentPriceForSymbol(symbol, cp);
			if (ecp != null) {
				
				if (StringUtil.isEmpty(ecp.getCompanyName())) {
					boolean hasCompanyName = false;
					// For an option, the name is copied from the underlying's cached price when
					// that price has one.
					if (ecp.getProductType() == Constants.InstrumentType.Option) {
						// From here on, symbol is the underlying. If no name was found, the lookup
						// queued below is for the underlying, not the option.
						symbol = SymbolUtil.getUnderlySymbol(ecp);
						ETCurrentPrice uecp = MarketDataRepository.getCurrentPriceForSymbol(symbol);
						if (uecp != null && !StringUtil.isEmpty(uecp.getCompanyName())) {
							ecp.setCompanyName(uecp.getCompanyName());
							hasCompanyName = true;
						}
					}
					
					if (!hasCompanyName) {
						if (symoblNeedCompanyName == null) {
							symoblNeedCompanyName = new ArrayList<Symbol>();
						}
						symoblNeedCompanyName.add(symbol);
					}
				}
				// Delegates are notified whether or not a name was found.
				notifyDelegatesOfCurrentPriceChange(ecp);
			}
		}
		
		if (symoblNeedCompanyName != null && symoblNeedCompanyName.size() > 0) {
			// One batched name request. Answers come back through onCompanyNameUpdate.
			GetQuoteMarketDataProvider.getInstance().getCompanyName(symoblNeedCompanyName);
		}
	}



	@Override
	public void onCompanyNameUpdate(Quote quote) {
		Symbol symbol = ETSymbolRepository.createSymbolFrom(quote);
		ETCurrentPrice ecp = MarketDataRepository.getCurrentPriceForSymbol(symbol);
		if (ecp != null) {
			// The quote's first header line is used as the company name.
			ecp.setCompanyName(quote.getSymbolHeader1());
			notifyDelegatesOfCurrentPriceChange(ecp);
		}
		
		// The name also goes to every cached option price for this ticker and type. This is how
		// options queued under their underlying receive it.
		List<ETCurrentPrice> cps = MarketDataRepository.getCurrentPricesForOption(symbol.getTicker(), symbol.getInstrumentType().getId());
		for (ETCurrentPrice cp : cps) {
			cp.setCompanyName(quote.getSymbolHeader1());
			notifyDelegatesOfCurrentPriceChange(cp);
		}
	}



	@Override
	public void onQuotes(List<Quote> quotes, boolean afterHours) {
		// After hours, a single quote is chosen. An extended-hours quote wins at once. Otherwise
		// the last real-time quote wins, or failing that the last of any type. For example, types
		// [other, RealTime, other] pick RealTime.
		if (afterHours) {
			Quote preferredCurrentPrice = null;
			for (Quote cp : quotes) {
				Constants.QuoteType lastQuoteType = Constants.QuoteType.toType(cp.getQuoteType());
				if (lastQuoteType == Constants.QuoteType.QuoteTypeRealTimeExtHours || lastQuoteType == Constants.QuoteType.QuoteTypeClosedExtHours) {
					preferredCurrentPrice = cp;
					break;
				} else if (lastQuoteType == Constants.QuoteType.QuoteTypeRealTime) {
					preferredCurrentPrice = cp; 
				} else if (preferredCurrentPrice == null || Constants.QuoteType.toType(preferredCurrentPrice.getQuoteType()) != Constants.QuoteType.QuoteTypeRealTime){
					preferredCurrentPrice = cp;
				}
			}
			
			if (preferredCurrentPrice == null) {
				return;
			}
			
			Constants.QuoteType lastQuoteType = Constants.QuoteType.toType(preferredCurrentPrice.getQuoteType());
			// An extended-hours pick is neither stored nor forwarded here. Only other quote types
			// reach the repository.
			if (lastQuoteType != Constants.QuoteType.QuoteTypeRealTimeExtHours && lastQuoteType != Constants.QuoteType.QuoteTypeClosedExtHours) {
				Symbol symbol = ETSymbolRepository.createSymbolFrom(preferredCurrentPrice);
				ETCurrentPrice cp = MarketDataRepository.setCurrentPriceForSymbol(symbol, preferredCurrentPrice);
				if (cp != null) {
					notifyDelegatesOfCurrentPriceChange(cp);
				}
			}
		} else {
			// During regular hours, each quote is stored and forwarded whenever the repository
			// returns a price.
			for (Quote cp : quotes) {
				Symbol symbol = ETSymbolRepository.createSymbolFrom(cp);
				ETCurrentPrice ecp = MarketDataRepository.setCurrentPriceForSymbol(symbol, cp);
				if (ecp != null) {
					notifyDelegatesOfCurrentPriceChange(ecp);
				}
			}
		}
	}



	public void refreshSymbolsForDelegate(MarketDataUpdateListener delegate) {
		synchronized (marketDataSubscriptions) {
			for (int i = 0; i < marketDataSubscriptions.size(); i++) {
				BaseMarketDataSubscription subscription = marketDataSubscriptions.get(i);
				// Only the first subscription that checkAndUpdate accepts is refreshed, and the
				// request is made while the lock is held.
				if (subscription.checkAndUpdate(delegate)) {
					List<Symbol> currSubscriptionSymbols = subscription.getSymbols();
					refreshSymbols(currSubscriptionSymbols);
					break;
				}
			}
		}
	}
}
