/*
 * Shows an account's transaction history for a chosen date range. onCreate picks the account (from
 * the launching intent, or else the first one in the session), sets the range to the last seven
 * days and runs a first search. Later searches run only from the search button. The two date
 * pickers keep the range under two years by changing startDate and endDate. getTransactions wraps
 * the service request in a Task and fills the list through a UIUpdate callback that shows or hides
 * the result views.
 */
package com.selmetor.mobilepro.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallevik.transactions.GetTxnHistoryEnum;
import com.selmetor.mobilepro.adapter.TransactionsAdapter;
import com.selmetor.mobilepro.common.AccountUtil;
import com.selmetor.mobilepro.common.DateHelper;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.MobileProCentral;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.core.UserSession;
import com.selmetor.mobilepro.service.ServiceManager;
import com.selmetor.mobilepro.widget.ETButton;
import com.selmetor.mobilepro.widget.ETCustomSpinner;
import com.selmetor.mobilepro.widget.ETTitlebar;
import com.selmetor.mobilepro.widget.LazyLoadListView;
import com.taldemex.accountsview.AccountList;
import com.taldemex.transactions.TxnHistoryList;
import com.taldemex.transactions.TxnList;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Transactions extends BaseActivity
{
    /**
     * Account being queried; null means getTransactions submits nothing.
     */
    private AccountList account = null;
    private ETButton btnSearch;
    private ETCustomSpinner<String> spAccountList;
    private TextView dateEnd;
    private TextView dateStart;
    private final static String TAG="Transactions";
    private static final int DATE_START_DIALOG_ID = 100;
    private static final int DATE_END_DIALOG_ID = 101;
    /**
     * Shared by both date pickers, onPrepareDialog and the request parameters; onCreate sets it
     * before any dialog can open.
     */
    private Date startDate;
    private Date endDate;
    private TransactionsAdapter transactionsAdapter;
    private LazyLoadListView transactionsList;
    private TextView error_message;
    private RelativeLayout headingContainer;
    private ImageView horizontal_line;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.transactions);
        // getIntent extras may carry the account chosen on another screen under "accountSelected";
        // when present it preselects the spinner and enables the back button.
        etworkspace.disableTopLevelScrolling(true);
        
        init();
        List<AccountList> accounts = UserSession.getInstance().getAccountList();
        ArrayList<String> accountList = AccountUtil.getAccountDisplayName(accounts);

        
        Bundle intentBundle = getIntent().getExtras();
        if((intentBundle != null) && (!intentBundle.isEmpty()))
        {
            account = (AccountList) intentBundle.getSerializable("accountSelected");
            if(account != null)
            {
                spAccountList.setValue(AccountUtil.getAccountDescriptionWithFormatting(account));
            }
        }
        
        final ETTitlebar transactionsTitleBar = (ETTitlebar) findViewById(R.id.trnsactionsTitleBar);        
        
        // With no passed account the screen acts as a top-level entry, so the back button is
        // hidden and the first display name is mapped back to its account by description. An empty
        // account list leaves account null and no search runs.
        if(account == null)
        {
            if(accountList.size() != 0)
            {
                spAccountList.setValue(accountList.get(0));
                account = AccountUtil.getAccountByDesc(UserSession.getInstance().getAccountList(), accountList.get(0));
            }
            transactionsTitleBar.hideBackButton();
        }
        else
        {
            transactionsTitleBar.setBackButtonListener(new View.OnClickListener() {
                public void onClick(View v)
                {
                    MobileProCentral.getInstance().nextActivityClearTop(Transactions.this, "CompleteView");
                }
            });        	
        }
        // The 10 passed here is the same number onActivityResult checks as requestCode for a
        // spinner selection.
        spAccountList.setValues(this, 10, accountList, "Select Account", "Select Account", null);
        
        dateStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(DATE_START_DIALOG_ID);
            }
        });

        dateEnd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(DATE_END_DIALOG_ID);
            }
        });
        
        btnSearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) 
            {
                getTransactions();
            }
        });
        
        // Default range: endDate is now and startDate is seven days earlier, both shown in the
        // text views before the first search.
        Calendar calendar = Calendar.getInstance();
        endDate = calendar.getTime();
        dateEnd.setText(DateHelper.toSimpleDateFormat(endDate));
        calendar.add(Calendar.DATE, -7);
        startDate = calendar.getTime();
        dateStart.setText(DateHelper.toSimpleDateFormat(startDate));
        getTransactions();
    }
    
    

    /**
     * Dialogs made by onCreateDialog are reused, so this runs before each display to move the
     * picker to the current startDate or endDate. Without it the picker would show the date it was
     * created with.
     */
    protected void onPrepareDialog(int id, Dialog serviceProvided) {
        // sync the picker with the currently selected date
        Calendar calendar = Calendar.getInstance();
        switch (id) {
        case DATE_START_DIALOG_ID:
            calendar.setTime(startDate);
            DatePickerDialog frmDialog = (DatePickerDialog) serviceProvided;
            frmDialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            break;
        case DATE_END_DIALOG_ID:
            calendar.setTime(endDate);
            DatePickerDialog toDialog = (DatePickerDialog) serviceProvided;
            toDialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            break;
        }
        super.onPrepareDialog(id, serviceProvided);

    }

    /**
     * Both pickers share one Calendar captured by their listeners. A pick changes the range only
     * if the range stays under two years; otherwise a toast is shown and the dates stay as they
     * were.
     */
    protected Dialog onCreateDialog(int id)
    {
        final Calendar calendar = Calendar.getInstance();
        
        switch (id) {
                case DATE_START_DIALOG_ID:
                    calendar.setTime(startDate);
                    return new DatePickerDialog(this,
                            new DatePickerDialog.OnDateSetListener() {
                                public void onDateSet(DatePicker datePicker, int year, int month, int day)
                                {
                                    // Accepted only if the picked start plus two years is after
                                    // endDate. With endDate today, a start three years back gives
                                    // one year ago, which is not after today, so it is rejected.
                                    // This test does not compare the picked start with endDate
                                    // itself.
                                    calendar.set(Calendar.YEAR, year);
                                    calendar.set(Calendar.MONTH, month);
                                    calendar.set(Calendar.DAY_OF_MONTH, day);
                                    Date temp = calendar.getTime();
                                    calendar.add(Calendar.YEAR, 2);
                                    
                                    Date endTime = calendar.getTime();
                                    if(endTime.after(endDate))
                                    {
                                        startDate = temp;
                                        dateStart.setText(DateHelper.toSimpleDateFormat(startDate));
                                    }
                                    else
                                    {
                                        // Resets the shared calendar to the kept start date after
                                        // a rejected pick.
                                        calendar.setTime(startDate);
                                        Toast.makeText(Transactions.this, R.string.dateRange2Years, Toast.LENGTH_LONG).show();
                                    }                               
                                }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                                .get(Calendar.DAY_OF_MONTH));

                // Each case returns its dialog, so there is no fall-through into this case.
                case DATE_END_DIALOG_ID:
                    calendar.setTime(endDate);
                    return new DatePickerDialog(this,
                            new DatePickerDialog.OnDateSetListener() {
                                public void onDateSet(DatePicker datePicker, int year, int month, int day)
                                {
                                    calendar.set(Calendar.YEAR, year);
                                    calendar.set(Calendar.MONTH, month);
                                    calendar.set(Calendar.DAY_OF_MONTH, day);
                                    Date temp = calendar.getTime();
                                    // Mirror of the start check: the picked end minus two years
                                    // must fall before startDate. With startDate one month ago, an
                                    // end date three years later gives a point after startDate and
                                    // is rejected.
                                    calendar.add(Calendar.YEAR, -2);
                                    
                                    Date beginTime = calendar.getTime();
                                    if(beginTime.before(startDate))
                                    {
                                        endDate = temp;
                                        dateEnd.setText(DateHelper.toSimpleDateFormat(endDate));
                                    }
                                    else
                                    {
                                        calendar.setTime(endDate);
                                        Toast.makeText(Transactions.this, R.string.dateRange2Years, Toast.LENGTH_LONG).show();
                                    }                           
                                }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                                .get(Calendar.DAY_OF_MONTH));                   
        }
        // Any id other than the two date pickers goes to the default handling.
        return super.onCreateDialog(id);
    }
    
    /**
     * Must run after setupLayout, since it looks up views in the inflated layout; onCreate uses
     * these fields right after.
     */
    private void init()
    {
        spAccountList = (ETCustomSpinner<String>) findViewById(R.id.spAccountList);
        dateStart = (TextView) findViewById(R.id.dateStart);
        dateEnd = (TextView) findViewById(R.id.dateEnd);
        transactionsList = (LazyLoadListView) findViewById(R.id.transactionsList);
        btnSearch = (ETButton) findViewById(R.id.btnSearch);
        error_message = (TextView) findViewById(R.id.error_message);
        headingContainer = (RelativeLayout) findViewById(R.id.headingContainer);
        horizontal_line = (ImageView) findViewById(R.id.horizontal_line);
    
        transactionsAdapter = new TransactionsAdapter(this);
    }
    
    /**
     * A non-OK result is ignored. When wasLoggedIn is false the screen closes instead of handling
     * the result.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) 
        {
            if(!wasLoggedIn)
            {
                finish();
            }
            else if (requestCode == 10)
            {
                // The spinner returns the chosen display name under "Selection", which is mapped
                // back to an account by description.
                String symbol = (String) data.getSerializableExtra("Selection");
                if (!StringUtil.isEmpty(symbol)) {
                    
                	AccountList accountSelected = AccountUtil.getAccountByDesc(UserSession.getInstance().getAccountList(), symbol);
        			if (accountSelected == null)
        			{
        				ETLog.i(TAG, "accountSelected is null");
        			}

                    // Accounts are compared by reference. On a change the old results are hidden
                    // and no new search starts until the button is pressed. If no account matched,
                    // account becomes null and later searches do nothing.
                    if (account != accountSelected)
                    {
                        transactionsList.setVisibility(View.GONE);
                        error_message.setVisibility(View.GONE);
                        headingContainer.setVisibility(View.GONE);
                        horizontal_line.setVisibility(View.GONE);
                        
                        account = accountSelected;
                        spAccountList.setValue(symbol);
                    }
                }
            }
        }
    }
    
    /**
     * Called from onCreate and the search button; uses account, startDate and endDate as they are
     * when the task runs.
     */
    private void getTransactions()
    {
        UIUpdate updateOptions = new UIUpdate()
        {
            @Override
            public void updateResultsInUi(Object result, List<com.taldemex.result.Error> warnings)
            {
                // The result is cast to TxnHistoryList, so the callback only suits a transaction
                // history response.
                TxnHistoryList transactionHistoryList = (TxnHistoryList) result;
                List<TxnList> txnList = transactionHistoryList.getTxnList();

                transactionsList.setVisibility(View.VISIBLE);
                headingContainer.setVisibility(View.VISIBLE);
                horizontal_line.setVisibility(View.VISIBLE);
                transactionsAdapter.setResult(txnList);

                // The first response attaches the adapter; later ones only tell it the data
                // changed.
                if (transactionsList.getAdapter() == null)
                {
                    transactionsList.setAdapter(transactionsAdapter);
                }
                else {
                    transactionsAdapter.notifyDataSetChanged();
                }
            }
            
            @Override
            public void onMessage(List<com.taldemex.result.Error> messages, boolean warning)
            {

				if (messages.size() > 0) {
					for (com.taldemex.result.Error message : messages) {
						// Error code "20044" gets the screen's own error text and stops there; any
						// other message goes to the default handling.
						if (message.getErrorCode().toString()
								.equals("20044")) {
							error_message.setText(getResources().getString(
									R.string.transactions_error_message));
							error_message.setVisibility(View.VISIBLE);
							ETLog.i(TAG, "Error occured: 20044 "
									+ message.getErrorCode().toString());
							return;
						}
					}
				}
				
				super.onMessage(messages, warning);
			}
            
            // Labels this UI update as "getTransactions".
            public String getRefId() {
                return "getTransactions";
            }
        };

        BaseAsyncCallback callback = new BaseAsyncCallback(updateOptions)
        {
        };
        
        Task transactionsTask = new Task()
        {
            public void performTask()
            {
                // Checked again here, besides the check before submitTask, because account can
                // change before the task runs.
                if(account == null)
                {
                    return;
                }
                // Old results and the error text are hidden while the request is pending;
                // updateResultsInUi or onMessage shows them again.
                transactionsList.setVisibility(View.GONE);
                error_message.setVisibility(View.GONE);
                headingContainer.setVisibility(View.GONE);
                horizontal_line.setVisibility(View.GONE);
                ETLog.i(TAG, "account = " + account);
                ETLog.i(TAG, "account is null? " + (account == null));
                // Dashes are removed from the account number, for example "12-345" becomes
                // "12345".
                String accountId = account.getAccountNo().replaceAll("-", "");
                String instType =  account.getAccountType();
                ETLog.i(TAG, "instType = " + instType);
                // Both dates are sent as MM/dd/yyyy strings made by this format.
                DateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                
                ETLog.i(TAG, "accountId = " + accountId);
                ETLog.i(TAG, "UserID = " + getUserID());
                ETLog.i(TAG, "StartDate = " + df.format(startDate));
                ETLog.i(TAG, "EndDate = " + df.format(endDate));
                
                // Request parameters are keyed by GetTxnHistoryEnum: account id, date range, user
                // id and account type from the session's account data.
                HashMap<GetTxnHistoryEnum, String> registers = new HashMap<GetTxnHistoryEnum, String>();
                registers.put(GetTxnHistoryEnum.ACCOUNTID, accountId);
                registers.put(GetTxnHistoryEnum.FROMDATE, df.format(startDate));
                registers.put(GetTxnHistoryEnum.TODATE, df.format(endDate));
                registers.put(GetTxnHistoryEnum.USERID, getUserID());
                registers.put(GetTxnHistoryEnum.INSTTYPE, instType);
                ServiceManager.getInstance().getTransactionHistory(callback, registers);
                ETLog.i(TAG, "Sending task for TransactionHistory");
            }
        };
        
        // With no account nothing is submitted, so the result views keep whatever visibility they
        // had.
        if (account != null) {
            submitTask(transactionsTask, true);
        }        
    }
    
    /**
     * The user id comes from the current UserSession each time, not from a cached field.
     */
    private String getUserID()
    {
        return UserSession.getInstance().getUserId();
    }

    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The adapter is created in init, so it is normally present here; the check still guards
        // unbind.
        if (transactionsAdapter != null)
        {
            transactionsAdapter.unbind();
        }
    }
}
