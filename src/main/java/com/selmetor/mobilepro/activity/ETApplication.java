package com.selmetor.mobilepro.activity;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.webkit.WebView;

import com.vallevik.login.AndroidPingSessionEnum;
import com.vallevik.login.LoginManager;
import com.vallevik.mobile.urls.MobileProURL;
import com.selmetor.mobilepro.common.ChartUtils;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.config.EtmpConfig;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.EasySSLSocketFactory;
import com.selmetor.mobilepro.core.HttpClientHelper;
import com.selmetor.mobilepro.core.IPAddressUtil;
import com.selmetor.mobilepro.core.UserSession;
import com.selmetor.mobilepro.dbaccess.LocalDaoManager;
import com.selmetor.mobilepro.service.BaseMarketDataManager;
import com.selmetor.mobilepro.streamingservice.MarketFeedManager;
import com.taldemex.accountsview.AccountList;
import com.taldemex.async.AsyncCallback;
import com.taldemex.mobilepingsession.MobilePingSessionResponse;
import com.taldemex.order.Order;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpVersion;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * @description The application class which is alive always, all shared value
 *              list among different activity will be saved here, otherwise the
 *              static data will be ignored and the data.clear() will be
 *              ignored. for APP_LOCAL data store all common values from the
 *              receiving callback here, and then get it from the target
 *              activity, this will reduce the data transfer.
 * @public
 */
public class ETApplication extends Application implements Thread.UncaughtExceptionHandler
{

    private final static String tag = ETApplication.class.getName();
    public final static String VERSION_NO = "1.3.2";// if any updates of the
                                                        // application, version NO. should be incremented.
    /**
     * http headers
     */
    private static HashMap<String, String> headers = new HashMap<String, String>();
    /**
     * activity list to be handled when destroy
     */
    private static ArrayList<BaseActivity> activityList = new ArrayList<BaseActivity>();

    /**
     * we save all need data into key2Value .
     */
    private static Map<String, Object> key2Value = new HashMap<String, Object>();

    /**
     * mStatus Bar value
     */
    private static String STATUS_BAR_VALUE = "STATUS_BAR_VALUE";

    /**
     * The selected account from AccountList
     */
    private static String ACCOUNT_SELECTED = "accountSelected";

    /**
     * Store the new order details
     */
    private static String TRADING_ORDER_INFO = "tradingOrderInfo";

    private boolean isNetworkConnected;

    /**
     * Get the current user's Unique Device Id
     */
    public static String DEVICE_ID;

    /**
     * This id indicates the last time the user interacted with the app
     */
    private long lastInteractionTime;

    /**
     * Application Context
     */
    private static Context context;

    // Thread to detect user inactivity,
    // If the user stays idle for more than 2 mins while the app is in the
    // foreground, the logout timer is started.
    private Thread userInActivityDetectThread = null;

    // Thread used for LoggedOnDeviceDetection
    private Thread deviceLookupThread = null;

    // Tells if the Device Lookup Thread is running
    private Boolean isDeviceLookupRunning = false;
    // Used to indicate that the App has come to foreground from background
    boolean inForeGround = false;

    // Check if Screen is off or on.
    private Boolean screenOff = false;

    private static ETApplication instance;

    // Set once initApp has run
    public static boolean isInitialized = false;

    private Thread.UncaughtExceptionHandler previousHandler;

    private Boolean userJustLoggedIn = false;

    private static String PRESERVE_ORDER_DETAILS = "preserveOrderDetailsAtNextPopulation";

    private LocalDaoManager localDaoManager;

    public LocalDaoManager getLocalDaoManager()
    {
        return localDaoManager;
    }

    /**
     * ET application instance
     *
     * @return
     */
    public static ETApplication getInstance()
    {
        return instance;
    }

    /**
     * add activity to list
     *
     * @param activity
     */
    public static void addActivity(BaseActivity activity)
    {
        activityList.add(activity);
    }

    /**
     * Remove an activity from the activityList
     *
     * @param activity
     */
    public static void removeActivity(BaseActivity activity)
    {
        activityList.remove(activity);
    }

