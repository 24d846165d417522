/*
 * Shows portfolio positions as quote rows with price, change and total gain.
 * updateDataModelFromPosition turns positions into symbols and hands them to the base
 * QuoteTableAdapter. It then pairs each position with the base class's current price at the same
 * index, so symbolList and positionItems line up by row. getView reads both lists by position and
 * colors values by sign, and setUsePercentageForTotalGain switches the gain column between dollars
 * and percent.
 */
package com.selmetor.mobilepro.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.bean.PositionItem;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.NumberUtil;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.common.SymbolUtil;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.service.BaseMarketDataManager;
import com.selmetor.mobilepro.service.ETSymbolRepository;
import com.taldemex.portfolio.Position;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PositionAdapter extends QuoteTableAdapter {

	/**
	 * Groups thousands and keeps two decimals, so 1234.5 formats as "1,234.50".
	 */
	protected DecimalFormat twoDecimalFormater = new DecimalFormat("###,##0.00");

	/**
	 * Holds one entry per row, index-aligned with the base class's symbolList; unbind empties it.
	 */
	protected List<PositionItem> positionItems = new ArrayList<PositionItem>();

    protected boolean usePercentageForTotalGain;

	public PositionAdapter(BaseActivity context) {
		super(context, new ArrayList<Symbol>(), "PositionAdapter", false);
	}

	public List<PositionItem> getPositionItems() {
		return positionItems;
	}

    public boolean isUsePercentageForTotalGain() {
        return usePercentageForTotalGain;
    }

    public void setUsePercentageForTotalGain(boolean usePercentageForTotalGain) {
        // Redraws only when the setting actually changes.
        if (this.usePercentageForTotalGain != usePercentageForTotalGain) {
            this.usePercentageForTotalGain = usePercentageForTotalGain;
            notifyDataSetChanged();
        }
    }

	@Override
	public Object getItem(int position) {
		return positionItems.get(position);
	}

	@Override
	public void unbind() {
		super.unbind();
		positionItems.clear();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		Symbol symbol = symbolList.get(position);
		PositionItem pi = positionItems.get(position);
		// If either entry is null, the method returns null without inflating a row.
		if ((symbol != null) && (pi != null)) {

			if (convertView == null) {
				LayoutInflater inflate = LayoutInflater.from(context);
				View convertView1 = inflate.inflate(R.layout.indices_row, parent,
						false);
				v = convertView1.findViewById(R.id.indiceslist);
			} else {
				v = convertView;
			}

			String symbols = symbol.getTicker();
			// A ticker longer than 20 characters is replaced by SymbolUtil's description in the
			// long label; the short label is then hidden but still takes its space. Shorter
			// tickers use the short label and remove the long one from the layout.
			if (symbols.length() > 20) {
				symbols = SymbolUtil.getOptionDescription(symbol.getDisplayName(),symbols);

				TextView symbolT = (TextView) v.findViewById(R.id.lblIndSymbolLong);
				symbolT.setVisibility(View.VISIBLE);

				symbolT.setText(symbols);
				TextView symbolT1 = (TextView) v.findViewById(R.id.lblIndSymbol);
				symbolT1.setVisibility(View.INVISIBLE);

			} else {
				TextView symbolT = (TextView) v.findViewById(R.id.lblIndSymbol);
				symbolT.setText(symbols);
				symbolT.setVisibility(View.VISIBLE);

				TextView symbolT1 = (TextView) v.findViewById(R.id.lblIndSymbolLong);
				symbolT1.setVisibility(View.GONE);
			}

			boolean isStreaming = BaseMarketDataManager.isStreaming();

            // change price background
			String priceStr = pi.getQuote().getPrice().toString();
            TextView price = (TextView) v.findViewById(R.id.lblIndPrice);
            price.setText(StringUtil.isEmpty(priceStr)? "--" : priceStr);
            // While streaming, the background marks the last tick: green for 1, red for -1, none
            // otherwise. When not streaming it is cleared, so a recycled row keeps no stale color.
            if (isStreaming && !StringUtil.isEmpty(priceStr)) {
                if (pi.getQuote().getPriceStreamingChange() == 1) {
                    price.setBackgroundResource(R.drawable.streaming_green);
                } else if (pi.getQuote().getPriceStreamingChange() == -1) {
                    price.setBackgroundResource(R.drawable.streaming_red);
                } else {
                    price.setBackgroundDrawable(null);
                }
            }

            if (!isStreaming) {
                price.setBackgroundDrawable(null);
            }

            // update price change
            TextView change = (TextView) v.findViewById(R.id.lblIndChange);
            // usePercentageForChange comes from the base class and selects percent or absolute
            // change; either way, an empty value shows as "--".
            if (usePercentageForChange) {
                String changeStr =  pi.getQuote().getPercentChange();
                change.setText(StringUtil.isEmpty(changeStr)? "--" : changeStr);
            } else {
                String changeStr =  pi.getQuote().getChange();
                change.setText(StringUtil.isEmpty(changeStr)? "--" : changeStr);
            }

			// The color follows the sign of the absolute change, even when percent is displayed.
			int changeStatus = NumberUtil.getChangeStatus(pi.getQuote().getChange());
			switch(changeStatus) {
				case -1:
					change.setTextColor(-171936);
					break;
				case 1:
					change.setTextColor(-13647037);
					break;
				default:
					change.setTextColor(Color.WHITE);
					break;
			}

			TextView lblIndVolume = (TextView) v.findViewById(R.id.lblIndVolume);
			lblIndVolume.setVisibility(View.GONE);

			TextView lblTotalGainValue = (TextView) v.findViewById(R.id.lblTotalGainValue);
			lblTotalGainValue.setVisibility(View.VISIBLE);
            String totalGainV;
            if (usePercentageForTotalGain) {
                // A NaN percentage shows as N/A instead of a formatted number.
                if(!Double.isNaN(pi.totalGainPercent())) {
                    totalGainV = twoDecimalFormater.format(pi.totalGainPercent()) + "%";
                } else {
                    totalGainV = "N/A";
                }
            } else {
                totalGainV = twoDecimalFormater.format(pi.totalGainDollar());
                // The minus moves in front of the dollar sign: -1234.5 becomes "-1,234.50" and
                // then "-$1,234.50".
                if(totalGainV.startsWith("-")) {
                    totalGainV = "-$" + totalGainV.substring(1);
                } else {
                    totalGainV = "$" + totalGainV;
                }
            }
			lblTotalGainValue.setText(totalGainV);

            // update total gain color
			if (totalGainV.indexOf("-") >= 0) {
				lblTotalGainValue.setTextColor(-171936);
			} else {
				if ("N/A".equals(totalGainV) || "0.00".equals(totalGainV) || "0.00%".equals(totalGainV)) {
					lblTotalGainValue.setTextColor(Color.WHITE);
				} else {
					lblTotalGainValue.setTextColor(-13647037);
				}
			}
		}

		return v;
	}


	public void updateDataModelFromPosition(List<Position> positionList){

		List<Symbol> newSymbolList = new ArrayList<Symbol>(positionList.size());
		for(Position p:positionList){
			// Each position becomes a symbol whose instrument type comes from its type code.
			newSymbolList.add(ETSymbolRepository.createETSymbol(p.getSymbol(),p.getDisplaySymbol(), Constants.InstrumentType.fromId(p.getTypeCode())));
		}

		// Update Model
		super.updateDataModel(newSymbolList);

		positionItems.clear();
		for (int i = 0; i < positionList.size(); i++){
			// Relies on the base update having filled currentPriceList in the same order as
			// newSymbolList, with at least as many entries as there are positions.
			positionItems.add(new PositionItem(positionList.get(i), currentPriceList.get(i)));
		}

		notifyDataSetChanged();

	}

}
