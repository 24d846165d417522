/*
 * Builds chart request strings of the form "height:width.symbol.code" followed by a suffix, for
 * portrait and landscape history, one-day and extended-hours charts. init turns the device pixel
 * size into static chart dimensions, and every builder reads them, so init has to run before any
 * URI is built; until then every dimension is 0. Each suffix is picked by instrument kind (t1 for
 * equity, t2 otherwise) and by whether the current UserSession supports RTQ. Sessions without RTQ
 * get the ".dl" delayed variants. Image requests end in .png and animation requests in .txt.
 */
package com.selmetor.mobilepro.common;

import com.selmetor.mobilepro.config.EtmpConfig;
import com.selmetor.mobilepro.core.UserSession;

/**
 * Class to provide chart uri generation variables.
 */
public class ChartUtils {
	/** Call help number */
	public static final String callHelpNumber = "1-800-555-0100";

	/** history chart */
	public static final int PORTAIT_ONE_DAY = 1;

	/** history chart */
	public static final int PORTAIT_FIVE_DAY = 2;

	/** history chart */
	public static final int PORTAIT_ONE_MONTH = 3;

	/** history chart */
	public static final int PORTAIT_THREE_MONTH = 4;

	/** history chart */
	public static final int PORTAIT_SIX_MONTH = 5;

	/** history chart */
	public static final int PORTAIT_NINE_MONTH = 6;

	/** history chart */
	public static final int PORTAIT_ONE_YEAR = 7;

	/** history chart */
	public static final int PORTAIT_TWO_YEAR = 8;

	/** history chart */
	public static final int LAND_ONE_DAY = 9;

	/** history chart */
	public static final int LAND_FIVE_DAY = 10;

	/** history chart */
	public static final int LAND_ONE_MONTH = 11;

	/** history chart */
	public static final int LAND_THREE_MONTH = 12;

	/** history chart */
	public static final int LAND_SIX_MONTH = 13;

	/** history chart */
	public static final int LAND_NINE_MONTH = 14;

	/** history chart */
	public static final int LAND_ONE_YEAR = 15;

	/** history chart */
	public static final int LAND_TWO_YEAR = 16;

	/** extended hours chart */
	public static final int PORTAIT_EXTENDED_HOURS = 21;

	/** extended hours chart */
	public static final int LAND_EXTENDED_HOURS = 22;

	/** Width and height of the chart, set in init. */
	public static int PORT_CHART_WIDTH;

	/** history chart */
	public static int PORT_CHART_HEIGHT;

	/** history chart */
	public static int LAND_CHART_WIDTH;

	/** history chart */
	public static int LAND_CHART_HEIGHT;

	/** Height of the landscape extended hours history chart */
	public static int LAND_EH_CHART_HEIGHT;

	/**
	 * Private method to generate the portrait size prefix.
	 * 
	 * @return "height:width."
	 */
	private static final String getNow() {
		// Reads the static portrait fields, so with the sizes from the init example this yields
		// "180:308.".
		return PORT_CHART_HEIGHT + ":" + PORT_CHART_WIDTH + ".";
	}

	/**
	 * Divides both device sides by 1.5 and truncates on the int cast. For a 480x800 device: w=320,
	 * h=533, portrait width 308, landscape width 521, portrait height 180, landscape height 204,
	 * extended-hours height 182.
	 */
	public static void init(EtmpConfig config) {
		int w = (int) (config.getDeviceWidthPx() / 1.5);
		int h = (int) (config.getDeviceHeightPx() / 1.5);

		// Taking the shorter and longer side makes the result the same whether the device reports
		// portrait or landscape pixels at init time.
		int fScreenWidth = w > h ? h : w;
		int fScreenLength = w > h ? w : h;

		PORT_CHART_WIDTH = fScreenWidth - 12;
		LAND_CHART_WIDTH = fScreenLength - 12;
		PORT_CHART_HEIGHT = 180;
		// Landscape height comes from the short side less a fixed 116-pixel margin, so on screens
		// under 116 scaled pixels it goes negative.
		LAND_CHART_HEIGHT = fScreenWidth - 116;
		// The extended-hours landscape chart is 22 pixels shorter than the normal landscape chart.
		LAND_EH_CHART_HEIGHT = LAND_CHART_HEIGHT - 22;
	}

