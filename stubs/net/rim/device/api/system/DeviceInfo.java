// Stand-in for BlackBerry's net.rim.device.api.system.DeviceInfo (a device API, not served here):
// only the member quaravik.BBMobileHttpClient calls, answering as the BlackBerry simulator does.
package net.rim.device.api.system;

public final class DeviceInfo {

    private DeviceInfo() {
    }

    /** This JVM plays the device simulator. */
    public static boolean isSimulator() {
        // Always true here, where a real device reports false.
        return true;
    }
}
