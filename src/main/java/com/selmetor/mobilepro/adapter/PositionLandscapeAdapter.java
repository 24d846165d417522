/*
 * Binds each row of a landscape portfolio list. getView pairs the Symbol and PositionItem at the
 * same index in the inherited symbolList and positionItems, then reuses or inflates a row. It
 * fills in the symbol, price, change, daily and total gain, description, exchange, quantity, price
 * paid and market value. The change column switches between percent and dollar through the
 * inherited usePercentageForChange flag, which changePercentage flips when the landscape list view
 * asks for it. Dollar amounts get their sign placed before the dollar sign, so a formatted -5.00
 * becomes -$5.00.
 */
package com.selmetor.mobilepro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.bean.PositionItem;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.NumberUtil;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.common.SymbolUtil;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.service.BaseMarketDataManager;
import com.selmetor.mobilepro.widget.PositionLandscapeListView;

import java.text.DecimalFormat;

public class PositionLandscapeAdapter extends PositionAdapter implements PositionLandscapeListView.ChangePercentageListener 
{
	
	/**
	 * Groups thousands and keeps at most two fractional digits, dropping trailing zeros: 1234.5
	 * becomes 1,234.5 and 1000 becomes 1,000. It is used only for the quantity column.
	 */
	protected DecimalFormat wholeDecimalFormater = new DecimalFormat("###,###.##");
	