	/**
	 * Common method to get chart URI; returns null for an empty symbol or an
	 * unknown chart interval.
	 */
	public static String getChartURI(int chartInterval, String symbol, boolean isEquity,
			boolean useEHLandscapeLayout) {

		String retValue = null;
		// A null, empty or all-whitespace symbol leaves the result null; a valid symbol is
		// appended untrimmed, so surrounding spaces stay in the string.
		if (symbol != null && symbol.trim().length() != 0) {
			// There is no default branch, so any interval not listed here, such as 17 to 20,
			// returns null.
			switch (chartInterval) {
			/* portait charts */
			case PORTAIT_FIVE_DAY:
				// Portrait cases share one prefix and differ only in the code; one day maps to d00
				// and extended hours to d15.
				retValue = getNow() + symbol + ".d02" + getEndURLForChart(isEquity);
				break;

			case PORTAIT_ONE_MONTH:
				retValue = getNow() + symbol + ".d03" + getEndURLForChart(isEquity);
				break;

			case PORTAIT_THREE_MONTH:
				retValue = getNow() + symbol + ".d04" + getEndURLForChart(isEquity);
				break;

			case PORTAIT_SIX_MONTH:
				retValue = getNow() + symbol + ".d05" + getEndURLForChart(isEquity);
				break;

			case PORTAIT_NINE_MONTH:
				retValue = getNow() + symbol + ".d06" + getEndURLForChart(isEquity);
				break;

			case PORTAIT_ONE_YEAR:
				retValue = getNow() + symbol + ".d08" + getEndURLForChart(isEquity);
				break;

			case PORTAIT_TWO_YEAR:
				retValue = getNow() + symbol + ".d09" + getEndURLForChart(isEquity);
				break;

			case PORTAIT_EXTENDED_HOURS:
				retValue = getNow() + symbol + ".d15" + getEndURLForChart(isEquity);
				break;

			case PORTAIT_ONE_DAY:
				retValue = getNow() + symbol + ".d00" + getEndURLForChart(isEquity);
				break;

			/* landscape charts */

			case LAND_ONE_DAY:
				// The flag only changes the height: with the init example numbers, an equity
				// one-day chart on an RTQ session gives "182:521.SYM.d20.t1.s1.v0.png" when set
				// and "204:521.SYM.d20.t1.s1.v0.png" when not.
				retValue = ((useEHLandscapeLayout) ? LAND_EH_CHART_HEIGHT : LAND_CHART_HEIGHT)
						+ ":" + LAND_CHART_WIDTH + "." + symbol + ".d20"
						+ getEndURLForChart(isEquity);
				break;

			case LAND_FIVE_DAY:
				retValue = ((useEHLandscapeLayout) ? LAND_EH_CHART_HEIGHT : LAND_CHART_HEIGHT)
						+ ":" + LAND_CHART_WIDTH + "." + symbol + ".d22"
						+ getEndURLForChart(isEquity);
				break;

			case LAND_ONE_MONTH:
				retValue = ((useEHLandscapeLayout) ? LAND_EH_CHART_HEIGHT : LAND_CHART_HEIGHT)
						+ ":" + LAND_CHART_WIDTH + "." + symbol + ".d23"
						+ getEndURLForChart(isEquity);
				break;

			case LAND_THREE_MONTH:
				retValue = ((useEHLandscapeLayout) ? LAND_EH_CHART_HEIGHT : LAND_CHART_HEIGHT)
						+ ":" + LAND_CHART_WIDTH + "." + symbol + ".d24"
						+ getEndURLForChart(isEquity);
				break;

			case LAND_SIX_MONTH:
				retValue = ((useEHLandscapeLayout) ? LAND_EH_CHART_HEIGHT : LAND_CHART_HEIGHT)
						+ ":" + LAND_CHART_WIDTH + "." + symbol + ".d25"
						+ getEndURLForChart(isEquity);
				break;

			case LAND_NINE_MONTH:
				retValue = ((useEHLandscapeLayout) ? LAND_EH_CHART_HEIGHT : LAND_CHART_HEIGHT)
						+ ":" + LAND_CHART_WIDTH + "." + symbol + ".d26"
						+ getEndURLForChart(isEquity);
				break;

			case LAND_ONE_YEAR:
				retValue = ((useEHLandscapeLayout) ? LAND_EH_CHART_HEIGHT : LAND_CHART_HEIGHT)
						+ ":" + LAND_CHART_WIDTH + "." + symbol + ".d28"
						+ getEndURLForChart(isEquity);
				break;

			case LAND_TWO_YEAR:
				retValue = ((useEHLandscapeLayout) ? LAND_EH_CHART_HEIGHT : LAND_CHART_HEIGHT)
						+ ":" + LAND_CHART_WIDTH + "." + symbol + ".d29"
						+ getEndURLForChart(isEquity);
				break;

			case LAND_EXTENDED_HOURS:
				retValue = ((useEHLandscapeLayout) ? LAND_EH_CHART_HEIGHT : LAND_CHART_HEIGHT)
						+ ":" + LAND_CHART_WIDTH + "." + symbol + ".d35"
						+ getEndURLForChart(isEquity);
				break;
			}
		}

		return retValue;
	}

