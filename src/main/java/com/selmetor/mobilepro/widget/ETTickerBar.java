/*
 * Shows last price, change and volume in three inflated TwoLineTextLabel cells and colors them
 * green or red. Each update reads the last price still on screen before overwriting it, so while
 * streaming is on the last cell is colored by the direction of the newest tick, and otherwise by
 * the sign of the change. The four-argument update is a fund layout that hides the change cell,
 * uses the volume cell to show the change and switches both cells to fund backgrounds. The labels
 * are looked up once in init, so the inflated layout must define all three ids.
 */
package com.selmetor.mobilepro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.common.NumberUtil;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.common.VolumeFormatter;
import com.selmetor.mobilepro.core.Unbindable;
import com.selmetor.mobilepro.service.BaseMarketDataManager;

/**
 * Customized TableLayout for the ticker bar
 * It contains three TwoLineTextLabels
 */

public class ETTickerBar extends TableLayout implements Unbindable {
    private TwoLineTextLabel lblLast;
    private TwoLineTextLabel lblChange;
    private TwoLineTextLabel lblVolume;

    public ETTickerBar(Context context) {
        super(context);

        init();
    }

    public ETTickerBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        LayoutInflater li = (LayoutInflater)getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.ettickerbar, this);

        lblLast = (TwoLineTextLabel)findViewById(R.id.quote_lastfield);
        lblChange = (TwoLineTextLabel)findViewById(R.id.quote_changefield);
        lblVolume = (TwoLineTextLabel)findViewById(R.id.quote_volumefield);        
    }
    
    public void update(String last, String change, String volume){
        // Read once so that every check below uses the same streaming state.
        boolean isStreamingOn = BaseMarketDataManager.isStreaming();

        // Captured before setLineTwoText replaces it; a missing text counts as "0", which the
        // checks below treat as having no previous price.
        String previousLastValue;
        if (lblLast.getLineTwoView().getText() == null)
            previousLastValue = "0";
        else
            previousLastValue = lblLast.getLineTwoView().getText().toString();
        double previousLastValueD = StringUtil.getPriceValue(previousLastValue);
        
        lblLast.setLineOneText("Last");
        lblLast.setLineTwoText(last);
        
        lblChange.setVisibility(View.VISIBLE);
        lblChange.setLineOneText("Change");
        lblChange.setLineTwoText(change);
        
        lblVolume.setLineOneText("Volume");
        try{
            // If the compact formatter throws NumberFormatException, the raw volume text is shown
            // instead.
            lblVolume.setLineTwoText(VolumeFormatter.toCompactFormat(volume));
        }
        catch (NumberFormatException ex){
            lblVolume.setLineTwoText(volume);
        }
        // TODO: need to revisit the background logic. Got to be a general algorithm
       
        boolean useDefault = StringUtil.isZeroChange(change);
        if (useDefault) 
        {
            lblChange.resetBackground();
            
            // While streaming with a previous price, the last cell is not colored here; the block
            // below colors it by tick direction instead.
            if (!isStreamingOn || previousLastValueD < 1.0e-7)
                lblLast.resetBackground();
        }
        else
        {
            // Any minus sign in the change text means a fall and gives red; otherwise the cell is
            // green.
            boolean useGreen = change.indexOf("-") < 0;
            lblChange.setBackground(useGreen);
            if (!isStreamingOn || previousLastValueD < 1.0e-7)
                lblLast.setBackground(useGreen);
        }
        
        // Example: streaming, previous 10.50, new 10.45, change "+0.20": the change cell turns
        // green and the last cell red because the tick fell. An equal price leaves the last cell's
        // color unchanged.
        if (isStreamingOn && previousLastValueD > 1.0e-7) // Won't set last background color if previous value doesn't exist
        {
            double lastD = StringUtil.getPriceValue(last);
            if (!NumberUtil.equals(lastD, previousLastValueD))
            {
                boolean useGreen = lastD > previousLastValueD;
                lblLast.setBackground(useGreen);
            }
        }
    }

    public void update(String title, String last, String volumeTitle, String change) {
        
        boolean isStreamingOn = BaseMarketDataManager.isStreaming();
        
        String previousLastValue;
        if (lblLast.getLineTwoView().getText() == null)
            previousLastValue = "0";
        else 
            previousLastValue = lblLast.getLineTwoView().getText().toString();
        double previousLastValueD = StringUtil.getPriceValue(previousLastValue);
        
        // Switches the last and volume cells to the fund green and red drawables before any color
        // is applied.
        lblLast.updateBackground(R.drawable.fund_left_green, R.drawable.fund_left_red, -10000);
        lblLast.setLineOneText(title);
        lblLast.setLineTwoText(last);

        // The change value goes into the volume cell instead, titled by volumeTitle.
        lblChange.setVisibility(View.GONE);

        lblVolume.updateBackground(R.drawable.fund_right_green, R.drawable.fund_right_red, -10000);
        lblVolume.setLineOneText(volumeTitle);
        lblVolume.setLineTwoText(change);
        
        // TODO: need to revisit the background logic. Got to be a general algorithm
        boolean useDefault = StringUtil.isZeroChange(change);
        if (useDefault) 
        {
            lblVolume.resetBackground();
            
            if (!isStreamingOn || previousLastValueD < 1.0e-7)   // Reset whole background only if streaming is off or current/previous value are not valid
                lblLast.resetBackground();
        }
        else
        {
            boolean useGreen = change.indexOf("-") < 0;
            lblVolume.setBackground(useGreen);
            
            if (!isStreamingOn || previousLastValueD < 1.0e-7)  // Set only background if streaming is off or current/previous value are not valid
                lblLast.setBackground(useGreen);
        }
        
        if (isStreamingOn && previousLastValueD > 1.0e-7) // Won't set last background color if previous value doesn't exist
        {
            double lastD = StringUtil.getPriceValue(last);
            if (!NumberUtil.equals(lastD, previousLastValueD))
            {
                boolean useGreen = lastD > previousLastValueD;
                lblLast.setBackground(useGreen);
            }
            
        }
    }

    /**
     * Hiding the volume cell also hides the change value that the fund update shows in it.
     */
    public void setVolumeTabVisibility(boolean isVisible) {
    	if(isVisible) {
    		lblVolume.setVisibility(View.VISIBLE);
    	} else {
    		lblVolume.setVisibility(View.GONE);
    	}
    }
    
    public String getChangeString() {
    	// In this class only the three-argument update writes this label, so after a fund update
    	// it still holds an older value.
    	return lblChange.getLineTwoView().getText().toString();
    }

    @Override
    public void unbind() {
        lblLast.unbind();
        lblChange.unbind();
        lblVolume.unbind();
    }
}