    public PositionLandscapeAdapter( BaseActivity ctx ) 
    {
    	super(ctx);
    }          

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) 
    {
    	// Both lists are read by list position, so they must stay the same length and in the same
    	// order. A null in either gives no row.
    	Symbol symbol = (Symbol)symbolList.get(position);
    	PositionItem pi = positionItems.get(position);
    	if (symbol == null || pi == null)
    		return null;
    	
    	ETLog.i("PositionLandscapeAdapter", "symbol ticker " + position + " = " + pi.getQuote().getSymbol());
    	ETLog.i("PositionLandscapeAdapter", "Pos companyName " + position + " = " + pi.getQuote().getCompanyName());
    	ETLog.i("PositionLandscapeAdapter", "MarCAp " + position + " = " + pi.getQuote().getDayHighPrice());
    	
    	// A recycled row is reused as it is. A new one is inflated and its inner indicesRowLand
    	// view is kept, so later calls look up the labels on that inner view in the same way.
    	View v = convertView;
    	if (v == null)
    	{
	    	/* set-up row */
    		LayoutInflater inflate = LayoutInflater.from(context);
    		v = inflate.inflate(R.layout.indices_row_lands_portfolio, parent, false);
            View row = v.findViewById(R.id.indicesRowLand);
            v = row;
    	}
    	
    	/* symbol */
    	TextView symbolT = (TextView) v.findViewById(R.id.lblIndSymbol);
    	// Tickers longer than 20 characters are replaced by the option description built from the
    	// display name and the ticker.
    	String symbols = symbol.getTicker();
    	if (symbols.length() > 20)
    		symbols = SymbolUtil.getOptionDescription(symbol.getDisplayName(), symbols);
        symbolT.setText(symbols);

    	/* check if streaming is on */
        boolean isStreaming = BaseMarketDataManager.isStreaming();
        // price for streaming
        /* price */
        String priceStr = pi.getQuote().getPrice().toString();
        TextView price = (TextView) v.findViewById(R.id.lblIndPrice);
        // An empty price shows as --.
        price.setText(StringUtil.isEmpty(priceStr)?"--":priceStr);
        // While streaming, only a tick direction of 1 or -1 sets a highlight drawable. Any other
        // value leaves the background the recycled row already had. When streaming is off, the
        // background is cleared.
        if(isStreaming && !StringUtil.isEmpty(priceStr))
        {
			if (pi.getQuote().getPriceStreamingChange() == 1)
			{
				price.setBackgroundResource(R.drawable.streaming_green);
			}
			
			if (pi.getQuote().getPriceStreamingChange() == -1)
			{
				price.setBackgroundResource(R.drawable.streaming_red);
			}
        }
		if (!isStreaming)
		{
			price.setBackgroundDrawable(null);
        }

        /* Change Header*/
        TextView changeHeader = (TextView) v.findViewById(R.id.lblIndChangeLands);
    	// The header follows the same flag as the value below it, so the two always switch
    	// together.
    	if(usePercentageForChange)changeHeader.setText("Change %");
    	else changeHeader.setText("Change $");
    	
    	/* change */
        TextView change = (TextView) v.findViewById(R.id.lblIndChange);
        if (usePercentageForChange){
        	String changeStr = pi.getQuote().getPercentChange();
        	change.setText(StringUtil.isEmpty(changeStr)?"--":changeStr);
        } else {
        	String changeStr = pi.getQuote().getChange();
        	change.setText(StringUtil.isEmpty(changeStr)?"--":changeStr);
        }
        // The colour comes from the displayed text. Any minus sign picks the first colour, and
        // that includes the -- placeholder. Every other text picks the second colour.
        if (change.getText().toString().indexOf("-") >= 0){ 
        	change.setTextColor(0xFFFD6060);
        } else {
        	change.setTextColor(0xFF2FC343);
        }
        
        /* DailyGain */
        TextView dailyGain = (TextView) v.findViewById(R.id.lblIndDailyGain);
        // A NaN gain shows as $0.00. Otherwise the formatter's leading minus is moved before the
        // dollar sign, so -12.50 becomes -$12.50 and 12.50 becomes $12.50. The colour is then
        // chosen from that text, as for the change column.
        if (!Double.isNaN(pi.dailyGainDollar()))
        {
        	String dailyGainV = twoDecimalFormater.format(pi.dailyGainDollar());
        	if (dailyGainV.startsWith("-"))
        	{
        		dailyGainV = "-$"+dailyGainV.substring(1);
        	}
        	else
        	{
        		dailyGainV = "$" + dailyGainV;
        	}
        	dailyGain.setText(dailyGainV);
        }
        else
        {
        	dailyGain.setText("$0.00");
        }
        //for color
        if (dailyGain.getText().toString().indexOf("-") >= 0){ 
        	dailyGain.setTextColor(0xFFFD6060);
        } else {
        	dailyGain.setTextColor(0xFF2FC343);
        }
        
        /* TotalGain */
        TextView totalGain = (TextView) v.findViewById(R.id.lblIndTotalGain);
        // Uses the same sign and colour handling as the daily gain. A NaN total shows as $0.0.
        if (!Double.isNaN(pi.totalGainDollar()))
        {
        	String totalGainV = twoDecimalFormater.format(pi.totalGainDollar());
        	if (totalGainV.startsWith("-"))
        	{
        		totalGainV = "-$"+totalGainV.substring(1);
        	}
        	else
        	{
        		totalGainV = "$" + totalGainV;
        	}
        	totalGain.setText(totalGainV);
        }
        else
        {
        	totalGain.setText("$0.0");
        }
        //for color
        if (totalGain.getText().toString().indexOf("-") >= 0){ 
        	totalGain.setTextColor(0xFFFD6060);
        } else {
        	totalGain.setTextColor(0xFF2FC343);
        }
        /* Symbol Description */
        TextView symbolDesc = (TextView) v.findViewById(R.id.lblIndSymbolDescLands);
        symbolDesc.setText(pi.getQuote().getCompanyName());
        
        /* Exchange */
        TextView exchangeName = (TextView) v.findViewById(R.id.lblIndExchangeLands);
        exchangeName.setText(pi.getPosition().getExchangeCode());
        
        /* quantity */
        TextView quantity = (TextView) v.findViewById(R.id.lblIndQuantityLands);
        // The quantity column shows getDisplayQuantity, while the market value below multiplies by
        // getQuantity.
        quantity.setText(wholeDecimalFormater.format(pi.getPosition().getDisplayQuantity()));
          
        /* Price Paid */
        TextView pricePaid = (TextView) v.findViewById(R.id.lblIndPricePaidLands);
        // A missing price paid shows as --. Otherwise it uses the two-decimal formatter with no
        // dollar sign.
        if (pi.getPosition().getPricePaid() == null)
        {
        	pricePaid.setText("--");
        }
        else
        {	
        	double pricePaidV = pi.getPosition().getPricePaid().doubleValue();
        	pricePaid.setText(twoDecimalFormater.format(pricePaidV));
        }
        /* market value; options use bid for short and ask for long positions */
         TextView marketValue = (TextView) v.findViewById(R.id.lblIndMarketValueLands);
         // A negative quantity counts as short. If the type check or the price parse throws,
         // priceV stays 0, so the market value shows as zero.
         double priceV = 0;
         double quantityV = pi.getPosition().getQuantity().doubleValue();
         try
         {
        	 boolean isOption = pi.getPosition().getTypeCode().equals(Constants.InstrumentType.Option.getId());
        	 priceV = StringUtil.getPriceValue(isOption ?
        		(quantityV < 0 ? pi.getQuote().getBidPrice() : pi.getQuote().getAskPrice()) :
        		 pi.getQuote().getPrice());
        	
         }
         catch(Exception e)
         {}
         double marketValueV = priceV * quantityV;
         // For bonds, the value is divided by the bond factor parsed from the position. If the
         // factor fails to parse, the undivided value is kept. Example: quantity 10 at 98.5 gives
         // 985, and a factor of "0.5" turns it into 1970.
         if (pi.getPosition().getTypeCode().equals(Constants.InstrumentType.Bond.getId()))
         {
        	 try
        	 {
        		 double bfV = Double.parseDouble(pi.getPosition().getBondFactor());
        		 marketValueV = marketValueV/bfV;
        	 }
        	 catch(Exception e)
        	 {
        		 
        	 }
         }
         // NumberUtil picks the digits from the user's preference, then the same
         // minus-before-dollar rearrangement applies.
         String marketValueString = NumberUtil.formatAsPerDigitsPref(marketValueV);
         if (marketValueString.startsWith("-"))
         {
        	 marketValueString = "-$"+marketValueString.substring(1);
         }
     	else
     	{
     		marketValueString = "$" + marketValueString;
     	}
         marketValue.setText(marketValueString);
       
    	return v;
    }
    
    /**
     * @see com.selmetor.mobilepro.widget.PositionLandscapeListView.ChangePercentageListener#changePercentage()
     */
    public void changePercentage()
    {
    	// PositionLandscapeListView calls this through ChangePercentageListener. It toggles the
    	// flag that getView reads for both the change header and the change value.
    	super.flipUsePercentageForChange();
    }
}
