/*
 * Landscape form of the brokerage portfolio view. It inflates its own layout into the placeholder
 * and binds each widget to the fields the base view shares. It installs a landscape position
 * adapter that also receives change-percentage events from the list. It adds a refresh button that
 * repopulates the portfolio with the refresh flag set. When there are no positions, it swaps the
 * list for a message.
 */
package com.selmetor.mobilepro.widget.portfolio.brokerage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.adapter.PositionLandscapeAdapter;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.widget.ETCustomSpinner;
import com.selmetor.mobilepro.widget.PositionLandscapeListView;
import com.selmetor.mobilepro.widget.portfolio.PortfolioDataObject;

public class PortfolioLandscapeBrokerageView extends AbstractPortfolioBrokerageView {

    /*
     * Brokerage Portfolio ListTile (Lands)
     */
    private View refresh;
    private ViewGroup pfBrkgListHeaderLand;

    /**
     * Passes straight to the base view and seeds no portfolio data.
     */
    public PortfolioLandscapeBrokerageView(Context context,
            BaseActivity parent, ViewGroup placeHolder) {
        super(context, parent, placeHolder);
    }

    public PortfolioLandscapeBrokerageView(Context context,
            BaseActivity parent, ViewGroup placeHolder,
            PortfolioDataObject portfolioDataObject) {
        super(context, parent, placeHolder, portfolioDataObject);

    }

    /**
     * Inflating with placeHolder as root attaches the layout to it and returns placeHolder, so v
     * is the placeholder and every lookup below searches inside it.
     */
    protected void inflateLayout(ViewGroup placeHolder) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v = inflater.inflate(R.layout.portfolio_landscape_brokerage_view,
                placeHolder);
        // The cast to PositionLandscapeListView matters because prepareListViewAdapter casts the
        // field again to register the change-percentage listener.
        brkgListView = (PositionLandscapeListView) v
                .findViewById(R.id.brokerageLandsListView);
        portfolioName = (TextView) v.findViewById(R.id.portfolioBrkgNameLand);
        portfolioAcct = (TextView) v.findViewById(R.id.portfolioBrkgAcctLand);
        marketValue = (TextView) v
                .findViewById(R.id.brkgMarketValueDollarsLand);
        totalGainForAccount = (TextView) v
                .findViewById(R.id.brkgTotalGainforAccountLand);
        cashLabel = (TextView) v.findViewById(R.id.brkgCashLabelLand);
        cashValue = (TextView) v.findViewById(R.id.brkgCashValueLand);
		portfolioInfo = (ViewGroup) v.findViewById(R.id.portfolioBrkgInfoLand);
        portfolioTitle = (ViewGroup) v
                .findViewById(R.id.portfolioBrkgTitleLand);
        pfBrkgListHeaderLand = (ViewGroup) v
                .findViewById(R.id.pfBrkgListHeaderLand);
        showOptionDialog = (ETCustomSpinner) v
                .findViewById(R.id.optionDialogLand);
		noPositionsMessage = (ViewGroup) v.findViewById(R.id.brkgNoPositionsMessageLand);
        refresh = v.findViewById(R.id.portfolioBrkgLandsRefresh);
        // With transcript mode disabled, the list does not scroll itself to the bottom when the
        // adapter data changes.
        brkgListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
    }

    /**
     * Calls the base version first so its listeners stay in place, then wires the landscape-only
     * refresh button found in inflateLayout.
     */
    protected void prepareListerners() {
        super.prepareListerners();
        refresh.setBackgroundResource(R.drawable.refresh_active);
        refresh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                refresh();
            }
        });
    }

    /**
     * The adapter is also set as the list view's change-percentage listener. This needs
     * brkgListView to be a PositionLandscapeListView already, so inflateLayout must have run
     * first.
     */
    protected void prepareListViewAdapter() {
        positionAdapter = new PositionLandscapeAdapter(parentActivity);
        ((PositionLandscapeListView) brkgListView)
                .setChangePercentageListener((PositionLandscapeAdapter) positionAdapter);
        brkgListView.setAdapter(positionAdapter);
    }

    /**
     * Any count of zero or below hides the list and shows the no-positions message; one or more
     * does the reverse.
     */
    protected void showOrHideNoPostionsMessage(int noOfPostions) {
        if (noOfPostions > 0) {
            brkgListView.setVisibility(View.VISIBLE);
			noPositionsMessage.setVisibility(View.GONE);
        } else {
            brkgListView.setVisibility(View.GONE);
			noPositionsMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for a repopulation with the refresh flag set to true, instead of reusing what is
     * already shown.
     */
    private void refresh() {
        populatePortfolio(true);

    }

}