	/** Provide default chart width */
	public static int getDefaultChartWidth(boolean isPortraitChart) {
		// Returns the value stored by init, which is 0 if init has not run.
		return isPortraitChart ? PORT_CHART_WIDTH : LAND_CHART_WIDTH;
	}

	/** Provide default chart height */
	public static int getDefaultChartHeight(boolean isPortraitChart) {
		return isPortraitChart ? PORT_CHART_HEIGHT : LAND_CHART_HEIGHT;
	}

	public static int getExtendedHoursChartHeight() {
		return LAND_EH_CHART_HEIGHT;
	}

	/**
	 * Builds an animation (.txt) request that is always the one-day chart: d00 in portrait, d20 in
	 * landscape. Landscape here always uses the normal height, never the extended-hours one.
	 */
	public static String retrievePositionURL(String period, String subscribedSymbol,
			boolean isEquity, boolean isPort) {
		String prefix;
		if (isPort) {
			prefix = getNow();
		} else {
			prefix = LAND_CHART_HEIGHT + ":" + LAND_CHART_WIDTH + ".";
		}

		String node;
		if (isPort) {
			node = ".d00";
		} else {
			node = ".d20";
		}
		// Equity picks the t1 animation suffix and anything else the t2 one, each subject to the
		// RTQ check.
		return isEquity ? prefix + subscribedSymbol + node + getEndURLForChartAnimation() : prefix
				+ subscribedSymbol + node + getEndURLForOptionChartAnimation();

	}

	public static final String endURLForChartAnimation = ".t1.s1.v0.txt";

	public static final String endURLForOptionChartAnimation = ".t2.s1.v0.txt";

	/**
	 * Queries the session on every call, so a change in RTQ support affects the next URI without
	 * any reset.
	 */
	private static String getEndURLForChartAnimation() {
		return UserSession.getInstance().supportRTQ() ? endURLForChartAnimation
				: endURLForChartAnimationWithDelay;
	}

	/**
	 * Routes to the equity or option image suffix; the animation suffixes are chosen separately,
	 * in retrievePositionURL.
	 */
	private static String getEndURLForChart(boolean isEquity) {
		return isEquity ? getEndURLForChart() : getEndURLForOptioinChart();
	}

	private static String getEndURLForChart() {
		return UserSession.getInstance().supportRTQ() ? endURLForChart
				: endURLForChartWithDelay;
	}

	public static final String endURLForOptionChart = ".t2.s1.v0.png";

	private static String getEndURLForOptioinChart() {
		return UserSession.getInstance().supportRTQ() ? endURLForOptionChart
				: endURLForOptionChartWithDelay;
	}

	private static String getEndURLForOptionChartAnimation() {
		return UserSession.getInstance().supportRTQ() ? endURLForOptionChartAnimation
				: endURLForOptionChartAnimationWithDelay;
	}

	public static final String endURLForChart = ".t1.s1.v0.png";

	/**
	 * Each delayed variant is its real-time counterpart with ".dl" inserted before the file
	 * extension.
	 */
	public static final String endURLForChartWithDelay = ".t1.s1.v0.dl.png";

	public static final String endURLForChartAnimationWithDelay = ".t1.s1.v0.dl.txt";

	public static final String endURLForOptionChartWithDelay = ".t2.s1.v0.dl.png";

	public static final String endURLForOptionChartAnimationWithDelay = ".t2.s1.v0.dl.txt";
}
