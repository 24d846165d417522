/*
 * Runs a two-tab transfer screen: one tab collects a From account, a To account, an amount and a
 * date, and the other lists past transfer activity. On creation it fetches the transferable
 * accounts through a background Task, sorts them into From, To and non-external To lists with
 * matching display-name lists, and refills both account spinners. The spinners are set up with
 * request codes 22 and 23, and their selections come back through onActivityResult, where each new
 * From account rebuilds the To choices. The Transfer button asks the service for a preview and
 * opens PreviewTransfer with request code 24; that result resets the form and may switch to the
 * activity tab.
 */
package com.selmetor.mobilepro.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selmetor.mobilepro.adapter.TransferActivityAdapter;
import com.selmetor.mobilepro.common.AccountUtil;
import com.selmetor.mobilepro.common.DateHelper;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.service.ServiceManager;
import com.selmetor.mobilepro.widget.ETCustomSpinner;
import com.taldemex.quicktranferactivity.TransferList;
import com.taldemex.quicktransfer.Account;
import com.taldemex.quicktransfer.AccountList;
import com.taldemex.quicktransfer.QuickTransferResponse;
import com.taldemex.quicktransferpreview.FundHoldInfo;
import com.taldemex.quicktransferpreview.QuickTransferPreviewResponse;
import com.taldemex.result.Error;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Transfer tab
 * 
 */
public class Transfer extends BaseActivity 
{
	// Dialog ID
	private static final int DATE_DIALOG_ID = 100;
	private ListView transferActivityListView;
	private View transferMoneyTab;
	private View transferActivityTab;
	private View transferMoneyPage;
	private View noActivityLabel;
	private View transferBackground;
	private ETCustomSpinner<String> fromAccountList;
	private ETCustomSpinner<String> toAccountList;
	private EditText amountText;
	private TextView dateText;
	/**
	 * Frequency from the account-list response with extra spaces removed; sent unchanged with the
	 * preview request.
	 */
	private String frequency;	
	/**
	 * Selected From account; null until one is chosen and set back to null by resetInfo.
	 */
	private Account fromAccount;
	/**
	 * Selected To account; updateToAccountList clears it when it equals the From account or is no
	 * longer among the offered names.
	 */
	private Account toAccount;
	/**
	 * Transfer date shown in dateText; starts as the current time and is replaced by the date
	 * picker.
	 */
	private Date date;
	private View btnTransfer;
	/**
	 * Time in milliseconds of the last accepted Transfer click; starts at 0, so the first click
	 * always passes the one-second check in previewTransfer.
	 */
	private long previousClickTimestamp;
	/**
	 * Stays true until a loaded activity list has entries; preLoadTransferActivity hides the
	 * background only when this is false.
	 */
	private boolean isNoActivity = true;
	
	/**
	 * Backing list of the activity adapter; loadTransferActivity refills it in place, so the
	 * adapter keeps the same list reference.
	 */
	private List<com.taldemex.quicktranferactivity.Transfer> transferActivityList = new ArrayList<com.taldemex.quicktranferactivity.Transfer>();
	private TransferActivityAdapter transferActivityAdapter = new TransferActivityAdapter(Transfer.this,transferActivityList,Transfer.this);
	
	/**
	 * Each account list has a name list filled alongside it through
	 * AccountUtil.formatTransferAccountName; selections arrive as names and are mapped back to
	 * accounts with getTransferAccountByDisplayName.
	 */
	private ArrayList<Account> fromTransferAccounts = new ArrayList<Account>();
	private ArrayList<Account> toTransferAccounts = new ArrayList<Account>();
	/**
	 * To accounts whose type is not EXTERNAL, the only To choices offered when the From account is
	 * EXTERNAL.
	 */
	private ArrayList<Account> toNonExternalAccounts = new ArrayList<Account>();
	private ArrayList<String> fromTransferAccountsName = new ArrayList<String>();
	private ArrayList<String> toTransferAccountsName = new ArrayList<String>();
	private ArrayList<String> toNonExternalAccountsName = new ArrayList<String>();

