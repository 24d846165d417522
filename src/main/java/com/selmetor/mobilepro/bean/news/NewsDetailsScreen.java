package com.selmetor.mobilepro.bean.news;

import android.util.Log;

/**
 * Splits a raw news article into a header and a paragraph body. Line handling differs when the
 * provider is BusinessWire.
 */
public class NewsDetailsScreen {

    private NewsDetailsBean newsDetailBean;
    private static final String BUSINESS_WIRE = "BusinessWire";

    private String provider;

    public NewsDetailsScreen() {
    }

    /**
     * Keeps the trimmed text after the first "|", so "X | BusinessWire" gives "BusinessWire". With
     * no "|", indexOf returns -1 and the whole value is kept. A null value keeps the earlier
     * provider.
     */
    public void setProvider(String val) {

        if (val != null) {
            provider = val.substring(val.indexOf("|") + 1).trim();
        }
    }

    /**
     * Builds the news details from the given news article
     *
     * @param newsArticle - the news article
     * @return the NewsDetailsBean
     */
    public NewsDetailsBean populateNewsStory(String newsArticle) {

        // Set the provider before this call, because both header and body parsing depend on it.
        newsDetailBean = new NewsDetailsBean();
        newsDetailBean.setProvider(provider);
        newsDetailBean.setHeader(getHeaderFromNewsArticle(newsArticle));
        newsDetailBean.setCompanyNews(formatNewsArticle(newsArticle));

        return newsDetailBean;
    }

    /**
     * Here we determine the header
     * We are assuming that it's the second line of the news article,
     * or the first line for BusinessWire
     *
     * @param story - the news article
     * @return the header portion of the news article
     */
    private String getHeaderFromNewsArticle(String story) {
        // Segments are counted from 1, so by default the header is the second segment.
        int headerLineNumber = 2;

        String article ="";
        try{
           article = story.replaceAll("&amp;", "&");

            if (null != provider && provider.equals(BUSINESS_WIRE)) {
                article = article.replaceAll("      ", "");
                headerLineNumber = 1;
            }

            // Segments split at a newline followed by a space. For BusinessWire, after the
            // six-space runs are removed, they split at a newline followed by four spaces.
            String[] result = article.split("\\n ");

            if(null != provider && provider.equals(BUSINESS_WIRE))
                result =article.split("\\n    ");


            if (null == result || result.length == 0)
                return "";

            int lineNum = 0;
            for (String string : result) {
                    lineNum++;
                    if (lineNum == headerLineNumber) {
                        String str = string.trim();
                        // The header starts at the first double space in the segment. With none,
                        // indexOf returns -1, substring throws, and the catch turns that into an
                        // empty header.
                        String header = str.substring(str.indexOf("  "));

                        if(null != header)
                            return header.trim();
                    }
            }
        }
        catch(Exception exp){
            // Any failure, including a null story, is logged and the header becomes "".
            Log.e("NewsDetailsScreen", exp.getMessage());
        }

        return "";

    }

    /**
     * We reformat the news article, dropping the leading lines
     *
     * @param story - the news article
     * @return the formatted news article
     */
    private String formatNewsArticle(String story) {

        // If processing fails, the story is returned unchanged.
        String article = story;

        try {
            article = story.replaceAll("&amp;", "&");

            int linesToIgnore = 2;

            if (null != provider && provider.equals(BUSINESS_WIRE)) {
                article = article.replaceAll("      ", "");
                linesToIgnore = 1;
            }

            // Two separators go between segments to form paragraph breaks.
            String newLine = System.getProperty("line.separator");

            String[] result = article.split("\\n ");

            if(null != provider && provider.equals(BUSINESS_WIRE))
                result =article.split("\\n    ");

            //Format and build end result target
            if (null == result || result.length == 0)
                return article;

            StringBuffer target = new StringBuffer();
            // No break follows the last segment. Example: with 4 segments and 2 ignored, the
            // result is segment 3, two separators, then segment 4.
            int lastLine = result.length;
            int lineNum = 0;

            for (String string : result) {
                lineNum++;
                if (lineNum > linesToIgnore) {
                    // Newlines left inside a segment are removed so each segment becomes one
                    // paragraph.
                    target.append(string.trim().replaceAll("\\n", ""));

                    //For application of paragraph breaks
                    if (lineNum < lastLine) {
                        target.append(newLine);
                        target.append(newLine);
                    }
                }
            }

            // Assign the result.
            article = target.toString();
        } catch (Exception exp) {
            Log.e("NewsDetailsScreen", exp.getMessage());
        }

        return article;
    }


    public NewsDetailsBean getCurrentNewsDetail() {
        return newsDetailBean;
    }

}
