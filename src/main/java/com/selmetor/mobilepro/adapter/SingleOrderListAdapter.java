/*
 * Renders each order as a one-leg or two-leg panel. Whether the order has a second leg decides the
 * background, the header layout, the visibility of the second-leg section and a fixed row height.
 * getView fills the left side from the first leg and derives the price-type label and price text
 * once from the order, then reuses both for the second leg when one exists. getHeader builds the
 * title text for each leg.
 */
package com.selmetor.mobilepro.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.OrderDetail;
import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.common.Constants.OrderStatus;
import com.selmetor.mobilepro.common.Constants.PriceType;
import com.selmetor.mobilepro.common.SymbolUtil;
import com.selmetor.mobilepro.widget.ETTextView;
import com.taldemex.vieworders.Leg;
import com.taldemex.vieworders.Order;

import java.util.List;

/**
 * SingleOrderListAdapter  
 *
 */
public class SingleOrderListAdapter 
extends BaseAdapter {
	
	private Context context;
	/**
	 * Kept as passed; getCount and getView read it directly, so it must be non-null.
	 */
	private List<Order> orderList;
	
	public SingleOrderListAdapter(Context context, int textViewResourceId,
			List<Order> objects) {
		this.context = context;
		this.orderList = objects;
	}
	
	public SingleOrderListAdapter(Context context, List<Order> orders) {
		this.context = context;
		this.orderList = orders;
	}
	
	@Override
	public int getCount() {
		return orderList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return orderList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Order order = orderList.get(position);
		View v = null;
		Leg leg2 = null;
		// A null entry yields a null view instead of a row.
		if (order == null) {
			return v;
		}
		if (convertView == null) {
			LayoutInflater inflate = LayoutInflater.from(this.context);
			v = inflate.inflate(R.layout.order_two_legs_panel, parent, false)
					.findViewById(R.id.singleOrderPanel);
		} else {
			v = convertView;
		}
		
		// The order must have at least one leg; only the first two legs are shown.
		Leg leg1 = (Leg) order.getLeg().get(0);
		if (order.getLeg().size() > 1) {
			leg2 = (Leg) order.getLeg().get(1);
		}
		if (leg2 == null) {
			v.findViewById(R.id.singleOrderPanel);
			View bgRes = v.findViewById(R.id.bgRes);
			bgRes.setBackgroundResource(R.drawable.orderl_bg);
		} else {
			v.findViewById(R.id.singleOrderPanel);
			View bgRes = v.findViewById(R.id.bgRes);
			bgRes.setBackgroundResource(R.drawable.order_test2);
		}
		
		TextView orderStatus = (TextView) v.findViewById(R.id.orderStatus);
		orderStatus.setText(order.getStatus());
		
		TextView orderId = (TextView) v.findViewById(R.id.orderId);
		orderId.setText(order.getOrderId().toString());

		TextView orderDate = (TextView) v.findViewById(R.id.orderDate);
		// Only the first 10 characters of the order date are shown, e.g. a 19-character timestamp
		// is cut to 10, while shorter strings pass unchanged; the date must be non-null.
		String orderDateStr = order.getOrderDate();
		orderDate.setText(orderDateStr.length() > 10 ? 
				orderDateStr.substring(0, 10) : orderDateStr);
		
		 
		TextView ticker_header = (TextView) v.findViewById(R.id.ticker_header);
        ticker_header.setSingleLine();
		ticker_header.setEllipsize(TextUtils.TruncateAt.END);
		TextView leg1_header = (TextView) v.findViewById(R.id.leg1_header);
		TextView leg2_header = (TextView) v.findViewById(R.id.leg2_header);
		TextView leg1_title = (TextView) v.findViewById(R.id.leg1_title);
		TextView leg2_title = (TextView) v.findViewById(R.id.leg2_title);
		// With one leg, a single ellipsized ticker header is shown; with two legs, each leg gets a
		// header and a title, both set to the same getHeader text.
		if (leg2 == null) {
			ticker_header.setVisibility(View.VISIBLE);
			ticker_header.setText(getHeader(leg1));
			leg1_header.setVisibility(View.GONE);
			leg2_header.setVisibility(View.GONE);
			leg1_title.setVisibility(View.GONE);
			leg2_title.setVisibility(View.GONE);
		} else {
			ticker_header.setVisibility(View.GONE);
			leg1_header.setVisibility(View.VISIBLE);
			leg2_header.setVisibility(View.VISIBLE);
			leg1_header.setText(getHeader(leg1));
			leg2_header.setText(getHeader(leg2));
			leg1_title.setVisibility(View.VISIBLE);
			leg2_title.setVisibility(View.VISIBLE);
			leg1_title.setText(getHeader(leg1));
			leg2_title.setText(getHeader(leg2));
		}
		
		//set the info of the left leg
		TextView orderType = (TextView) v.findViewById(R.id.orderType);
		orderType.setText(leg1.getAction() != null ? leg1.getAction().trim() : "");
		TextView quantity = (TextView) v.findViewById(R.id.quantity);
		quantity.setText(leg1.getQuantity());
		
		order.getTerm();
		TextView priceType = (TextView) v.findViewById(R.id.priceType);
		// A null price type is looked up as an empty string; for OTHER the order's own description
		// is shown instead of the enum name.
		PriceType priceTypeEnum = PriceType.fromValueFromServer(order.getPriceType() == null ? "" : order.getPriceType().trim());
		priceType.setText(priceTypeEnum == PriceType.OTHER ? 
				order.getPriceTypeDesc() : priceTypeEnum.toString());
		// The price text defaults to the order price. Market and Even show those words instead.
		// Trailing stops show the first leg's executed price once the status equals EXECUTED, and
		// the order's first price line otherwise.
		String pricePerShareV = order.getPrice();
		if (priceTypeEnum == PriceType.Market) {
			pricePerShareV = "Market";
		} else if (priceTypeEnum == PriceType.Even) {
			pricePerShareV = "Even";
		} else if (priceTypeEnum == PriceType.TrailingStopDollar || 
				priceTypeEnum == PriceType.TrailingStopPercentage) {
			// The status is read back from the TextView set above, so this compares
			// order.getStatus() exactly as displayed.
			if (OrderStatus.EXECUTED.toString().equals(orderStatus.getText().toString())) {
				pricePerShareV = leg1.getExecutedPrice();
			} else {
				pricePerShareV = order.getPriceLine1();
			}
		}
		TextView pricePerShare = (TextView) v.findViewById(R.id.pricePerShare);
		pricePerShare.setText(pricePerShareV);
		View leg2Section = v.findViewById(R.id.leg2Section);
		if (leg2 != null) {
			//set the info of the second section(right side)
			TextView orderType1 = (TextView) v.findViewById(R.id.orderType2);
			TextView quantity1 = (TextView) v.findViewById(R.id.quantity2);
			TextView priceType1 = (TextView) v.findViewById(R.id.priceType2);
			TextView pricePerShare1 = (TextView) v.findViewById(R.id.pricePerShare2);
			leg2Section.setVisibility(View.VISIBLE);
			// The second leg reuses the price type and price derived from the order, so both legs
			// show the same values in those fields.
			orderType1.setText(leg2.getAction());
			quantity1.setText(leg2.getQuantity().toString());
			priceType1.setText(priceTypeEnum == PriceType.OTHER ? 
					order.getPriceTypeDesc() : priceTypeEnum.toString());
			pricePerShare1.setText(pricePerShareV);
		} else {
			leg2Section.setVisibility(View.GONE);
		}
		
		
		
		
		ViewGroup.LayoutParams layoutInfo = v.getLayoutParams();
		// 178 and 320 are raw pixels, not dip; they are written into the panel's layout params on
		// every bind, so a recycled row switches between the two sizes.
		layoutInfo.height = leg2 == null ? 178 : 320;
		v.setLayoutParams(layoutInfo);
		v.requestLayout();
		
		return v;
	}
	
	/**
	 * Symbols longer than 20 characters are passed to SymbolUtil.getOptionDescription with the
	 * display symbol; shorter ones read as the symbol, " - ", then the description.
	 */
	private String getHeader(Leg leg) {
        return leg.getSymbol().length() > 20 ? 
        		SymbolUtil.getOptionDescription(
        				leg.getDisplaySymbol(), leg.getSymbol()) :
        					(leg.getSymbol() + " - " + leg.getDescription());
	}
	
	
	@SuppressWarnings("unused")
	private void setArrowListener(final ETTextView drillDownView, final int position) {
		drillDownView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
		    	Intent i = new Intent();
		    	//get the detail obj from orderlist
		    	Order order = (Order)SingleOrderListAdapter.this.getItem(position);
		    	i.putExtra("orderInView", order);
		    	i.setClass(SingleOrderListAdapter.this.context, OrderDetail.class);
			}});
	}

}