	/*
	 * (non-Javadoc)
	 * @see com.selmetor.mobilepro.core.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		this.setupLayout(R.layout.transfer);
		
		fromAccountList = (ETCustomSpinner<String>) findViewById(R.id.transferFromAccount);
		toAccountList = (ETCustomSpinner<String>) findViewById(R.id.transferToAccount);
		
		noActivityLabel = (View) findViewById(R.id.noActivityLabel);
		transferMoneyPage = (View) findViewById(R.id.transferMoneyPage);
		transferActivityListView = (ListView) findViewById(R.id.transferActivityList);
		transferMoneyTab = (View) findViewById(R.id.transferMoneyTab);
		transferActivityTab = (View) findViewById(R.id.transferActivityTab);
		transferBackground = (View) findViewById(R.id.transferBackground);
		
		// Runs before any accounts have loaded, so the From spinner gets the no-account toast and
		// the To spinner is disabled because no From account is chosen yet.
		this.updateFromAccountList();
        this.updateToAccountList();
		
		amountText = (EditText) findViewById(R.id.transferAmount);
		dateText = (TextView) findViewById(R.id.transferDate);
		date = Calendar.getInstance().getTime();
		dateText.setText(DateHelper.toSimpleDateFormat(date));
		dateText.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{	
				// showDialog builds the picker once through onCreateDialog, and onPrepareDialog
				// resets it to the stored date each time it opens.
				showDialog(DATE_DIALOG_ID);
			}
		});		
		
		btnTransfer = findViewById(R.id.transferButton);
		btnTransfer.setOnClickListener(new View.OnClickListener()
		{	
			public void onClick(View v)
			{
				previewTransfer();
			}
		});	
		
		transferMoneyTab = findViewById(R.id.transferMoneyTab);		
		transferMoneyTab.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Acts only when the money page is hidden, so tapping the tab that is already
				// selected changes nothing.
				if (!transferMoneyPage.isShown())
				{
					transferMoneyPage.setVisibility(View.VISIBLE);
					transferActivityListView.setVisibility(View.GONE);
					noActivityLabel.setVisibility(View.GONE);
					
					transferMoneyTab.setBackgroundResource(R.drawable.db_chart_btn_dow_selected);
					transferActivityTab.setBackgroundResource(R.drawable.db_chart_btn_sp500);
	
					// Passing false undoes the true that preLoadTransferActivity passes while the
					// activity list is shown.
					etworkspace.disableTopLevelScrolling(false);
					
					transferBackground.setVisibility(View.VISIBLE);
				}
			}
		});		
		
		transferActivityTab = findViewById(R.id.transferActivityTab);	
		transferActivityTab.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if (!transferActivityListView.isShown())
				{
					// Each switch to the activity tab also starts a new fetch of the activity
					// list.
					preLoadTransferActivity();
				}
			}
		});
			
		// Accounts arrive asynchronously; the spinners are refilled in updateResultsInUi when the
		// response comes in.
		loadAccounts();
	}
	
	/**
	 * Shows the activity list with its tab highlighted, turns off top-level scrolling and starts a
	 * new activity fetch.
	 */
	protected void preLoadTransferActivity()
	{
		transferActivityListView.setVisibility(View.VISIBLE);
		transferActivityListView.setAdapter(transferActivityAdapter);
		transferMoneyPage.setVisibility(View.GONE);
		transferMoneyTab.setBackgroundResource(R.drawable.db_chart_btn_dow);
		transferActivityTab.setBackgroundResource(R.drawable.db_chart_btn_sp500_selected);
		
		// isNoActivity still holds the result of the previous load, so on the first visit the
		// background stays until loadTransferActivity's response hides it.
		if (!isNoActivity)
		{
			transferBackground.setVisibility(View.GONE);
		}
		etworkspace.disableTopLevelScrolling(true);
		
		loadTransferActivity();
	}