    /**
     * Terminate all activities
     */
    public static void finishAllActivities()
    {
        for (BaseActivity ba : activityList)
        {
            ba.finish();
        }
        // The list is emptied after every activity has been asked to finish.
        activityList.clear();
    }

    /**
     * Terminate the activities between the first one and the last two
     */
    public static void finishActivities()
    {
        // The first entry and the last two are kept. With 5 activities, indexes 1 and 2 are
        // finished; with 3 or fewer, none are. The list itself is not changed here.
        for (int i = 1 ; i < activityList.size() - 2 ; i++)
        {
            activityList.get(i).finish();
        }
    }

    public static void finishActivitiesExceptCurrent()
    {
        // Every activity but the last is finished. The list is not changed here.
        for (int i = 0 ; i < activityList.size() - 1 ; i++)
        {
            activityList.get(i).finish();
        }
    }
    /**
     * get the number of tracked activities
     *
     * @return
     */
    public static int activityListSize()
    {
        return activityList.size();
    }

    /**
     * get application context
     *
     * @return
     */
    public static Context getContext()
    {
        return context;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        String id = this.getPreferenceValueStr("deviceId", "");
        if (id.equals(""))
        {
            // Stripping the hyphens from a 36-character UUID leaves 32 hex digits, of which the
            // first 28 are kept. The id is saved, so it stays the same across restarts and is
            // regenerated only while the stored value is empty.
            DEVICE_ID = UUID.randomUUID().toString().replaceAll("-", "").substring(0, 28);
            this.savePreferenceChangeStr("deviceId", ETApplication.DEVICE_ID);
        }
        else
        {
            DEVICE_ID = id;
        }

        // getInstance returns null until this line has run.
        instance = this;

    }

    /**
     * this method will be called when app is started or after logout
     *
     * @param sync
     *            shows first time called during activation
     */
    public void initApp(boolean sync)
    {
        // once the application was isInitialized, no need to do agane
        isInitialized = true;
        // The static context is set here rather than in onCreate. getContext and setHttpHeaders,
        // which uses it for IPAddressUtil and WebView, return or use null until initApp has run.
        context = this.getApplicationContext();
        this.localDaoManager = LocalDaoManager.getInstance(this.getApplicationContext());
        EtmpConfig.initEtmpConfig(this.getResources());
        ETLog.LOG = EtmpConfig.getInstance().needDebug();
        String currVersionNo = this.getPreferenceValueStr("versionNo", "");
        // This also fires on first install, when the stored version is empty. Both "what's new"
        // flags are set before the new version is recorded.
        if (!currVersionNo.equals(VERSION_NO))
        {
            this.savePreferenceChangeBoolean("displayWhatsNew", true);
            this.savePreferenceChangeBoolean("displayWhatsNewMain", true);
            this.savePreferenceChangeStr("versionNo", VERSION_NO);
        }
        // PROD is used when no environment has been stored.
        String appServerEnvValue = getPreferenceValueStr("appServerEnv", Constants.Site.PROD.toString());
        Constants.Site env = Constants.Site.fromName(appServerEnvValue);

        EtmpConfig.getInstance().setAppEnv(env);

        // set deviceHeight in pixels
        float heightPx = getResources().getDisplayMetrics().heightPixels * 1.5f;
        // Both dimensions are scaled by 1.5; a height of 800 px is stored as 1200.
        EtmpConfig.getInstance().setDeviceHeightPx(heightPx);

        float widhtPx = getResources().getDisplayMetrics().widthPixels * 1.5f;
        EtmpConfig.getInstance().setDeviceWidthPx(widhtPx);
        ChartUtils.init(EtmpConfig.getInstance());

        String appServerURL = EtmpConfig.getInstance().getAppServerURL();
        // The lookup wait must happen before the URL is handed to MobileProURL and the
        // configuration is fetched.
        avoidDNSIssue(appServerURL);
        MobileProURL.INSTANCE.setMobilePro(appServerURL);
        EtmpConfig.getInstance().fetchConfiguration(false);
        HttpClientHelper.INSTANCE.restoreCookieFromPreference(this);
        MobileProURL.INSTANCE.enableDebugging(ETLog.LOG);
        // In this class needAvoidCertChecking returns false, so the custom client is installed
        // only when it is overridden.
        if (needAvoidCertChecking())
        {
            MobileProURL.INSTANCE.setHTTPClient(this.getHttpClient());
        }
        HttpClientHelper.INSTANCE.updateHttpCookie();

        setHttpHeaders(sync, null);

        // The earlier handler is captured before this one replaces it, because uncaughtException
        // delegates to it.
        if (Thread.getDefaultUncaughtExceptionHandler() != this)
        {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);

        ETLog.e("ETApplication", "finishINIT");
    }

