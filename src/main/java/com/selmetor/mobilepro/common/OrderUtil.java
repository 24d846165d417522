/*
 * Builds an order-package Order from a view-orders Order, copying order-level fields from the
 * source and per-security fields from its first leg, and stamping the given account id on the
 * result. Quantity and price type are adjusted on the way.
 */
package com.selmetor.mobilepro.common;

import com.taldemex.order.Order;
import com.taldemex.vieworders.Leg;

public class OrderUtil {
	
	public static Order mapToOrder(com.taldemex.vieworders.Order order, String accountId){
		
		Order newOrder = new Order();
		
		// Only the first leg is read; any further legs are ignored.
		Leg leg = (Leg) order.getLeg().get(0);
		newOrder.setAccountId(accountId);
		newOrder.setAction(leg.getAction());
		newOrder.setAllOrNone(leg.getAllOrNone());
		newOrder.setDisplaySymbol(leg.getDisplaySymbol());
		newOrder.setFee(leg.getFee());
		newOrder.setLimitPrice(order.getLimitPrice());
		newOrder.setOptionType(leg.getOptionType());
		newOrder.setOrderId(order.getOrderId());
		newOrder.setOrderNum(order.getOrderNum());
		String quantity = leg.getQuantity();
		if(!StringUtil.isEmpty(quantity)){
			// A quantity such as "5/10" keeps only the text after the first slash, giving "10". A
			// null or blank quantity leaves the target's quantity unset.
			int index = quantity.indexOf("/");
			newOrder.setQuantity((index==-1)?quantity:quantity.substring(index+1));
		}
		newOrder.setSecurityName(leg.getSymbol());
		newOrder.setSecurityTicker(leg.getSymbol());
		newOrder.setStatus(order.getStatus());
		String term = order.getTerm();
		newOrder.setTerm(term);
		newOrder.setTicker(leg.getSymbol());
		newOrder.setYourPrice(order.getPrice());
		newOrder.setOffSetType(order.getOffSetType());
		newOrder.setOffSetValue(order.getOffSetValue());
		// A null price type is looked up as "" so the lookup always gets a string.
		Constants.PriceType priceType = Constants.PriceType.fromValueFromServer(order.getPriceType() == null ? "" : order.getPriceType());
		newOrder.setPriceType(priceType.getValue());
		newOrder.setStopPrice(order.getStopPrice());
		
		// For either trailing-stop price type, the stop price set just above is replaced by the
		// offset value.
		if(priceType == Constants.PriceType.TrailingStopDollar || priceType == Constants.PriceType.TrailingStopPercentage){
			newOrder.setStopPrice(order.getOffSetValue());
		}
				
		return newOrder;
	}
}