	/**
	 * Builds a UIUpdate, a callback wrapping it and a Task that calls the service with that
	 * callback, then submits the Task; the account response reaches updateResultsInUi.
	 */
	protected void loadAccounts()
	{
		UIUpdate updateTransferAccountList = new UIUpdate()
		{
			public String getRefId()
			{
				return "updateTransferAccountList";
			}			
			public void updateResultsInUi(Object response, List<Error> warning)
			{					
				QuickTransferResponse accountList = (QuickTransferResponse) response;	
				
				// A null response leaves the existing lists and spinners as they are.
				if(accountList != null)
				{
					AccountList accList = accountList.getAccountList();
					frequency = StringUtil.removeExtraEmptySpace(accountList.getFrequency());
					fromTransferAccounts.clear();
					toTransferAccounts.clear();
					toNonExternalAccounts.clear();
					
					// Both flags are checked for each account, so one account can be offered as
					// both From and To; a To account of type EXTERNAL goes only into
					// toTransferAccounts.
					for(com.taldemex.quicktransfer.Account acct : accList.getAccount())
					{
						if(acct.isIsFromAcct())
						{
							fromTransferAccounts.add(acct);
							fromTransferAccountsName.add(AccountUtil.formatTransferAccountName(acct));
						}
						
						if(acct.isIsToAcct())
						{
							if(!acct.getAcctType().equals("EXTERNAL"))
							{
								toNonExternalAccounts.add(acct);
								toNonExternalAccountsName.add(AccountUtil.formatTransferAccountName(acct));
							}
							toTransferAccounts.add(acct);
							toTransferAccountsName.add(AccountUtil.formatTransferAccountName(acct));
						}
					}
					
					// The spinners and the activity adapter are refreshed only after all accounts
					// have been sorted.
					updateFromAccountList();
			        updateToAccountList();
			        transferActivityAdapter.setFromAccounts(fromTransferAccounts);
					transferActivityAdapter.setToAccounts(toTransferAccounts);
					transferActivityAdapter.notifyDataSetChanged();
				}	
			}
		};	
		BaseAsyncCallback callback = new BaseAsyncCallback(updateTransferAccountList)
		{
			@Override
			public void onFailure(List errorList)
			{
				// Logs the failure, then leaves error handling to the base callback.
				ETLog.i("Transfer", "Get accounts failed!!");
				super.onFailure(errorList);
			};
		};
		Task updateTransferAccountListTask = new Task() 
		{
			@Override
			public void performTask()
			{	
				ServiceManager.getInstance().getTransferAccountList(callback);
			}
		};
		
		submitTask(updateTransferAccountListTask, true);
	}	

	/**
	 * Call service to get transfer activity details
	 */
	public void loadTransferActivity()
	{	
		// Same UIUpdate, callback and Task pattern as loadAccounts, for the activity list.
		UIUpdate updateTransferActivityList = new UIUpdate()
		{
			public String getRefId()
			{
				return "updateTransferActivityList";
			}			
			public void updateResultsInUi(Object response, List<Error> warning)
			{					
				TransferList transferActivity = (TransferList) response;	
				
				if (transferActivity != null)
				{
					// Cleared and refilled in place so the adapter set in preLoadTransferActivity
					// sees the new rows.
					transferActivityList.clear();					
					transferActivityList.addAll(transferActivity.getTransfer());
					transferActivityAdapter.notifyDataSetChanged();
					
					// An empty result shows the no-activity label and leaves the background
					// visible; a non-empty one hides the background unless the money page is on
					// screen.
					if (transferActivity.getTransfer().size() == 0)
					{
						noActivityLabel.setVisibility(View.VISIBLE);
						isNoActivity = true;
					}
					else
					{	
						isNoActivity = false;
						if (!transferMoneyPage.isShown())
						{
							transferBackground.setVisibility(View.GONE);
						}						
					}
				}
			}
		};	
		BaseAsyncCallback callback = new BaseAsyncCallback(updateTransferActivityList)
		{
			@Override
			public void onFailure(List errorList)
			{
				ETLog.i("Transfer", "Get Transfer Activity failed!!");
				super.onFailure(errorList);
			};
		};
		Task updateTransferActivityListTask = new Task() 
		{
			@Override
			public void performTask()
			{	
				ServiceManager.getInstance().getTransferActivity(callback);
			}
		};
		
		submitTask(updateTransferActivityListTask, true);
	}
	
