/*
 * Feeds a list view with one row per transfer. Each row shows status, amount, date, repeat
 * frequency and from/to account labels, and is coloured by status. The from and to account lists,
 * set after construction, are used only to look up display names; when a lookup returns an empty
 * string, the row builds its own label from the transfer. A delete button, shown only for
 * scheduled transfers, opens a confirm dialog, or a three-choice dialog for repeating transfers.
 * The dialog then submits a background task through the hosting activity, whose UI update shows a
 * toast and asks the activity to reload the list.
 */
package com.selmetor.mobilepro.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.common.AccountUtil;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.service.ServiceManager;
import com.taldemex.quicktranferactivity.Transfer;
import com.taldemex.quicktransfer.Account;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TransferActivityAdapter extends BaseAdapter {
	private Context context;
	private List<Transfer> transferList;
	/**
	 * Starts as empty lists so getView has a non-null list to search even before setFromAccounts
	 * or setToAccounts runs.
	 */
	private ArrayList<Account> fromTransferAccounts = new ArrayList<>();
	private ArrayList<Account> toTransferAccounts = new ArrayList<>();
	/**
	 * The hosting screen; deleteTransferActivity uses it to create the UI update, submit the task
	 * and reload the list.
	 */
	private com.selmetor.mobilepro.activity.Transfer activity;

	/**
	 * Constructor.
	 * 
	 * @param indicesList
	 *            to be used for the adapter
	 */
	public TransferActivityAdapter(Context context, List<Transfer> indicesList, com.selmetor.mobilepro.activity.Transfer activity) {
		this.context = context;
		transferList = indicesList;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return transferList.size();
	}

	@Override
	public Object getItem(int position) {
		return transferList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so an id does not stay with its transfer when the list
		// changes.
		return position;
	}

	/**
	 * Stores the caller's list reference and does not notify the view, so rows already drawn keep
	 * their old labels until the adapter redraws.
	 */
	public void setFromAccounts(ArrayList<Account> accounts) {
		this.fromTransferAccounts = accounts;
	}

	public void setToAccounts(ArrayList<Account> accounts) {
		this.toTransferAccounts = accounts;
	}

	/**
	 * Builds the data for the row view in has been requested.
	 * 
	 * @param position
	 *            the position in the list of data that should be displayed in the list item view
	 * @param convertView
	 *            the recycled view to populate
	 * @param parent
	 *            the parent ViewGroup
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// v stays null when the item at position is null, and that null is what getView returns.
		View v = null;

		final Transfer transfer = transferList.get(position);

		if (transfer == null) {
			// Do nothing
		} else {
			if (convertView == null) {
				LayoutInflater inflaterObject = LayoutInflater.from(context);
				v = inflaterObject.inflate(R.layout.transfer_activity_panel, parent, false);
				// Keeps the inner panel rather than the inflated root, and this inner view is what
				// later comes back as convertView.
				v = v.findViewById(R.id.transferActivityPanel);
			} else {
				v = convertView;
			}
			String statusString = transfer.getStatus();
			String frequencyString = transfer.getFrequency();

			View statusBg = v.findViewById(R.id.xferActivityStatusBg);
			TextView status = (TextView) v.findViewById(R.id.xferActivityStatus);
			status.setText(statusString);
			TextView amount = (TextView) v.findViewById(R.id.xferActivityAmount);
			amount.setText(transfer.getAmount());
			TextView date = (TextView) v.findViewById(R.id.xferActivityDate);
			date.setText(transfer.getDate());

			TextView frequency = (TextView) v.findViewById(R.id.xferActivityFrequency);
			frequency.setText("Repeat: " + frequencyString);

			TextView fromAccount = (TextView) v.findViewById(R.id.xferActivityFrom);
			TextView toAccount = (TextView) v.findViewById(R.id.xferActivityTo);

			String fromAccountText = AccountUtil.getDisplayNameById(fromTransferAccounts, transfer.getFromAcct());
			if (fromAccountText.equals("")) {
				// Assumes the account id has at least four characters; for example, name
				// "Checking" with account "123456789" gives "Checking-6789".
				fromAccountText = transfer.getFromAcctName() + "-" + transfer.getFromAcct().substring(transfer.getFromAcct().length() - 4);
			}
			fromAccount.setText(fromAccountText);

			String toAccountText = AccountUtil.getDisplayNameById(toTransferAccounts, transfer.getToAcct());
			if (toAccountText.equals("")) {
				toAccountText = transfer.getToAcctName() + "-" + transfer.getToAcct().substring(transfer.getToAcct().length() - 4);
			}
			toAccount.setText(toAccountText);

			View btnDelete = v.findViewById(R.id.xferActivityDelete);
			// A new listener is set on every bind, so a recycled row replaces the old one and
			// deletes the transfer it now shows.
			btnDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Frequency "None" means a one-time transfer and gets a simple yes/no confirm;
					// any other value offers deleting this occurrence or the whole series.
					if (transfer.getFrequency().equals("None")) {
						showDeleteDialog(transfer);
					} else {
						showDeleteRepeatDialog(transfer);
					}
				}
			});

			// Only scheduled transfers can be deleted; INVISIBLE rather than GONE keeps the
			// button's space so the row layout does not shift.
			if (statusString.equals("Scheduled")) {
				btnDelete.setVisibility(View.VISIBLE);
				statusBg.setBackgroundResource(R.drawable.bg_scheduled);
			} else {
				btnDelete.setVisibility(View.INVISIBLE);
				if (statusString.equals("Completed")) {
					statusBg.setBackgroundResource(R.drawable.bg_complete);
				} else if (statusString.equals("In Process")) {
					statusBg.setBackgroundResource(R.drawable.bg_processing);
				} else if (statusString.equals("Failed")) {
					statusBg.setBackgroundResource(R.drawable.bg_failed);
				} else if (statusString.equals("Rejected") || statusString.equals("Returned")) {
					statusBg.setBackgroundResource(R.drawable.bg_rejected);
				} else {
					// An unlisted status uses the completed background but gets no checkmark,
					// because the checkmark test below matches only "Completed".
					statusBg.setBackgroundResource(R.drawable.bg_complete);
				}
			}
			// Do we show the checkmark?
			if (statusString.equals("Completed")) {
				// Both branches set visibility explicitly because a recycled row may still carry
				// the marks of the status it showed before.
				v.findViewById(R.id.xferCheckMark).setVisibility(View.VISIBLE);
			} else {
				v.findViewById(R.id.xferCheckMark).setVisibility(View.GONE);
			}
			// Do we show the X?
			if (statusString.equals("Rejected") || statusString.equals("Returned")) {
				v.findViewById(R.id.xferXMark).setVisibility(View.VISIBLE);
			} else {
				v.findViewById(R.id.xferXMark).setVisibility(View.GONE);
			}

			// Set the appropriate background for frequency
			if (frequencyString.equals("None")) {
				frequency.setBackgroundResource(R.drawable.repeat_onetime);
			} else if (frequencyString.equals("Every week")) {
				frequency.setBackgroundResource(R.drawable.repeat_weekly);
			} else {
				// Any frequency other than "None" or "Every week" gets the monthly badge.
				frequency.setBackgroundResource(R.drawable.repeat_monthly);
			}

			View xferBg = v.findViewById(R.id.xferBg);
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) xferBg.getLayoutParams();
			// The last row gets a rounded bottom and a 5 px bottom margin; other rows reset the
			// margin to 0 so a recycled former last row does not keep it.
			if (position == transferList.size() - 1) {
				xferBg.setBackgroundResource(R.drawable.bg_rounded_bottom);
				param.bottomMargin = 5;
			} else {
				xferBg.setBackgroundResource(R.drawable.transferitem_bg);
				param.bottomMargin = 0;
			}
			xferBg.setLayoutParams(param);
			xferBg.requestLayout();

		}

		return v;
	}

	/**
	 * Builds a UI update, a callback wrapping it and a task that calls the service, then hands the
	 * task to the activity. deleteSeries reaches the service as the string "true" or "false",
	 * together with the transfer's reference number.
	 */
	protected void deleteTransferActivity(final Transfer deleteItem, final boolean deleteSeries) {
		// UIUpdate is an inner class of BaseActivity, so it needs an activity instance;
		// requireNonNull throws at once if the adapter was built without one.
		BaseActivity.UIUpdate deleteTransferActivity = Objects.requireNonNull(activity).new UIUpdate() {
			@Override
			public String getRefId() {
				return "deleteTransferActivity";
			}

			@Override
			public void updateResultsInUi(Object result, List<com.taldemex.result.Error> warning) {

				Toast.makeText(context, "Transfer Cancelled", Toast.LENGTH_SHORT).show();
				// Reloading makes the list show the transfer's new state after cancellation.
				activity.loadTransferActivity();
			}
		};
		BaseActivity.BaseAsyncCallback deleteTransferActivityCallBack = new BaseActivity.BaseAsyncCallback(deleteTransferActivity) {
			@Override
			public void onFailure(List errorList) {
				ETLog.i("Transfer", "Delete Transfer Activity failed!!");
				// Logs the failure, then leaves the handling of the error list to the base
				// callback.
				super.onFailure(errorList);
			}
		};
		Task deleteTransferActivityTask = new Task() {
			@Override
			public void performTask() {
				ServiceManager.getInstance().deleteTransferActivity(deleteTransferActivityCallBack, String.valueOf(deleteSeries), deleteItem.getReferenceNumber());
			}
		};

		activity.submitTask(deleteTransferActivityTask, true);
	}

	private void showDeleteDialog(final Transfer deleteItem) {
		new AlertDialog.Builder(context).setTitle(R.string.confirm).setMessage(R.string.deleteTransfer)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						deleteTransferActivity(deleteItem, false);
					}
				}).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		}).show();
	}

	private void showDeleteRepeatDialog(final Transfer deleteItem) {
		new AlertDialog.Builder(context).setTitle("Delete Transfer?").setMessage(R.string.deleteRepeatTransfer)
				.setPositiveButton("This one", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// "This one" removes only this occurrence; "All" below passes true to
						// remove the whole series.
						deleteTransferActivity(deleteItem, false);
					}
				}).setNeutralButton("All", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				deleteTransferActivity(deleteItem, true);
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		}).show();
	}
}
