package com.selmetor.mobilepro.streamingservice.MessagingLayer.MessageProcessing;

import com.selmetor.mobilepro.activity.ETApplication;
import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.xml.XpathRenderer;

import java.io.InputStream;

import org.w3c.dom.Document;

/**
 * Lazily loaded singleton over the oes_properties raw resource, parsed once as XML; values are
 * looked up by node name through XpathRenderer.
 */
public class OesProperties
{
    private static final String PROPERTY_FILE_NAME = "OES.properties"; // Property file name

    // property names
    public static final String PREDEFINED_LAYOUTS_BASE = "PREDEFINED_LAYOUTS_BASE";
    public static final String DEFAULT_PREDEFINED_LAYOUTS_BASE = "http://img.quotes.example/layouts";
    public static final String CUSTOMER_SERVER_PRD = "CustomerServer_PRD";
    public static final String CUSTOMER_SERVER_UAT = "CustomerServer_UAT";
    public static final String CUSTOMER_SERVER_SIT = "CustomerServer_SIT";
    public static final String ENABLE_VIDEO = "ENABLE_VIDEO";
    public static final String DISABLE_VIDEO_STOP_PAGE = "DISABLE_VIDEO_STOP_PAGE";
    public static final String ENABLE_WATCHLIST_GROUPING = "ENABLE_WATCHLIST_GROUPING";
    public static final String BAR_UPDATE_INTERVAL = "BAR_UPDATE_INTERVAL";
    public static final String ENABLE_VIDEO_STOP_PAGE = "ENABLE_VIDEO_STOP_PAGE";
    public static final String VIDEO_URL = "VIDEO_URL";

    private static  OesProperties oesPropertiesInstance = null;
    private XpathRenderer xpathRenderer;
    private Document inputSource;

    // OESProperties is a singleton class.
    private OesProperties() throws Exception
    {
        InputStream stream = null;
        stream = ETApplication.getContext().getResources().openRawResource(R.raw.oes_properties);
        
        xpathRenderer = XpathRenderer.getInstance();
        inputSource = xpathRenderer.getInputSource(stream);
    }

    // Static method to get the property.
    public static String getProperty(String propertyName)
    {
        String propertyValue = null;
        // Returns null when the property is absent or loading fails; the exception is swallowed,
        // and a failed load leaves the instance null so the next call retries.
        try
        {
            if (oesPropertiesInstance == null)
            {
                oesPropertiesInstance = new OesProperties();
            }
            propertyValue = oesPropertiesInstance.getOesProperty(propertyName);
        }
        catch (Exception e)
        {
        }

        return propertyValue;
    }

    // Static method to get the customer server name for the specified environment, PRD|UAT|SIT.
    public static String getCustomerServerProperty(Constants.Site env)
    {
    	// env must not be null; any value other than UAT or SIT reads the production property.
    	String propertyName = OesProperties.CUSTOMER_SERVER_PRD;
    	if (env.equals(Constants.Site.UAT))
    		propertyName = OesProperties.CUSTOMER_SERVER_UAT;
    	else if (env.equals(Constants.Site.SIT))
    		propertyName = OesProperties.CUSTOMER_SERVER_SIT;
    	return getProperty(propertyName);
    }

    // Static method to check whether video is enabled or not.
    public static boolean isVideoEnabled()
    {
        // Always true; the ENABLE_VIDEO property is never read here.
        return true;
    }

    // Static method to know whether video stop page is disabled or not.
    public static boolean isVideoStopPageDisabled()
    {
        String customerValue = getProperty(DISABLE_VIDEO_STOP_PAGE);
        if (isNullString(customerValue))
        {
            return false;
        }

        // Only "Y" in any case counts as set; values such as "yes" or "true" return false.
        if (customerValue.equalsIgnoreCase("Y"))
        {
            return true;
        }

        return false;
    }

    // Static method to get the base URL for accessing Predefined Layouts
    public static String getPredefinedLayoutsBase()
    {
        String baseURL = getProperty(PREDEFINED_LAYOUTS_BASE);
        if (isNullString(baseURL))
        {
            // A blank or whitespace-only value also falls back to the default.
            baseURL = DEFAULT_PREDEFINED_LAYOUTS_BASE;
        }
        return baseURL;
    }

    // private method for retrieving the property value using XML parsing.
    private String getOesProperty(String propertyName)
    {
        return xpathRenderer.getNodeValue(inputSource, propertyName);
    }

    // Static method to set the reload flag.
    public static void setReloadFlag()
    {
        // Dropping the instance makes the next getProperty reload and reparse the resource.
        oesPropertiesInstance = null;
    }

    //Get Watchlist grouping preference
    public static boolean getWatchListGroupingPref()
    {
        String value = getProperty(ENABLE_WATCHLIST_GROUPING);
        // A whitespace-only value is not treated as blank here, but it still returns false because
        // it is not "Y".
        if(value != null && value.equalsIgnoreCase("Y"))
        {
            return true;
        }

        return false;
    }

    /*
     * Get BAR_UPDATE_INTERVAL property value.
     * This property tells the client how often the graph is to be updated.
     * Defaults to 300.
     */
    public static int getBarUpdateIntervalProperty()
    {
        final String barUpdateIntervalStr = OesProperties.getProperty(BAR_UPDATE_INTERVAL);
        int barUpdateInterval = 0;

        if (isNullString(barUpdateIntervalStr))
        {
            // default is 300
            barUpdateInterval = 300;
        }
        else
        {
            // A non-numeric value throws NumberFormatException to the caller; whitespace is not
            // trimmed, so " 60" also throws.
            barUpdateInterval = Integer.parseInt(barUpdateIntervalStr);
        }

        return barUpdateInterval;
    }
    
    public static boolean isVideoStopPageEnabled()
    {
        String customerValue = getProperty(ENABLE_VIDEO_STOP_PAGE);
        if (isNullString(customerValue))
        {
            return false;
        }
        else if (customerValue.equalsIgnoreCase("Y"))
        {
            return true;
        }

        return false;
    }
    
    public static String getVideoURL()
    {
        return getProperty(VIDEO_URL);
    }
    
//  Checks for null or empty strings
    private static boolean isNullString(String s)
    {
        // A whitespace-only string such as "  " counts as empty.
        return (s == null) || (s.trim().length() <= 0);
    }
}