	/**
	 * Sends the entered form to the preview service and, on its response, opens PreviewTransfer
	 * with request code 24, passing the response fields together with the selected accounts' ids
	 * and names.
	 */
	private void getPreviewTransfer()
	{
		// onSuccess moves any warnings into this list and empties the original, so the base
		// callback is handed an empty warning list.
		final List<Error> previewWarning = new ArrayList<Error>();
		
		UIUpdate updateUI = new UIUpdate()
		{
			public String getRefId()
			{
				return "getPreviewTransfer";
			}			
			public void updateResultsInUi(Object response, List<Error> warning)
			{		
				QuickTransferPreviewResponse previewTransfer = (QuickTransferPreviewResponse) response;				
				Intent intent = new Intent(Transfer.this, PreviewTransfer.class);	
				
				intent.putExtra("headerMsg",StringUtil.removeExtraEmptySpace(previewTransfer.getHeaderMessage()));
				intent.putExtra("fromAccountId", fromAccount.getAcctId());
				intent.putExtra("toAccountId", toAccount.getAcctId());
				intent.putExtra("fromAccount", AccountUtil.removeTransferAccountValue(fromAccount.getDisplayName()));
				intent.putExtra("toAccount", AccountUtil.removeTransferAccountValue(toAccount.getDisplayName()));
				intent.putExtra("amount", previewTransfer.getAmount());
				intent.putExtra("date", StringUtil.removeExtraEmptySpace(previewTransfer.getScheduledDate()));
				intent.putExtra("frequency", previewTransfer.getFrequency());
				intent.putExtra("footerMsg", previewTransfer.getFooterMessage());
				// IRA targets also get the trimmed tax years from the response.
				intent.putExtra("isIRA", toAccount.getAcctType().equals("IRA"));

				if (toAccount.getAcctType().equals("IRA"))
				{
					ArrayList<String> taxYears = new ArrayList<String>();
					
					for (String year: previewTransfer.getTaxYears().getYear())
					{
						taxYears.add(StringUtil.removeExtraEmptySpace(year));
					}
					
					intent.putStringArrayListExtra("taxYears",taxYears);
				}
				
				// With two or more fund hold messages, each is followed by a newline, so messages
				// A and B give "A\nB\n"; one message is used as is, and none leaves the empty
				// string.
				String infoMsg = "";
				if (previewTransfer.getFundHoldInfo().size() > 1)
				{
					for (FundHoldInfo info: previewTransfer.getFundHoldInfo())
					{
						infoMsg += info.getMessage() + "\n";
					}
				}
				else if (previewTransfer.getFundHoldInfo().size() == 1)
				{
					infoMsg = previewTransfer.getFundHoldInfo().get(0).getMessage();
				}
				intent.putExtra("fundHoldInfoMsg",infoMsg);
				
				intent.setAction(Intent.ACTION_GET_CONTENT);
				// The result comes back to onActivityResult under request code 24.
				startActivityForResult(intent, 24);
			}
		};	
		BaseAsyncCallback callback = new BaseAsyncCallback(updateUI)
		{
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object response, List warning)
			{
				if (warning != null && warning.size()>0)
				{
					previewWarning.addAll(warning);
					warning.clear();
				}				
				super.onSuccess(response, warning);
			}
		};
		Task submitPreview = new Task() 
		{
			@Override
			public void performTask()
			{	
				// Amount and date are sent as the text shown in their views when the Task runs;
				// previewTransfer checks that both accounts are set before this is reached.
				ServiceManager.getInstance().previewTransferActivity(callback, amountText.getText().toString(), 
						frequency, fromAccount.getAcctId(), fromAccount.getAcctType(), dateText.getText().toString(), toAccount.getAcctId(), 
						toAccount.getAcctType());
			}
		};
		
