/*
 * Reuses the symbol lookup screen to add a symbol to the home-screen widget. After the base setup,
 * it removes call and put options from the product-type choices. The first symbol update builds a
 * Symbol, from the lookup response or else from the quote, passes it to
 * ETAppWidgetProvider.addSymbol, and finishes the screen.
 */
package com.selmetor.mobilepro.activity;

import android.os.Bundle;

import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.service.ETSymbolRepository;

/**
 * Handle symbol look up for app widget.
 */
public class WidgetSymbolLookup extends SymbolLookup {

    /**
     * Guards fireSymbolUpdate so that only the first call adds a symbol and finishes; any later
     * calls do nothing.
     */
    private boolean alreadyFiredEvent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Don't offer option product types for the widget
        if (prdTypeList != null) {
            prdTypeList.remove(Constants.ProductType.CallOptions);
            prdTypeList.remove(Constants.ProductType.PutOptions);
        }
    }

    @Override
    protected void fireSymbolUpdate(String selectedSymbol, com.taldemex.symbollookup.SymbolLookup response,
            com.taldemex.quote.Quote quote) {
        if (!alreadyFiredEvent) {
            alreadyFiredEvent = true;

            Symbol watchlistSymbol = null;
            // An empty symbol adds nothing but still finishes the screen; a lookup response takes
            // priority over a quote when both are present.
            if (!StringUtil.isEmpty(selectedSymbol)) {
                if (response != null) {
                    watchlistSymbol = ETSymbolRepository.createSymbolFrom(response);
                } else if (quote != null) {
                    watchlistSymbol = ETSymbolRepository.createSymbolFrom(quote);
                }
            }

            if (watchlistSymbol != null) {
                ETAppWidgetProvider.addSymbol(getApplicationContext(), watchlistSymbol, quote);
            }
            finish();
        }
    }
}
