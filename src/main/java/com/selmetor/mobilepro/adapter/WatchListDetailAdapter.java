/*
 * Feeds a list view with one row per watch-list symbol, showing the ticker and a description built
 * from the symbol and the current price held by the market data repository. Tickers longer than 20
 * characters take a two-line path with the underlyer, company name and option description. Shorter
 * tickers get one line with the ticker and the company name, or the symbol's own description when
 * no name is known. A second getCount counts the symbols that do or do not match an instrument
 * type.
 */
package com.selmetor.mobilepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.bean.ETCurrentPrice;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.common.SymbolUtil;
import com.selmetor.mobilepro.service.MarketDataRepository;

import java.util.List;

public class WatchListDetailAdapter extends BaseAdapter {
	private Context context;
	private List<Symbol> products;

	/**
	 * Constructor.
	 *
	 * @param products List of symbols to be displayed in a list view
	 */
	public WatchListDetailAdapter(Context context, List<Symbol> products) {
		this.context = context;
		this.products = products;
	}

	public List<Symbol> getSymbols() {
		// Returns the backing list itself, so changes made by the caller also change what the
		// adapter shows.
		return products;
	}

	@Override
	public int getCount() {
		return products.size();
	}

	/**
	 * With include true, counts symbols whose type equals type; with false, counts the rest. For
	 * example, with three symbols of type T and two of another type, T with include gives 3 and
	 * without gives 2.
	 */
	public int getCount(Constants.InstrumentType type, boolean include) {
		int count = 0;
		for (Symbol s : products) {
			if (include && s.getInstrumentType() == type) {
				count++;
			} else if (!include && s.getInstrumentType() != type) {
				count++;
			}
		}

		return count;
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds the data for the row view in has been requested.
	 *
	 * @param position    the position in the list of data that should be displayed in the list item view
	 * @param convertView the recycled view to populate
	 * @param parent      the parent ViewGroup
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = null;

		Symbol product = products.get(position);

		if (product == null) {
			// Do nothing
		} else {
			if (convertView == null) {
				LayoutInflater inflaterObject = LayoutInflater.from(context);
				v = inflaterObject.inflate(R.layout.watchlist_detail_row, parent, false);
				// Keeps the inner row view rather than the inflated root, and that view is what
				// later comes back as convertView.
				v = v.findViewById(R.id.watchlistEntryRow);
			} else {
				v = convertView;
			}
			String symbolStr = product.getTicker();

			TextView itemId = (TextView) v.findViewById(R.id.wlitemID);
			itemId.setText(symbolStr);

			TextView description = (TextView) v.findViewById(R.id.wlitemDescription);
			ETCurrentPrice cp = MarketDataRepository.getCurrentPriceForSymbol(product);
			// A ticker over 20 characters selects the option-style, multi-line description.
			if (symbolStr.length() > 20) {
				description.setSingleLine(false);
				String underlyer = "";
				if (product.getUnderlyer() != null && product.getUnderlyer().length() > 0) {
					underlyer = product.getUnderlyer();
				}
				String displayName = product.getDisplayName();
				// A display name with no space is replaced by an empty string before it is passed
				// to getOptionDescription.
				if (displayName.indexOf(" ") < 0) {
					displayName = "";
				}
				String osiKey = SymbolUtil.getOptionDescription(displayName, symbolStr);
				String name;
				if (StringUtil.isEmpty(underlyer)) {
					// When the symbol has no underlyer, it is taken from the ticker string
					// instead.
					underlyer = SymbolUtil.getSymbolFromString(symbolStr);
				}
				if (cp == null || cp.getCompanyName() == null) {
					name = underlyer;
				} else {
					name = cp.getCompanyName();
				}
				// If the option description has no space, it is shown whole; otherwise it is shown
				// from the first space on, and that leading space is kept.
				if (osiKey.indexOf(" ") < 0) {
					description.setText(underlyer + " - " + name + "\n" + osiKey);
				} else {
					// Show only the part of the option description from the first space on
					description.setText(underlyer + " - " + name + "\n" + osiKey.substring(osiKey.indexOf(" ")));
				}
			} else {
				String s;
				if (cp == null) {
					s = product.getDescription();
				} else if (cp.getCompanyName() == null) {
					s = product.getDescription();
				} else {
					s = cp.getCompanyName();
				}
				// Resets single-line mode because a recycled row may come from the multi-line
				// option path.
				description.setSingleLine(true);
				description.setText(symbolStr + " - " + s);
			}
		}

		return v;
	}
}
