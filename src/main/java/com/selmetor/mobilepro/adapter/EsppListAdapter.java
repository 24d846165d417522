/*
 * Holds a flat, mixed-type list of equity-plan portfolio items for one list view.
 * updateEsppDataSet rebuilds it from five service responses in a fixed order and notifies the view
 * once. getView inflates the portrait layout, caches its views in an EsppViewHolder tag, and
 * passes each raw item with PORTRAIT to EsppWidgetFactory, which fills the row.
 * EsppLandscapeListAdapter reuses the data set and update path and swaps only the layout and
 * orientation.
 */
package com.selmetor.mobilepro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.exception.UnSupportedEsppBucketTypeException;
import com.selmetor.mobilepro.widget.portfolio.factory.EsppWidgetFactory;
import com.selmetor.mobilepro.widget.viewHolder.EsppViewHolder;
import com.taldemex.portfolio.EsppSharesList;
import com.taldemex.portfolio.ExercisedSharesList;
import com.taldemex.portfolio.RestrictedStockList;
import com.taldemex.portfolio.SarsList;
import com.taldemex.portfolio.StockOptionsList;

import java.util.ArrayList;

public class EsppListAdapter extends BaseAdapter {

    /**
     * Package-private so the landscape subclass reads it directly; it holds items of several
     * unrelated types, so it is typed as Object.
     */
    ArrayList<Object> esppDataSet;
    /**
     * Used as the inflation context in getView here and in the subclass.
     */
    BaseActivity context;

    public EsppListAdapter(BaseActivity context) {
        this.context = context;
        // Starts empty, so getCount is 0 until updateEsppDataSet is called.
        this.esppDataSet = new ArrayList<Object>();
    }

    @Override
    public int getCount() {
        return this.esppDataSet.size();
    }

    @Override
    public Object getItem(int position) {
        return esppDataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Inflation and view binding happen only when no view is recycled.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.espp_portrait_widget, viewGroup, false);
            EsppViewHolder viewHolder = new EsppViewHolder();

            viewHolder.espp_widget = (ViewGroup) view.findViewById(R.id.espp_widget);
            viewHolder.esppTitleTxt = (TextView) view.findViewById(R.id.esppTitleTxt);

            viewHolder.esppPieChartImg = (ImageView) view.findViewById(R.id.esppPieChartImg);
            viewHolder.esppEstimatedMarketValue = (TextView) view.findViewById(R.id.esppEstimatedMarketValue);

            viewHolder.row1Label = (TextView) view.findViewById(R.id.row1Label);
            viewHolder.row1Value = (TextView) view.findViewById(R.id.row1Value);
            viewHolder.row2Label = (TextView) view.findViewById(R.id.row2Label);
            viewHolder.row2Value = (TextView) view.findViewById(R.id.row2Value);
            viewHolder.row3Label = (TextView) view.findViewById(R.id.row3Label);
            viewHolder.row3Value = (TextView) view.findViewById(R.id.row3Value);

            viewHolder.row4Label = (TextView) view.findViewById(R.id.row4Label);
            viewHolder.row4Value = (TextView) view.findViewById(R.id.row4Value);
            viewHolder.row5Label = (TextView) view.findViewById(R.id.row5Label);
            viewHolder.row5Value = (TextView) view.findViewById(R.id.row5Value);
            viewHolder.row6Label = (TextView) view.findViewById(R.id.row6Label);
            viewHolder.row6Value = (TextView) view.findViewById(R.id.row6Value);

            view.setTag(viewHolder);
        }

        try {
            // If the factory throws UnSupportedEsppBucketTypeException, the view is returned
            // unfilled or with its earlier contents, and only the stack trace is printed.
            view = EsppWidgetFactory.getEsppWidget(view, this.esppDataSet.get(position), Constants.ScreenOrientation.PORTRAIT);
        } catch (UnSupportedEsppBucketTypeException exception) {
            exception.printStackTrace();
        }
        return view;
    }

    public void updateEsppDataSet(EsppSharesList esppSharesResponse, RestrictedStockList restrictedStockResponse,
            SarsList esppSars, StockOptionsList stockOptions, ExercisedSharesList exercisedShares) {
        // Clearing first makes each call replace the list rather than add to it.
        esppDataSet.clear();

        // A null response is skipped, but a non-null one must return a non-null list, or isEmpty
        // throws.
        if (esppSharesResponse != null) {
            if (!esppSharesResponse.getEsppShares().isEmpty()) {
                // Adding at the current size appends, so the order is ESPP shares, restricted
                // stock, SARs, stock options, then exercised shares; for example, 2 ESPP items and
                // 3 restricted items occupy positions 0–1 and 2–4.
                esppDataSet.addAll(esppDataSet.size(), esppSharesResponse.getEsppShares());
            }
        }

        if (restrictedStockResponse != null) {
            if (!restrictedStockResponse.getRestrictedStocks().isEmpty()) {
                esppDataSet.addAll(esppDataSet.size(), restrictedStockResponse.getRestrictedStocks());
            }
        }

        if (esppSars != null) {
            if (!esppSars.getSars().isEmpty()) {
                esppDataSet.addAll(esppDataSet.size(), esppSars.getSars());
            }
        }

        if (stockOptions != null) {
            if (!stockOptions.getStockOptions().isEmpty()) {
                esppDataSet.addAll(esppDataSet.size(), stockOptions.getStockOptions());
            }
        }

        if (exercisedShares != null) {
            if (!exercisedShares.getExercisedShares().isEmpty()) {
                esppDataSet.addAll(esppDataSet.size(), exercisedShares.getExercisedShares());
            }
        }

        // Notified once after all five groups are added, so the list redraws a single time.
        notifyDataSetChanged();
    }
}
