/*
 * Displays an options chain as a list in which each row pairs a call and a put at one strike, and
 * streams quotes only for the rows on screen. setResponse loads the pairs from
 * OptionsChainsList.optionsByMth. The list's visible range arrives through setInterestingRange,
 * which subscribes each new row's call and put symbols and records their tickers against the row
 * index in subscribedSymbols. onMarketDataUpdate checks an incoming quote against that map and the
 * current range, and only raises the base class's needUpdateUI flag. updateUI then redraws on the
 * UI thread, where getView prefers streamed prices over the chain's own values.
 */
package com.selmetor.mobilepro.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.OptionsChains;
import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.bean.ETCurrentPrice;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.listener.optionschains.ClickListener;
import com.selmetor.mobilepro.listener.optionschains.OptionsChainsList;
import com.selmetor.mobilepro.service.BaseMarketDataManager;
import com.selmetor.mobilepro.service.ETSymbolRepository;
import com.selmetor.mobilepro.service.MarketDataRepository;
import com.selmetor.mobilepro.widget.ETCustomSpinner;
import com.taldemex.optionchain.Call;
import com.taldemex.optionchain.OptionPair;
import com.taldemex.optionchain.Put;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OptionsChainsAdapter extends QuoteTableAdapter
{
	String TAG = "OptionsChainsAdapter";
	public BaseActivity context;



	/**
	 * Maps an option ticker to the row it belongs to. The call and put tickers of a row both point
	 * at the same index, and a ticker already present is not subscribed again.
	 */
	public HashMap<String,Integer> subscribedSymbols;
	/**
	 * Every symbol subscribed so far, in order. unRegister passes this list to the market data
	 * manager, and setResponse empties it when a new chain is loaded.
	 */
	private List<Symbol> symbolsSubscribed;

	/**
	 * Inclusive bounds of the rows last reported visible. Quotes for rows outside them do not
	 * trigger a redraw.
	 */
	private int startRow,endRow;
	public List<OptionPair> optionPair;
	public ETCustomSpinner<String> showAllMonths;
	private boolean loadingComplete = false;





	public OptionsChainsAdapter(BaseActivity context)
	{
		// The base class starts with an empty symbol list, because the rows come from optionPair
		// instead.
		super(context,new ArrayList<Symbol>(),"OptionsChainsAdapter", true);
		this.context = context;
		new OptionsChainsList();
		subscribedSymbols = 	new HashMap<String, Integer>();
		symbolsSubscribed = new ArrayList<Symbol>();
		loadingComplete = true;
	}



	public void setResponse()
	{
		// Takes the pairs of the current month. This method or setInterestingRange must run before
		// getCount or getView, since both read optionPair directly.
		optionPair = OptionsChainsList.optionsByMth.getOptionPair();
		symbolsSubscribed.clear();

	}


	@Override
	public int getCount() {
		return optionPair.size();
	}

	public Object getItem(int position) {
		return optionPair.get(position);
	}

	public long getItemId(int position) {
		return position;
	}


	public View getView(final int position, View convertView, ViewGroup parent) {

		View rowView = convertView;

		if (null == rowView) {
			LayoutInflater inflate = LayoutInflater.from(context);
			rowView = inflate.inflate(R.layout.optionschainsrow, parent, false);
		}


		OptionPair oPair = optionPair.get(position);
		Call call = oPair.getCall();
		Put put = oPair.getPut();

		TextView bidCall = (TextView) rowView.findViewById(R.id.bidLeftAmount);
		TextView bidPut = (TextView) rowView.findViewById(R.id.bidRightAmount);

		TextView bidCallX = (TextView) rowView.findViewById(R.id.bidLeftxAmount);
		TextView bidPutX = (TextView) rowView.findViewById(R.id.bidRightxAmount);


		TextView strikeAmount = (TextView) rowView.findViewById(R.id.strikeAmount);
		TextView askCall = (TextView) rowView.findViewById(R.id.askLeftAmount);
		TextView askPut = (TextView) rowView.findViewById(R.id.askRightAmount);

		TextView askCallX = (TextView) rowView.findViewById(R.id.askLeftxAmount);
		TextView askPutX = (TextView) rowView.findViewById(R.id.askRightxAmount);


		ImageView imageLeftArrow = (ImageView) rowView.findViewById(R.id.imageleft);
		ImageView imageRightArrow = (ImageView) rowView.findViewById(R.id.imageRight);


		final RelativeLayout rowContainer = (RelativeLayout)rowView.findViewById(R.id.rowContainer);

		final LinearLayout l1 = (LinearLayout)rowView.findViewById(R.id.linearL1);
		final LinearLayout l2 = (LinearLayout)rowView.findViewById(R.id.linearL2);
		final LinearLayout l3 = (LinearLayout)rowView.findViewById(R.id.linearL3);
		final LinearLayout l4 = (LinearLayout)rowView.findViewById(R.id.linearL4);



		// Looks up a streamed quote for the call. When there is none, or it has no bid yet, the
		// row falls back to the bid, ask and sizes stored in the chain itself.
		ETCurrentPrice cp = MarketDataRepository.getCurrentPriceForSymbol(
				ETSymbolRepository.createOptionSymbolFrom((call.getDS()), call.getOptSymbol()), true);


		if (null == cp) {

			bidCall.setText(call.getBid().toString());
			askCall.setText(call.getAsk().toString());
			// The strike shown is the call's, and it serves both sides of the row.
			strikeAmount.setText(call.getSP().toString());
			bidCallX.setText(formatString(call.getBidSize().toString()));
			askCallX.setText(formatString(call.getAskSize().toString()));

		} else {

			if (cp.getBidPrice()== null) {
				bidCall.setText(call.getBid().toString());
				askCall.setText(call.getAsk().toString());
				strikeAmount.setText(call.getSP().toString());
				bidCallX.setText(formatString(call.getBidSize().toString()));
				askCallX.setText(formatString(call.getAskSize().toString()));

			} else {
				strikeAmount.setText(call.getSP().toString());
				bidCall.setText(cp.getBidPrice());
				askCall.setText(cp.getAskPrice());
				bidCallX.setText(formatString(cp.getBidSize()));
				askCallX.setText(formatString(cp.getAskSize()));

			}

		}



		// The put side uses the same fallback, and the strike label keeps the value the call side
		// set.
		cp = MarketDataRepository.getCurrentPriceForSymbol(
				ETSymbolRepository.createOptionSymbolFrom((put.getDS()), put.getOptSymbol()), true);


		if (null == cp) {
			bidPut.setText(put.getBid().toString());
			askPut.setText(put.getAsk().toString());
			bidPutX.setText(formatString(put.getBidSize().toString()));
			askPutX.setText(formatString(put.getAskSize().toString()));

		} else {

			if (cp.getBidPrice() == null) {
				bidPut.setText(put.getBid().toString());
				askPut.setText(put.getAsk().toString());
				bidPutX.setText(formatString(put.getBidSize().toString()));
				askPutX.setText(formatString(put.getAskSize().toString()));
			} else {
				strikeAmount.setText(call.getSP().toString());
				bidPut.setText(cp.getBidPrice());
				askPut.setText(cp.getAskPrice());
				bidPutX.setText(formatString(cp.getBidSize()));
				askPutX.setText(formatString(cp.getAskSize()));
			}

		}




		askCall.setTextColor(Color.WHITE);
		l3.setBackgroundColor(Color.TRANSPARENT);
		l4.setBackgroundColor(Color.TRANSPARENT);


		rowContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});



		// A call marked "y" gets the highlight on its two cells and a blue arrow. Anything else
		// resets them, because recycled rows would otherwise keep an earlier row's highlight.
		if(call.getITM().equals("y")){
			l1.setBackgroundResource(R.color.blue_row_highlight);
			l2.setBackgroundResource(R.color.blue_row_highlight);
			imageLeftArrow.setImageResource(R.drawable.arrow_left_blue);
		}else{
			l1.setBackgroundResource(0);
			l2.setBackgroundResource(0);
			imageLeftArrow.setImageResource(R.drawable.arrow_left);
		}

		if(put.getITM().equals("y")){
			l3.setBackgroundResource(R.color.blue_row_highlight);
			l4.setBackgroundResource(R.color.blue_row_highlight);
			imageRightArrow.setImageResource(R.drawable.arrow_right_blue);
		}else{
			l3.setBackgroundResource(0);
			l4.setBackgroundResource(0);
			imageRightArrow.setImageResource(R.drawable.arrow_right);
		}

		// The call cells and left arrow report clicks as the call side of this position; the put
		// cells and right arrow report them as the put side.
		registerListener(l1,position,true);
		registerListener(l2,position,true);
		registerListener(imageLeftArrow,position,true);

		registerListener(imageRightArrow,position,false);
		registerListener(l3,position,false);
		registerListener(l4,position,false);


		return rowView;
	}



	//Attaches a click and long-click listener for the call or put side of the row
	public void registerListener(final View v, final int position,final boolean callOption) {
		ClickListener cListener = new ClickListener(context, position, callOption);
		v.setOnClickListener(cListener);
		v.setOnLongClickListener(cListener);
	}


	@Override
	public void onMarketDataUpdate(ETCurrentPrice cp)
	{

		// Maps the quote back to a known symbol. A redraw is requested only if its ticker was
		// subscribed here and its row lies within startRow..endRow; with rows 10 to 20 visible, a
		// quote for row 25 is only logged.
		Symbol symbol = ETSymbolRepository.getETSymbolFromMap(cp.getSymbol(),cp.getProductType());
		if (symbol == null)
		{
			ETLog.i(TAG,"Symbol is null");
		} else
		{
			if (subscribedSymbols.get(symbol.getTicker()) != null)
			{
				int index = subscribedSymbols.get(symbol.getTicker());

				// Check if the subscribed symbol falls in the range of quotes shown in UI.
				if (index >= startRow && index <= endRow)
				{

					// mark that the UI needs to be refreshed
					synchronized (needUpdateUI)
					{
						needUpdateUI = true;
					}

				} else
				{
					ETLog.i(TAG,"No need to update index = " + index);
				}

			} else
			{
				ETLog.i(TAG,"Symbol not present in the subscribed list. Ignore");
			}

		}

	}


	@Override
	protected void updateUI()
	{
		// notifyDataSetChanged has to run on the UI thread, so the refresh is posted there rather
		// than run on the calling thread.
		context.runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				notifyDataSetChanged();
			}
		});
	}


	@Override
	public void unbind()
	{
		super.unbind();
		subscribedSymbols.clear();
	}

	private String formatString(String inStr){
		// Prefixes a size with "x ", so "25" becomes "x 25".
		return  "x"+" "+inStr;
	}


	@Override
	public boolean isUseLazyLoading() {

		return true;
	}


	public void unRegister()
	{
		// Only the ticker map is cleared here; symbolsSubscribed keeps its entries until
		// setResponse empties it.
		if (symbolsSubscribed.size() > 0)
		{
			BaseMarketDataManager.getInstance().unsubscribeToSymbols(symbolsSubscribed, this, true);
			subscribedSymbols.clear();
		} else
		{
			ETLog.i(TAG,"unRegister called, symbolsSubscribed size = 0");
		}
	}


	public void registerSymbols(final int startRow, final int endRow)
	{
		setInterestingRange(startRow, endRow);
	}

	@Override
	public void setInterestingRange(final int startRow, final int endRow)
	{
		if (optionPair != null)
		{
			// Stores the strike of the first visible row's call for OptionsChains, even when
			// streaming is off. startRow must therefore be a valid index whenever optionPair is
			// set.
			OptionsChains.spShowing = optionPair.get(startRow).getCall().getSP();


		}

		// Subscription happens only while streaming. Otherwise the range is not stored either, so
		// startRow and endRow keep their earlier values.
		if (loadingComplete == true && OptionsChains.isStreaming == true)
		{
			List<Symbol> symbols = new ArrayList<Symbol>();

			this.startRow = startRow;
			this.endRow = endRow;
			if(optionPair == null)
			{
				optionPair = OptionsChainsList.optionsByMth.getOptionPair();
			}

			// Both bounds are inclusive and clipped to the list size; a range of 3 to 7 over five
			// pairs visits only rows 3 and 4.
			for (int i = startRow;  i <= endRow && i < optionPair.size(); i++)
			{
				OptionPair oPair = optionPair.get(i);
				Call call = oPair.getCall();
				Put put = oPair.getPut();

				Symbol sym = ETSymbolRepository.createOptionSymbolFrom((call.getDS()), call.getOptSymbol());
				// A row counts as subscribed when its call ticker is mapped, and in that case its
				// put is skipped too.
				if (subscribedSymbols.get(sym.getTicker()) == null)
				{
					symbols.add(sym);
					symbolsSubscribed.add(sym);
					subscribedSymbols.put(sym.getTicker(),i);

					 sym = ETSymbolRepository.createOptionSymbolFrom((call.getDS()), call.getOptSymbol());
					// The put symbol is added after the call, so each new row contributes two
					// symbols to the batch.
					sym =  ETSymbolRepository.createOptionSymbolFrom((put.getDS()), put.getOptSymbol());
					subscribedSymbols.put(sym.getTicker(), i);
					symbols.add(sym);
					symbolsSubscribed.add(sym);

				} else
				{
					ETLog.i(TAG,"Skip");
				}

			}//End Of For

			if (symbols.size() > 0)
			{
				// All new symbols of the range go out in one subscribe call; scrolling back over
				// rows already mapped sends nothing.
				BaseMarketDataManager.getInstance().subscribeToSymbols(symbols, this, true, false);
			}
		}

	}



}
