/*
 * Shows a user's accounts in one list: asset accounts, then credit and loan accounts, each group
 * led by a summary header row. onCreate fills the list at once from the CompleteViewList cached in
 * UserSession, then refresh asks ServiceManager for fresh data in a background task. On success
 * the same lists are rebuilt, the response is stored back in UserSession and the adapter is told
 * to redraw. completelist is shared by both builders, the click listener and the adapter, and its
 * header rows are told apart from account rows only by their names.
 */
package com.selmetor.mobilepro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetor.mobilepro.common.AccountTypes;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.config.EtmpConfig;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.MobileProCentral;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.core.UserSession;
import com.selmetor.mobilepro.service.ServiceManager;
import com.taldemex.accountsview.AccountList;
import com.taldemex.accountsview.AccountSummary;
import com.taldemex.accountsview.CompleteViewList;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity holding the account lists, the row adapter and the row view holder. The lists are
 * filled on the UI side only by loadAccounts and by the refresh result handler.
 */
public class CompleteView extends BaseActivity{
    private ListView listView;
    /**
     * Accounts whose type maps to the ASSET category, in the order the response lists them. It is
     * cleared and refilled on each load or refresh.
     */
    private List<AccountList> assetlist = new ArrayList<AccountList>();
    /**
     * Every account whose type does not map to ASSET, so credit cards, lines and loans all land
     * here, including any type not handled by the row layouts.
     */
    private List<AccountList> loanlist = new ArrayList<AccountList>();
    /**
     * Flattened list the adapter draws: an optional asset header, the asset accounts, an optional
     * loan header, then the loan accounts. For example, two assets and one card give [assets
     * header, asset1, asset2, loans header, card]. The adapter holds this same list object, so the
     * list must be changed in place and never replaced.
     */
    private List<AccountList> completelist = new ArrayList<AccountList>();
    /**
     * Message view shown in place of the list when the cached summary holds no accounts at all.
     */
    private TextView errorMsg;
    /**
     * Created in onCreate with completelist; refresh calls notifyDataSetChanged on it after
     * rebuilding that list.
     */
    private AccountListAdapter completeAdapter = null;

    /**
     * Header rows carry these strings as their account name, and isHeader and isListViewHeader
     * compare names against them ignoring case, trailing space included. Any account whose name
     * matches either one is drawn and handled as a header.
     */
    private static final String assetHeaderName = "Net Assets ";
    private static final String loanHeaderName = "Total Credit & Loans ";
    protected static final Context packageContext = null;


