/*
 * Serializable holder for an RSS source whose identity is its link alone. equals and hashCode
 * ignore id, title and the flags, so sets and maps of feeds deduplicate by link. getProvider picks
 * the display name, and toString gives "title <link>".
 */
package com.selmetor.mobilepro.bean;

import java.io.Serializable;

/**
 * An RSS news source: a row of the RSS_DATASOURCE table, or an entry of the configured default
 * feeds ("title;link;shortName;icon"). Two feeds are the same source when their links are equal.
 */
public class RSSFeed implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The id stays 0 for feeds built by either constructor until setId is called.
	 */
	private int id;
	private String title;
	private String link;
	private String description;
	/** 1 when the user reads this source, 0 otherwise. */
	private int selectedFlag;
	private String shortName;
	/** Name of the drawable shown for the source, e.g. "reuters_rss_icon". */
	private String icon;

	public RSSFeed() {
	}

	/**
	 * Used for the configured default feeds; description stays null and selectedFlag stays 0.
	 */
	public RSSFeed(String title, String link, String shortName, String icon) {
		this.title = title;
		this.link = link;
		this.shortName = shortName;
		this.icon = icon;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getSelectedFlag() {
		return selectedFlag;
	}

	public void setSelectedFlag(int selectedFlag) {
		this.selectedFlag = selectedFlag;
	}

	public String getShortName() {
		return shortName;
	}

	public String getIcon() {
		return icon;
	}

	/** The name its articles are credited to: the short name if it has one, else the title. */
	public String getProvider() {
		// Only null falls back to the title, so an empty short name still wins.
		return shortName != null ? shortName : title;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof RSSFeed)) {
			return false;
		}
		String otherLink = ((RSSFeed) o).link;
		// Two feeds whose links are both null count as equal.
		return link == null ? otherLink == null : link.equals(otherLink);
	}

	@Override
	public int hashCode() {
		// Matches equals: every null-link feed hashes to 0.
		return link == null ? 0 : link.hashCode();
	}

	@Override
	public String toString() {
		return title + " <" + link + ">";
	}
}
