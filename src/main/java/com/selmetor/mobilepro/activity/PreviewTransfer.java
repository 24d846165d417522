/*
 * Shows a transfer that the calling screen has already filled in, lets the user confirm it, and
 * then turns the same screen into a confirmation page. All transfer values arrive as intent extras
 * in onCreate and are kept in fields so makeTransfer can send them later through ServiceManager on
 * a submitted Task. The reply comes back through a UIUpdate that swaps the preview header and
 * buttons for the reference number, confirmation header and close button. For IRA transfers a
 * tax-year spinner is added, and its chosen value reaches iraYearString through onActivityResult;
 * confirming is blocked until that happens.
 */
package com.selmetor.mobilepro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.core.UserSession;
import com.selmetor.mobilepro.service.ServiceManager;
import com.selmetor.mobilepro.widget.ETCustomSpinner;
import com.selmetor.mobilepro.widget.ETTitlebar;
import com.taldemex.quicktransferconfirm.QuickTransferConfirmResponse;
import com.taldemex.result.Error;

import java.util.ArrayList;
import java.util.List;

public class PreviewTransfer extends BaseActivity  {
		
	private TextView fromAccount;
	private TextView toAccount;
	private TextView amountText;
	private TextView dateText;
	private TextView confirmNo;
	private TextView footerMsg;
	private TextView confirmHeaderMsg;
	private TextView previewHeaderMsg;
	
	private View transferActivityTab;
	
	private View btnConfirm;
	private View btnClose;
	private View btnCancel;
	
	/**
	 * Time of the last confirm click in milliseconds; it starts at 0, so the first click always
	 * passes the one-second check.
	 */
	private long previousClickTimestamp;
	
	private View previewBtnPanel;

	private View confirmNoRow;
	
	/**
	 * Non-null only for IRA transfers; the confirm handler uses that to decide whether a tax year
	 * is required.
	 */
	private ETCustomSpinner<String> iraTaxYear;

	private ETTitlebar titlebar;

	private View confirmHeaderMsgRow;

	private String amount;

	private String frequency;

	private String date;

	private String fromAccountId;

	private String toAccountId;

	private View iraText;

	/**
	 * Tax year picked by the user, set only in onActivityResult; it stays null until a pick is
	 * made and is sent as an empty string when absent.
	 */
	private String iraYearString;

	private String headerString;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		this.setupLayout(R.layout.preview_transfer);
		
		previewHeaderMsg = (TextView) findViewById(R.id.previewHeaderMsg);
		confirmHeaderMsg = (TextView) findViewById(R.id.confirmHeaderMsg);
		fromAccount = (TextView) findViewById(R.id.previewFromAccount);
		toAccount = (TextView) findViewById(R.id.previewToAccount);
		amountText = (TextView) findViewById(R.id.previewAmount);
		dateText = (TextView) findViewById(R.id.previewDate);
		confirmNo = (TextView) findViewById(R.id.previewConfirmNo);
		footerMsg = (TextView) findViewById(R.id.previewFooterMsg);
		
		confirmNoRow = this.findViewById(R.id.previewConfirmNoRow);
		titlebar = (ETTitlebar)this.findViewById(R.id.transferTitleBar);
		confirmHeaderMsgRow = this.findViewById(R.id.confirmHeaderMsgRow);
		previewBtnPanel = this.findViewById(R.id.previewBtnPanel);
		
		final Intent intent = getIntent();
		
		this.amount = intent.getStringExtra("amount");
		this.frequency = intent.getStringExtra("frequency");
		this.date = intent.getStringExtra("date");
		this.fromAccountId = intent.getStringExtra("fromAccountId");
		this.toAccountId = intent.getStringExtra("toAccountId");
		this.headerString = intent.getStringExtra("headerMsg");
		
		// An empty headerMsg extra falls back to the default preview header string; any other text
		// replaces it.
		if(headerString.equals("")){
			previewHeaderMsg.setText(R.string.previewHeaderMsg);
		} else { 
			previewHeaderMsg.setText(headerString);
		}
		amountText.setText(amount);
		
		dateText.setText(date);
		
		fromAccount.setText(intent.getStringExtra("fromAccount"));
		toAccount.setText(intent.getStringExtra("toAccount"));
		
		footerMsg.setText(intent.getStringExtra("fundHoldInfoMsg"));
		
		// Only IRA transfers reveal the tax-year label and spinner; otherwise iraText and
		// iraTaxYear stay null, which later code checks.
		boolean isIRA = intent.getBooleanExtra("isIRA", false);
		if (isIRA) {
			iraText = this.findViewById(R.id.iraText);
			iraText.setVisibility(View.VISIBLE);
			this.iraTaxYear = (ETCustomSpinner<String>)findViewById(R.id.iraTaxYear);
			this.iraTaxYear.setVisibility(View.VISIBLE);

			ArrayList<String> taxYearList = new ArrayList<String>();
			taxYearList = intent.getStringArrayListExtra("taxYears");
			// The same 24 is the request code onActivityResult matches to receive the chosen year
			// under the Selection extra.
			iraTaxYear.setValues(this, 24, taxYearList, "Tax Year", "Tax Year", null);
			
		}
		
