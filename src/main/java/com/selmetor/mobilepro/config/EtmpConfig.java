/*
 * Parses bundled XML settings into a string-keyed map, plus name-indexed tables of prerequisite
 * and activity entries, and serves them through typed getters that pick SIT, UAT or production
 * keys from appEnv. initEtmpConfig must run first: it builds the single instance kept in a static
 * field and pushes the trading URL into MobileProURL, and getInstance returns null before that.
 * parseXmlConfig is shared by startup, which stores defaults, and by fetchConfiguration.
 * fetchConfiguration downloads server XML on a background thread, parses it without defaults into
 * a separate map, and then copies it over configMap. Several getters read through the static
 * instance rather than this object.
 */
package com.selmetor.mobilepro.config;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;

import com.vallevik.mobile.urls.MobileProURL;
import com.selmetor.mobilepro.activity.ETApplication;
import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.bean.RSSFeed;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.MobileProHttpClient;
import com.selmetor.mobilepro.core.PreReq;
import com.selmetor.mobilepro.xml.XpathRenderer;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The Class EtmpConfig.
 */
public class EtmpConfig
{
	/**
	 * Each constant is both the XML element name looked up by parseXmlConfig and the configMap key
	 * its parsed value is stored under.
	 */
	public static String TradingUrl = "TradingUrl";
	public static String TradingUrlSit = "TradingUrlSit";
	private static String TradingUrlUat = "TradingUrlUat";
	private static String TradingUrlProd = "TradingUrlProd";
	private static String MinimumVersion = "MinimumVersion";
	private static String Version = "Version";
	private static String ServerSideConfigurationSit = "ServerSideConfigurationSit";
	private static String ServerSideConfigurationUat = "ServerSideConfigurationUat";
	private static String ServerSideConfigurationProd = "ServerSideConfigurationProd";
	private static String MainMenuItems = "MainMenuItems";
	private static String TimeOut = "TimeOut";
	private static String ChartUrl = "ChartUrl";
	private static String ChartUrlSit = "ChartUrlSit";
	private static String ChartUrlUat = "ChartUrlUat";
	private static String VideoUrlSit = "VideoUrlSit";
	private static String VideoUrlUat = "VideoUrlUat";
	private static String StreamingUrl = "StreamingUrl";
	private static String Debug = "Debug"; // Enable/disable debug level
	private static String SupportSDO = "SupportSDO";
	private static String SupportBillPay2 = "SupportBillPay2";
	/**
	 * The element name carries a version suffix, so only the upgrade text element with exactly
	 * this name is read.
	 */
	private static String WhatsNew = "UpgradeText_1.3.2";
	private static String StreamingEnabled = "StreamingEnabled";
	private static String DeviceWatchListEnabled = "DeviceWatchListEnabled";
	private static String ShowNewsOnLanding = "ShowNewsOnLanding";
	private static String ShowWatchListOnLanding = "ShowWatchListOnLanding";

	/**
	 * Holds a pipe-separated list of feeds whose entries are semicolon-separated parts, unpacked
	 * by extractFeeds.
	 */
	private static final String DefaultRSSFeeds = "DefaultRSSFeeds";
	private static final String SymbolNewsFeeds = "SymbolNewsFeeds";

	private float deviceHeightPx;
	private float deviceWidthPx;

	/**
	 * Set by fetchConfiguration when the server's MinimumVersion is above the fixed current
	 * version.
	 */
	private boolean needUpgradeApp;

	/**
	 * Set true by fetchConfiguration and cleared again by hasShownOptionalUpgrade.
	 */
	private boolean optionalUpgrade;

	/**
	 * Values are String, Integer, Boolean or ArrayList<RSSFeed> depending on the key, and the
	 * getters cast to match.
	 */
	private HashMap<String, Object> configMap = new HashMap<String, Object>();

	/**
	 * Keyed by the Name child, so a later entry with a duplicate name replaces the earlier one.
	 */
	private HashMap<String, ActivityConfig> activityConfigs = new HashMap<String, ActivityConfig>();

	private HashMap<String, PreReqConfig> preReqConfigs = new HashMap<String, PreReqConfig>();

	/**
	 * Stays PROD until setAppEnv is called, and every environment-aware getter branches on it.
	 */
	private Constants.Site appEnv = Constants.Site.PROD; // Determines the
	// environment
	private static EtmpConfig etmpConfig;

