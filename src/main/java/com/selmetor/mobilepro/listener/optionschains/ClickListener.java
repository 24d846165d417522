/*
 * Handles taps on the call or put cell of an option chain row, both read from the option pairs
 * held in the static OptionsChainsList.optionsByMth. A plain click builds an option symbol from
 * that side's data and opens the Quote screen for it. A long click sets the shared longClicked
 * flag, stores the chosen symbol in OptionsChainsList.symbol, and opens a spinner offering the two
 * actions from selectOptionsList. onClick acts only while longClicked is false.
 */
package com.selmetor.mobilepro.listener.optionschains;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.core.MobileProCentral;
import com.selmetor.mobilepro.service.ETSymbolRepository;
import com.selmetor.mobilepro.widget.ETCustomSpinner;
import com.taldemex.optionchain.Call;
import com.taldemex.optionchain.OptionPair;
import com.taldemex.optionchain.Put;

import java.util.List;

public class ClickListener implements View.OnClickListener, View.OnLongClickListener {

	
	String TAG = "ClickListener";
	Context context;
	/**
	 * Index into the option pair list. It must stay in range of optionsByMth's pairs when either
	 * handler runs.
	 */
	int position;
	/**
	 * Picks which side of the pair is used: true for the call, false for the put.
	 */
	boolean isCall;

	public ClickListener(Context context,int position, boolean isCall) {
        this.context = context;
		 this.position = position;
		 this.isCall = isCall;
	}

	@Override
	public void onClick(View v) {

		// optionsByMth must already be set by the time a row is tapped. The pair is read fresh on
		// each click.
		List<OptionPair> optionPair = OptionsChainsList.optionsByMth.getOptionPair();
        OptionPair oPair = optionPair.get(position);
        Call call = oPair.getCall();
        Put put = oPair.getPut();

        // onLongClick returns false, so Android also delivers a click after a long press. This
        // flag stops that click from opening the quote over the spinner.
        if(!OptionsChainsList.longClicked){

        if(this.isCall){

            Symbol symbol = ETSymbolRepository.createOptionSymbolFrom(call.getDS(), call.getOptSymbol());
            Intent i = new Intent();
			i.putExtra("SelectedSymbol", symbol);
			i.putExtra("fromOC", true);
            // The context is cast to Activity, so this listener must be created with an Activity
            // context.
            MobileProCentral.getInstance().nextActivityNoFlag((Activity)context, "Quote", i);

         }else{

        	 Symbol symbol = ETSymbolRepository.createOptionSymbolFrom(put.getDS(), put.getOptSymbol());
        	 Intent i = new Intent();
 			i.putExtra("SelectedSymbol", symbol);
 			i.putExtra("fromOC", true);
             MobileProCentral.getInstance().nextActivityNoFlag((Activity)context, "Quote", i);

            }
        }

	}

	@Override
	public boolean onLongClick(View v) {
		
		OptionsChainsList.longClicked = true;
		
		// The instance is thrown away; the constructor is run only to reset the static lists and
		// refill selectOptionsList with its two entries before the spinner reads it.
		new OptionsChainsList();
		List<OptionPair> optionPair = OptionsChainsList.optionsByMth.getOptionPair();

        OptionPair oPair = optionPair.get(position);
        Call call = oPair.getCall();
        Put put = oPair.getPut();

        if(this.isCall){

            // Kept in the shared static so whatever handles the spinner choice knows which option
            // was pressed.
            OptionsChainsList.symbol = ETSymbolRepository.createOptionSymbolFrom(call.getDS(), call.getOptSymbol());

        }else
        	
        	OptionsChainsList.symbol =  ETSymbolRepository.createOptionSymbolFrom(put.getDS(), put.getOptSymbol());

        
        ETCustomSpinner<String> showAllMonths = (ETCustomSpinner<String>) ((Activity) context).findViewById(R.id.showAllMonths);
        
        // The spinner's values are replaced on every long press, then it is opened
        // programmatically with performClick.
        showAllMonths.setValues((Activity) context, 25, OptionsChainsList.selectOptionsList,"Select Option","",null);
        showAllMonths.performClick();
        
		return false;
	}

}
