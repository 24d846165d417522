package com.selmetor.mobilepro.widget;

import com.selmetor.mobilepro.bean.ETCurrentPrice;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.common.Constants;
import com.taldemex.order.Order;

/**
 * A trading form view: filled from a symbol or an existing order, read back as an Order, and
 * released with destroyTradingView.
 */
public interface ITradingView {
	public void setSymbol(Symbol s);
	/**
	 * Loads an existing/historical order into the trading view fields
	 * @param o to be loaded
	 * @param keepOriginalState If true, we want the order to go back to its original state instead of the defaults
	 */
	public void updateViewWithExistingOrder(Order o, boolean keepOriginalState);
	public void edit();
	public void cancel();
	public void setAllFieldsEnabled(boolean enabled);
	public Order getOrderData();	
	public void loadStreamingUpdates(ETCurrentPrice p);
	public void onPropertyChange(Constants.TradingViewProperties aTradingViewProperty, Object aOldValue, Object aNewValue);
	public void destroyTradingView();
}
