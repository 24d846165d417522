// Stand-in for BlackBerry's net.rim.device.api.servicebook.ServiceRecord (a device API, not served
// here): one service book entry with the members quaravik.ConnectionTypes reads.
package net.rim.device.api.servicebook;

/**
 * getCid is package-private here, whereas BlackBerry's ServiceRecord makes it public.
 */
public class ServiceRecord {

    private final String cid;
    private final boolean valid;
    private final int encryptionMode;

    ServiceRecord(String cid, boolean valid, int encryptionMode) {
        this.cid = cid;
        this.valid = valid;
        this.encryptionMode = encryptionMode;
    }

    String getCid() {
        return cid;
    }

    public boolean isValid() {
        return valid;
    }

    public int getEncryptionMode() {
        return encryptionMode;
    }
}
