/*
 * Shows a list of Indices as quote rows. getCount, getItem and getView all read the list passed to
 * the constructor, and each row is inflated fresh from quote_row instead of reusing convertView.
 * Two display flags are toggled by the flip methods, which also redraw the list, but getView reads
 * only showChangeInPercentage.
 */
package com.selmetor.mobilepro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.bean.Indices;

import java.util.List;

public class QuoteListAdapter extends BaseAdapter {
	
    private Context context;
    private List<Indices> indicesList;
    private boolean showChangeInPercentage = false;
    private boolean showTotalGainInPercentage = false;
    private int rowResID;

    public QuoteListAdapter( Context ctx, int resId, List<Indices> list ) 
    {
    	context = ctx; 
    	this.rowResID = resId;
    	indicesList = list;
    }

    /**
     * rowResID stays at its default of 0 with this constructor.
     */
    public QuoteListAdapter( Context ctx, List<Indices> list ) 
    {
    	context = ctx; 
    	indicesList = list;
    }

    @Override
    public int getCount() {
        return indicesList.size();
    }

    @Override
    public Object getItem( int position ) {
        return indicesList.get(position);
    }

    @Override
    public long getItemId( int position ) {
        return position;
    }
    
    public void flipShowChangeInPercenatage() 
    {
    	showChangeInPercentage = !showChangeInPercentage;
    	// Redraws the list so getView picks up the new flag.
    	notifyDataSetChanged();
    }
    
    public void flipShowTotalGainInPercenatage() 
    {
    	showTotalGainInPercentage = !showTotalGainInPercentage;
    	notifyDataSetChanged();
    	
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        Indices indices = indicesList.get(position);
        
        if (indices == null)
           return null;
        
        /* set-up text */
        View v =  LayoutInflater.from(context).inflate(R.layout.quote_row, parent, false);  
        // The row returned is the inner quotelist view, not the inflated root.
        View row = v.findViewById(R.id.quotelist);
        
        TextView symbol = (TextView) row.findViewById(R.id.lblQuoteSymbol);
        symbol.setText(indices.getSymbol());
        
        TextView price = (TextView) row.findViewById(R.id.lblQuotePrice);
        price.setText(indices.getPrice());
        
        TextView change = (TextView) row.findViewById(R.id.lblQuoteChange);
        // The colour comes from the sign in the shown text. A minus gives red, and both other
        // branches, an explicit plus or no sign at all, give green.
        if (showChangeInPercentage) {
        	change.setText(indices.getPercentChange());
	        if (indices.getPercentChange().contains("-"))
	        	change.setTextColor(Color.RED);
	        else if (indices.getPercentChange().contains("+"))
	        	change.setTextColor(Color.GREEN); //for positive
	        else
	        	change.setTextColor(Color.GREEN);
        } else {
        	change.setText(indices.getChange());
	        if (indices.getChange().contains("-"))
	        	change.setTextColor(Color.RED);
	        else if (indices.getChange().contains("+"))
	        	change.setTextColor(Color.GREEN); //for positive
	        else 
	        	change.setTextColor(Color.GREEN);
        }
        
        TextView volumn = (TextView) row.findViewById(R.id.lblQuoteVolumn);
        // The volume text is always black, whatever its value.
        volumn.setText(indices.getVolume());
        volumn.setTextColor(Color.BLACK);
        
        TextView prdType = (TextView) row.findViewById(R.id.lblQuotePrdType);
        prdType.setText(indices.getProductType());
        
        return row;
    }
}