	/**
	 * Instantiates a new etmp configuration.
	 * 
	 */
	private EtmpConfig(Resources res)
	{
		// The resource must contain PreReqs and Activities elements, because both init methods
		// dereference item(0) of those tags without a null check.
		InputStream is = res.openRawResource(R.raw.etmp);
		XpathRenderer xRenderer = XpathRenderer.getInstance();
		Document inputSource = xRenderer.getInputSource(is);
		// Passing true stores defaults for TimeOut and every boolean flag, so their getters can
		// unbox without meeting a missing key.
		parseXmlConfig(inputSource, configMap, true);
		initPreReqConfigs(inputSource);
		initActivityConfigs(inputSource);
	}

	public static void parseXmlConfig(Document inputSource, HashMap<String, Object> configMap, boolean useDefault)
	{
		XpathRenderer xRenderer = XpathRenderer.getInstance();
		// String settings are put only when their element is present, so a merge leaves existing
		// entries untouched for missing elements.
		String value = xRenderer.getNodeValue(inputSource, TradingUrl);
		if (value != null)
			configMap.put(TradingUrl, value);
		value = xRenderer.getNodeValue(inputSource, TradingUrlSit);
		if (value != null)
			configMap.put(TradingUrlSit, value);
		value = xRenderer.getNodeValue(inputSource, TradingUrlUat);
		if (value != null)
			configMap.put(TradingUrlUat, value);
		value = xRenderer.getNodeValue(inputSource, TradingUrlProd);
		if (value != null)
			configMap.put(TradingUrlProd, value);
		value = xRenderer.getNodeValue(inputSource, MinimumVersion);
		if (value != null)
			configMap.put(MinimumVersion, value);
		value = xRenderer.getNodeValue(inputSource, Version);
		if (value != null)
			configMap.put(Version, value);
		value = xRenderer.getNodeValue(inputSource, ServerSideConfigurationSit);
		if (value != null)
			configMap.put(ServerSideConfigurationSit, value);
		value = xRenderer.getNodeValue(inputSource, ServerSideConfigurationUat);
		if (value != null)
			configMap.put(ServerSideConfigurationUat, value);
		value = xRenderer.getNodeValue(inputSource, ServerSideConfigurationProd);
		if (value != null)
			configMap.put(ServerSideConfigurationProd, value);
		value = xRenderer.getNodeValue(inputSource, ChartUrl);
		if (value != null)
			configMap.put(ChartUrl, value);
		value = xRenderer.getNodeValue(inputSource, ChartUrlSit);
		if (value != null)
			configMap.put(ChartUrlSit, value);
		value = xRenderer.getNodeValue(inputSource, ChartUrlUat);
		if (value != null)
			configMap.put(ChartUrlUat, value);
		value = xRenderer.getNodeValue(inputSource, VideoUrlSit);
		if (value != null)
			configMap.put(VideoUrlSit, value);
		value = xRenderer.getNodeValue(inputSource, VideoUrlUat);
		if (value != null)
			configMap.put(VideoUrlUat, value);
		value = xRenderer.getNodeValue(inputSource, MainMenuItems);
		if (value != null)
			configMap.put(MainMenuItems, value);
		value = xRenderer.getNodeValue(inputSource, StreamingUrl);
		if (value != null)
			configMap.put(StreamingUrl, value);
		value = xRenderer.getNodeValue(inputSource, WhatsNew);
		if (value != null)
			configMap.put(WhatsNew, value);


		value = xRenderer.getNodeValue(inputSource, TimeOut);
		// A missing or non-numeric value falls back to 30, because parseInt throws on null and on
		// bad text; for example "45" gives 45 and "abc" gives 30. Without useDefault, a missing
		// element leaves the key alone.
		if (value != null || useDefault)
		{
			int timeOut = 30;
			try
			{
				timeOut = Integer.parseInt(value);
			}
			catch (Exception e)
			{
			}
			configMap.put(TimeOut, timeOut);
		}

		value = xRenderer.getNodeValue(inputSource, StreamingEnabled);
		// Boolean.parseBoolean yields true only for "true" in any letter case and false for null
		// or other text such as "yes", so every flag below defaults to false.
		if (value != null || useDefault)
		{
			boolean bool = false;
			try
			{
				bool = Boolean.parseBoolean(value);
			}
			catch (Exception e)
			{
			}
			configMap.put(StreamingEnabled, bool);
		}

		value = xRenderer.getNodeValue(inputSource, DeviceWatchListEnabled);
		if (value != null || useDefault)
		{
			boolean bool = false;
			try
			{
				bool = Boolean.parseBoolean(value);
			}
			catch (Exception e)
			{
			}
			configMap.put(DeviceWatchListEnabled, bool);
		}

		value = xRenderer.getNodeValue(inputSource, ShowNewsOnLanding);
		if ((value != null) || useDefault)
		{
			boolean bool = false;
			try
			{
				bool = Boolean.parseBoolean(value);
			}
			catch (Exception e)
			{
			}
			configMap.put(ShowNewsOnLanding, bool);
		}
		value = xRenderer.getNodeValue(inputSource, ShowWatchListOnLanding);
		if ((value != null) || useDefault)
		{
			boolean bool = false;
			try
			{
				bool = Boolean.parseBoolean(value);
			}
			catch (Exception e)
			{
			}
			configMap.put(ShowWatchListOnLanding, bool);
		}

		value = xRenderer.getNodeValue(inputSource, SupportSDO);
		if (value != null || useDefault)
		{
			boolean bool = false;
			try
			{
				bool = Boolean.parseBoolean(value);
			}
			catch (Exception e)
			{
			}
			configMap.put(SupportSDO, bool);
		}

		value = xRenderer.getNodeValue(inputSource, SupportBillPay2);
		if (value != null || useDefault)
		{
			boolean bool = false;
			try
			{
				bool = Boolean.parseBoolean(value);
			}
			catch (Exception e)
			{
			}
			configMap.put(SupportBillPay2, bool);
		}

		// This stored Boolean is what needDebug unboxes.
		value = xRenderer.getNodeValue(inputSource, Debug);
		if (value != null || useDefault)
		{
			boolean bool = false;
			try
			{
				bool = Boolean.parseBoolean(value);
			}
			catch (Exception e)
			{
			}
			configMap.put(Debug, bool);
		}

		value = xRenderer.getNodeValue(inputSource, DefaultRSSFeeds);
		if (value != null)
		{
			// The pipe is escaped because split takes a regular expression; an empty value yields
			// one empty token, which extractFeeds skips.
			String[] feeds = value.split("\\|");
			if (feeds != null && feeds.length > 0)
			{
				ArrayList<RSSFeed> feeds_list = extractFeeds(feeds);
				configMap.put(DefaultRSSFeeds, feeds_list);
			}

		}
	}

