/*
 * Holds one news list entry and orders entries newest first. setStoryDate keeps the raw date text
 * and also parses it into pubDate, which compareTo uses; setPubDate sets that date directly. The
 * text and pubDate are separate fields, so they match only when the date was last set through
 * setStoryDate and parsed.
 */
package com.selmetor.mobilepro.bean.news;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class NewsEntryBean implements Comparable<NewsEntryBean>  {
    /**
     * Shared by all instances; the pattern reads two-digit month and day, a four-digit year, a
     * 12-hour clock and a day-period marker in the default locale, taken as America/New_York time.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
    static {
        dateFormat.setTimeZone(TimeZone.getTimeZone("America/New_York"));
    }
 
    private String symbol;
    private String storyId;
    private String provider;
    private String headLine;
    private String storyDate;
    private Date pubDate;
    private String story;
    private String storyLink;


    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getStoryId() {
        return storyId;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getHeadLine() {
        return headLine;
    }

    public void setHeadLine(String headLine) {
        this.headLine = headLine;
    }

    public String getStoryDate() {
        return storyDate;
    }

    public void setStoryDate(String storyDate) {
        this.storyDate = storyDate;

        // Null or empty text leaves pubDate as it was, and so does text that fails to parse after
        // its stack trace is printed, so a bad date set after a good one keeps the old pubDate.
        if (null != storyDate && !storyDate.equals("")) {
            try {
                pubDate = dateFormat.parse(storyDate);
            } catch (ParseException parseexcp) {
                parseexcp.printStackTrace();
            }
        }
    }

    public void setStory(String story) {
        this.story = story;
    }

    public String getStory() {
        return story;
    }

    public void setPubDate(Date pubDate) {
        this.pubDate = pubDate;
    }

    public Date getPubDate() {
        return pubDate;
    }

    public void setStoryLink(String link) {
        this.storyLink = link;
    }

    public String getStoryLink() {
        return this.storyLink;
    }

    /**
     * Joins symbol, story ID, headline, provider, date text and story with "|"; storyLink and
     * pubDate are left out, and a null field prints as "null".
     */
    public String toString() {

        StringBuilder sbuff = new StringBuilder();

        sbuff.append(symbol);
        sbuff.append("|");


        sbuff.append(storyId);
        sbuff.append("|");


        sbuff.append(headLine);
        sbuff.append("|");

        sbuff.append(provider);
        sbuff.append("|");

        sbuff.append(storyDate);
        sbuff.append("|");

        sbuff.append(story);

        return sbuff.toString();

    }
    @Override
	public int compareTo(NewsEntryBean otherObj) {
		
		// The operands are swapped so that later dates sort first. Entries without a date sort
		// after dated ones, and two undated entries compare as equal.
		if (null != this.getPubDate() && null != otherObj.getPubDate()) {
			return otherObj.getPubDate().compareTo(this.getPubDate());
		}
		if (null == this.getPubDate() && null == otherObj.getPubDate()) {
			return 0;
		}
		return null == this.getPubDate() ? 1 : -1;
	}
}
