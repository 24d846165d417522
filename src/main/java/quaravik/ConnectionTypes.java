package quaravik;

import net.rim.device.api.servicebook.ServiceBook;
import net.rim.device.api.servicebook.ServiceRecord;

/**
 * Detects which transports (BIS or MDS) are available on the device by
 * inspecting the IPPP service book records.
 */
final class ConnectionTypes
{
    private static final String IPPP = "IPPP";

    private static boolean s_mdsSupport = false;
    private static boolean s_bisSupport = false;

    public static boolean isBisSupported()
    {
        return s_bisSupport;
    }

    public static boolean isMdsSupported()
    {
        return s_mdsSupport;
    }

    /**
     * Runs once, on first use of the class. The flags are fixed from then on, so records added
     * later are not seen. A null record array leaves both flags false.
     */
    static
    {
        // Look up the IPPP service records
        final ServiceRecord[] transports = ServiceBook.getSB().findRecordsByCid(IPPP);
        if (transports != null)
        {
            for (int i = 0; i < transports.length; ++i)
            {
                final ServiceRecord transport = transports[i];
                if (transport.isValid())
                {
                    // A valid record with encryption mode 2 sets MDS; any other mode sets BIS.
                    // Several records can set both flags.
                    if (transport.getEncryptionMode() == 2) // Data cannot be accessed in clear, so BIS does not access
                    {
                        s_mdsSupport = true;      // MDS service detected
                    }
                    else
                    {
                        s_bisSupport = true;      // Must be BIS because MDS not supported.
                    }
                }
            }
        }

        System.out.println("Supported connection types: (BISB: " + s_bisSupport + "), (MDS: " + s_mdsSupport
                                 + ")");
    }

}
