/*
 * Lists account transactions as rows showing date, type, amount and description. It extends
 * QuoteTableAdapter but overrides the count, item and view methods, so rows come from the list
 * given to setResult rather than the empty list passed to the parent constructor.
 */
package com.selmetor.mobilepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.core.BaseActivity;
import com.taldemex.transactions.TxnList;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the transactions screen rows
 *
 */
public class TransactionsAdapter extends QuoteTableAdapter {

	private static final String TAG = TransactionsAdapter.class.getSimpleName();
	/**
	 * Null until setResult is called; getCount and getView dereference it, so setResult must run
	 * before the list asks for rows.
	 */
	private List<TxnList> txnList;
	private Context context;

	/**
	 * Create the adapter. No data is attached initially
	 * 
	 * @param context
	 */
	public TransactionsAdapter(BaseActivity context) {
		super(context, new ArrayList<>(), TAG, true);
		this.context = context;
	}

	public void setResult(List<TxnList> txl) {
		txnList = txl;
	}
	
	@Override
	public int getCount() {
		return txnList.size();
	}

	@Override
	public Object getItem(int position) {
		return txnList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;
		TxnList txn = txnList.get(position);

		if (convertView == null) {
			// A fresh row is inflated only when there is no recycled one; otherwise convertView is
			// refilled.
			row = LayoutInflater.from(this.context).inflate(
					R.layout.transactions_row, parent, false);
		}

		TextView date = (TextView) row.findViewById(R.id.dateText);
		TextView type = (TextView) row.findViewById(R.id.typeText);
		TextView amount = (TextView) row.findViewById(R.id.amountText);
		TextView desc = (TextView) row.findViewById(R.id.descText);

		// Each field passes through StringUtil.removeExtraEmptySpace; the amount is converted with
		// toString and prefixed with "$ ".
		date.setText(StringUtil.removeExtraEmptySpace(txn.getDate()));
		type.setText(StringUtil.removeExtraEmptySpace(txn.getType()));
		amount.setText("$ " + StringUtil.removeExtraEmptySpace(txn.getAmount().toString()));
        desc.setText(StringUtil.removeExtraEmptySpace(txn.getDescription()));
		return row;
	}
}