    /**
     * set http headers
     *
     * @param externalIp
     *            is given ip address
     */
    public static void setHttpHeaders(boolean sync, String externalIp)
    {
        // DeviceID, DeviceType, DeviceName, DevicePlatfor,
        // DeviceType: brand, device and model
        // DeviceName: build display id
        // DevicePlatform: OS platform and version
        if (externalIp != null)
        {
            // An explicit external address always replaces the stored one. Otherwise the local
            // address is looked up only once and kept.
            headers.put("_remoteaddr", externalIp);
        }
        else if (headers.get("_remoteaddr") == null)
        {
            headers.put("_remoteaddr", new IPAddressUtil(context).getLocalIpAddress(sync));
        }

        // Each header is filled only when absent, so later calls keep the first values; only
        // _remoteaddr can change.
        if (headers.get("DeviceID") == null)
        {
            headers.put("DeviceID", DEVICE_ID);
        }

        if (headers.get("DeviceType") == null)
        {
            String deviceType = Build.BRAND + "-" + Build.DEVICE + "-" + Build.MODEL;
            headers.put("DeviceType", deviceType);
        }

        if (headers.get("DeviceName") == null)
        {
            headers.put("DeviceName", Build.DISPLAY);
        }

        if (headers.get("DevicePlatform") == null)
        {
            headers.put("DevicePlatform", "Android-" + Build.VERSION.RELEASE);
        }
        try
        {
            if (headers.get("user-agent") == null)
            {
                headers.put("user-agent", new WebView(getContext()).getSettings().getUserAgentString());
            }
        }
        catch (Exception e)
        {
            // If the user agent cannot be read, an empty value is stored, so the header is always
            // present after this call.
            headers.put("user-agent", "");
        }
        MobileProURL.INSTANCE.setHTTPHeaders(headers);
    }

    /**
     * @param appServerURL
     */
    private void avoidDNSIssue(String appServerURL)
    {
        // avoid DNS issue, we have to wait until the OS recognize the DNS
        // address lookup.
        if (this.needAvoidDNSIssue())
        {
            // Up to 10 lookups with a 100 ms pause after each failure, about one second at most.
            // The first success ends the wait. If all attempts fail, startup continues with no
            // error raised.
            for (int i = 0 ; i < 10 ; i++)
            {
                try
                {
                    InetAddress.getByName(appServerURL);
                    break;
                }
                catch (UnknownHostException e1)
                {
                    e1.printStackTrace();
                    try
                    {
                        Thread.sleep(100);
                    }
                    catch (Exception e)
                    {
                        // ignore sleep error..;
                    }
                }
            }
        }

    }

    /**
     * Builds an HTTP client that uses the bundled key store for HTTPS.
     *
     * @return the configured client
     */
    private DefaultHttpClient getHttpClient()
    {
        HttpParams params = new BasicHttpParams();

        HttpConnectionParams.setSocketBufferSize(params, 8192);

        // Set the Protocol to HTTP/1.1
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);

        HttpProtocolParams.setContentCharset(params, "utf-8");

        // Set the HTTP Expect-Continue Flag to false to avoid 100 Continue
        // response from server
        params.setBooleanParameter("http.protocol.expect-continue", false);

        SchemeRegistry schemeRegistry = new SchemeRegistry();

        boolean byPassCert = false;

        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

        // HTTPS on port 443 uses the bundled key store. getKeyStore logs load failures and returns
        // whatever it has, possibly null.
        schemeRegistry.register(new Scheme("https", new EasySSLSocketFactory(this.getKeyStore(), byPassCert), 443));