		this.btnConfirm = findViewById(R.id.confirmButton);
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long timestamp = System.currentTimeMillis();
				// A click counts only if more than 1000 ms passed since the previous click, and
				// the timestamp is updated on every click, ignored ones included; clicks at t,
				// t+800 and t+1900 ms give one ignored click (800 ms gap) and one accepted click
				// (1100 ms gap).
				if((timestamp - previousClickTimestamp) > 1000){
					// The OK result is set before the tax-year check, so it is already in place
					// when the toast stops the submission.
					setResult(RESULT_OK);
					// An IRA transfer without a picked year shows a toast instead of submitting.
					if (iraTaxYear != null && iraYearString == null) {
						Toast.makeText(PreviewTransfer.this, R.string.taxYearNotSelected, Toast.LENGTH_SHORT).show();
					} else {
						makeTransfer();
					}
				}
				previousClickTimestamp = timestamp;
			}
		});
		
		this.btnClose = findViewById(R.id.closeButton);
		btnClose.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
		
		this.btnCancel = findViewById(R.id.cancelButton);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		this.transferActivityTab = findViewById(R.id.transferActivityTab);
		// Going to transfer history reports RESULT_CANCELED while the confirm button is still
		// shown and RESULT_OK otherwise; both results carry showTransferHistory set to true.
		this.transferActivityTab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(); 
				i.putExtra("showTransferHistory", true);
				if ( btnConfirm.isShown()) { 
					setResult(RESULT_CANCELED,i);
				} else {
					setResult(RESULT_OK,i);
				}
				finish();
			}
			
		});
	}

	@Override
	public void onDestroy() {
		// Removes the listeners set in onCreate; each view is null-checked in case onCreate did
		// not reach the line that assigned it.
		super.onDestroy();
		
		if ( this.btnConfirm != null ) { 
			this.btnConfirm.setOnClickListener(null);
		}
		
		if ( this.btnClose != null ) { 
			this.btnClose.setOnClickListener(null);
		}
		
		if ( this.btnCancel != null ) { 
			this.btnCancel.setOnClickListener(null);
		}
		
		if ( this.transferActivityTab != null ) { 
			this.transferActivityTab.setOnClickListener(null); 
		}
	}
	
	private void makeTransfer() {
		
		// Receives the transfer reply and turns the preview into the confirmation page.
		UIUpdate updateUI = new UIUpdate() {

			@Override
			public String getRefId() {
				return "makeTransfer";
			}

			@Override
			public void updateResultsInUi(Object result, List<Error> warning) {
				UserSession.getInstance().refreshAccountFromServer();

				QuickTransferConfirmResponse response = (QuickTransferConfirmResponse) result;
				
				// Extra whitespace is removed from the reference number, and the confirmation
				// number row is made visible only when something remains.
				String refNumber = StringUtil.removeExtraEmptySpace(response.getReferenceNumber().toString());
				if (!refNumber.equals("")) {
					confirmNoRow.setVisibility(View.VISIBLE);
					confirmNo.setText(refNumber);					
				}
				
				confirmHeaderMsgRow.setVisibility(View.VISIBLE);
				confirmHeaderMsg.setText(StringUtil.removeExtraEmptySpace(response.getHeaderMessage()));
				
				previewHeaderMsg.setVisibility(View.GONE);

				titlebar.setTitle("TRANSFER CONFIRMATION");
				
				btnClose.setVisibility(View.VISIBLE);
				
				previewBtnPanel.setVisibility(View.GONE);
				
				// iraText is assigned only in the IRA branch, together with iraTaxYear, so this
				// one check also guards iraTaxYear.
				if (iraText != null) {
					iraText.setVisibility(View.GONE);
					iraTaxYear.setVisibility(View.GONE);
				}
			}
		};
		
		BaseAsyncCallback callback = new BaseAsyncCallback(updateUI) { 
			@Override
			public void onFailure(List errorList)
			{
				ETLog.e("PreveiewTransfer", "error");
				// A failure made of exactly one error with code 10000 swaps in the cyota_challenge
				// layout and hides progress, posted through mHandler; super.onFailure runs in
				// every case, matched or not.
				if ((errorList != null) && (errorList.size() == 1) && ("10000".equals(((Error) errorList.get(0)).getErrorCode().toString())))
				{
					mHandler.post(new Runnable()
									{
										public void run()
										{
											PreviewTransfer.this.setupLayout(R.layout.cyota_challenge);
											PreviewTransfer.this.hideProgress(true, true);										
										}
									} );	
				} 
				super.onFailure(errorList);
			}
		};
		
		Task submitTransfer = new Task() {

			@Override
			public void performTask() {
				// Sends the values stored from the intent; a missing tax year, as for non-IRA
				// transfers, goes as an empty string.
				ServiceManager.getInstance().confirmTransferActivity(
						callback, 
						amount, 
						frequency, 
						fromAccountId, 
						iraYearString == null ? "" : iraYearString, 
						date, toAccountId);
			}
			
		};
		
		submitTask(submitTransfer, true);
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            
            // Only request code 24, the tax-year pick, is handled, and a result other than
            // RESULT_OK leaves iraYearString unchanged.
            switch (requestCode) {
            case 24:
                    if (resultCode == RESULT_OK) {
                            this.iraYearString = (String)data.getSerializableExtra("Selection");
                            iraTaxYear.setValue(this.iraYearString);
                    }
                    break;
            }
    }	
	
}
