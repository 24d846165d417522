/*
 * Shows balance details for one brokerage account and lets the user switch to another. onCreate
 * takes the account from the launching intent and fills the account spinner. It then runs
 * updateHeader, setTableLayout and loadAccountDetails in that order, and a new pick in
 * onActivityResult repeats those three steps. setTableLayout chooses a table from the account mode
 * before any data arrives, and the service reply can then swap the margin table for the
 * day-trading one. Each reply is matched to the account it was requested for.
 */
package com.selmetor.mobilepro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selmetor.mobilepro.common.AccountUtil;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.MobileProCentral;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.core.UserSession;
import com.selmetor.mobilepro.service.ServiceManager;
import com.selmetor.mobilepro.widget.AccountDetailsCashTableView;
import com.selmetor.mobilepro.widget.AccountDetailsDayTradingTableView;
import com.selmetor.mobilepro.widget.AccountDetailsMarginTableView;
import com.selmetor.mobilepro.widget.ETCustomSpinner;
import com.selmetor.mobilepro.widget.ETTitlebar;
import com.taldemex.accountsview.AccountList;
import com.taldemex.mobileacctbal.BALANCE;
import com.taldemex.mobileacctbal.BALREALTIME;

import java.util.ArrayList;
import java.util.List;

public class AccountDetails extends BaseActivity {

	private TextView accountName;
    private TextView accountId;
    private View accountHeader;
    private AccountList selectedAccount;
    private ETCustomSpinner<String> spAccountList;
    private ETTitlebar titleBar;
    
    private AccountDetailsCashTableView cashDetailsTable;
    private AccountDetailsMarginTableView marginDetailsTable;
    private AccountDetailsDayTradingTableView dayTradingDetailsTable;
    private String accountType;
    
    public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setupLayout(R.layout.account_details);
		
		accountName = (TextView) findViewById(R.id.accountName);
        accountId = (TextView) findViewById(R.id.accountId);
        accountHeader = (View) findViewById(R.id.accountHeader);
        cashDetailsTable = (AccountDetailsCashTableView) findViewById(R.id.cashDetailsTable);
        marginDetailsTable = (AccountDetailsMarginTableView) findViewById(R.id.marginDetailsTable);
        dayTradingDetailsTable = (AccountDetailsDayTradingTableView) findViewById(R.id.dayTradingDetailsTable);
        
