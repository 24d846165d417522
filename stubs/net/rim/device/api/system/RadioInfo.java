// Stand-in for BlackBerry's net.rim.device.api.system.RadioInfo (a device API, not served here):
// only the members quaravik.BBMobileHttpClient uses, answering as a simulator on WLAN.
package net.rim.device.api.system;

public final class RadioInfo {

    /** Wireless access family bit of WLAN. */
    public static final int WAF_WLAN = 4;

    /** Signal level, in dBm, reported where a radio has no coverage. */
    public static final int LEVEL_NO_COVERAGE = -256;

    /** Signal level, in dBm, of the simulated WLAN. */
    private static final int WLAN_LEVEL = -60;

    private RadioInfo() {
    }

    /** Only WLAN is active. */
    public static int getActiveWAFs() {
        // Fixed, where a real device reports its active radios.
        return WAF_WLAN;
    }

    public static int getSignalLevel(int wafs) {
        // Fixed -60 dBm, where a real device measures the signal.
        return (wafs & WAF_WLAN) != 0 ? WLAN_LEVEL : LEVEL_NO_COVERAGE;
    }
}
