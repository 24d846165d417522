/*
 * Posts form-encoded name/value pairs over a MIDP HttpConnection, appending connection suffixes
 * chosen from the device's simulator, BIS, MDS and Wi-Fi state. getResponse joins the pairs with
 * buildParams and hands them to postViaHttpConnection. That method opens the adjusted URL, writes
 * the body, requires HTTP 200 and prints the reply to standard out. The reply is not passed back:
 * getResponse returns null in every case.
 */
package quaravik;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import net.rim.device.api.system.DeviceInfo;
import net.rim.device.api.system.RadioInfo;

import org.apache.commons.httpclient.NameValuePair;

public class BBMobileHttpClient {

    /**
     * Eagerly created shared instance; the constructor is public, so main builds its own.
     */
    private static BBMobileHttpClient mobileProHttpClient = new BBMobileHttpClient();

    final String wsURL = "https://mobile.example/e/t/mobile/GetQuote";

    public BBMobileHttpClient() {
    }

    public static BBMobileHttpClient getInstance() {
        return mobileProHttpClient;
    }

    /**
     * An IOException reaching here is logged at SEVERE and swallowed; non-200 replies and errors
     * inside the request are caught lower down, so what arrives here comes from closing streams or
     * the connection.
     */
    public byte[] getResponse(String path, List<? extends NameValuePair> nvps) {
        String params = buildParams(nvps);
        try {
            postViaHttpConnection(path, params);

        } catch (IOException ex) {
            Logger.getLogger(BBMobileHttpClient.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;

    }

    /**
     * Joins pairs as name=value separated by &, with no URL encoding: Ticker=A and Ticker=B give
     * Ticker=A&Ticker=B. An empty list returns null, and the later getBytes call on it throws a
     * NullPointerException that the generic catch in postViaHttpConnection prints.
     */
    private String buildParams(List<? extends NameValuePair> nvps) {


        String str = null;
        for (NameValuePair np : nvps) {
            if (str == null) {
                str = "";
            } else {
                str = str + "&";
            }
            str = str + np.getName() + "=" + np.getValue();

        }
        System.out.println(str);
        return str;
    }

    void postViaHttpConnection(String url, String params) throws IOException {
        HttpConnection c = null;
        InputStream is = null;
        OutputStream os = null;

        // Elapsed time is printed in whole seconds by integer division, so 2500 ms shows as 2.
        long starttime = System.currentTimeMillis();
        try {
            for (int i = 0; i < 1; i++) {
                System.out.println("ITERATION:" + i);
                System.out.println("getFullUrl(url):" + getFullUrl(url));
                // A URL whose connection is not an HttpConnection fails this cast, which is
                // rethrown below as IllegalArgumentException.
                c = (HttpConnection) Connector.open(getFullUrl(url));


                c.setRequestMethod(HttpConnection.POST);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.setRequestProperty("If-Modified-Since", "29 Oct 1999 19:43:31 GMT");
                c.setRequestProperty("User-Agent", "Profile/MIDP-2.0 Configuration/CLDC-1.0");
                c.setRequestProperty("Content-Language", "en-US");


                // Getting the output stream may flush the headers
                os = c.openOutputStream();

                // getBytes uses the platform default charset for the form body.
                os.write(params.getBytes());
                os.flush();
                // Getting the response code will open the connection,
                // send the request, and read the HTTP response headers.
                // The headers are stored until requested.
                int rc = c.getResponseCode();
                // This IOException is caught by the catch (Exception) below and only printed, so
                // callers do not see non-200 replies as exceptions.
                if (rc != HttpConnection.HTTP_OK) {
                    throw new IOException("HTTP response code: "
                            + rc);
                }

                is = c.openInputStream();

                // Get the length and process the data
                int len = (int) c.getLength();
                // A positive Content-Length reads into a buffer of exactly that size; an unknown
                // length, reported as -1, or a length of 0 reads byte by byte until end of stream.
                if (len > 0) {
                    int actual = 0;
                    int bytesread = 0;
                    byte[] data = new byte[len];
                    // read may return fewer bytes than asked, so the offset advances by each chunk
                    // until len bytes arrive or the stream ends.
                    while ((bytesread != len) && (actual != -1)) {
                        actual = is.read(data, bytesread, len - bytesread);
                        bytesread += actual;
                    }
                    System.out.println("IF:" + new String(data));
                } else {
                    int ch;
                    while ((ch = is.read()) != -1) {
                        System.out.print((char) ch);
                    }
                }
            }
            long endtime = System.currentTimeMillis();
            System.out.println("Total Time Taken:" + (endtime - starttime) / 1000);

        } catch (ClassCastException e) {
            // This unchecked exception leaves the method after the finally block runs, and
            // getResponse does not catch it.
            throw new IllegalArgumentException("Not an HTTP URL");
        } catch (Exception e) {
            System.out.println("exception:" + e.getMessage());
        } finally {
            if (is != null) {
                is.close();
            }
            if (os != null) {
                os.close();
            }
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * On the simulator only ;deviceside=true is added. On a device, an https URL gains
     * ;EndToEndDesired, BIS is preferred over MDS, and ;interface=wifi is added for a covered
     * active WLAN. With BIS and Wi-Fi both available, an https URL ends with
     * ;EndToEndDesired;deviceside=false;ConnectionType=mds-public;interface=wifi.
     */
    static String getFullUrl(String url) {
        String urlFull = url;

        if (DeviceInfo.isSimulator()) {
            urlFull += ";deviceside=true";
        } else {

            if (urlFull.startsWith("https://")) {
                urlFull += ";EndToEndDesired";
            }

            // These flags are set once by the ConnectionTypes static initializer from the IPPP
            // service records; with neither set, no transport suffix is added.
            if (ConnectionTypes.isBisSupported()) // have BIS, prefer this to MDS.
            {
                urlFull += ";deviceside=false;ConnectionType=mds-public";
            } else if (ConnectionTypes.isMdsSupported()) {
                urlFull += ";deviceside=false";
            }

            // Use wifi when it is active and has coverage
            if ((RadioInfo.getActiveWAFs() & RadioInfo.WAF_WLAN) != 0)
            {
		// Wi-Fi needs both an active WLAN and a signal level other than no coverage.
		if((RadioInfo.getSignalLevel(RadioInfo.WAF_WLAN)!=net.rim.device.api.system.RadioInfo.LEVEL_NO_COVERAGE))
		{
                urlFull += ";interface=wifi";
		}
            }
        }
        return urlFull;
    }

    /**
     * Posts a quote request for the tickers given as arguments to wsURL and prints the reply. The
     * system property mobilepro.url, when set, takes the place of wsURL's server.
     */
    public static void main(String args[]) throws IOException {
        System.out.println("STARTS");
        BBMobileHttpClient client = new BBMobileHttpClient();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        for (String ticker : args) {
            nvps.add(new NameValuePair("Ticker", ticker));
        }
        String server = System.getProperty("mobilepro.url");
        client.getResponse(server == null ? client.wsURL : client.wsURL.replaceFirst("^[a-z]+://[^/]+", server), nvps);
        System.out.println("ENDS");
    }
}
