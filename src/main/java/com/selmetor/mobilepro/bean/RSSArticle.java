/*
 * Holds one news feed item: its feed id, title, link, publication date as a Date and as a raw
 * string, media content and type, description and provider. Equality and hashing use only the
 * trimmed title, so two items with the same title but different links are duplicates in a set.
 * compareTo orders by publication date, newest first.
 */
package com.selmetor.mobilepro.bean;

import java.io.Serializable;
import java.util.Date;

public class RSSArticle implements Serializable, Comparable<RSSArticle> {

	private int feedId = 0;
	private String title = null;
	private String url = null;
	private Date pubDate = null;
	/**
	 * The date string and media fields start as "", while title, link, description and provider
	 * start as null.
	 */
	private String pubDateStr = "";
	private String mediaContent = "";
	private String mediaType = "";
	private String description = null;
	private String provider = null;

	public void setFeedId(int id) {
		feedId = id;
	}

	public int getFeedId() {
		return feedId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setLink(String url) {
		this.url = url;
	}

	public String getLink() {
		return url;
	}

	public void setPubDateStr(String date) {
		pubDateStr = date;
	}

	public String getPubDateStr() {
		return pubDateStr;
	}

	public void setPubDate(Date date) {
		pubDate = date;
	}

	public Date getPubDate() {
		return pubDate;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setMediaContent(String imageURL) {
		this.mediaContent = imageURL;
	}

	public String getMediaContent() {
		return mediaContent;
	}

	public void setMediaType(String type) {
		this.mediaType = type;
	}

	public String getMediaType() {
		return mediaType;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public String getProvider() {
		return provider;
	}

	/**
	 * Override the equals method to perform only title check
	 */
	@Override
	public boolean equals(Object currentArticle) {
		if (currentArticle instanceof RSSArticle) {
			RSSArticle r = (RSSArticle) currentArticle;
			// Both titles are trimmed first, so " Rates " equals "Rates". Both must be non-null,
			// since trim is called on each.
			return this.getTitle().trim().equals(r.getTitle().trim());
		} else
			return false;

	}

	@Override
	public int hashCode() {
		// Matches equals by hashing the trimmed title, and a null title hashes to 0.
		return title == null ? 0 : title.trim().hashCode();
	}

	@Override
	public String toString() {
		return title;
	}

	// The order is reversed
	@Override
	public int compareTo(RSSArticle otherObj) {
		// The arguments are swapped so a sort puts the latest date first. Articles without a date
		// sort after dated ones, and two undated articles compare as equal.
		if (null != this.getPubDate() && null != otherObj.getPubDate()) {
			// If this article is later, the other date compares below it and the result is
			// negative, so this one sorts first.
			return otherObj.getPubDate().compareTo(this.getPubDate());
		}
		if (null == this.getPubDate() && null == otherObj.getPubDate()) {
			return 0;
		}
		// Only one date is missing here. An undated this returns 1 and a dated this returns -1.
		return null == this.getPubDate() ? 1 : -1;
	}

}