	public static void initEtmpConfig(Resources res)
	{
		// Each call replaces any existing instance and rebuilds all maps from the resource.
		etmpConfig = new EtmpConfig(res);
		// Pushes the raw TradingUrl value; the environment-aware choice from getAppServerURL is
		// applied only later, in fetchConfiguration.
		MobileProURL.INSTANCE.setMobilePro((String) etmpConfig.configMap.get(TradingUrl));
	}

	public boolean needDebug()
	{
		// After initEtmpConfig this key always holds a Boolean, because the constructor's default
		// pass stores one.
		return (Boolean) configMap.get(Debug);
	}

	public void setAppEnv(Constants.Site site)
	{
		this.appEnv = site;
	}

	public void setDeviceHeightPx(float pixel)
	{
		this.deviceHeightPx = pixel;
	}

	public void setDeviceWidthPx(float pixel)
	{
		this.deviceWidthPx = pixel;
	}

	public String getAppServerURL()
	{
		String mblTradingUrl;
		// SIT reads TradingUrlSit and UAT reads TradingUrlUat; otherwise TradingUrl is used,
		// falling back to TradingUrlProd when it is null or empty.
		if (appEnv == Constants.Site.SIT)
		{
			mblTradingUrl = (String) etmpConfig.configMap.get(TradingUrlSit);
		}
		else if (appEnv == Constants.Site.UAT)
		{
			mblTradingUrl = (String) etmpConfig.configMap.get(TradingUrlUat);
		}
		else
		{
			mblTradingUrl = (String) etmpConfig.configMap.get(TradingUrl);
			if (StringUtil.isEmpty(mblTradingUrl))
			{
				mblTradingUrl = (String) etmpConfig.configMap.get(TradingUrlProd);
			}
		}
		return mblTradingUrl;
	}

