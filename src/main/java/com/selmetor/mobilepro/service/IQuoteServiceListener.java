/*
 * Receives quote results: fetched quotes, refreshed quotes and per-quote company name updates.
 */
package com.selmetor.mobilepro.service;

import com.taldemex.quote.Quote;

import java.util.List;

public interface IQuoteServiceListener {

    void onQuotes(List<Quote> quote, boolean isAfterHours);

    void onQuoteRefresh(List<Quote> quote);

    void onCompanyNameUpdate(Quote quote);

}