        // ThreadSafeClientConnManager lets one client serve requests from several threads at once.
        ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);

        DefaultHttpClient ret = new DefaultHttpClient(manager, params);

        return ret;
    }

    /*
     * Whether a custom HTTP client should be installed for partner
     * certification checks.
     *
     * @return
     */
    public boolean needAvoidCertChecking()
    {
        return false;
    }

    /*
     * On Android 1.x, 2.0 and 2.1 in production the DNS lookup of the app
     * server is retried before use.
     *
     * @return
     */
    public boolean needAvoidDNSIssue()
    {
        String version = Build.VERSION.RELEASE;
        // This holds only in PROD with a release starting with "1.", "2.0" or "2.1": "2.1-update1"
        // qualifies, while "2.2" does not.
        return (EtmpConfig.getInstance().getCurrentEnv() == Constants.Site.PROD)
                && (version.startsWith("1.") || version.startsWith("2.0") || version.startsWith("2.1"));
    }

    /**
     * get KeyStore
     *
     *
     * @return
     */
    public KeyStore getKeyStore()
    {
        KeyStore trusted = null;
        InputStream in = null;
        try
        {
            // Errors are logged, not thrown. The stream is always closed in the finally block.
            trusted = KeyStore.getInstance("BKS");
            in = this.getApplicationContext().getResources().openRawResource(R.raw.mystore);
            trusted.load(in, "mobilepro".toCharArray());

        }
        catch (Exception e)
        {
            ETLog.e("MobileProHpptClient", "getKeyStore() error = " + e.toString());
        }
        finally
        {
            try
            {
                if (in != null)
                {
                    in.close();
                }

            }
            catch (IOException ioe)
            {
                // ignore close error
            }
        }
        return trusted;
    }

    public String getLocalIpAddress()
    {

        try
        {
            // This returns the first non-loopback address in interface enumeration order, which
            // may be IPv6. It returns null when none is found or the interfaces cannot be listed.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces() ; en.hasMoreElements() ;)
            {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses() ; enumIpAddr.hasMoreElements() ;)
                {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress())
                    {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        }
        catch (SocketException ex)
        {
            ETLog.e("MobileProHpptClient", ex.toString());
        }
        return null;
    }

    public void restartHttpConnection()
    {
        // The client is replaced before the reset so new connections use it.
        if (needAvoidCertChecking())
        {
            MobileProURL.INSTANCE.setHTTPClient(this.getHttpClient());
        }
        // Clean all current http connection.
        HttpClientHelper.INSTANCE.resetHTTPConnection();
        ETLog.i("ETApplication", "HTTP connect reset");
    }

    /**
     * save the preference chagne with str.
     *
     * @param key
     * @param value
     */
    public void savePreferenceChangeStr(String key, String value)
    {
        // All preferences live in the private "etmp.preferences" file. commit writes synchronously
        // before returning.
        SharedPreferences prefs = this.getSharedPreferences("etmp.preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putString(key, value);
        prefsPrivateEditor.commit();
    }

    /**
     * get preference value by key.
     *
     * @param key
     * @return
     */
    public String getPreferenceValueStr(String key, String defaultValue)
    {
        SharedPreferences prefs = this.getSharedPreferences("etmp.preferences", Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }

    /**
     * save the preference chagne with boolean.
     *
     * @param key
     * @param value
     */
    public void savePreferenceChangeBoolean(String key, boolean value)
    {
        SharedPreferences prefs = this.getSharedPreferences("etmp.preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putBoolean(key, value);
        prefsPrivateEditor.commit();
    }

    /**
     * get preference value by key.
     *
     * @param key
     * @return
     */
    public boolean getPreferenceValueBoolean(String key, boolean defaultValue)
    {
        SharedPreferences prefs = this.getSharedPreferences("etmp.preferences", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Network connection status event
     *
     * @return
     */
    public boolean isNetworkConnected()
    {
        return isNetworkConnected;
    }

    /**
     * set network connection status event
     *
     * @param aValue
     */
    public void setNetworkConnected(boolean aValue)
    {
        isNetworkConnected = aValue;
    }

    /**
     * set the value with key wrapped into map.
     *
     * @param key
     * @param value
     */
    public static void put(String key, Object value)
    {
        key2Value.put(key, value);
    }

    /**
     * Get the wrapped data by key word and remove it.
     *
     * @param key
     * @return
     */
    public static Object get(String key)
    {
        // Reading removes the entry, so values stored with put are one-shot hand-offs; a second
        // get returns null.
        return key2Value.remove(key);
    }

    /**
     * saveStatusBarValue stores the status bar type for the current activity.
     *
     * @param value
     */
    public static void saveStatusBarValue(String value)
    {
        key2Value.put(STATUS_BAR_VALUE, value);
    }

    /**
     * getStatusBarValue retrieve which type status bar it should be for the
     * current activity.
     *
     * @return String
     */
    public static String getStatusBarValue()
    {
        // This reads without removing. Calling get with the same key would consume the value,
        // because all entries share one map.
        return (String) key2Value.get(STATUS_BAR_VALUE);
    }

    public static void saveAccountSelected(AccountList value)
    {
        key2Value.put(ACCOUNT_SELECTED, value);
    }

    public static AccountList getAccountSelected()
    {
        // The selected account stays until clearGlobalValues runs.
        return (AccountList) key2Value.get(ACCOUNT_SELECTED);
    }

    /**
     * Save the newly created order.
     *
     * @param value
     */
    public static void saveOrderData(Order value)
    {
        key2Value.put(TRADING_ORDER_INFO, value);
    }

    /**
     * Retrieves and removes the newly created order.
     *
     * @return Order
     */
    public static Order retrieveOrderData()
    {
        return (Order) key2Value.remove(TRADING_ORDER_INFO);
    }

    /**
     * Set Preserve order details for the next activity.
     *
     * @param status
     */
    public static void setPreserveOrderDetailsAtNextPopulation(boolean status)
    {
        key2Value.put(PRESERVE_ORDER_DETAILS, status);
    }

    /**
     * Should the next activity preserve the order details?
     *
     * @return if it should be preserved we return true.
     *
     */
    public static boolean isPreserveOrderDetailsAtNextPopulation()
    {
        // This is false when never set or after clearGlobalValues.
        Boolean status = (Boolean) key2Value.get(PRESERVE_ORDER_DETAILS);
        if (status == null)
        {
            return false;
        }
        return status.booleanValue();
    }

    /**
     * Clears the order values when an activity is launched from the Main Menu
     */
    public static void clearGlobalValuesOnActivityLaunchFromMenu()
    {
        // The flag is set to false rather than removed, and any stored order is discarded.
        key2Value.put(PRESERVE_ORDER_DETAILS, false);
        retrieveOrderData();
    }

    /**
     * Remove all global keys and values
     */
    public static void clearGlobalValues()
    {
        // This also drops the status bar value and the selected account.
        key2Value.clear();
    }

    public long getLastInteractionTime()
    {
        return lastInteractionTime;
    }

    public void setLastInteractionTime()
    {
        this.lastInteractionTime = System.currentTimeMillis();
    }

    public boolean isUserInactive()
    {
        // The limit is 2 minutes, or 120000 ms. lastInteractionTime starts at 0, so the user
        // counts as inactive until setLastInteractionTime is first called.
        return (System.currentTimeMillis() - getLastInteractionTime() > 1000 * 60 * 2);
    }

    /**
     * Used by Main Activity to know whether the app came from foreground.
     *
     * @return
     */
    public boolean isInForeGround()
    {
        return inForeGround;
    }

    /**
     * Used by the BroadCastReceiver to indicate that the app came from/went to
     * foreground.
     *
     * @param inForeGround
     */
    public void setInForeGround(boolean inForeGround)
    {
        this.inForeGround = inForeGround;
    }

    /**
     * Checks for screen lock status
     *
     * @return
     */
    public Boolean isScreenOff()
    {
        return screenOff;
    }

    /**
     * sets screen lock status.
     *
     * @param screenOff
     */
    public void setScreenOff(Boolean screenOff)
    {
        this.screenOff = screenOff;
    }

    /**
     * Starts a thread which waits until an authenticated user has been inactive
     * for more than 2 mins while the app is in the foreground (and not showing
     * a CNBC video), then starts the logout timer once.
     */
    public void startThreadToDetectUserInActivity()
    {
        // At most one detector thread runs at a time; a new one starts only after the previous one
        // has ended.
        if ((userInActivityDetectThread == null) || (!userInActivityDetectThread.isAlive()))
        {
            userInActivityDetectThread = new Thread(new Runnable() {
                public void run()
                {
                    ETLog.d("ETApplication", "userInActivityDetectThread STARTED ");
                    try
                    {
                        while (true)
                        {
                            // Checking every 15 s means the timer starts between 2 min and about 2
                            // min 15 s of idleness. The thread then ends, so it starts the timer
                            // only once.
                            Thread.sleep(15000);
                            if ((UserSession.getInstance() != null) && (UserSession.getInstance().isAuthenticated() && isUserInactive()
                                    && BaseActivity.isInForeground && !(BaseActivity.getCurrActivity() instanceof CnbcVideo)))
                            {
                                break;
                            }
                        }
                        ETLog.d("ETApplication", "Starting Logout Timer");
                        BaseActivity.startLogoutTimer();
                    }
                    catch (Exception ex)
                    {
                        // Any exception, interruption included, ends the thread without starting
                        // the logout timer.
                        ETLog.i("ETApplication", "Exception while checking for running processes: " + ex);
                    }
                }
            });
            userInActivityDetectThread.start();
        }

    }

    /**
     * This is a life time thread to check whether the application is running on
     * multiple devices/Emulators for a specific User. Calls androidPingSession
     * service.
     */
    public void startDeviceLookup()
    {
        if (!isDeviceLookupRunning)
        {
            startDeviceLookupThread();
        }
    }

    public void stopDeviceLookup()
    {
        if (isDeviceLookupRunning)
        {
            // Interrupting either breaks the sleep or is seen by Thread.interrupted on the next
            // loop.
            deviceLookupThread.interrupt();
        }
    }

    public Boolean isUserJustLoggedIn()
    {
        return userJustLoggedIn;
    }

    public void setUserJustLoggedIn(Boolean userJustLoggedIn)
    {
        this.userJustLoggedIn = userJustLoggedIn;
    }

    // Device Lookup Thread
    int threadCounter = 0;

    private void startDeviceLookupThread()
    {
        // The lookup runs only when the flag equals "N" in any case. With any other value, no
        // thread is started.
        if (UserSession.getInstance().getUserInfo().getMultiLoginEnabledOnIphone().equalsIgnoreCase("N"))
        {
            if ((deviceLookupThread == null) || (!deviceLookupThread.isAlive()))
            {
                // The counter only names threads so log lines can tell successive lookup threads
                // apart.
                threadCounter++;
                deviceLookupThread = new Thread(new Runnable() {
                    public void run()
                    {
                        // The flag is set inside the thread, not before start.
                        ETApplication.this.isDeviceLookupRunning = true;
                        ETApplication.this.deviceLookupThread.setName(Integer.toString(ETApplication.this.threadCounter));
                        HashMap<AndroidPingSessionEnum, String> pingSessionParam = new HashMap<AndroidPingSessionEnum, String>();
                        pingSessionParam.put(AndroidPingSessionEnum.USERDEVICETYPE, "ANDROID");

                        AsyncCallback<MobilePingSessionResponse> callback = new AsyncCallback<MobilePingSessionResponse>() {

                            public void onSuccess(MobilePingSessionResponse result, List<com.taldemex.result.Error> errors)
                            {
                                ETApplication.this.doDeviceCheck(result);
                            }

                            public void onFailure(List<com.taldemex.result.Error> errors)
                            {
                                ETLog.e("ETApplication", "Android Ping Session Failed");
                            }

                        };

                        while (!Thread.interrupted())
                        {
                            try
                            {
                                if ((UserSession.getInstance() != null) && (UserSession.getInstance().isAuthenticated()))
                                {
                                    // Only the first ping after login carries the device number.
                                    // Later pings send the device type alone, and the server
                                    // replies with the number it has on record.
                                    if (ETApplication.this.isUserJustLoggedIn())
                                    {
                                        String deviceId = Settings.Secure.getString(ETApplication.this.getContentResolver(), Settings.Secure.ANDROID_ID);
                                        if ((deviceId == null) || (StringUtil.isEmpty(deviceId.trim())))
                                        {
                                            // The fallback id must stay identical to the one in
                                            // doDeviceCheck; the device number sent after login is
                                            // later compared with it, and a mismatch is treated as
                                            // a login on another device.
                                            deviceId = "1234dummy123id12";
                                        }
                                        pingSessionParam.put(AndroidPingSessionEnum.USERDEVICENUMBER, deviceId);
                                        LoginManager.INSTANCE.androidPingSession(false, callback, pingSessionParam);
                                        // The number is removed so the shared parameter map goes
                                        // back to holding only the device type for the next pings.
                                        pingSessionParam.remove(AndroidPingSessionEnum.USERDEVICENUMBER);
                                        ETApplication.this.setUserJustLoggedIn(false);
                                    }
                                    else
                                    {
                                        LoginManager.INSTANCE.androidPingSession(false, callback, pingSessionParam);
                                    }
                                }

                                // Sleep for 1 min no point of checking oftener
                                // than this
                                Thread.sleep(60000);
                            }
                            catch (InterruptedException e)
                            {
                                ETLog.e("ETApplication", "Device Lookup Interrupted");
                                // Catching InterruptedException clears the thread's interrupted
                                // status, so this break is the only way out when the interrupt
                                // lands during the sleep. Without it the loop would keep running.
                                break;
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                                ETLog.e("ETApplication", "Error executing deviceLookupThread");
                            }
                        }
                        // The flag is reset only here, when the thread really exits, so
                        // startDeviceLookup can launch a fresh thread later.
                        ETApplication.this.isDeviceLookupRunning = false;
                        ETLog.i("ETApplication", "Device Lookup Thread -" + ETApplication.this.deviceLookupThread.getName() + " Exiting");

                    }


                });
                deviceLookupThread.start();
            }
        }
    }

    /**
     * Check whether the device is same.
     * <p>
     * Tells whether the values are same in the Response vs. DeviceInfo . If
     * this is a different Device , show logout Popup and stop streaming.
     * </p>
     *
     * @param result
     *            retrieves User DeviceNumber from MobilePingSessionResponse
     */
    private void doDeviceCheck(MobilePingSessionResponse result)
    {
        String deviceNumber = result.getUserDeviceNumber();
        // A blank or missing number in the reply means there is nothing to compare, so no logout
        // happens.
        if ((deviceNumber == null) || (deviceNumber.trim().length() == 0))
        {
            return;
        }

        String deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        if ((deviceId == null) || (StringUtil.isEmpty(deviceId.trim())))
        {
            // Same fallback as in the lookup thread, so a device without an ANDROID_ID still
            // matches its own ping.
            deviceId = "1234dummy123id12";
        }

        // The comparison ignores case. Any other value stops streaming, shows the message, logs
        // the user out and stops this lookup.
        if (deviceNumber.equalsIgnoreCase(deviceId))
        {
            ETLog.d("ETApplication", "Thread Name: " + this.deviceLookupThread.getName() + " Same Device");
        }
        else
        {
            ETLog.d("ETApplication", "Thread Name: " + this.deviceLookupThread.getName() + " Different Device");
            if (MarketFeedManager.getInstance().isRunning())
            {
                BaseMarketDataManager.getInstance().stopStreaming();
                ETLog.d("ETApplication", "Streaming Turned OFF");
            }
            // The message is posted through BaseActivity.mHandler, so it runs on that handler's
            // thread rather than on the callback's thread. It is skipped if no activity is
            // current.
            BaseActivity.mHandler.post(new Runnable() {
                public void run()
                {
                    if (BaseActivity.getCurrActivity() != null)
                    {
                        BaseActivity.getCurrActivity().showLoggedOnAnotherDeviceMessage();
                    }
                }
            });
            UserSession.getInstance().logout();
            BaseActivity.updateSessionOnLog(false);
            // This is called from the lookup thread's own ping callback. It interrupts that
            // thread, which then exits on its next interrupt check.
            this.stopDeviceLookup();

        }

    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex)
    {
        ETLog.e("ETApplication", "uncaughtException Exception  : " + ex);
        ETApplication.finishAllActivities();
        // All activities are finished first, then the crash is passed on so the earlier handler's
        // processing still happens.
        previousHandler.uncaughtException(thread, ex);

    }
}