	public Constants.Site getCurrentEnv()
	{
		return appEnv;
	}

	public float getDeviceHeightPx()
	{
		return deviceHeightPx;
	}

	public float getDeviceWidthPx()
	{
		return deviceWidthPx;
	}

	/**
	 * Gets the single instance of EtmpConfig.
	 * 
	 * @return single instance of EtmpConfig
	 */
	public static EtmpConfig getInstance()
	{
		return etmpConfig;
	}

	public PreReq getPreReq(String name)
	{
		// An unknown name returns null rather than throwing.
		PreReqConfig preReqConfig = preReqConfigs.get(name);
		if (preReqConfig != null)
		{
			return preReqConfig.getPreReq();
		}
		return null;
	}

	public String getMainMenuItems()
	{
		return (String) configMap.get(MainMenuItems);
	}

	public Activity getActivity(String name)
	{
		return null;
	}

	private static ArrayList<RSSFeed> extractFeeds(String[] feeds)
	{
		ArrayList<RSSFeed> feeds_list = new ArrayList<RSSFeed>();

		int i = 0;
		// The do-while runs its body before testing, so the array needs at least one element;
		// split always supplies one.
		do
		{
			String token = feeds[i];
			StringTokenizer st = new StringTokenizer(token, ";");
			// Each entry needs at least four semicolon-separated parts; a single-part entry is
			// skipped and parts after the fourth are ignored, so "a;b;c;d" becomes RSSFeed(a, b,
			// c, d).
			if (st.countTokens() > 1)
			{
				RSSFeed feed = new RSSFeed(st.nextToken(), st.nextToken(), st.nextToken(), st.nextToken());
				feed.setDescription("Default");
				feed.setSelectedFlag(1);
				feeds_list.add(feed);
				// While the loadDefaultRSSFeeds preference is still true (its default), each
				// parsed feed is also written to local storage.
				if (ETApplication.getInstance().getPreferenceValueBoolean("loadDefaultRSSFeeds", true))
				{
					ETApplication.getInstance().getLocalDaoManager().addRSSFeedSourceEntry(feed);
				}

			}
			i++;
		} while (i < feeds.length);

		// The preference is cleared only after the loop, so every feed in the first parse is
		// stored and later parses store none.
		if (ETApplication.getInstance().getPreferenceValueBoolean("loadDefaultRSSFeeds", true))
		{
			ETApplication.getInstance().savePreferenceChangeBoolean("loadDefaultRSSFeeds", false);
		}

		return feeds_list;
	}

	/**
	 * Inits the activity configs.
	 * 
	 * @param inputSource
	 *            the input source
	 */
	private void initActivityConfigs(Document inputSource)
	{
		XpathRenderer xRenderer = XpathRenderer.getInstance();
		// Text nodes between elements have a null local name and are skipped, so only Activity
		// child elements become entries.
		Node activities = inputSource.getElementsByTagName("Activities").item(0);
		NodeList activityList = activities.getChildNodes();
		int length = activityList.getLength();
		for (int i = 0; i < length; i++)
		{
			Node activity = activityList.item(i);
			if (activity.getLocalName() != null && activity.getLocalName().equals("Activity"))
			{
				ActivityConfig activityConfig = new ActivityConfig();
				activityConfig.setName(xRenderer.getChild(activity, "Name"));
				activityConfig.setClassName(xRenderer.getChild(activity, "ClassName"));
				activityConfig.setPreReq(xRenderer.getChild(activity, "PreReq"));
				String contextMenu = xRenderer.getChild(activity, "OptionMenu");
				if (!StringUtil.isEmpty(contextMenu))
				{
					activityConfig.setOptionMenuItems(contextMenu.split("\\|"));
				}

				// A missing Name child gives a null key, which HashMap accepts.
				activityConfigs.put(activityConfig.getName(), activityConfig);
			}
		}
	}

