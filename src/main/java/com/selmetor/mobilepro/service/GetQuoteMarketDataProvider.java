/*
 * Fetches quotes on demand through ServiceManager.getQuoteForSymbol and hands the results to the
 * one IQuoteServiceListener held by the singleton. Each request builds its own callback, and the
 * request methods first show progress on the current BaseActivity. Most callbacks extend
 * BaseAsyncCallback, which reports success or failure to that activity before the subclass
 * forwards quotes to the listener. Subscribing is served by a one-off refresh, and refreshSymbols
 * re-requests with invalid tickers removed.
 */
package com.selmetor.mobilepro.service;

import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.core.BaseActivity;
import com.taldemex.async.AsyncCallback;
import com.taldemex.quote.Quote;
import com.taldemex.quote.QuoteList;

import java.util.ArrayList;
import java.util.List;

public class GetQuoteMarketDataProvider implements MarketDataProvider {
    private static final String tag = GetQuoteMarketDataProvider.class.getName();
    /**
     * Single listener shared by every callback; while it is null, successful results are dropped
     * after the activity is notified.
     */
    private IQuoteServiceListener quoteListener;

    /**
     * The holder class is initialized on the first getInstance call, so the instance is created
     * lazily under the JVM's class-initialization guarantees.
     */
    private static class SingletonHolder {
        public static final GetQuoteMarketDataProvider INSTANCE = new GetQuoteMarketDataProvider();
    }

    public static GetQuoteMarketDataProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public IQuoteServiceListener getQuoteListener() {
        return quoteListener;
    }

    public void setQuoteListener(IQuoteServiceListener listener) {
        quoteListener = listener;
    }

    @Override
    public void subscribeToQuotes(List<Symbol> symbols, boolean requiresCompleteData) {
        refreshSymbols(symbols);
    }

    @Override
    public void unsubscribeToQuotes(List<Symbol> symbols) {
    }

   /**
    * Requests quotes for the one symbol with the after-hours flag and passes the same flag back to
    * onQuotes. Empty results are not forwarded.
    */
   public void fetchCurrentPriceForSymbol(Symbol symbol, final boolean isAfterHours) {

    	AsyncCallback callback = new BaseAsyncCallback() {
			@Override
			public void onSuccess(Object result, List extras) {
				super.onSuccess(result, extras);

				QuoteList lst = (QuoteList)result;
				List<Quote> quotes = lst.getQuote();
				if( !quotes.isEmpty() && quoteListener != null ) {
					quoteListener.onQuotes(quotes, isAfterHours);
				}
			}        	
        };

        List<Symbol> tickers = new ArrayList<Symbol>();
        tickers.add(symbol);   	
        if( BaseActivity.getCurrActivity() != null ) {
        	BaseActivity.getCurrActivity().showProgress(true, true);
        }
        ServiceManager.getInstance().getQuoteForSymbol(tickers, callback, isAfterHours);
    }

    @Override
	public void refreshSymbols(final List<Symbol> symbols) {
      	AsyncCallback callback = new BaseAsyncCallback() {
			@Override
			public void onFailure(List errors) {
					
				ETLog.e(tag, "request failed for " + errors.toString());

				// Handles only a single error of code 1 and type 2 whose description has text
				// before the invalid-symbol phrase. E.g. for AAPL, XYZ1 and MSFT with the message
				// "XYZ1 does not appear to be valid symbol", the text before the phrase is split
				// on commas. XYZ1 is dropped, and AAPL and MSFT are requested again.
				if( errors != null && errors.size() == 1 ) {
					com.taldemex.result.Error err = (com.taldemex.result.Error)errors.get(0);
					String msg = err.getErrorDescription();
					ETLog.e(tag, "request failed for  " + msg );
					int idx = msg == null ? -1 : msg.indexOf("does not appear to be valid symbol");
					
					if( err.getErrorCode().intValue() == 1 && err.getErrorType().intValue() == 2 &&
					    idx > 0 ) { // one or more symbols specified are invalid
						List<Symbol> validSymbols = new ArrayList<Symbol>();
						String badSymbols[] = msg.substring(0, idx).split(",");
						for(Symbol symbol : symbols ) {
							boolean ok = true;
							for(String str : badSymbols ) {
								if( symbol.getTicker().trim().equals(str.trim()) ) {
									ok = false;
									break;
								}
							}
							if( ok ) {
								ETLog.e(tag, "valid symbol  " + symbol );
								validSymbols.add(symbol);
							}
						}
						// Retries only when some but not all symbols survive, so a filter that
						// removes none or all falls through to the normal failure path. The retry
						// reuses this callback and skips super.onFailure, so the activity hears
						// only the retried request's outcome.
						if( validSymbols.size() > 0 && validSymbols.size() < symbols.size() ) {
							ServiceManager.getInstance().getQuoteForSymbol(validSymbols, this, false);
							return;
						}
					}
				}
				
				super.onFailure(errors);				
				
			}
			
			@Override
			public void onSuccess(Object result, List extras) {
				super.onSuccess(result, extras);
				
				QuoteList lst = (QuoteList)result;
				List<Quote> quotes = lst.getQuote();
				if( !quotes.isEmpty() && quoteListener != null ) {
					quoteListener.onQuoteRefresh(quotes);
				}
			}        	
        };
        if( BaseActivity.getCurrActivity() != null ) {
        	BaseActivity.getCurrActivity().showProgress(true, true);
        }
        ServiceManager.getInstance().getQuoteForSymbol(symbols, callback, false);    	
    }

	/**
	 * Shared base for request callbacks. Failures log each error's code and description and pass
	 * true to onResultBackFromServer; successes pass false. Subclasses call super before handling
	 * the result.
	 */
	private class BaseAsyncCallback implements AsyncCallback {

		@Override
		public void onFailure(List errors) {

			for (Object obj : errors) {
				ETLog.e(tag, ((com.taldemex.result.Error) obj).getErrorCode() + ":" 
			+((com.taldemex.result.Error) obj).getErrorDescription());	
			}
				
			if( BaseActivity.getCurrActivity() != null ) {
				// flag that service call failed
				BaseActivity.getCurrActivity().onResultBackFromServer(null, true);	
			}
		}

		@Override
		public void onSuccess(Object result, List extras) {

			if( BaseActivity.getCurrActivity() != null ) {
				// flag that service call succeeded
				BaseActivity.getCurrActivity().onResultBackFromServer(null, false);	
			}			
		}
	}

	/**
	 * Request a fetch for company names for the provided symbols using getquote;  the callback will call the {@link IQuoteServiceListener#onCompanyNameUpdate(Quote)}
	 * method on each symbol in the result.
	 * @param symbols List of symbols to get company names for
	 */
	public void getCompanyName(List<Symbol> symbols) {
		// Null or empty input sends no request.
		if (symbols == null || symbols.size() == 0) {
			return;
		}
		
		// Unlike the other callbacks, this one neither shows progress nor notifies the activity,
		// and a failure logs only the first error.
		AsyncCallback<QuoteList> callback = new AsyncCallback<QuoteList>() {
			@Override
			public void onSuccess(QuoteList result, List extras) {
				List<Quote> quotes = result.getQuote();
				if (quotes.size() > 0 && quoteListener != null) {
					for (Quote quote : quotes) {
						quoteListener.onCompanyNameUpdate(quote);
					}
				}
			}
			
			@Override
			public void onFailure(List errors) {
				ETLog.e("getqutoemarketdataprovider", "getCompanyName failed " + errors.get(0));
			}
			
		};
		ServiceManager.getInstance().getQuoteForSymbol(symbols, callback, false);
	}
}
