package quaravik;

public class MobileProURL
{
    /**
     * Only instance, because the constructor is private.
     */
    private static MobileProURL mobileProURL = new MobileProURL();

    /**
     * Gets the instance.
     *
     * @return the mobile pro u r l
     */
    public static MobileProURL getInstance()
    {
        return mobileProURL;
    }

    private MobileProURL()
    {

    }

    /**
     * Both values start as empty strings, not null. The setters store whatever they are given,
     * including null.
     */
    private String mobilepro = "";

    private String charts = "";


    /**
     * Gets the mobilepro.
     *
     * @return the mobilepro
     */
    public String getMobilepro()
    {
        return mobilepro;
    }

    /**
     * Sets the mobilepro.
     *
     * @param mobilepro
     *            the new mobilepro
     */
    public void setMobilepro(final String mobilepro)
    {
        this.mobilepro = mobilepro;
    }

    /**
     * Gets the charts.
     *
     * @return the charts
     */
    public String getCharts()
    {
        return charts;
    }

    /**
     * Sets the charts.
     *
     * @param charts
     *            the new charts
     */
    public void setCharts(final String charts)
    {
        this.charts = charts;
    }
}