	/**
	 * Inits the pre req configs.
	 * 
	 * @param inputSource
	 *            the input source
	 */
	private void initPreReqConfigs(Document inputSource)
	{
		XpathRenderer xRenderer = XpathRenderer.getInstance();
		Node preReqs = inputSource.getElementsByTagName("PreReqs").item(0);
		NodeList preReqList = preReqs.getChildNodes();
		int length = preReqList.getLength();
		for (int i = 0; i < length; i++)
		{
			Node preReq = preReqList.item(i);
			// The same filtering as initActivityConfigs applies: only PreReq child elements are
			// kept, keyed by their Name text.
			if (preReq.getLocalName() != null && preReq.getLocalName().equals("PreReq"))
			{
				PreReqConfig preReqConfig = new PreReqConfig();
				preReqConfig.setName(xRenderer.getChild(preReq, "Name"));
				preReqConfig.setClassName(xRenderer.getChild(preReq, "ClassName"));
				preReqConfig.setFailover(xRenderer.getChild(preReq, "Failover"));
				preReqConfigs.put(preReqConfig.getName(), preReqConfig);
			}
		}
	}

	/**
	 * Gets the mbl trading url.
	 * 
	 * @return the mbl trading url
	 */
	public String getMblTradingUrl()
	{
		return (String) configMap.get(TradingUrl);
	}

	public void setMblTradingUrl(String mblTradingUrl)
	{
		// Updates only the map; MobileProURL keeps whatever URL was last pushed to it.
		configMap.put(TradingUrl, mblTradingUrl);
	}

	/**
	 * Gets the PreReqConfig.
	 * 
	 * @param name
	 *            the name
	 * @return the pre req config
	 */
	public PreReqConfig getPreReqConfig(String name)
	{
		return preReqConfigs.get(name);
	}

	/**
	 * Gets the ActivityConfig.
	 * 
	 * @param name
	 *            the name
	 * @return the Activity config
	 */
	public ActivityConfig getActivityConfig(String name)
	{
		return activityConfigs.get(name);
	}

	public String getStreamingUrl()
	{
		return (String) configMap.get(StreamingUrl);
	}

	public String getChartUrl()
	{
		// SIT reads ChartUrlSit, UAT reads ChartUrlUat, and everything else reads ChartUrl, with
		// no Prod fallback unlike getAppServerURL.
		return appEnv == Constants.Site.SIT ? (String) etmpConfig.configMap.get(ChartUrlSit)
				: appEnv == Constants.Site.UAT ? (String) etmpConfig.configMap.get(ChartUrlUat) : (String) etmpConfig.configMap.get(ChartUrl);
	}

	/** The video service's stream lookup in the test environments; null in production. */
	public String getVideoUrl()
	{
		return appEnv == Constants.Site.SIT ? (String) etmpConfig.configMap.get(VideoUrlSit)
				: appEnv == Constants.Site.UAT ? (String) etmpConfig.configMap.get(VideoUrlUat) : null;
	}

	/**
	 * Gets the time out.
	 * 
	 * @return the time out
	 */
	public int getTimeOut()
	{
		// Always an Integer once the constructor has run, because TimeOut is stored with a default
		// of 30.
		return (Integer) configMap.get(TimeOut);
	}

	/**
	 * Checks if is streaming enabled.
	 * 
	 * @return true, if is streaming enabled
	 */
	public boolean isStreamingEnabled()
	{
		return (Boolean) configMap.get(StreamingEnabled);
	}

	/**
	 * Checks if is device watch list enabled.
	 * 
	 * @return true, if is device watch list enabled
	 */
	public boolean isDeviceWatchListenabled()
	{
		return (Boolean) configMap.get(DeviceWatchListEnabled);
	}

	public boolean showWatchListOnLanding()
	{
		return (Boolean) configMap.get(ShowWatchListOnLanding);
	}

	public boolean showNewsOnLanding()
	{
		return (Boolean) configMap.get(ShowNewsOnLanding);
	}

