// Stand-in for BlackBerry's net.rim.device.api.servicebook.ServiceBook (a device API, not served
// here): the device's service book as a simulator on WLAN has it, with no IPPP (BIS/MDS) records.
package net.rim.device.api.servicebook;

import java.util.ArrayList;
import java.util.List;

/**
 * The one shared book holds no records, so every lookup returns an empty array, unlike a device's
 * filled book.
 */
public final class ServiceBook {

    private static final ServiceBook sb = new ServiceBook(new ServiceRecord[0]);

    private final ServiceRecord[] records;

    private ServiceBook(ServiceRecord[] records) {
        this.records = records;
    }

    public static ServiceBook getSB() {
        return sb;
    }

    /** The records whose content id is cid. */
    public ServiceRecord[] findRecordsByCid(String cid) {
        List<ServiceRecord> found = new ArrayList<ServiceRecord>();
        for (ServiceRecord record : records) {
            if (record.getCid().equals(cid)) {
                found.add(record);
            }
        }
        return found.toArray(new ServiceRecord[found.size()]);
    }
}
