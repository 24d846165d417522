/*
 * Keeps one process-wide cache of ETCurrentPrice objects keyed by Symbol, in a static HashMap that
 * the class locks by synchronizing on the map itself. Lookups create and store an empty entry on a
 * miss unless the caller asks for null. The setCurrentPriceForSymbol overloads merge new data into
 * an existing entry in place, so callers already holding that object see the update. A non-empty
 * company name is what hasCompleteMarketDataForSymbol counts as complete data, and
 * updateCompanyName sets that name.
 */
package com.selmetor.mobilepro.service;

import com.selmetor.mobilepro.bean.ETCurrentPrice;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeed.CurrentPrice;
import com.taldemex.quote.Quote;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class MarketDataRepository {
	/**
	 * Shared by all callers and used as its own lock; lookups rely on Symbol's equals and
	 * hashCode.
	 */
	private static HashMap<Symbol,ETCurrentPrice> currentPrices = new HashMap<Symbol,ETCurrentPrice>();
	
	
	/**
	 * Never returns null: on a miss it stores a blank entry, so later setters update that same
	 * object rather than replacing it.
	 */
	public static ETCurrentPrice getCurrentPriceForSymbol(Symbol symbol) {
		synchronized(currentPrices) {
			ETCurrentPrice cp = currentPrices.get(symbol);
			if(cp == null) {
				cp = new ETCurrentPrice();
				currentPrices.put(symbol, cp);
			}
			return cp;
		}		
	}
	
	/**
	 * With allowReturnNull true, a miss returns null and leaves the map unchanged; with false it
	 * acts like the one-argument lookup.
	 */
	public static ETCurrentPrice getCurrentPriceForSymbol(Symbol symbol,boolean allowReturnNull) {
		synchronized(currentPrices) {
			ETCurrentPrice cp = currentPrices.get(symbol);
			if(cp == null && allowReturnNull==false) {
				cp = new ETCurrentPrice();
				currentPrices.put(symbol, cp);
			}
			return cp;
		}		
	}
	
	/**
	 * An existing entry is updated in place and its symbol reset to the ticker; a new entry gets
	 * only the quote data before it is stored.
	 */
	public static ETCurrentPrice setCurrentPriceForSymbol(Symbol symbol, Quote quote) {
		ETCurrentPrice cp;
		synchronized(currentPrices) {
			ETCurrentPrice existingCP = currentPrices.get(symbol);
			if(existingCP!=null){
				cp=existingCP;
				cp.updateWithQuote(quote);
				cp.setSymbol(symbol.getTicker());				
			}else{
				cp= new ETCurrentPrice();
				cp.updateWithQuote(quote);
				currentPrices.put(symbol, cp);
			}
			return cp;
		}
	}
	
	/**
	 * An empty name is ignored and a name already present is kept, so the first non-empty name
	 * wins; the lookup creates an entry if none exists.
	 */
	public static void updateCompanyName(Symbol symbol, String companyName){
		if(!StringUtil.isEmpty(companyName)){
			ETCurrentPrice ecp = MarketDataRepository.getCurrentPriceForSymbol(symbol);
			if(StringUtil.isEmpty(ecp.getCompanyName())){
				ecp.setCompanyName(companyName);
			}
		}
	
	}
	
	/**
	 * Same merge as the other quote overload, for the generic market quote type.
	 */
	public static ETCurrentPrice setCurrentPriceForSymbol(Symbol symbol, com.taldemex.genericmarketquote.Quote quote) {
		ETCurrentPrice cp;
		synchronized(currentPrices) {
			ETCurrentPrice existingCP = currentPrices.get(symbol);
			if(existingCP!=null){
				cp=existingCP;
				cp.updateWithQuote(quote);
				cp.setSymbol(symbol.getTicker());
			}else{
				cp= new ETCurrentPrice();
				cp.updateWithQuote(quote);
				currentPrices.put(symbol, cp);
			}
			return cp;
		}
	}
	/**
	 * Same merge for a streaming feed message, applied through updateWithCurrentPrice.
	 */
	public static ETCurrentPrice setCurrentPriceForSymbol(Symbol symbol, CurrentPrice quote) {
		ETCurrentPrice cp;
		synchronized(currentPrices) {
			ETCurrentPrice existingCP = currentPrices.get(symbol);
			if(existingCP!=null){
				cp=existingCP;
				cp.updateWithCurrentPrice(quote);
				cp.setSymbol(symbol.getTicker());
			}else{
				cp= new ETCurrentPrice();
				cp.updateWithCurrentPrice(quote);
				currentPrices.put(symbol, cp);
			}
			return cp;
		}
	}
	
	public static void removeAllCurrentPrices(){
		synchronized(currentPrices) {
			currentPrices.clear();
		}
	}
	
	/**
	 * Keeps options whose underlyer equals the argument and whose underlyer type is null or equals
	 * type, so an entry with a null type matches any type; underlyer must be non-null, and the
	 * returned list is new but holds the cached objects.
	 */
	public static List<ETCurrentPrice> getCurrentPricesForOption(String underlyer,String type){
		List<ETCurrentPrice> cps = new ArrayList<ETCurrentPrice>();
		synchronized(currentPrices) {
			Collection<ETCurrentPrice> values = currentPrices.values();
			for(ETCurrentPrice cp:values){
				if(cp.getProductType()==Constants.InstrumentType.Option){
					if(underlyer.equals(cp.getUnderlyer())){
						if(cp.getUnderlyerType()==null || cp.getUnderlyerType().equals(type)){
							cps.add(cp);
						}
					}
				}
			}
			return cps;
		}
	}
	
	/**
	 * The lookup creates an entry on a miss, so an unknown symbol gets a blank entry and the
	 * result is false.
	 */
	public static boolean hasCompleteMarketDataForSymbol(Symbol symbol){
		ETCurrentPrice cp = MarketDataRepository.getCurrentPriceForSymbol(symbol);
		return cp!=null && !StringUtil.isEmpty(cp.getCompanyName());
	}
	
}
