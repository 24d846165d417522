package com.selmetor.mobilepro.widget.viewHolder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Utility Class to cache the row labels and values of the ESPP Portfolio Widget.
 *
 */
public class EsppViewHolder {

    /**
     * The fields are public and have no initialiser, so each stays null until a caller assigns it.
     * The holder never looks the views up itself.
     */
    public TextView row1Label;
    public TextView row1Value;

    public TextView row2Label;
    public TextView row2Value;

    public TextView row3Label;
    public TextView row3Value;

    public TextView row4Label;
    public TextView row4Value;

    public TextView row5Label;
    public TextView row5Value;

    public TextView row6Label;
    public TextView row6Value;

    public TextView esppTitleTxt;
    public TextView esppEstimatedMarketValue;
    public ImageView esppPieChartImg;
    /**
     * This is the root container, as opposed to the per-row views above. It too is null until
     * assigned.
     */
    public ViewGroup espp_widget;

    /**
     *  @param rowNo the row number, 1 to 6
     *
     * @return the row label of a ESPP Bucket type, or null for any other row number.
     */
    public TextView getRowLabel(int rowNo){
        // Rows are numbered from 1. Any number outside 1 to 6, including 0 and negative numbers,
        // returns null, so callers must null-check before use.
        TextView rowLabel = null;
        switch (rowNo){
            case 1:
                rowLabel = row1Label;
                break;
            case 2:
                rowLabel = row2Label;
                break;
            case 3:
                rowLabel = row3Label;
                break;
            case 4:
                rowLabel = row4Label;
                break;
            case 5:
                rowLabel = row5Label;
                break;
            case 6:
                rowLabel = row6Label;
                break;
        }
        return rowLabel;
    }

    /**
     * @param rowNo the row number, 1 to 6
     *
     * @return the row value of an ESPP Bucket type, or null for any other row number.
     */
    public TextView getRowValue(int rowNo) {
        // This uses the same numbering as getRowLabel. A row number outside 1 to 6 returns null
        // rather than throwing.
        TextView rowValue = null;
        switch (rowNo){
            case 1:
                rowValue = row1Value;
                break;
            case 2:
                rowValue = row2Value;
                break;
            case 3:
                rowValue = row3Value;
                break;
            case 4:
                rowValue = row4Value;
                break;
            case 5:
                rowValue = row5Value;
                break;
            case 6:
                rowValue = row6Value;
                break;
        }
        return rowValue;
    }


    /**
     * @return the title text of the ESPP Widget.
     */
    public TextView getEsppTitleTxt() {
        return esppTitleTxt;
    }

    /**
     * @return the pie chart image of the ESPP Widget.
     */
    public ImageView getEsppPieChartImg() {
        return esppPieChartImg;
    }

    /**
     * @return the row label of a estimated market value for the ESPP Widget.
     */
    public TextView getEsppEstimatedMarketValue() {
        return esppEstimatedMarketValue;
    }


    /**
     * Returns the ViewGroup containing the main container layout for the ESPP Widget.
     * @return the ViewGroup containing the main content.
     */
    public ViewGroup getEspp_widget() {
        return espp_widget;
    }
}