	public boolean supportSDO()
	{
		boolean supportSDO = false;
		// SIT forces true regardless of the configured flag, and the check uses the singleton's
		// environment rather than this object's.
		if (EtmpConfig.getInstance().getCurrentEnv() == Constants.Site.SIT)
		{
			supportSDO = true;
		}
		else
		{
			supportSDO = (Boolean) (configMap.get(SupportSDO));
		}
		return supportSDO;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<RSSFeed> getDefaultRSSFeeds()
	{
		return (ArrayList<RSSFeed>) configMap.get(DefaultRSSFeeds);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<RSSFeed> getSymolNewsFeeds()
	{
		return (ArrayList<RSSFeed>) configMap.get(SymbolNewsFeeds);
	}

	public String getServerSideConfiguration()
	{
		// The production branch reads ServerSideConfigurationProd; this value is the base URL for
		// fetchConfiguration.
		return appEnv == Constants.Site.SIT ? (String) etmpConfig.configMap.get(ServerSideConfigurationSit)
				: appEnv == Constants.Site.UAT ? (String) etmpConfig.configMap.get(ServerSideConfigurationUat) : (String) etmpConfig.configMap.get(ServerSideConfigurationProd);
	}

	public String getWhatsNewText()
	{
		return (String) configMap.get(WhatsNew);
	}

	public boolean supportBillPay2()
	{
		return (Boolean) configMap.get(SupportBillPay2);
	}

	public boolean isNewVersionHigher(String newVersion)
	{
		String curVersion = "1.3.2";
		ETLog.e("EtmpConfig", "curVersion() = " + curVersion + " newVersion =" + newVersion);
		if (newVersion != null)
		{
			String[] oldV = curVersion.split("\\.");
			String[] newV = newVersion.split("\\.");
			for (int i = 0; i < newV.length; i++)
			{
				if (i >= oldV.length)
				{
					return true;
				}
				else
				{
					int o = Integer.parseInt(oldV[i]);
					int n = Integer.parseInt(newV[i]);
					if (o < n)
					{
						return true;
					}
					else if (o > n)
					{
						return false;
					}
				}
			}
			return false;
		}
		return false;
	}

	public boolean optionalUpgrade()
	{
		return optionalUpgrade;
	}

	public boolean hasShownOptionalUpgrade()
	{
		// Clears optionalUpgrade as a side effect and always reports false.
		optionalUpgrade = false;
		return false;
	}

	public boolean needUpgradeApp()
	{
		return needUpgradeApp;
	}

	public void fetchConfiguration(final boolean fromLogin)
	{
		// The download runs on a new thread, so this method returns at once and the flags change
		// later.
		new Thread(new Runnable()
		{
			public void run()
			{
				HashMap<String, Object> keyValues = new HashMap<String, Object>();
				// The base URL follows the current environment through getServerSideConfiguration,
				// and the fixed path is appended to it.
				String queryString = getServerSideConfiguration() + "/mobilepro/android/android.xml";
				ETLog.e("EtmpConfig", "queryString = " + queryString);
				String version = "1.3.2";
				String systemVerion = URLEncoder.encode(Build.VERSION.RELEASE);
				// The millisecond timestamp makes each request URL distinct.
				String date = "" + new Date().getTime();
				queryString += "?DeviceID=" + URLEncoder.encode((ETApplication.DEVICE_ID == null) ? "" : ETApplication.DEVICE_ID) + "&Version=" + version + "&OSVer="
						+ systemVerion + "&i=" + date;
				ETLog.e("EtmpConfig", "queryString = " + queryString);
				// A null response leaves the configuration and upgrade flags unchanged.
				byte[] response = MobileProHttpClient.getInstance().getResponseByGet(queryString);
				if (response != null)
				{
					ETLog.e("EtmpConfig", "receive android.xml");

					XpathRenderer xPathRenderer = XpathRenderer.getInstance();

					// Passing false stores only elements present in the download, so the merge
					// below keeps startup values for missing flags.
					parseXmlConfig(xPathRenderer.getInputSource(response), keyValues, false);
					String minVersion = (String) keyValues.get(MinimumVersion);
					String curVersion = (String) keyValues.get(Version);

					// A null MinimumVersion yields false, because isNewVersionHigher rejects null.
					needUpgradeApp = isNewVersionHigher(minVersion);

					// Downloaded values overwrite matching keys, including environment URLs,
					// before the server URL is recomputed.
					for (String key : keyValues.keySet())
					{
						configMap.put(key, keyValues.get(key));
					}

					MobileProURL.INSTANCE.setMobilePro(getAppServerURL());

					// An optional upgrade is flagged only when no forced upgrade applies and the
					// advertised Version is higher than the current one.
					if (!needUpgradeApp && isNewVersionHigher(curVersion))
					{
						optionalUpgrade = true;
						// When called from login no dialog is shown, and the flag is left for
						// later checks.
						if (!fromLogin && BaseActivity.getCurrActivity() != null)
						{
							BaseActivity.getCurrActivity().showOptionalUpgradeDialog();
						}
					}

					if (!fromLogin && BaseActivity.getCurrActivity() != null)
					{
						BaseActivity.getCurrActivity().cheeckUpgradeApp();
					}
				}
			}
		}).start();
	}

}
