/*
 * Shows symbol lookup results in one of two row styles chosen by listType: 1 for plain symbols
 * with company and exchange, 2 for option rows with root, expiry, call or put, and strike. getView
 * inflates the matching layout when no recycled row is supplied and then fills it. setProductList
 * swaps in a new result list.
 */
package com.selmetor.mobilepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.common.SymbolUtil;
import com.taldemex.symbollookup.SymbolLookup;

import java.util.List;

/**
 * SymbolLookupAdapter
 * 
 */
public class SymbolLookupAdapter extends BaseAdapter {
	
	private Context context;
	private List<SymbolLookup> productList;
	private int listType;

	public SymbolLookupAdapter(Context context, List<SymbolLookup> productList,
			final int listType) {
		this.context = context;
		this.productList = productList;
		this.listType = listType;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return (productList == null ? 0 : productList.size());
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the SymbolLookup; the product is read through
		// getProductList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if (productList != null && productList.size() > 0) {
			SymbolLookup prd = (SymbolLookup) productList.get(position);
			switch (listType) {
			case 1:
				if (v == null) {
					v = LayoutInflater.from(context)
							.inflate(R.layout.symbollookup_row, parent, false)
							.findViewById(R.id.nonoptsymlookuplistrow);
				}
				fillNonOptionsTable(v, prd);
				break;
			case 2:  
				if (v == null) {
					v = LayoutInflater.from(context)
							.inflate(R.layout.symbollookup_opt_row, parent, false)
							.findViewById(R.id.optsymlookuplistrow);
				}
				fillOptionsTable(v, prd);
				break;
			// Any other listType returns the incoming view unchanged, which is null when none was
			// recycled.
			default:
			}
		}
		return v;
	}

	public List<SymbolLookup> getProductList() {
		return productList;
	}

	public void setProductList(List<SymbolLookup> productList) {
		this.productList = productList;
	}

	private void fillNonOptionsTable(View v, SymbolLookup prd) {
		if (prd != null) {
			TextView tv = (TextView) v
					.findViewById(R.id.txtSymbol);
			tv.setText(prd.getSymbol());
			TextView tv1 = (TextView) v
					.findViewById(R.id.txtSymbolDesc);
			tv1.setText(prd.getCompanyName());
			TextView tv2 = (TextView) v
					.findViewById(R.id.txtExchange);
			tv2.setText(prd.getExchangeName());
		}
	}

	private void fillOptionsTable(View v, SymbolLookup prd) {
		if (prd != null) {
			TextView tv = (TextView) v
					.findViewById(R.id.txtOptSymbol);
			
			// The symbol must contain '-', because indexOf returning -1 would make substring
			// throw; only the part before the first '-' is shown, e.g. "XYZ-123" shows "XYZ".
			tv.setText(prd.getSymbol().substring(0, prd.getSymbol().indexOf('-')));
			TextView tv1 = (TextView) v
					.findViewById(R.id.txtStkPeriod);
			tv1.setText(SymbolUtil.getOptionTimeInStr(prd));
			TextView tv2 = (TextView) v
					.findViewById(R.id.txtPutCall);
			// Only product type "OPTNC" shows Call; any other non-null type shows Put.
			tv2.setText(prd.getProductType().equals("OPTNC") ? "Call" : "Put");
			TextView tv3 = (TextView) v
					.findViewById(R.id.txtStkPrice);
			tv3.setText("$" + prd.getStrike());
		}
	}

	public int getListType() {
		return listType;
	}

	public void setListType(int listType) {
		this.listType = listType;
	}

	

}