        titleBar = (ETTitlebar)findViewById(R.id.titleBar);
        // Back goes to CompleteView through nextActivityClearTop rather than finishing this
        // activity.
        titleBar.setBackButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				MobileProCentral.getInstance().nextActivityClearTop(AccountDetails.this,"CompleteView");
			}
        	
        });
        
        // Opens Portfolio for whichever account is current at tap time, with fromAccount set to
        // true.
        accountHeader.setOnClickListener(new View.OnClickListener() {
        	
        	 public void onClick(View arg0) {
        		 //Go to portfolio view
                 Intent i = new Intent();
                 i.putExtra("accountSelected", selectedAccount);
                 i.putExtra("fromAccount", true);
                 MobileProCentral.getInstance().nextActivityNoFlag(AccountDetails.this, "Portfolio", i);
             }
        });

		// Must be non-null, because updateHeader and setTableLayout dereference it without checks.
		selectedAccount = (AccountList) getIntent().getSerializableExtra("accountSelected");
		List<AccountList> accounts = UserSession.getInstance().getBrokageAccountList();
		ArrayList<String> accountList = AccountUtil.getAccountDisplayNames(accounts);
		spAccountList = (ETCustomSpinner) findViewById(R.id.acDetailsAcList);
		
		// The 10 here equals the requestCode that onActivityResult handles, and the current
		// account's display name is the initial value.
		spAccountList.setValues(this, 10, accountList, "Select Account", "Select Account", AccountUtil.getAccountDisplayName(selectedAccount));
		
		updateHeader();
		
		setTableLayout();
		
		loadAccountDetails();
	}
    
    /**
     * CASH mode shows only the cash table, and any other mode shows the margin table with day
     * trading hidden. Populated tables are cleared first so the previous account's rows are not
     * shown while the new details load.
     */
    public void setTableLayout() {
    	if (selectedAccount.getAccountMode().equals("CASH")) {
    		if (cashDetailsTable.isPopulated()) {
    			cashDetailsTable.clearAllViews();
    		}
    		
    		cashDetailsTable.setVisibility(View.VISIBLE);
    		marginDetailsTable.setVisibility(View.GONE);
    		dayTradingDetailsTable.setVisibility(View.GONE);
    	} else {
    		if (marginDetailsTable.isPopulated()) {
    			marginDetailsTable.clearAllViews();
    		}
    		
    		if (dayTradingDetailsTable.isPopulated()) {
    			dayTradingDetailsTable.clearAllViews();
    		}
    		
    		marginDetailsTable.setVisibility(View.VISIBLE);
    		cashDetailsTable.setVisibility(View.GONE);
    		dayTradingDetailsTable.setVisibility(View.GONE);
    	}
    }

	private void loadAccountDetails() {
		// Captured now so the task sends this account's number and the reply can be checked, by
		// reference, against the selection that is current when it arrives.
		final AccountList requestedAccount = selectedAccount;
		UIUpdate updateAccountDetails = new UIUpdate() {

			@Override
			public String getRefId() {
				return "updateAccountDetails";
			}

			@Override
			public void updateResultsInUi(Object result,
					List<com.taldemex.result.Error> warning) {
				BALANCE balance = (BALANCE)result;
				// A reply for an account no longer selected is dropped.
				if ( balance != null && requestedAccount == selectedAccount ) {
					accountType = balance.getACCTTYPE();
					BALREALTIME rBalance = balance.getBALREALTIME();
					String dayTraderStatus = rBalance.getDTSTATUS();
					// For MARGIN, a null or blank day-trader status fills the margin table, and
					// any other status hides it and fills the day-trading table instead. A status
					// of two spaces trims to empty and stays on the margin table. Types other than
					// MARGIN and CASH fill nothing.
					if (accountType.equals("MARGIN")) {
						if (dayTraderStatus == null || dayTraderStatus.trim().equals("")) {
							marginDetailsTable.populateAccountDetails(rBalance);
						} else {
							marginDetailsTable.setVisibility(View.GONE);
							dayTradingDetailsTable.setVisibility(View.VISIBLE);
							dayTradingDetailsTable.populateAccountDetails(rBalance);
						}
					} else if (accountType.equals("CASH")) {
						cashDetailsTable.populateAccountDetails(rBalance);
					}
				}
			}
			
		};
		// Failure is only logged before the base class handles it, so the tables keep what
		// setTableLayout left.
		BaseAsyncCallback callback = new BaseAsyncCallback(updateAccountDetails) {
			@Override
			public void onFailure(List errorList) {
				ETLog.i("AccountDetails","Get account details failed!!");
				super.onFailure(errorList);
			}
		};
		Task updateTransferAccountListTask = new Task() {
			@Override
			public void performTask() {
				ServiceManager.getInstance().getAccountDetails(callback, requestedAccount.getAccountNo());
			}
		};
		submitTask(updateTransferAccountListTask, true);
	}

	private void updateHeader() {
		String accountNo = selectedAccount.getAccountNo();
		accountName.setText(selectedAccount.getAccountName());
		// Keeps the text from the first hyphen on, so 1234-5678 shows as XXXX-5678. Without a
		// hyphen, indexOf returns -1 and substring throws.
		accountNo = accountNo.substring(accountNo.indexOf("-", 0));
		accountId.setText("XXXX" + accountNo);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
     {
         super.onActivityResult(requestCode, resultCode, data);
         // Only results for request code 10 are handled. An empty Selection, or a pick that
         // resolves to the same AccountList object already shown, leaves the screen unchanged.
         if(resultCode == RESULT_OK && requestCode == 10)
         {
        	 String symbol = (String)data.getSerializableExtra("Selection");
        	 if ( !StringUtil.isEmpty(symbol) ) {
        		 AccountList newAccount = AccountUtil.getAccountByDisplayName(UserSession.getInstance().getBrokageAccountList(), symbol);
        		if (selectedAccount != newAccount) {
        			selectedAccount = newAccount;
        			spAccountList.setValue(symbol);
        			updateHeader();
        			setTableLayout();
        			loadAccountDetails();
        		}
        	 }
         }
    }
	
	
	
}
