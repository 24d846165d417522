/*
 * Shows a market screen with three tabs: market indices on the overview tab, and NASDAQ and NYSE
 * mover lists, all drawn in one list through a shared MarketOverviewAdapter. Choosing a tab or a
 * mover option updates the selected tab and option index. refresh then drops the adapter's
 * registrations and getMarketsOverview submits a task that makes one ServiceManager request,
 * chosen from the tab's exchange and the spinner's text. The callback stores the returned quotes,
 * gives them to the adapter and sets the adapter's range of interest. The static isStreaming and
 * refreshData flags record whether streaming is on when data loads.
 */
package com.selmetor.mobilepro.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallevik.quote.GetDollarTopGainerResponseEnum;
import com.vallevik.quote.GetDollarTopLoserResponseEnum;
import com.vallevik.quote.GetMostActivesResponseEnum;
import com.vallevik.quote.GetPctTopGainerResponseEnum;
import com.vallevik.quote.GetPctTopLoserResponseEnum;
import com.selmetor.mobilepro.adapter.MarketOverviewAdapter;
import com.selmetor.mobilepro.adapter.QuoteTableAdapter;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.MobileProCentral;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.service.ETSymbolRepository;
import com.selmetor.mobilepro.service.ServiceManager;
import com.selmetor.mobilepro.widget.ETCustomSpinner;
import com.selmetor.mobilepro.widget.ETTitlebar;
import com.taldemex.genericmarketquote.QuoteList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MarketsOverview extends BaseActivity {
    private static final String TAG = "MarketsOverview";
    private ETTitlebar titleBar;
    public enum Tabnames {OverviewTab, NasdaqTab, NyseTab}
    private ETCustomSpinner spinner;
    private ETCustomSpinner<String> showOptionsDialog;
    private ArrayList<String> nasdaqOptionsList,  nyseOptionsList;
    /**
     * Saved option positions per mover tab, restored when the tab is reselected; they index the
     * five-entry option lists built in init.
     */
    private int nasdaqOptionSelected = 0, nyseOptionSelected = 0;
    private ArrayList<String> overviewOptionsList;
    private int overviewOptionSelected;
    private Tabnames selectedTab = Tabnames.OverviewTab;
    private TextView symbolText;
    private TextView volume;
    private TextView overviewTab , nasdaqTab, nyseTab;
    private Clicklistener listener;
    private ListView marketsOverviewList;
    private MarketOverviewAdapter marketsOverviewAdapter;
    private  Resources res;
    private List<com.taldemex.quote.Quote> quote2;
    /**
     * Quotes from the most recent callback; item clicks read them by row position, so this must
     * match what the adapter is showing.
     */
    private List<com.taldemex.genericmarketquote.Quote> quote;
    /**
     * Static, so shared by every instance of this screen; onResume and
     * updateStreamingRelatedStatus write it, and the data callback reads it.
     */
    public static boolean isStreaming = false;
    /**
     * Set to the opposite of isStreaming each time data arrives, and cleared when streaming
     * starts.
     */
    public static boolean refreshData = false;
    private TextView error_message;
    private LinearLayout spinnerContainer;
    private TextView columnHeader;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up every view by id from it.
        setupLayout(R.layout.market_overview_layout);
        etworkspace.disableTopLevelScrolling(true);
        // init must run before the listeners below are attached, since columnHeader, spinner,
        // marketsOverviewList and titleBar are only assigned there.
        this.init();

        columnHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header flips between dollar and percent, keeping the header text and
                // the adapter's flag in step; any text other than "Change $" counts as percent.
                if (((TextView) v).getText().equals("Change $")) {
                    ((TextView) v).setText(R.string.change_Percent);
                    MarketsOverview.this.marketsOverviewAdapter.setUsePercentageForChange(true);
                } else {
                    ((TextView) v).setText(R.string.change_Dollar);
                    MarketsOverview.this.marketsOverviewAdapter.setUsePercentageForChange(false);
                }
            }
        });

        spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each case opens the dialog with the option list and the tab's current choice
                // preselected; request code 27 is what onActivityResult matches to read the
                // answer.
                switch(selectedTab) {
                    case OverviewTab:
                        showOptionsDialog.setValues(MarketsOverview.this,
                                27, MarketsOverview.this.nasdaqOptionsList, "Select Option", "", MarketsOverview.this.overviewOptionsList.get(MarketsOverview.this.overviewOptionSelected));
                        break;
                    case NasdaqTab:
                        showOptionsDialog.setValues(MarketsOverview.this,
                                27, MarketsOverview.this.nasdaqOptionsList, "Select Option", "", MarketsOverview.this.nasdaqOptionsList.get(MarketsOverview.this.nasdaqOptionSelected));
                        break;
                    case NyseTab:
                        showOptionsDialog.setValues(MarketsOverview.this,
                                27, MarketsOverview.this.nasdaqOptionsList, "Select Option", "", MarketsOverview.this.nyseOptionsList.get(MarketsOverview.this.nyseOptionSelected));
                        break;
                }
                // Simulates a tap on the hidden dialog spinner so it shows its choices.
                showOptionsDialog.performClick();
            }
        });
        marketsOverviewList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View v, int position, long id) {

                // Builds a symbol from the tapped quote's symbol and its product type mapped
                // through InstrumentType.fromId, and passes it as "SelectedSymbol" to the "Quote"
                // screen.
                Symbol symbol = ETSymbolRepository.createETSymbol(quote.get(position).getSymbol(), "",
                        Constants.InstrumentType.fromId(quote.get(position).getProductType()));
                Intent i = new Intent();
                i.putExtra("SelectedSymbol", symbol);
                MobileProCentral.getInstance().nextActivityNoFlag(MarketsOverview.this, "Quote", i);

            }

        });

        // The title bar's refresh button reloads the current tab through refresh.
        titleBar.setRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });

    }

    private void getMarketsOverview() {

        // Runs when a request returns: it applies the quote list to the list view and then sets
        // the adapter's subscription range.
        UIUpdate updateOptions = new UIUpdate() {
             @Override
             public void updateResultsInUi(Object result, List<com.taldemex.result.Error> warning) {
                // Tab and option changes hide the list, and it only becomes visible again here
                // once new data has arrived.
                marketsOverviewList.setVisibility(View.VISIBLE);
                // Every request made below, index or mover, is expected to return a QuoteList.
                QuoteList quoteList = (QuoteList) result;
                 quote = quoteList.getQuote();
                if (isStreaming) {
                    refreshData = false;
                } else {
                    refreshData = true;
                }
                marketsOverviewAdapter.setQuote(quote);

                // The adapter is attached on the first load only; later loads just tell it the
                // data changed.
                if (marketsOverviewList.getAdapter() == null) {
                    marketsOverviewList.setAdapter(marketsOverviewAdapter);
                } else {
                    marketsOverviewAdapter.notifyDataSetChanged();
                }
                // Marks loading as done; performTask set this false before sending the request.
                MarketOverviewAdapter.finished = true;
                MarketsOverview.this.initSubscribe();
             }
            @Override
            public String getRefId() {
                // Every request from this screen uses the same reference id, whichever list is
                // loaded.
                return "getNasdaqMostActive";
            }

            // Errors and warnings delivered here are ignored, so on failure the list keeps
            // whatever visibility it had.
            @Override
            public void onMessage(List<com.taldemex.result.Error> error, boolean isError) {
            }
        };

        BaseAsyncCallback callback = new BaseAsyncCallback(updateOptions) {
        };

        Task nasdaqMoversTask = new Task() {
            @Override
            public void performTask() {
                // Cleared while a request is in flight.
                MarketOverviewAdapter.finished = false;

                // No exchange on the overview tab: load the market indices instead of movers
                if (getMoversExchange() != null) {
                    // The request is chosen by comparing the spinner's text with the option
                    // strings. For example, the NYSE tab with the top-percent-gainers text sends
                    // getPctTopGainerResponse with MOVEREXCHANGE set to "NYSE". If the text
                    // matches none of them, no request is sent and finished stays false.
                    if (spinner.getText().equals(res.getText(R.string.mostActive)))
                    {
                        HashMap<GetMostActivesResponseEnum, String> map = new HashMap<GetMostActivesResponseEnum, String>();
                        map.put(GetMostActivesResponseEnum.MOVEREXCHANGE,getMoversExchange() );
                        ServiceManager.getInstance().getMostActivesResponse(true, callback, map);
                    } else if (spinner.getText().equals(res.getText(R.string.toppercentGainers)))
                    {
                        HashMap<GetPctTopGainerResponseEnum, String> map = new HashMap<GetPctTopGainerResponseEnum, String>();
                        map.put(GetPctTopGainerResponseEnum.MOVEREXCHANGE,getMoversExchange() );
                        ServiceManager.getInstance().getPctTopGainerResponse(true, callback, map);
                    } else if (spinner.getText().equals(res.getText(R.string.toppercentLosers)))
                    {
                        HashMap<GetPctTopLoserResponseEnum, String> map = new HashMap<GetPctTopLoserResponseEnum, String>();
                        map.put(GetPctTopLoserResponseEnum.MOVEREXCHANGE,getMoversExchange() );
                        ServiceManager.getInstance().getPctTopLoserResponse(true, callback, map);
                    } else if (spinner.getText().equals(res.getText(R.string.topdollarGainers)))
                    {
                        HashMap<GetDollarTopGainerResponseEnum, String> map = new HashMap<GetDollarTopGainerResponseEnum, String>();
                        map.put(GetDollarTopGainerResponseEnum.MOVEREXCHANGE,getMoversExchange() );
                        ServiceManager.getInstance().getDollarTopGainerResponse(true, callback, map);
                    } else if (spinner.getText().equals(res.getText(R.string.topdollarLosers)))
                    {
                        HashMap<GetDollarTopLoserResponseEnum, String> map = new HashMap<GetDollarTopLoserResponseEnum, String>();
                        map.put(GetDollarTopLoserResponseEnum.MOVEREXCHANGE,getMoversExchange() );
                        ServiceManager.getInstance().getDollarTopLoserResponse(true, callback, map);
                    }

                } else {
                    // The overview tab has no exchange, so it loads the market indices through the
                    // same callback.
                    ServiceManager.getInstance().getMarketIndices(callback);
                }
            }

        };

        submitTask(nasdaqMoversTask, true);
    }

    /**
     * Maps the selected tab to the exchange code for mover requests: NasdaqTab gives "NSDQ",
     * NyseTab gives "NYSE", and the overview tab gives null, which makes performTask load indices.
     */
    public String getMoversExchange() {
        String returnString = null;
        if (selectedTab.equals(Tabnames.NasdaqTab)){
            returnString = "NSDQ";
        } else if (selectedTab.equals(Tabnames.NyseTab)){
            returnString = "NYSE";
        }

        return returnString;
    }


    @Override
    public void onResume() {
        // The streaming state is read before refresh, so the callback that follows sets
        // refreshData from the current state.
        isStreaming = isStreaming();
        refresh();
        super.onResume();
    }
    /**
     * One listener serves all three tab views and tells them apart by identity. Tapping the
     * already selected tab does nothing. Each branch highlights its own tab, hides the list until
     * the new data arrives, and shows the volume column only on mover tabs.
     */
    private class Clicklistener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (view == overviewTab) {
                if (!MarketsOverview.this.getSelectedTab().equals(Tabnames.OverviewTab)){
                    marketsOverviewList.setVisibility(View.GONE);
                    overviewTab.setBackgroundResource(R.drawable.db_chart_btn_dow_selected);
                    nasdaqTab.setBackgroundResource(R.drawable.db_chart_btn_nas_unselected);
                    nyseTab.setBackgroundResource(R.drawable.db_chart_btn_sp500_unselected);
                    volume.setVisibility(View.GONE);
                    ETLog.i(TAG, "Overview tab selected");
                    setOverviewTab(true);
                }

            } else if (view == nasdaqTab) {
                if (!MarketsOverview.this.getSelectedTab().equals(Tabnames.NasdaqTab)){

                    marketsOverviewList.setVisibility(View.GONE);
                    overviewTab.setBackgroundResource(R.drawable.db_chart_btn_dow_unselected);
                    nasdaqTab.setBackgroundResource(R.drawable.db_chart_btn_nas_selected);
                    nyseTab.setBackgroundResource(R.drawable.db_chart_btn_sp500_unselected);
                    volume.setVisibility(View.VISIBLE);
                    ETLog.i(TAG, "Nasdaq tab selected");
                    setnasdaqMoversTab();
                }

            } else if (view == nyseTab) {
                if (!MarketsOverview.this.selectedTab.equals(Tabnames.NyseTab)){

                    marketsOverviewList.setVisibility(View.GONE);
                    overviewTab.setBackgroundResource(R.drawable.db_chart_btn_dow_unselected);
                    nasdaqTab.setBackgroundResource(R.drawable.db_chart_btn_nas_unselected);
                    nyseTab.setBackgroundResource(R.drawable.db_chart_btn_sp500_selected);
                    volume.setVisibility(View.VISIBLE);
                    ETLog.i(TAG, "NYSE tab selected");
                    setnyseMoversTab();
                }
            }
        }
    }
    public Tabnames getSelectedTab() {
        return selectedTab;
    }

    /**
     * Looks up the views, builds the option lists and the adapter, attaches the tab listener and
     * starts on the overview tab. The adapter must exist before setOverviewTab, which calls
     * setTabName on it.
     */
    private void init() {
            res = getResources();
            listener = new Clicklistener();
            spinner = (ETCustomSpinner) this.findViewById(R.id.spinner);
            showOptionsDialog = (ETCustomSpinner) this.findViewById(R.id.showOptionsDialog);
            nasdaqOptionsList = new ArrayList<String>();
            overviewOptionsList = new ArrayList<String>();
            nyseOptionsList = new ArrayList<String>();
            overviewTab = (TextView) this.findViewById(R.id.overViewTab);
            nasdaqTab = (TextView) this.findViewById(R.id.nasdaqTab);
            nyseTab = (TextView) this.findViewById(R.id.nyseTab);
            volume = (TextView) this.findViewById(R.id.volumeText);
            symbolText = (TextView) this.findViewById(R.id.symbolText);
            titleBar = (ETTitlebar) this.findViewById(R.id.marketsOverviewTitlebar);
            marketsOverviewList = (ListView) this.findViewById(R.id.marketsOverviewList);
            spinnerContainer = (LinearLayout) this.findViewById(R.id.spinnerContainer);
            columnHeader = (TextView) this.findViewById(R.id.lblIndChange);
            // The three option lists hold the same five entries in the same order; setChangeImage
            // and onActivityResult depend on positions 0 to 4 in that order.
            nasdaqOptionsList.add(res.getString(R.string.mostActive));
            nasdaqOptionsList.add(res.getString(R.string.toppercentGainers));
            nasdaqOptionsList.add(res.getString(R.string.toppercentLosers));
            nasdaqOptionsList.add(res.getString(R.string.topdollarGainers));
            nasdaqOptionsList.add(res.getString(R.string.topdollarLosers));
            overviewOptionsList.add(res.getString(R.string.mostActive));
            overviewOptionsList.add(res.getString(R.string.toppercentGainers));
            overviewOptionsList.add(res.getString(R.string.toppercentLosers));
            overviewOptionsList.add(res.getString(R.string.topdollarGainers));
            overviewOptionsList.add(res.getString(R.string.topdollarLosers));
            nyseOptionsList.add(res.getString(R.string.mostActive));
            nyseOptionsList.add(res.getString(R.string.toppercentGainers));
            nyseOptionsList.add(res.getString(R.string.toppercentLosers));
            nyseOptionsList.add(res.getString(R.string.topdollarGainers));
            nyseOptionsList.add(res.getString(R.string.topdollarLosers));
            // Reset before the adapter is created, so a new screen starts as not loaded.
            MarketOverviewAdapter.finished = false;
            this.marketsOverviewAdapter = new MarketOverviewAdapter(this);
            nyseOptionSelected = 0;
            nasdaqOptionSelected = 0;
            overviewOptionSelected = 0;
            overviewTab.setOnClickListener(listener);
            nasdaqTab.setOnClickListener(listener);
            nyseTab.setOnClickListener(listener);
            // No refresh here, because onResume, which runs after onCreate, performs the first
            // load.
            setOverviewTab(false);

    }
    /**
     * Switches to the overview tab: it hides the option spinner, labels the column as indices and
     * forces the header back to dollars. callRefresh lets init skip loading while tab clicks
     * reload.
     */
    private void setOverviewTab(boolean callRefresh){
        symbolText.setText(R.string.indices);
        spinner.setVisibility(View.GONE);
        spinnerContainer.setVisibility(View.GONE);
        selectedTab = Tabnames.OverviewTab;
        marketsOverviewAdapter.setTabName(Tabnames.OverviewTab);
        if ("Change %".equals(columnHeader.getText())) {
            columnHeader.setText(R.string.change_Dollar);
            marketsOverviewAdapter.setUsePercentageForChange(false);
        }
        if (callRefresh) {
            refresh();
        }

        // With OverviewTab selected, setOption has no matching case, so this leaves the spinner
        // and the saved indices as they are.
        setOption(0);

    }
    /**
     * Switches to the NASDAQ movers tab, restores its saved option, aligns the change column with
     * that option and then reloads. The reload comes last so the request sees the new tab and
     * option.
     */
    private void setnasdaqMoversTab() {
        symbolText.setText(R.string.symbol_text);
        spinner.setVisibility(View.VISIBLE);
        spinnerContainer.setVisibility(View.VISIBLE);
        selectedTab = Tabnames.NasdaqTab;
        marketsOverviewAdapter.setTabName(Tabnames.NasdaqTab);
        setOption(nasdaqOptionSelected);
        // Passing null makes setChangeImage read the option from the spinner's current text.
        setChangeImage(null);
        refresh();


    }
    /**
     * Does the same as the NASDAQ tab method, but for NYSE and with its own saved option.
     */
    private void setnyseMoversTab() {
        symbolText.setText(R.string.symbol_text);
        spinner.setVisibility(View.VISIBLE);
        spinnerContainer.setVisibility(View.VISIBLE);
        selectedTab = Tabnames.NyseTab;
        marketsOverviewAdapter.setTabName(Tabnames.NyseTab);
        setOption(nyseOptionSelected);
        setChangeImage(null);
        refresh();

    }
    /**
     * Shows the chosen option on the spinner and saves its position for the current tab. A -1 from
     * indexOf on an unknown string is ignored.
     */
    private void setOption(int optionIndex) {
        if(optionIndex>-1) {
            switch(selectedTab){
                case NasdaqTab:
                    spinner.setHint(nasdaqOptionsList.get(optionIndex));
                    nasdaqOptionSelected = optionIndex;
                    break;
                case NyseTab:
                    spinner.setHint(nasdaqOptionsList.get(optionIndex));
                    nyseOptionSelected = optionIndex;
                    break;
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         super.onActivityResult(requestCode, resultCode, data);
        // Only answers from the option dialog opened with code 27 are handled; a null intent
        // leaves the tab and option unchanged.
        if(requestCode == 27) {
            if (data != null) {
                String optionSelect = (String) data.getSerializableExtra("Selection");
                marketsOverviewList.setVisibility(View.GONE);
                setChangeImage(optionSelect);
                // The selection's position in the option list becomes the saved option index for
                // the current tab.
                int indexSelected = nasdaqOptionsList.indexOf(optionSelect);
                setOption(indexSelected);
            }
        }
    }

    // Percent gainers/losers show the change in percent, the other options in dollars
    private void setChangeImage(String optionSelect) {

        // When no selection is passed, the option is taken from the spinner's text, which is how
        // the tab-switch methods call this.
        if(optionSelect == null) {
            optionSelect = spinner.getText().toString();
        }
        boolean isSpinnerDollar = "Change $".equals(columnHeader.getText());
        int indexSelected = nasdaqOptionsList.indexOf(optionSelect);
        // Worked example: with the header at "Change $" and option 1 or 2 selected, it switches to
        // percent. With the header at percent and option 0, 3 or 4, it switches back to dollars.
        // If the option is not in the list, indexOf gives -1 and nothing changes.
        if (isSpinnerDollar && (indexSelected == 1 || indexSelected == 2)){
            columnHeader.setText(R.string.change_Percent);
            marketsOverviewAdapter.setUsePercentageForChange(true);

        } else if (!isSpinnerDollar && (indexSelected == 3 || indexSelected == 4 || indexSelected == 0)) {
            columnHeader.setText(R.string.change_Dollar);
            marketsOverviewAdapter.setUsePercentageForChange(false);
        }
    }
    /**
     * Every tab reloads the same way: it drops the adapter's current registrations and then
     * requests fresh data for the selected tab.
     */
    @Override
    public void refresh() {
        switch(selectedTab) {
            case OverviewTab:
                marketsOverviewAdapter.unregisterAll();
                getMarketsOverview();
                break;
            case NasdaqTab:
                marketsOverviewAdapter.unregisterAll();
                getMarketsOverview();
                break;
            case NyseTab:
                marketsOverviewAdapter.unregisterAll();
                getMarketsOverview();
                break;
        }
    }
    /**
     * Called when streaming turns on or off. It updates the title bar's refresh control and, when
     * streaming is on, sets the subscription range again for the rows already loaded.
     */
    @Override
    protected void updateStreamingRelatedStatus() {
        isStreaming = isStreaming();
        titleBar.updateRefreshStatusForStreamingChanges(isStreaming);
        if (isStreaming) {
            ETLog.i(TAG, "isStreaming refreshData = " + refreshData);
            refreshData = false;
            initSubscribe();
        }
    }

    private void initSubscribe() {
        // Sets the adapter's range of interest from row 0 with a bound of 10; it is called after
        // each load and when streaming starts.
        marketsOverviewAdapter.setInterestingRange(0, 10);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the adapter once the activity is torn down.
        marketsOverviewAdapter.unbind();
    }
    /**
     * Exposes the same adapter that fills the list, so the base activity works on the rows this
     * screen shows.
     */
    @Override
    public QuoteTableAdapter getTableAdapter() {
        return marketsOverviewAdapter;
    }

}
