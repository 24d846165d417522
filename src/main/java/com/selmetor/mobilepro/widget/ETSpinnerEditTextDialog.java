/*
 * Shows a selected value, or a hint while none is set, in a single-line text view that opens the
 * ETSpinnerEditText activity for a result when clicked. setValues supplies the activity, request
 * code and label that onClick needs, so it has to be called before the first click unless a click
 * listener replaces that default action. Each setter that changes the value or the hint recomputes
 * the displayed text through getValueInShowing.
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

import com.selmetor.mobilepro.activity.ETSpinnerEditText;
import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.common.StringUtil;

import java.io.Serializable;

/**
 * ETSpinnerEditTextDialog is enhanced TextView which will open the dialog after user click on it.
 * It provides following extra functions:
 * 1. hint
 * 2. reset back to the hint
 */
public class ETSpinnerEditTextDialog<T> extends ETTextView {
    public static final String SPN_SELECTED = "spnSelected";
    public static final String SPN_LIST = "spnList";
    public static final String SPN_TEXT = "spnText";
    private int actionType;
    private Activity activity;
    private String labelText;
    private String hint = "Click here...";
    private T selectedValue;
    private View.OnClickListener listener;

    public ETSpinnerEditTextDialog(Context context) {
        super(context);
        init(context, null);
    }

    public ETSpinnerEditTextDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ETSpinnerEditTextDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ETCustomSpinner);
        // When the attribute is missing, getString returns null and replaces the default hint, so
        // the text stays empty until a hint or a value is set.
        hint = a.getString(0);
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Padding is in pixels: 8 on the left and 36 on the right.
        setPadding(4*2, 0, 4*9, 0);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setTextAppearance(context, R.style.ds_21_b_black);
        // Set after setTextAppearance so that this size overrides the size from the style.
        setTextSize(14.5f);
        String text = getValueInShowing();
        setText(text);

        a.recycle();
    }

    /**
     * Set up value of this ETSpinnerEditText view
     * @param activity parent activity
     * @param actionType request code used when the ETSpinnerEditText view is opened
     * @param labelText label text passed to the ETSpinnerEditText view
     * @param hint text shown while no value is selected
     * @param value selected value
     */
    public void setValues(final Activity activity, int actionType, String labelText, String hint, T value) {
        this.actionType = actionType;
        this.activity = activity;
        this.labelText = labelText;

        // Null or empty arguments keep the current hint and value, so this call cannot clear an
        // earlier selection; setValue(null) does that.
        if (!StringUtil.isEmpty(hint)) {
            this.hint = hint;
        }

        if (value != null) {
            this.selectedValue = value;
        }
        String text = getValueInShowing();
        setText(text);
    }

    @Override
    protected void onClick() {
        
        // A listener set through setClickListener replaces opening the activity entirely, and it
        // receives null as the view.
        if(listener != null) {
            listener.onClick(null);
        }
        else {
            // The result comes back to the given activity with actionType as its request code;
            // activity must already have been set by setValues.
            Intent intent = new Intent(activity, ETSpinnerEditText.class);
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.putExtra(SPN_TEXT, labelText);
            // When a value is set, T must be Serializable or the cast throws; a null value passes
            // the cast.
            intent.putExtra(SPN_SELECTED, (Serializable) selectedValue);
            activity.startActivityForResult(intent, actionType);
        }
    }
    
    public String getTitle() {
        return labelText;
    }
    
    public void setTitle(String title) {
        this.labelText = title;
    }

    @Override
    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
        String text = getValueInShowing();
        setText(text);
    }

    public void setValue(T value) {
        this.selectedValue = value;
        String text = getValueInShowing();
        setText(text);
    }

    public void setValue(T value, String hint) {
        this.selectedValue = value;
        this.hint = hint;
        String text = getValueInShowing();
        setText(text);
    }

    public T getETSelectedValue() {
        return selectedValue;
    }

    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    private String getValueInShowing() {
        String text = hint;

        // A value whose toString is empty counts as unset. Example: a value of "" shows the hint,
        // and 42 shows "42".
        if (selectedValue != null && selectedValue.toString().length() != 0) {
            text = selectedValue.toString();
        }

        return text;
    }

    /**
     * Only the displayed text changes; selectedValue is kept, so getETSelectedValue still returns
     * it and the next setter shows it again.
     */
    public void resetToHint() {
        setText(hint);
    }
}