		submitTask(submitPreview, true);
	}
	
	/**
	 * Debounces the Transfer button: clicks at 5000 and 5600 ms start one preview, because 600 is
	 * under 1000, while a third at 6000 ms starts another. The timestamp is stored before the
	 * account checks, so a click that only shows a toast also starts the one-second window.
	 */
	private void previewTransfer()
	{
		long timestamp = System.currentTimeMillis();
		if(timestamp - previousClickTimestamp >= 1000)
		{
			previousClickTimestamp = timestamp;
		
			if(fromAccount == null)
			{
				Toast.makeText(this, R.string.fromAccountNotSelected, Toast.LENGTH_SHORT).show();
			}
			else if(toAccount == null)
			{
				Toast.makeText(this, R.string.toAccountNotSelected, Toast.LENGTH_SHORT).show();
			}
			else
			{
				getPreviewTransfer();
			}
		}
	}
	
	 /**
	  * With no From names, the spinner only shows the no-account toast on click; otherwise it is
	  * filled under request code 22 and that click listener is removed.
	  */
	 private void updateFromAccountList()
	 {
		if(fromTransferAccountsName.size() == 0)
	    {
			fromAccountList.setOnClickListener(new View.OnClickListener()
	        {
				public void onClick(View v)
				{
					Toast.makeText(Transfer.this, R.string.noAccountMsg, Toast.LENGTH_SHORT).show();
				}
	        });
	    }
	    else
	    {
	    	fromAccountList.setValues(this, 22, fromTransferAccountsName, "Select a From Account", "Select a From Account", null);
			fromAccountList.setOnClickListener(null);
	    }
	}
	
	/**
	 * Rebuilds the To choices from the current From account: an EXTERNAL From offers only
	 * non-external To accounts, and any other From offers every To account except one with the
	 * From account's own name. With no From account, the To spinner is disabled.
	 */
	private void updateToAccountList()
	{
		if(fromAccount != null)
        {
			toAccountList.setEnabled(true);
			ArrayList<String> temp;
		    if(fromAccount.getAcctType().equals("EXTERNAL"))
		    {
		    	temp = new ArrayList<String>(toNonExternalAccountsName);
		    }
		    else
		    {
		    	temp = new ArrayList<String>(toTransferAccountsName);
		    	// remove(Object) drops only the first name that matches.
		    	temp.remove(AccountUtil.formatTransferAccountName(fromAccount));
		    }
			// A To selection that is the new From account, or is no longer offered for it, is
			// cleared.
			if(toAccount != null && (fromAccount == toAccount || !temp.contains(AccountUtil.formatTransferAccountName(toAccount))))
			{
				toAccount = null;
				toAccountList.setValue("Select a To Account");
			}
		    
		    if(temp.size() == 0)
		    {
		    	toAccountList.setOnClickListener(new View.OnClickListener()
		        {
					public void onClick(View v)
					{
						Toast.makeText(Transfer.this, R.string.noAccountMsg, Toast.LENGTH_SHORT).show();
					}
		        });
		    }
		    else
		    {
		    	toAccountList.setValues(this, 23, temp, "Select a To Account", "Select a To Account", null);
		    	
		    	toAccountList.setOnClickListener(null);
		    	
		    	// A single remaining choice is selected at once, so a From account with one
		    	// possible target fills the To field without a tap; the lookup uses the full To
		    	// lists, which also hold the non-external names.
		    	if(temp.size() == 1)
		    	{
		    		toAccountList.setValue(temp.get(0));
		    		toAccount = AccountUtil.getTransferAccountByDisplayName(toTransferAccounts, toTransferAccountsName, temp.get(0));
		    	}
		    }
        }
		else
		{
			toAccountList.setEnabled(false);
		}
	}

	/**
	 * Updates dialog before displaying
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		Calendar calendar = Calendar.getInstance();
		switch(id)
		{
			case DATE_DIALOG_ID:
				// When date is null, the picker falls back to the current date.
				if(date != null) {
		        	calendar.setTime(date);
		        }
				DatePickerDialog datePicker = (DatePickerDialog) dialog;
				datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				break;
		}	
		super.onPrepareDialog(id, dialog);
	}

	/**
	 * Action when any dialog created
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		final Calendar calendar;
		Dialog dialog = null;
		switch(id)
		{
			case DATE_DIALOG_ID:
				calendar = Calendar.getInstance();
				if(date != null) {
		        	calendar.setTime(date);
		        }
				// The listener writes into the Calendar captured when the dialog was built, so
				// date keeps that Calendar's time of day and only year, month and day change.
				dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener()
				{
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
					{
						calendar.set(Calendar.YEAR, year);
						calendar.set(Calendar.MONTH, monthOfYear);
						calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						date = calendar.getTime();
						dateText.setText(DateHelper.toSimpleDateFormat(date));
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				break;
			default:
				// Any other id is left to the base class.
				dialog = super.onCreateDialog(id);
				break;
		}	
		return dialog;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{			
		super.onActivityResult(requestCode, resultCode, data);
		
		/* Select From Account */
		if(requestCode == 22)
		{
			if(resultCode == RESULT_OK)
			{
				// The chosen name is looked up in the From lists; updateToAccountList then
				// rebuilds the To choices and may clear or auto-fill the To account.
				String accountName = (String) data.getSerializableExtra("Selection");
				if(!StringUtil.isEmpty(accountName))
				{
					fromAccount = AccountUtil.getTransferAccountByDisplayName(fromTransferAccounts, fromTransferAccountsName, accountName);
					fromAccountList.setValue(accountName);
					updateToAccountList();
				}
			}
		}
		/* Select To Account */
		else if(requestCode == 23)
		{
			if(resultCode == RESULT_OK)
			{
				String accountName = (String) data.getSerializableExtra("Selection");
				if(!StringUtil.isEmpty(accountName))
				{
					// The chosen name is looked up in the full To lists, which contain every name
					// the To spinner can offer.
					toAccount = AccountUtil.getTransferAccountByDisplayName(toTransferAccounts, toTransferAccountsName, accountName);
					toAccountList.setValue(accountName);
				}
			}
		}
		else if (requestCode == 24)
		{
			if(resultCode == RESULT_OK)
			{
				// A confirmed preview clears the form and refetches accounts; with
				// showTransferHistory set, the activity tab opens as well.
				resetInfo();
				if (data != null && data.getBooleanExtra("showTransferHistory",false))
				{
					preLoadTransferActivity();
				}
			}
			else if (resultCode == RESULT_CANCELED)
			{
				// A cancelled preview keeps the entered form but can still jump to the activity
				// tab.
				if (data != null && data.getBooleanExtra("showTransferHistory",false))
				{
					preLoadTransferActivity();
				}
			}
		}
		
	}

	
	/**
	 * Clears the selections, the amount and the name lists, refreshes both spinners (From shows
	 * the no-account toast, To is disabled), then starts a new account fetch that refills them.
	 */
	private void resetInfo()
	{
		fromAccount = null;
		toAccount = null;
		fromAccountList.setValue("Select a From Account");
	    toAccountList.setValue("Select a To Account");
		amountText.setText("");
		fromTransferAccountsName.clear();
		toNonExternalAccountsName.clear();
		toTransferAccountsName.clear();
		updateFromAccountList();
	    updateToAccountList();
		loadAccounts();	
	}
	
	@Override
    public void onDestroy()
    {
        super.onDestroy();

	    // Detaches the click listeners set in onCreate, skipping any view that is null.
	    if (transferMoneyTab!=null)
	    {
	    	transferMoneyTab.setOnClickListener(null);	
	    }
	    if (btnTransfer!=null)
	    {
	    	btnTransfer.setOnClickListener(null);
	    }
	    if (transferActivityTab!=null)
	    {
	    	transferActivityTab.setOnClickListener(null);
	    }
	    if (dateText!=null)
	    {
	    	dateText.setOnClickListener(null);
	    }	
    }
}
