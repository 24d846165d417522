/*
 * A text view that acts as a dropdown: it shows the selected value's text or a hint. A click
 * either calls a custom listener or starts ETSpinnerDropDown for a result, passing title, list,
 * selection and the new-button flag under the SPN_ keys. actionType serves as the request code.
 * The launching activity receives the result and must set the choice through setValue. setValues
 * must run before a click without a listener, because it supplies the activity.
 */
package com.selmetor.mobilepro.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.selmetor.mobilepro.activity.ETSpinnerDropDown;
import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.common.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class ETCustomSpinner<T> extends ETTextView {
	/**
	 * Extra keys shared with the dropdown activity.
	 */
	public static final String SPN_TITLE = "spnTitle";
	public static final String SPN_LIST = "spnList";
	public static final String SPN_SELECTED = "spnSelected";
	public static final String SPN_NEED_NEW = "spnNeedNew";
	private int actionType;
	private Activity activity;
	private ArrayList<T> list;
	private String title;
	private String hint = "Click here...";
	private T selectedValue;
	private boolean needNewButton;
	private View.OnClickListener listener;

	public ETCustomSpinner(Context context) {
		super(context);
		init(context, null);
	}

	public ETCustomSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public ETCustomSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public void init(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ETCustomSpinner);
		hint = a.getString(R.styleable.ETCustomSpinner_etchint);

		setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		setPadding(8, 0, 36, 0);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.END);
		// Set after the text appearance so that 14.5 overrides the style's size.
		setTextAppearance(context, R.style.ds_21_b_black);
		setTextSize(14.5f);
		setText(getValueInShowing());

		a.recycle();
	}

	public void setValues(Activity activity, int actionType, ArrayList<T> list, String title, String hint, T selected) {
		this.actionType = actionType;
		this.activity = activity;
		this.list = list;
		this.title = title;
		if (!StringUtil.isEmpty(hint))
			this.hint = hint;
		// An empty hint or a null selection keeps the current values, so only setValue can clear a
		// selection.
		if (selected != null)
			selectedValue = selected;

		setText(getValueInShowing());
	}

	@Override
	protected void onClick() {
		if (listener != null) {
			// The custom listener is called with a null view.
			listener.onClick(null);
		} else {
			Intent inSpn = new Intent(activity, ETSpinnerDropDown.class);
			inSpn.setAction(Intent.ACTION_GET_CONTENT);
			inSpn.putExtra(SPN_TITLE, title);
			// The list and the selected value must be Serializable. A non-null selected value of
			// another type fails the cast.
			inSpn.putExtra(SPN_LIST, list);
			inSpn.putExtra(SPN_SELECTED, (Serializable) selectedValue);
			inSpn.putExtra(SPN_NEED_NEW, needNewButton);
			// actionType lets the caller's result handler tell which spinner made the request.
			activity.startActivityForResult(inSpn, actionType);
		}
	}

	public ArrayList<T> getList() {
		return list;
	}

	public void setList(ArrayList<T> list) {
		this.list = list;
	}

	public void setNeedNewButton(boolean needNewButton) {
		this.needNewButton = needNewButton;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
		setText(getValueInShowing());
	}

	public void setValue(T val) {
		selectedValue = val;
		setText(getValueInShowing());
	}

	public void setValue(T val, String notSelected) {
		selectedValue = val;
		this.hint = notSelected;
		setText(getValueInShowing());
	}

	public T getETSelectedValue() {
		return selectedValue;
	}

	public void setClickListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	public void clearValues() {
		// Clears in place the same list object the caller passed in.
		list.clear();
	}

	private String getValueInShowing() {
		// For example, a value whose toString is empty shows the hint instead.
		return (selectedValue != null && selectedValue.toString().length() != 0) ? selectedValue.toString() : hint;
	}

	/**
	 * Changes only the text; the selected value is kept and is still returned by
	 * getETSelectedValue.
	 */
	public void resetToHint() {
		setText(hint);
	}
}
