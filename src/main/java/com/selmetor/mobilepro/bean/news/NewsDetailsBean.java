/*
 * Holds the display fields of one news story; NewsDetailsScreen.populateNewsStory fills provider,
 * header and companyNews, and does not set storyId or symbols.
 */
package com.selmetor.mobilepro.bean.news;

public class NewsDetailsBean {

    private String provider;
    private String storyId;
    private String header;
    /**
     * Holds the story body after NewsDetailsScreen drops its leading lines and joins the rest into
     * paragraphs separated by blank lines.
     */
    private String companyNews;
    private String symbols;

    public String getStoryId() {
        return storyId;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public String getCompanyNews() {
        return companyNews;
    }

    public void setCompanyNews(String companyNews) {
        this.companyNews = companyNews;
    }

    public String getSymbols() {
        return symbols;
    }

    public void setSymbols(String symbols) {
        this.symbols = symbols;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String val) {
        this.header = val;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String val) {
        this.provider = val;
    }

}
