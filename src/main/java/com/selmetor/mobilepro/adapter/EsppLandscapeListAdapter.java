/*
 * Landscape form of EsppListAdapter that inherits its data set and updateEsppDataSet. getView
 * inflates espp_landscape_widget and binds the landscape view ids into the same EsppViewHolder
 * fields used in portrait. It then lets EsppWidgetFactory fill the row with LANDSCAPE as the
 * orientation.
 */
package com.selmetor.mobilepro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.exception.UnSupportedEsppBucketTypeException;
import com.selmetor.mobilepro.widget.portfolio.factory.EsppWidgetFactory;
import com.selmetor.mobilepro.widget.viewHolder.EsppViewHolder;

public class EsppLandscapeListAdapter extends EsppListAdapter {

    /**
     * The activity is kept by the superclass and is used here for inflation.
     */
    public EsppLandscapeListAdapter(BaseActivity context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The holder is built only for a newly inflated view and stored as its tag; recycled views
        // skip this block and keep their holder.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.espp_landscape_widget, viewGroup, false);
            EsppViewHolder viewHolder = new EsppViewHolder();

            viewHolder.espp_widget = (ViewGroup) view.findViewById(R.id.espp_widget_lands);
            viewHolder.esppTitleTxt = (TextView) view.findViewById(R.id.esppTitleTxtLands);

            viewHolder.esppPieChartImg = (ImageView) view.findViewById(R.id.esppPieChartImgLands);
            viewHolder.esppEstimatedMarketValue = (TextView) view.findViewById(R.id.esppEstimatedMarketValueLands);

            viewHolder.row1Label = (TextView) view.findViewById(R.id.row1LabelLands);
            viewHolder.row1Value = (TextView) view.findViewById(R.id.row1ValueLands);
            viewHolder.row2Label = (TextView) view.findViewById(R.id.row2LabelLands);
            viewHolder.row2Value = (TextView) view.findViewById(R.id.row2ValueLands);
            viewHolder.row3Label = (TextView) view.findViewById(R.id.row3LabelLands);
            viewHolder.row3Value = (TextView) view.findViewById(R.id.row3ValueLands);

            viewHolder.row4Label = (TextView) view.findViewById(R.id.row4LabelLands);
            viewHolder.row4Value = (TextView) view.findViewById(R.id.row4ValueLands);
            viewHolder.row5Label = (TextView) view.findViewById(R.id.row5LabelLands);
            viewHolder.row5Value = (TextView) view.findViewById(R.id.row5ValueLands);
            viewHolder.row6Label = (TextView) view.findViewById(R.id.row6LabelLands);
            viewHolder.row6Value = (TextView) view.findViewById(R.id.row6ValueLands);

            view.setTag(viewHolder);
        }

        try {
            // The factory's return value replaces the view. If it throws
            // UnSupportedEsppBucketTypeException, only the stack trace is printed, and the view is
            // returned as it was.
            view = EsppWidgetFactory.getEsppWidget(view, this.esppDataSet.get(position), Constants.ScreenOrientation.LANDSCAPE);
        } catch (UnSupportedEsppBucketTypeException exception) {
            exception.printStackTrace();
        }
        return view;
    }
}
