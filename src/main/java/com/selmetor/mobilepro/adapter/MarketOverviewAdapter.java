/*
 * Turns a list of Quote rows into market overview list rows. When a current streaming price exists
 * in MarketDataRepository and MarketsOverview.refreshData is off, its values are shown in place of
 * the quote's own values. setQuote stores the rows; setInterestingRange records an inclusive row
 * range and subscribes that range's symbols with BaseMarketDataManager, but only once the static
 * finished flag and MarketsOverview.isStreaming are both true. Incoming prices reach
 * onMarketDataUpdate, which raises the inherited needUpdateUI flag for symbols inside the range,
 * and updateUI posts notifyDataSetChanged to the UI thread. unregisterAll and unbind end the
 * subscription.
 */
package com.selmetor.mobilepro.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.MarketsOverview;
import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.bean.ETCurrentPrice;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.NumberUtil;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.service.BaseMarketDataManager;
import com.selmetor.mobilepro.service.ETSymbolRepository;
import com.selmetor.mobilepro.service.MarketDataRepository;
import com.taldemex.genericmarketquote.Quote;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class MarketOverviewAdapter extends QuoteTableAdapter
{
    private static final String TAG = "MarketOverviewAdapter";
    private List<Quote> quote;
    /**
     * Static, so the one value is shared by every instance; setInterestingRange subscribes nothing
     * while it is false.
     */
    public static boolean finished = false;
    private MarketsOverview.Tabnames selectedTab = MarketsOverview.Tabnames.OverviewTab;
    /**
     * Symbols handed to BaseMarketDataManager on each subscribe call; onMarketDataUpdate ignores
     * prices for symbols not in this list.
     */
    private List<Symbol> subscribedSymbols;
    /**
     * Tickers of the subscribed symbols, filled alongside subscribedSymbols and read by
     * needsUpdate.
     */
    private List<String> subscribedSymbolsTicker;
    /**
     * Inclusive bounds of the rows whose symbols are watched; both start at 0.
     */
    private int startRow = 0;
    private int endRow = 0;

    public MarketOverviewAdapter(BaseActivity context)
    {
        // getCount, getItem and getView read the quote field, so the list given to the superclass
        // stays empty.
        super(context, new ArrayList<>(), TAG, true);
        this.context = context;
        subscribedSymbols = new ArrayList<Symbol>();
        subscribedSymbolsTicker = new ArrayList<String>();
        
    }

    public void setQuote(List<Quote> quote)
    {
        this.quote = quote;
        // new quotes set
        if (MarketsOverview.isStreaming)
        {
           // A new list while streaming resets the watched range to rows 0 through 10, which is
           // eleven rows because endRow is inclusive.
           setInterestingRange(0, 10);
        }
    }

    public int getCount()
    {
        // quote is null until setQuote runs, so setQuote must be called before the list asks for
        // its size.
        return quote.size();
    }

    public Object getItem(int position)
    {
        return quote.get(position);
    }

    public long getItemId(int position)
    {
        return (long) position;
    }
    
    public void setTabName(MarketsOverview.Tabnames tabName)
    {
        this.selectedTab = tabName;
    }
    
    public MarketsOverview.Tabnames getTabName()
    {
        return this.selectedTab;
    }
    
    // Fills a market overview row, preferring current streaming prices over the quote values
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row = convertView;
        if (convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(R.layout.market_overview_row, parent, false);
        }
        TextView indices = (TextView) row.findViewById(R.id.symbolValue);
        TextView last = (TextView) row.findViewById(R.id.lastValue);
        TextView change = (TextView) row.findViewById(R.id.changeValue);
        TextView volume = (TextView) row.findViewById(R.id.volumeValue);
        TextView symbolDescValue = (TextView) row.findViewById(R.id.symbolDescValue);
        
        // Builds the symbol key from the quote's ticker and product type, the same way
        // onMarketDataUpdate and setInterestingRange build theirs.
        Symbol symbol = ETSymbolRepository.createETSymbol(quote.get(position).getSymbol(), "",
                        Constants.InstrumentType.fromId(quote.get(position).getProductType()));
        
        // While refreshData is true the cached price is skipped, and every field below falls back
        // to the quote's own value.
        ETCurrentPrice cp = MarketsOverview.refreshData ? null : MarketDataRepository.getCurrentPriceForSymbol(symbol, true);

        if (cp != null)
        {
            if (cp.getSymbol() != null)
                indices.setText("(" + cp.getSymbol() + ")");
            else
                indices.setText("(" + quote.get(position).getSymbol().toString() + ")");
        }
        else
            indices.setText("(" + quote.get(position).getSymbol().toString() + ")");

        if (cp != null)
        {
            // A streaming price counts only when it is non-null and non-empty; otherwise the quote
            // price is shown.
            if (cp.getPrice() != null && !StringUtil.isEmpty(cp.getPrice()))
                last.setText(cp.getPrice());
            else
                last.setText(quote.get(position).getPrice());
        }
        else
            last.setText(quote.get(position).getPrice());

        // Holds the absolute change even when the percentage is displayed, so the text colour
        // always follows the sign of the absolute change.
        String changeStr;
        if (cp != null)
        {
            // Both change values must be present in the streaming price; otherwise both come from
            // the quote, so the absolute and percentage values never come from different sources.
            if (cp.getPercentChange() != null && cp.getChange() != null)
            {
                changeStr = cp.getChange();

                if (isUsePercentageForChange())
                    change.setText(cp.getPercentChange());
                else
                    change.setText(cp.getChange());
            }
            else
            {
                changeStr = quote.get(position).getChange();

                if (isUsePercentageForChange())
                    change.setText(quote.get(position).getPercentChange());
                else
                    change.setText(quote.get(position).getChange());
            }
        }
        else
        {
            changeStr = quote.get(position).getChange();

            if (isUsePercentageForChange())
                change.setText(quote.get(position).getPercentChange());
            else
                change.setText(quote.get(position).getChange());
        }
        
        // Statuses 1 and -1 each get their own colour; any other status leaves the text white.
        int changeStatus = NumberUtil.getChangeStatus(changeStr);
        switch (changeStatus)
        {
        case 1:
            change.setTextColor(0xff2fc343);
            break;
        case -1:
            change.setTextColor(0xfffd6060);
            break;
        default:
            change.setTextColor(Color.WHITE);
            break;
        }
        
        // Nasdaq and NYSE rows show the bare ticker, the volume and a streaming highlight. Every
        // other tab shows the description and the parenthesised ticker, hides the volume and
        // clears the background.
        if (getTabName().equals(MarketsOverview.Tabnames.NasdaqTab) || getTabName().equals(MarketsOverview.Tabnames.NyseTab))
        {
            symbolDescValue.setVisibility(View.GONE);
            indices.setText(quote.get(position).getSymbol().toString());
            volume.setVisibility(View.VISIBLE);
            if (cp != null)
            {
                // Only the streaming volume is passed through formatNumber; the quote's volume is
                // shown as it is.
                if (cp.getVolume() != null && !StringUtil.isEmpty(cp.getVolume()))
                    volume.setText(formatNumber(cp.getVolume()));
                else
                    volume.setText(quote.get(position).getVolume());
            }
            else
                volume.setText(quote.get(position).getVolume());
            
            /**
            * Apply streaming color change functionality
            */
            if (MarketsOverview.isStreaming)
            {
                if (cp != null)
                {
                    // The highlight follows the direction of the last streaming price change: 1
                    // and -1 each pick their drawable, and any other value clears it.
                    if (cp.getPriceStreamingChange() == 1)
                        last.setBackgroundResource(R.drawable.streaming_green);
                    else if (cp.getPriceStreamingChange() == -1)
                        last.setBackgroundResource(R.drawable.streaming_red);
                    else
                        last.setBackgroundColor(Color.TRANSPARENT);
                }
            }
            else
            {
                // Recycled rows may still carry a highlight from earlier streaming, so it is
                // cleared here.
                last.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        else
        {
            symbolDescValue.setVisibility(View.VISIBLE);
            symbolDescValue.setText(quote.get(position).getSymbolDesc());
            indices.setText("(" + quote.get(position).getSymbol().toString() + ")");
            volume.setVisibility(View.GONE);
            volume.setText("");
            last.setBackgroundColor(Color.TRANSPARENT);
        }
        
        return row;
    }
    
    /**
     * Flags a redraw only when the symbol is one of the quote rows within
     * startRow..endRow. Symbols not yet created in the repository are dropped without logging.
     */
    public void onMarketDataUpdate(ETCurrentPrice cp)
    {
        // A null result means the ticker and product type are not yet in the repository map, and
        // the update is ignored.
        Symbol symbol = ETSymbolRepository.getETSymbolFromMap(cp.getSymbol(), cp.getProductType());
        if (symbol != null)
        {
            if (subscribedSymbols.contains(symbol))
            {
                boolean inRange = false;
                // Scans only the watched rows and stops at the end of the list or at the first
                // match. For example, a range of 0..10 over 5 quotes checks indices 0 to 4.
                for (int index = startRow; index <= endRow && index < quote.size() && !inRange; index++)
                {
                    if (symbol.equals(ETSymbolRepository.createETSymbol(quote.get(index).getSymbol(), "",
                                    Constants.InstrumentType.fromId(quote.get(index).getProductType()))))
                        inRange = true;
                }
                if (inRange)
                {
                  synchronized (needUpdateUI)
                  {
                      needUpdateUI = true;
                  }
                }
            }
            else
            {
                ETLog.i(TAG, "Symbol not present in the subscribed list. Ignore");
            }
        }
    }
 
    public void setInterestingRange(int startRow, int endRow)
    {
        // A negative bound keeps the previous range. For example, (-1, 5) leaves startRow and
        // endRow unchanged, but the subscription step below still runs with the old range.
        if ((startRow > -1) && (endRow > -1))
        {
            this.startRow = startRow;
            this.endRow = endRow;
        }
        // Subscribe the rows of the range only when finished and streaming
        if (finished && MarketsOverview.isStreaming)
        {
            // Stops at the end of the list. For example, endRow 10 with 4 quotes subscribes
            // indices 0 to 3.
            for (int index = this.startRow; index <= this.endRow; index++)
            {
                if (index >= quote.size())
                    break;
                    
                Symbol symbol = ETSymbolRepository.createETSymbol(quote.get(index).getSymbol(), "",Constants.InstrumentType.fromId(quote.get(index).getProductType()));
                subscribedSymbols.add(symbol);
                subscribedSymbolsTicker.add(symbol.getTicker());

            }
            // The whole accumulated list is passed on each call, not only the symbols added in
            // this call.
            if (subscribedSymbols.size() > 0)
                BaseMarketDataManager.getInstance().subscribeToSymbols(subscribedSymbols, this, true, false);
            
        }
    }

    public void registerSymbols(int start, int end)
    {
        setInterestingRange(start, end);
    }

    public boolean isUseLazyLoading() 
    {
        return true;
    }

    public void unregisterAll()
    {
        // Drops every subscription held by this adapter and empties subscribedSymbols, so the next
        // subscribe call starts from only the current range.
        BaseMarketDataManager.getInstance().unsubscribe(this, true);
        subscribedSymbols.clear();
    }

    public void unbind()
    {
       super.unbind();
       unregisterAll();
    }

    @Override
    protected void updateUI()
    {
        // Price updates may arrive off the UI thread, and notifyDataSetChanged must run on it.
        context.runOnUiThread(new Runnable()
        {
          public void run()
          {
              notifyDataSetChanged();
          }
        });
    }

    @Override
    public boolean needsUpdate(String ticker)
    {
        return subscribedSymbolsTicker.contains(ticker);
    }
    
    /**
     * Parses the text as a whole number and groups it with the default locale's separator, so
     * 1234567 becomes 1,234,567. Text that is not a long, such as a decimal, is returned
     * unchanged.
     */
    private String formatNumber(String n)
    {
        DecimalFormat df = new DecimalFormat();
        NumberFormat formatter = new DecimalFormat("#,###,###");
        Long number = new Long(0);
        String formattedNumber = null;
        try
        {
            number = Long.parseLong(n);
            formattedNumber = formatter.format(number);
        }
        catch (NumberFormatException e)
        {
            formattedNumber = n;

        }
        return formattedNumber;
    }


}