    /**
     * List item clicks: header rows do nothing, and only ADP asset accounts open the
     * AccountDetails screen. Other rows react only through their own button listeners set in
     * getView.
     */
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener(){


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

            //if header we don't do anything
            if(!isListViewHeader(completelist.get(pos))){
                // The type check runs on the row's own AccountList, read from completelist by the
                // clicked position, so it relies on completelist and the drawn rows staying in the
                // same order.
                if(completelist.get(pos).getAccountType().equalsIgnoreCase(AccountTypes.AccountsView.ACCT_TYPE_ADP.AccountConstantsStringForm()))
                {
                    Intent intent = new Intent();
                    // The chosen AccountList travels to the next screen under the key
                    // accountSelected, the same key the row buttons use.
                    intent.putExtra("accountSelected", completelist.get(pos));
                    MobileProCentral.getInstance().nextActivityNoFlag(CompleteView.this, "AccountDetails", intent);
                }
            }
        }
    };
	
    /**
     * Wires the list to the adapter before any data arrives, then shows cached data at once and
     * starts a network refresh.
     */
    @Override
    public void onCreate(Bundle icicle){
        super.onCreate(icicle); 
        setupLayout(R.layout.completeview);

        //disable the scrolling of the top level view
        etworkspace.disableTopLevelScrolling(true);
        listView = (ListView) findViewById(R.id.list);
        errorMsg = (TextView)findViewById(R.id.errorMsg); 
        // The adapter keeps a reference to completelist rather than a copy, so rows added later
        // become visible after notifyDataSetChanged.
        completeAdapter = new AccountListAdapter(this, completelist);
        listView.setAdapter(completeAdapter);
        listView.setOnItemClickListener(listener);
        // loadAccounts must run first: it fills completelist from the session cache while the view
        // is empty. refresh then replaces that content when the service answers.
        loadAccounts();
        refresh();
    }



    /**
     * Builds completelist from the CompleteViewList cached in UserSession, without a service call.
     * It adds to completelist without clearing it, so it expects an empty list, as it is right
     * after construction.
     */
    private void loadAccounts(){
        CompleteViewList response = UserSession.getInstance().getCompleteViewList();
        AccountSummary accountSummary;


        // Only the two split lists are cleared here; completelist is left as it is.
        assetlist.clear();
        loanlist.clear();

        accountSummary = response.getAccountSummary();
        // Each account is sorted by its type's category name: ASSET goes to assetlist, anything
        // else to loanlist, and order within each list follows the response.
        for (AccountList acctObj : response.getAccountSummary().getAccountList()){
            if (AccountTypes.getType(acctObj.getAccountType()).name().equalsIgnoreCase("ASSET")){
                ETLog.i("ConmpleteView", "****** added to the assetlist acctNo is "+ acctObj.getAccountNo());
                assetlist.add(acctObj);
            } else {
                ETLog.i("ConmpleteView", "######## added to the loan list loanNum is "+acctObj.getAccountNo());
                loanlist.add(acctObj);
            }
        }

        // With no accounts in either group the error message replaces the list view. Nothing here
        // switches them back if a later refresh brings accounts.
        if(assetlist.size()==0&&loanlist.size()==0)
        {
            errorMsg.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        
        // The asset header is a bare AccountList with only a name and the summary's asset total as
        // its value. It is added only when at least one asset account exists.
        if(assetlist.size()>0){
            AccountList assetHeaderObj = new AccountList();
            assetHeaderObj.setAccountName(assetHeaderName);
            assetHeaderObj.setAccountValue(accountSummary.getAssetValue());
            completelist.add(assetHeaderObj);
        }

            
        // Asset accounts follow their header directly, which is the layout the adapter expects.
        for (AccountList acctSummaryObj : assetlist){

            completelist.add(acctSummaryObj);

        }
        
        // The loan header is added only when loan accounts exist, and its value is the summary's
        // liability total.
        if (loanlist.size() > 0){
            AccountList liabilityHeaderObj = new AccountList();
            liabilityHeaderObj.setAccountName(loanHeaderName);
            // Only the liability value is trimmed; the asset value is used as received.
            liabilityHeaderObj.setAccountValue(accountSummary.getLiabilityValue().trim()); 
            completelist.add(liabilityHeaderObj);
        }

            
        for (AccountList loanObj : loanlist){

            completelist.add(loanObj);
        }
    }

    /**
     * Starts a background reload of the account list. The result handler rebuilds completelist on
     * success; on failure the current rows stay as they are.
     */
    @Override
    public void refresh() {
        // Marks the screen as loading. The failure callback clears this flag; the success path
        // here does not change it.
        setInLoadingProcess(true);

        // Result handler run with the service response, which it casts to CompleteViewList.
        UIUpdate updateNews = new UIUpdate (){
            @Override
            public String getRefId(){
                return "refresH";
            }
            @Override
            public void updateResultsInUi(Object data, List<com.taldemex.result.Error> dataErrors) {
                // data is expected to be a CompleteViewList; any other object makes this cast
                // throw.
                CompleteViewList response = (CompleteViewList) data;    	
                AccountSummary accountSummary;  	
                assetlist.clear();
                loanlist.clear();
                accountSummary = response.getAccountSummary();                
                // Same ASSET or loan split as loadAccounts, redone on the fresh response.
                for (AccountList acctObj : response.getAccountSummary().getAccountList()){
                    if (AccountTypes.getType(acctObj.getAccountType()).name().equalsIgnoreCase("ASSET")){
                        ETLog.i("ConmpleteView", "****** refresh added to the assetlist acctNo is "+acctObj.getAccountNo());
                        assetlist.add(acctObj);
                    }else {
                        ETLog.i("ConmpleteView", "######## refresh added to the loan list loanNum is "+acctObj.getAccountNo());
                        loanlist.add(acctObj);
                    }            	
                }

                //now we need to clean up the completelist and have new data
                completelist.clear();
                // Unlike loadAccounts, the asset header is added even when assetlist is empty, so
                // a refresh with only loans still shows an asset header with the summary's asset
                // value.
                AccountList h1 = new AccountList();
                h1.setAccountName(assetHeaderName);
                h1.setAccountValue(accountSummary.getAssetValue());

                completelist.add(h1);

                
                for (AccountList acctSummaryObj : assetlist){

                    completelist.add(acctSummaryObj);

                }
                


                // The loan header still depends on having at least one loan account, as in
                // loadAccounts.
                if (loanlist.size() > 0){
                    AccountList h2 = new AccountList();
                    h2.setAccountName(loanHeaderName);
                    h2.setAccountValue(accountSummary.getLiabilityValue().trim()); 
                    completelist.add(h2);
                }

                
                for (AccountList loanObj : loanlist){

                    completelist.add(loanObj);
                }
                        	
                // The fresh response replaces the cached copy, so the next loadAccounts call
                // starts from this data.
                UserSession.getInstance().setCompleteViewList((CompleteViewList) data);	            
                // completelist was changed in place above, and this call makes the adapter redraw
                // from its new contents.
                completeAdapter.notifyDataSetChanged();
            }
        };

        // Wraps the UI update for the service call. On failure it only logs and clears the loading
        // flag, leaving the lists untouched.
        BaseAsyncCallback callback = new BaseAsyncCallback(updateNews) {
            @Override
            public void onFailure(List dataErrors) {
                 ETLog.e(tag, "GetCompleteAccounts service failed!!");
                 setInLoadingProcess(false);
            }
        };

        // Task whose performTask issues the account list request with the callback and the
        // session's user id.
        Task newsTask = new Task() {
            @Override
            public void performTask() {
                // The boolean passed with the user id is given as true here; its effect lies
                // inside ServiceManager.
                ServiceManager.getInstance().getAccountList(callback, UserSession.getInstance().getUserId(), true);
            }
        };

        // Hands the task to BaseActivity for running; the result arrives through callback and
        // updateNews.
        submitTask(newsTask, true);

    }

	
    /**
     * Adapter over completelist. Headers get a summary layout, and each account type gets its own
     * labels, masked number, button look and click target inside one shared row layout.
     */
    class AccountListAdapter extends ArrayAdapter<AccountList>{
        List<AccountList> itemslist  = null;
        AccountListAdapter(Context context, List<AccountList> list) {
            // The superclass gets no list, so counting and item lookup come from itemslist and the
            // overridden methods.
            super(context, R.layout.complete_view_row);
            itemslist = list;
        } 
      
        /**
         * Row count comes straight from the shared list, so it tracks completelist without
         * copying; a null list counts as zero rows.
         */
        @Override
        public int getCount(){
            if (itemslist == null){
                return 0;
            }
            else
                return itemslist.size();
        } 
        /**
         * Same name-based header rule as isListViewHeader: the name must equal one of the two
         * header strings, ignoring case.
         */
        private boolean isHeader(AccountList acct){
            return (acct.getAccountName().equalsIgnoreCase(assetHeaderName) ||
                    acct.getAccountName().equalsIgnoreCase(loanHeaderName));            
        } 
        /**
         * True when pos is the last row or the next row is a header, that is, the last account of
         * its group. For [assets header, a1, a2, loans header, c1], positions 2 and 4 return true.
         * It expects pos to be a valid index.
         */
        private boolean isBottom(int pos){
            if (itemslist.size() == (pos+1)) 
                return true;
            AccountList acct = itemslist.get(pos + 1);
            return isHeader(acct);
        }
        /**
         * Binds one row. Rows are recycled, so each branch resets visibility and sets the texts
         * and listener its layout needs; a recycled row otherwise keeps the previous account's
         * values.
         */
        @Override
        public View getView(final int position, View reuse, ViewGroup parent) {            
            View row =  reuse;
            AccountListWrapper wrapper = null;
            // With an empty list no row is built and null is returned; getCount is zero then, so
            // the list view does not ask for rows.
            if (itemslist.size()>0){            
                // A new row gets a wrapper stored as its tag, and a recycled row reuses that tag,
                // so the wrapper's cached view lookups last as long as the row.
                if (row == null) {
                    LayoutInflater inflater = getLayoutInflater();
                    row = inflater.inflate(R.layout.complete_view_row, parent, false);
                    wrapper = new AccountListWrapper(row);                    
                    row.setTag(wrapper);
                } else {
                    wrapper = (AccountListWrapper)row.getTag();
                }

                // position is final so the button listeners below can read it later when clicked.
                final AccountList acctObj = itemslist.get(position);
                // Header rows show only the header strip with the group's name and total, and hide
                // the account fields and the arrow.
                if (isHeader(acctObj)){
                    hideAllRecords(true, wrapper);
                    wrapper.getHeaderLabel().setText(acctObj.getAccountName());
                    wrapper.getHeaderValueLbl().setText(acctObj.getAccountValue());
                    wrapper.getNavigationArrow().setVisibility(View.GONE);
                    // The asset header's value uses style ds_22_b_green; the loan header's value
                    // uses ds_22_b_red.
                    if (acctObj.getAccountName().equalsIgnoreCase(assetHeaderName))
                        wrapper.getHeaderValueLbl().setTextAppearance(row.getContext(), R.style.ds_22_b_green);
                    else
                        wrapper.getHeaderValueLbl().setTextAppearance(row.getContext(), R.style.ds_22_b_red);
                }else{
                    // Makes every account field and divider visible again and hides the header
                    // strip. This undoes whatever a previous bind of this recycled row hid, before
                    // the type branch hides its own unused rows.
                    hideAllRecords(false, wrapper);
                    // Asset rows get a per-type layout. ADP, GTADP, OLINK and TELEBANK are
                    // handled, and the rest of the asset types share a plain layout.
                    if (AccountTypes.getType(acctObj.getAccountType()).name().equalsIgnoreCase("ASSET")){
                        // ADP rows show three value rows and the only visible navigation arrow.
                        // Their button opens Portfolio with fromAccount set.
                        if (acctObj.getAccountType().equalsIgnoreCase(AccountTypes.AccountsView.ACCT_TYPE_ADP.AccountConstantsStringForm())){                    	
                            String acctname = "";
                            // An empty name falls back to a fixed label. A null name is not
                            // checked and would throw here.
                            if(acctObj.getAccountName().equals(""))
                                acctname = ("Complete");
                            else
                                acctname = (acctObj.getAccountName());
                            String acctNo = "";
                            // The number is masked down to its last four characters, so 123456789
                            // shows as XXXX-6789. An empty number shows XXXX-XXXX. A non-empty
                            // number must have at least four characters or substring throws.
                            if(acctObj.getAccountNo().equals(""))
                                acctNo = "XXXX";
                            else
                                acctNo = acctObj.getAccountNo().substring(acctObj.getAccountNo().length() - 4);
                            wrapper.getButton().setText(acctname.trim() + "\n" +"XXXX-"+ acctNo);
                            wrapper.getButton().setBackgroundDrawable(getResources().getDrawable(R.drawable.image_blue));
                            wrapper.getNavigationArrow().setVisibility(View.VISIBLE);
                            // The listener reads itemslist at click time using the captured
                            // position, so it opens whatever account sits at that index when the
                            // click happens.
                            wrapper.getButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AccountList accountList = itemslist.get(position);
                                    Intent intent = new Intent();
                                    intent.putExtra("accountSelected", accountList);
                                    intent.putExtra("fromAccount", true);
                                    MobileProCentral.getInstance().nextActivityNoFlag(CompleteView.this, "Portfolio", intent);
                                }
                            });
                            wrapper.getLabel().setText(R.string.netAccountValue2);
                            wrapper.getLabel1_1().setText(acctObj.getAccountValue());
                            wrapper.getLabel2_1().setText(acctObj.getTotalAvailableForWithdrawal());
                            wrapper.getLabel3_1().setText(acctObj.getBuyingPower());
                            wrapper.getLabel2().setText(R.string.availForWithDraw);
                            // A null mode, like any mode other than margin, gets the cash
                            // purchasing power label.
                            if (acctObj.getAccountMode() != null){
                                if (acctObj.getAccountMode().equalsIgnoreCase(AccountTypes.AccountsView.MARGIN_ACCT_MODE.AccountConstantsStringForm())){
                                    wrapper.getLabel3().setText(R.string.marginPurchasingPower);
                                }else{
                                    wrapper.getLabel3().setText(R.string.cashPurchasingPower);
                                }
                            }else{
                                wrapper.getLabel3().setText(R.string.cashPurchasingPower);
                            }
                            // Hides rows four to seven, leaving the three rows filled above.
                            hideAdditionalRecords(true, true, wrapper);

                        }else if(acctObj.getAccountType().equalsIgnoreCase(AccountTypes.AccountsView.ACCT_TYPE_GTADP.AccountConstantsStringForm())){ 
                            // Global trading rows fill all seven value rows, one net value and six
                            // per-currency totals. They have no arrow and no button action.
                            String acctname = "";
                            if(acctObj.getAccountName().equals(""))
                                acctname = "Global Trading";
                            else
                                acctname = acctObj.getAccountName().trim();
                            String acctNo = "";
                            if(acctObj.getAccountNo().equals(""))
                                acctNo = "XXXX";
                            else
                                acctNo = acctObj.getAccountNo().substring(acctObj.getAccountNo().length() - 4);
                            wrapper.getButton().setText(acctname+"\n"+"XXXX-"+acctNo);
                            wrapper.getButton().setBackgroundDrawable(getResources().getDrawable(R.drawable.image_blue_noarrow)); 
                            wrapper.getNavigationArrow().setVisibility(View.GONE);
                            // The listener is cleared because a recycled row may still carry one
                            // from a clickable account type.
                            wrapper.getButton().setOnClickListener(null);
                            wrapper.getLabel().setText(R.string.netAccountValue);
                            wrapper.getLabel2().setText(R.string.cadNetMarket);
                            wrapper.getLabel3().setText(R.string.gbpNetMarket);
                            wrapper.getLabel4().setText(R.string.euroNetMarket);
                            wrapper.getLabel5().setText(R.string.hkdNetMarket);
                            wrapper.getLabel6().setText(R.string.jpyNetMarket);
                            wrapper.getLabel7().setText(R.string.usdNetMarket);
                            // Label rows two to seven get the ds_18_p_black style here. Nothing in
                            // the other branches sets that style back.
                            wrapper.getLabel2().setTextAppearance(row.getContext(), R.style.ds_18_p_black);
                            wrapper.getLabel3().setTextAppearance(row.getContext(), R.style.ds_18_p_black);
                            wrapper.getLabel4().setTextAppearance(row.getContext(), R.style.ds_18_p_black);
                            wrapper.getLabel5().setTextAppearance(row.getContext(), R.style.ds_18_p_black);
                            wrapper.getLabel6().setTextAppearance(row.getContext(), R.style.ds_18_p_black);
                            wrapper.getLabel7().setTextAppearance(row.getContext(), R.style.ds_18_p_black);
                            wrapper.getLabel1_1().setText(acctObj.getAccountValue());
                            wrapper.getLabel2_1().setText(acctObj.getCADTotalEquity());
                            wrapper.getLabel3_1().setText(acctObj.getGBPTotalEquity());
                            wrapper.getLabel4_1().setText(acctObj.getEURTotalEquity());
                            wrapper.getLabel5_1().setText(acctObj.getHKDTotalEquity());
                            wrapper.getLabel6_1().setText(acctObj.getJPYTotalEquity());
                            wrapper.getLabel7_1().setText(acctObj.getUSDTotalEquity());
                            // shouldHide false makes rows four to seven visible, so all seven rows
                            // show.
                            hideAdditionalRecords(false, false, wrapper);
                        }else if(acctObj.getAccountType().equalsIgnoreCase(AccountTypes.AccountsView.ACCT_TYPE_OLINK.AccountConstantsStringForm())){ 
                            // Stock plan rows always wrap the account name in a fixed prefix and
                            // parentheses, with no fallback for an empty name.
                            String acctname = " Stock Plan (" + acctObj.getAccountName() + ")";
                            String acctNo = "";
                            if(acctObj.getAccountNo().equals(""))
                                acctNo = "XXXX";
                            else
                                acctNo = acctObj.getAccountNo().substring(acctObj.getAccountNo().length() - 4);
                            wrapper.getButton().setText(acctname + "\n" + "XXXX-" + acctNo );
                            wrapper.getButton().setBackgroundDrawable(getResources().getDrawable(R.drawable.image_blue));
                            wrapper.getNavigationArrow().setVisibility(View.GONE);
                            wrapper.getButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AccountList accountList = itemslist.get(position);
                                    Intent intent = new Intent();
                                    intent.putExtra("accountSelected", accountList);
                                    intent.putExtra("fromAccount", true);
                                    MobileProCentral.getInstance().nextActivityNoFlag(CompleteView.this, "Portfolio", intent);
                                }
                            });
                            wrapper.getLabel().setText(R.string.currentMarketValue);
                            wrapper.getLabel2().setText(R.string.exercisableShares);
                            wrapper.getLabel3().setText(R.string.sellableShares);
                            wrapper.getLabel4().setText(R.string.pendingTransactions);
                            wrapper.getLabel5().setText(R.string.unvestedMarketValue);
                            // Label six is only filled when the unsettled cash equals "$0.00"
                            // exactly. The hide call below removes rows six and seven for this
                            // type either way.
                            if(acctObj.getUnsettledCashBal().equalsIgnoreCase("$0.00")){
                                wrapper.getLabel6().setText(R.string.unsettledStockPlanCash);
                                wrapper.getLabel6_1().setText(acctObj.getUnsettledCashBal());
                            }
                            wrapper.getLabel1_1().setText(acctObj.getAccountValue());
                            wrapper.getLabel2_1().setText(acctObj.getExercisableBal());
                            wrapper.getLabel3_1().setText(acctObj.getSellableBal());
                            wrapper.getLabel4_1().setText(acctObj.getPendingBal());
                            wrapper.getLabel5_1().setText(acctObj.getUnvestedBal());
                            // Keeps rows four and five and hides six and seven, so five value rows
                            // show.
                            hideAdditionalRecords(true, false, wrapper);
                        }else if(acctObj.getAccountType().equalsIgnoreCase(AccountTypes.AccountsView.ACCT_TYPE_TELEBANK.AccountConstantsStringForm())){ 
                            // Bank rows fall back to the account description when the name is
                            // empty. Their button opens Transactions.
                            String acctname = "";
                            if(acctObj.getAccountName().equals(""))
                                acctname = acctObj.getAccountDesc();
                            else
                                acctname = acctObj.getAccountName();
                            String acctNo = "";
                            if(acctObj.getAccountNo().equals(""))
                                acctNo = "XXXX";
                            else
                                acctNo = acctObj.getAccountNo().substring(acctObj.getAccountNo().length() - 4);
                            
                            // Bank numbers use a six-X mask with no dash, so 987654321 becomes
                            // XXXXXX4321.
                            wrapper.getButton().setText(acctname + "\n" + "XXXXXX" + acctNo );
                            wrapper.getButton().setBackgroundDrawable(getResources().getDrawable(R.drawable.image_blue));
                            wrapper.getNavigationArrow().setVisibility(View.GONE);
                            wrapper.getButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AccountList accountList = itemslist.get(position);
                                    Intent intent = new Intent();
                                    intent.putExtra("accountSelected", accountList);
                                    // Unlike the ADP and stock plan buttons, no fromAccount extra
                                    // is sent.
                                    MobileProCentral.getInstance().nextActivityNoFlag(CompleteView.this, "Transactions", intent);
                                }
                            });
                            wrapper.getLabel().setText(R.string.availableBalance);
                            wrapper.getLabel1_1().setText(acctObj.getAccountValue());
                            // Descriptions without "CD" are treated as ordinary accounts; any
                            // description containing "CD" shows maturity date and year-to-date
                            // interest instead.
                            if(acctObj.getAccountDesc().indexOf("CD")<0){
                                wrapper.getLabel2().setText(R.string.totalBalance);
                                wrapper.getLabel2_1().setText(acctObj.getLedgerAccountValue());
                                // When the config flag is on, the third row and its divider are
                                // hidden rather than filled. The next bind's hideAllRecords(false)
                                // shows them again.
                                if(EtmpConfig.getInstance().supportBillPay2()){
                                    wrapper.getLabel3().setVisibility(View.GONE);
                                    wrapper.getLabel3_1().setVisibility(View.GONE);
                                    wrapper.getLine3().setVisibility(View.GONE);
                                }
                                else
                                {
                                    wrapper.getLabel3().setText(R.string.projBalance7Days);
                                    wrapper.getLabel3_1().setText(acctObj.getProjectedBal());
                                }
                            }else{
                                wrapper.getLabel2().setText(R.string.maturityDate);
                                wrapper.getLabel3().setText(R.string.ytdInterestPaid);
                                wrapper.getLabel2_1().setText(acctObj.getMaturityDate());
                                wrapper.getLabel3_1().setText(acctObj.getInterestPaid());
                            }   
                            // Hides rows four to seven, leaving the three rows set above.
                            hideAdditionalRecords(true, true, wrapper);
                        }else{
                            // Any other asset type shows just its name and value, with the other
                            // visible labels blanked so recycled text does not show through.
                            wrapper.getButton().setText(acctObj.getAccountName());
                            wrapper.getButton().setBackgroundDrawable(getResources().getDrawable(R.drawable.image_blue_noarrow));
                            wrapper.getNavigationArrow().setVisibility(View.GONE);
                            wrapper.getButton().setOnClickListener(null);
                            wrapper.getLabel().setText("");
                            wrapper.getLabel2().setText("");
                            wrapper.getLabel3().setText("");
                            wrapper.getLabel1_1().setText(acctObj.getAccountValue());
                            wrapper.getLabel2_1().setText("");
                            wrapper.getLabel3_1().setText("");
                            hideAdditionalRecords(true, true, wrapper);
                        }
                    }else{
                        // Settings shared by every non-asset row: three value rows, no arrow, no
                        // button action. A non-asset type outside the four branches below gets
                        // only these and keeps the rest of the recycled row's text.
                        hideAdditionalRecords(true, true, wrapper);
                        wrapper.getButton().setBackgroundDrawable(getResources().getDrawable(R.drawable.image_blue_noarrow));
                        wrapper.getNavigationArrow().setVisibility(View.GONE);
                        wrapper.getButton().setOnClickListener(null);

                        // Credit card rows fall back to the description for an empty name.
                        if (acctObj.getAccountType().equalsIgnoreCase(AccountTypes.AccountsView.ACCT_TYPE_CC.AccountConstantsStringForm())){
                            String acctname = "";
                            if(acctObj.getAccountName().equals(""))
                                acctname = acctObj.getAccountDesc();
                            else
                                acctname = acctObj.getAccountName();
                            String acctNo = "";
                            if(acctObj.getAccountNo().equals(""))
                                acctNo = "XXXX";
                            else
                                acctNo = acctObj.getAccountNo().substring(acctObj.getAccountNo().length() - 4);
                            // Card numbers are masked as three groups of X plus the last four, so
                            // 1234567812345678 shows XXXX-XXXX-XXXX-5678.
                            wrapper.getButton().setText(acctname + "\n" + "XXXX-XXXX-XXXX-" + acctNo );
                            wrapper.getLabel().setText(R.string.outstandingBalance);
                            wrapper.getLabel2().setText(R.string.paymentDueDate);
                            wrapper.getLabel3().setText(R.string.minimumPayment);
                            wrapper.getLabel1_1().setText(acctObj.getAccountValue());
                            String dueDate = "";
                            // An empty due date is shown as the placeholder --/--/-- instead of a
                            // blank field.
                            if(acctObj.getDueDate().equals(""))
                                dueDate = "--/--/--";
                            else
                                dueDate = acctObj.getDueDate();
                            wrapper.getLabel2_1().setText(dueDate);
                            wrapper.getLabel3_1().setText(acctObj.getMinPymt());
                        }else if(acctObj.getAccountType().equalsIgnoreCase(AccountTypes.AccountsView.ACCT_TYPE_HELOC.AccountConstantsStringForm())){ 
                            // Credit line rows: outstanding balance, next minimum payment and its
                            // due date, with an eight-X mask and no dash.
                            String acctname = "";
                            if(acctObj.getAccountName().equals(""))
                                acctname = acctObj.getAccountDesc();
                            else
                                acctname = acctObj.getAccountName();
                            String acctNo = "";
                            if(acctObj.getAccountNo().equals(""))
                                acctNo = "XXXX";
                            else
                                acctNo = acctObj.getAccountNo().substring(acctObj.getAccountNo().length() - 4);
                            wrapper.getButton().setText(acctname + "\n" + "XXXXXXXX" + acctNo );
                            wrapper.getLabel().setText(R.string.outstandingBalance);
                            wrapper.getLabel2().setText(R.string.nextMinPayment);
                            wrapper.getLabel3().setText(R.string.nextPaymentDue);
                            wrapper.getLabel1_1().setText(acctObj.getAccountValue());
                            wrapper.getLabel2_1().setText(acctObj.getMinPymt());
                            wrapper.getLabel3_1().setText(acctObj.getDueDate());
                            wrapper.getNavigationArrow().setVisibility(View.GONE);
                        }else if(acctObj.getAccountType().equalsIgnoreCase(AccountTypes.AccountsView.ACCT_TYPE_HEIL.AccountConstantsStringForm())){
                            // Same masking and fallbacks as the credit line branch, but the first
                            // row is labelled as the loan amount.
                            String acctname = "";
                            if(acctObj.getAccountName().equals(""))
                                acctname = acctObj.getAccountDesc();
                            else
                                acctname = acctObj.getAccountName();
                            String acctNo = "";
                            if(acctObj.getAccountNo().equals(""))
                                acctNo = "XXXX";
                            else
                                acctNo = acctObj.getAccountNo().substring(acctObj.getAccountNo().length() - 4);
                            wrapper.getButton().setText(acctname + "\n" + "XXXXXXXX" + acctNo );
                            wrapper.getLabel().setText(R.string.loanAmount);
                            wrapper.getLabel2().setText(R.string.nextMinPayment);
                            wrapper.getLabel3().setText(R.string.nextPaymentDue);
                            wrapper.getLabel1_1().setText(acctObj.getAccountValue());

                            wrapper.getLabel2_1().setText(acctObj.getMinPymt());
                            wrapper.getLabel3_1().setText(acctObj.getDueDate());
                            wrapper.getNavigationArrow().setVisibility(View.GONE);
                        }else if(acctObj.getAccountType().equalsIgnoreCase(AccountTypes.AccountsView.ACCT_TYPE_GENPACT.AccountConstantsStringForm())){ 
                            // Loan application rows show amount, application date and loan type,
                            // with the same eight-X mask.
                            String acctname = "";
                            if(acctObj.getAccountName().equals(""))
                                acctname = acctObj.getAccountDesc();
                            else
                                acctname = acctObj.getAccountName();
                            String acctNo = "";
                            if(acctObj.getAccountNo().equals(""))
                                acctNo = "XXXX";
                            else
                                acctNo = acctObj.getAccountNo().substring(acctObj.getAccountNo().length() - 4);
                            wrapper.getButton().setText(acctname + "\n" + "XXXXXXXX" + acctNo );
                            wrapper.getLabel().setText(R.string.loanAmount);
                            wrapper.getLabel2().setText(R.string.appDate);
                            wrapper.getLabel3().setText(R.string.loanType);
                            wrapper.getLabel1_1().setText(acctObj.getAccountValue());

                            wrapper.getLabel2_1().setText(acctObj.getApplicationDate());
                            wrapper.getLabel3_1().setText(acctObj.getLoanType());
                            wrapper.getNavigationArrow().setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Reached only when the list is empty.
                row = null;
            }
            return row;
        }
        /*
         * This set of functions hide unnecessary bottom rows of UI elements
         * by setting the visibility to GONE
         * 
         * So the elements should be defined and also ID's should be included 
         * in the complete_view_row.xml file for this to work.
         */
        private void hideAdditionalRecords(boolean shouldHide, boolean hideAll, AccountListWrapper wrapper){	
            // Controls value rows four to seven and their dividers, leaving rows one to three
            // alone. false shows all four; true hides six and seven, and with hideAll also four
            // and five. hideAll is ignored when shouldHide is false.
            if (!shouldHide){
                wrapper.getLabel4().setVisibility(View.VISIBLE);
                wrapper.getLabel4_1().setVisibility(View.VISIBLE);
                wrapper.getLabel5().setVisibility(View.VISIBLE);
                wrapper.getLabel5_1().setVisibility(View.VISIBLE);
                wrapper.getLabel6().setVisibility(View.VISIBLE);
                wrapper.getLabel6_1().setVisibility(View.VISIBLE);
                wrapper.getLabel7().setVisibility(View.VISIBLE);
                wrapper.getLabel7_1().setVisibility(View.VISIBLE);

                wrapper.getLine4().setVisibility(View.VISIBLE);
                wrapper.getLine5().setVisibility(View.VISIBLE);
                wrapper.getLine6().setVisibility(View.VISIBLE);
                wrapper.getLine7().setVisibility(View.VISIBLE);
            }else{
                // Rows four and five stay as they were when hideAll is false. After the reset in
                // getView that means visible.
                if (hideAll){
                    wrapper.getLabel4().setVisibility(View.GONE);
                    wrapper.getLabel4_1().setVisibility(View.GONE);
                    wrapper.getLabel5().setVisibility(View.GONE);
                    wrapper.getLabel5_1().setVisibility(View.GONE);

                    wrapper.getLine4().setVisibility(View.GONE);
                    wrapper.getLine5().setVisibility(View.GONE);
                }
                wrapper.getLabel6().setVisibility(View.GONE);
                wrapper.getLabel6_1().setVisibility(View.GONE);
                wrapper.getLabel7().setVisibility(View.GONE);
                wrapper.getLabel7_1().setVisibility(View.GONE);

                wrapper.getLine6().setVisibility(View.GONE);
                wrapper.getLine7().setVisibility(View.GONE);
            }
        }
        /**
         * Switches a row between header mode (summary strip shown, all account fields hidden) and
         * account mode (the reverse). Account rows call it with false first to reset views left by
         * an earlier bind. Row one has no divider, so dividers run from two to seven.
         */
        private void hideAllRecords(boolean shouldHide, AccountListWrapper wrapper){ 
            if (!shouldHide){
                wrapper.getHeaderRow().setVisibility(View.GONE);

                wrapper.getButton().setVisibility(View.VISIBLE);
                wrapper.getLabel().setVisibility(View.VISIBLE);
                wrapper.getLabel2().setVisibility(View.VISIBLE);
                wrapper.getLabel3().setVisibility(View.VISIBLE);
                wrapper.getLabel4().setVisibility(View.VISIBLE);
                wrapper.getLabel5().setVisibility(View.VISIBLE);
                wrapper.getLabel6().setVisibility(View.VISIBLE);
                wrapper.getLabel7().setVisibility(View.VISIBLE);

                wrapper.getLabel1_1().setVisibility(View.VISIBLE);
                wrapper.getLabel2_1().setVisibility(View.VISIBLE);
                wrapper.getLabel3_1().setVisibility(View.VISIBLE);
                wrapper.getLabel4_1().setVisibility(View.VISIBLE);
                wrapper.getLabel5_1().setVisibility(View.VISIBLE);
                wrapper.getLabel6_1().setVisibility(View.VISIBLE);
                wrapper.getLabel7_1().setVisibility(View.VISIBLE);

                wrapper.getLine2().setVisibility(View.VISIBLE);
                wrapper.getLine3().setVisibility(View.VISIBLE);
                wrapper.getLine4().setVisibility(View.VISIBLE);
                wrapper.getLine5().setVisibility(View.VISIBLE);
                wrapper.getLine6().setVisibility(View.VISIBLE);
                wrapper.getLine7().setVisibility(View.VISIBLE);
            }else{
                // Header mode hides the button, every label, every value and every divider.
                wrapper.getHeaderRow().setVisibility(View.VISIBLE);

                wrapper.getButton().setVisibility(View.GONE);
                wrapper.getLabel().setVisibility(View.GONE);
                wrapper.getLabel2().setVisibility(View.GONE);
                wrapper.getLabel3().setVisibility(View.GONE);
                wrapper.getLabel4().setVisibility(View.GONE);
                wrapper.getLabel5().setVisibility(View.GONE);
                wrapper.getLabel6().setVisibility(View.GONE);
                wrapper.getLabel7().setVisibility(View.GONE);

                wrapper.getLabel1_1().setVisibility(View.GONE);
                wrapper.getLabel2_1().setVisibility(View.GONE);
                wrapper.getLabel3_1().setVisibility(View.GONE);
                wrapper.getLabel4_1().setVisibility(View.GONE);
                wrapper.getLabel5_1().setVisibility(View.GONE);
                wrapper.getLabel6_1().setVisibility(View.GONE);
                wrapper.getLabel7_1().setVisibility(View.GONE);

                wrapper.getLine2().setVisibility(View.GONE);
                wrapper.getLine3().setVisibility(View.GONE);
                wrapper.getLine4().setVisibility(View.GONE);
                wrapper.getLine5().setVisibility(View.GONE);
                wrapper.getLine6().setVisibility(View.GONE);
                wrapper.getLine7().setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Holder for one row's views. Each getter finds its view in the row on first use and caches
     * it, so later binds of a recycled row skip the lookups.
     */
    class AccountListWrapper {
        View row = null;
        TextView label = null;
        TextView label2 = null;
        TextView label3 = null;
        TextView label4 = null;
        TextView label5 = null;
        TextView label6 = null;
        TextView label7 = null;

        TextView label1_1 = null;
        TextView label2_1 = null;
        TextView label3_1 = null;
        TextView label4_1 = null;
        TextView label5_1 = null;
        TextView label6_1 = null;
        TextView label7_1 = null;

        TextView button = null;	

        TextView line2 = null;
        TextView line3 = null;
        TextView line4 = null;
        TextView line5 = null;
        TextView line6 = null;
        TextView line7 = null;

	TextView headerLabel = null;
	TextView headerValueLbl = null;
	View headerRow = null;
        ImageView navigationArrow = null;
        
        /**
         * The wrapper is tied to this one row for life, and every cached view comes from inside
         * it.
         */
        AccountListWrapper(View row) {
            this.row=row;
        }   
        /**
         * Lazy lookup: a null result from findViewById is not cached, so a missing id is looked up
         * again on each call.
         */
        TextView getLabel() {
            if (label ==null) {
                label=(TextView)row.findViewById(R.id.lable1);
            }    	
            return(label);
        }
        TextView getLabel2() {
            if (label2 ==null) {
                label2=(TextView)row.findViewById(R.id.lable2);
            }    	
            return(label2);
        }
        TextView getLabel3() {
            if (label3 ==null) {
                label3=(TextView)row.findViewById(R.id.lable3);
            }    	
            return(label3);
        }
        TextView getLabel4() {
            if (label4 ==null) {
                label4=(TextView)row.findViewById(R.id.lable4);
            }    	
            return(label4);
        }
        TextView getLabel5() {
            if (label5 ==null) {
                label5=(TextView)row.findViewById(R.id.lable5);
            }    	
            return(label5);
        }
        TextView getLabel6() {
            if (label6 ==null) {
                label6=(TextView)row.findViewById(R.id.lable6);
            }    	
            return(label6);
        }
        TextView getLabel7() {
            if (label7 ==null) {
                label7=(TextView)row.findViewById(R.id.lable7);
            }    	
            return(label7);
        }
        TextView getLabel1_1() {
            if (label1_1 ==null) {
                label1_1=(TextView)row.findViewById(R.id.label1_1);
            }    	
            return(label1_1);
        }
        TextView getLabel2_1() {
            if (label2_1 ==null) {
                label2_1=(TextView)row.findViewById(R.id.lable2_1);
            }    	
            return(label2_1);
        }
        TextView getLabel3_1() {
            if (label3_1 ==null) {
                label3_1=(TextView)row.findViewById(R.id.lable3_1);
            }    	
            return(label3_1);
        }
        TextView getLabel4_1() {
            if (label4_1 ==null) {
                label4_1=(TextView)row.findViewById(R.id.lable4_1);
            }    	
            return(label4_1);
        }
        TextView getLabel5_1() {
            if (label5_1 ==null) {
                label5_1=(TextView)row.findViewById(R.id.lable5_1);
            }    	
            return(label5_1);
        }
        TextView getLabel6_1() {
            if (label6_1 ==null) {
                label6_1=(TextView)row.findViewById(R.id.lable6_1);
            }    	
            return(label6_1);
        }
        TextView getLabel7_1() {
            if (label7_1 ==null) {
                label7_1=(TextView)row.findViewById(R.id.lable7_1);
            }    	
            return(label7_1);
        }
        TextView getButton() {
            if (button ==null) {
                button =(TextView)row.findViewById(R.id.Button01);
            }    	
            return(button);
        }

        TextView getLine2() {
            if (line2 ==null) {
                line2=(TextView)row.findViewById(R.id.line2);
            }    	
            return(line2);
        }
        TextView getLine3() {
            if (line3 ==null) {
                line3=(TextView)row.findViewById(R.id.line3);
            }    	
            return(line3);
        }
        TextView getLine4() {
            if (line4 ==null) {
                line4=(TextView)row.findViewById(R.id.line4);
            }    	
            return(line4);
        }
        TextView getLine5() {
            if (line5 ==null) {
                line5=(TextView)row.findViewById(R.id.line5);
            }    	
            return(line5);
        }
        TextView getLine6() {
            if (line6 ==null) {
                line6=(TextView)row.findViewById(R.id.line6);
            }    	
            return(line6);
        }
        TextView getLine7() {
            if (line7 ==null) {
                line7=(TextView)row.findViewById(R.id.line7);
            }    	
            return(line7);
        }
	
        /**
         * The summary strip shown only for header rows.
         */
        View getHeaderRow(){
            if(headerRow == null)
                headerRow = row.findViewById(R.id.headerSummaryRow);
            return headerRow;
        }
		
	TextView getHeaderLabel(){
            if(headerLabel == null)
                headerLabel = (TextView)row.findViewById(R.id.headerLabel);
            return headerLabel;
        }
		
	TextView getHeaderValueLbl(){
            if(headerValueLbl == null)
                headerValueLbl = (TextView)row.findViewById(R.id.headerLabel_numeric);
            return headerValueLbl;
        }
        /**
         * Arrow image that only ADP rows make visible; every other bind hides it.
         */
        ImageView getNavigationArrow(){
            if (navigationArrow == null)
                navigationArrow = (ImageView) row.findViewById(R.id.acctDetailsArrow);
            return navigationArrow;
        }
    }
    /**
     * Used by the item click listener to skip header rows. It matches the two header names
     * ignoring case, the same rule as the adapter's isHeader.
     */
    private boolean isListViewHeader(final AccountList acctObj){
   	 boolean retValue =  (acctObj.getAccountName().equalsIgnoreCase(assetHeaderName)
    				 ||acctObj.getAccountName().equalsIgnoreCase(loanHeaderName))	;
   	return retValue;
    	
    } 
}
