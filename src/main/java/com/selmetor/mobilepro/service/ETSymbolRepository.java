/*
 * Keeps one shared, static list of Symbol objects and reuses the entry that matches a ticker and
 * instrument type. The create methods look the pair up with getETSymbolFromMap and add a new
 * Symbol only on a miss. They then overwrite its display name, plus the underlyer fields for
 * options, so a later call with a different description changes the object every earlier caller
 * holds. The createSymbolFrom overloads turn quote, watchlist, lookup and price objects into these
 * calls, sending options to createOptionSymbol and everything else to createETSymbol.
 */
package com.selmetor.mobilepro.service;

import com.selmetor.mobilepro.bean.ETCurrentPrice;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.common.Constants.InstrumentType;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.common.SymbolUtil;
import com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeed.CurrentPrice;
import com.taldemex.quote.Quote;
import com.taldemex.symbollookup.SymbolLookup;
import com.taldemex.watchlist.Product;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

public class ETSymbolRepository {
    /**
     * Shared placeholder returned by getSymbolBySymbolString on a miss; it is never added to the
     * list.
     */
    public static final Symbol EMPTY_SYMBOL = Symbol.createSymbol("", InstrumentType.Unknown);


    private static List<Symbol> etSymbols = new ArrayList<Symbol>();

    static {
        // Seeds four index symbols with empty display names when the class is first loaded.
        createETSymbol("DJIND", "", InstrumentType.Index);
        createETSymbol("COMP.IDX", "", InstrumentType.Index);
        createETSymbol("SPX", "", InstrumentType.Index);
        createETSymbol("TNX", "", InstrumentType.Index);
    }

    /**
     * Reuses the Symbol with this ticker and type if one exists. Either way the display name is
     * replaced, so passing an empty description clears a name set earlier.
     */
    public static Symbol createETSymbol(String symbol, String symbolDescription, InstrumentType type) {
        Symbol s = getETSymbolFromMap(symbol, type);
        if (s == null) {
            s = Symbol.createSymbol(symbol, type);
            etSymbols.add(s);
        }
        s.setDisplayName(symbolDescription);
        return s;
    }

    public static Symbol createStockSymbol(String symbol, String symbolDescription) {
        Symbol s = getETSymbolFromMap(symbol, InstrumentType.Stock);
        if (s == null) {
            s = Symbol.createSymbol(symbol, InstrumentType.Stock);
            etSymbols.add(s);
        }
        s.setDisplayName(symbolDescription);
        return s;
    }

    public static Symbol createOptionSymbol(String symbol, String displaySymbol,
                                            String underlier, InstrumentType underlyerInstrumentType) {
        // Options are keyed by their full symbol string with type Option. Underlyer and underlyer
        // type are overwritten on every call, including with InstrumentType.Unknown from callers
        // that do not know it.
        Symbol s = getETSymbolFromMap(symbol, InstrumentType.Option);
        if (s == null) {
            s = Symbol.createSymbol(symbol, InstrumentType.Option);
            etSymbols.add(s);
        }

        s.setDisplayName(displaySymbol);
        s.setUnderlyer(underlier);
        s.setUnderlyerInstrumentType(underlyerInstrumentType);

        return s;
    }

    public static Symbol createOptionSymbolFrom(String displaySymbol, String OSI) {
        // Strings shorter than 20 characters yield null without touching the list. Longer ones are
        // stored under the full string, with the underlyer parsed from it by SymbolUtil.
        if (OSI.length() < 20) {
            return null;
        }
        return createOptionSymbol(OSI, displaySymbol,
                SymbolUtil.getSymbolFromString(OSI), InstrumentType.Unknown);
    }

    /**
     * The product type id picks the branch. For options the underlyer comes from SymbolUtil and
     * its type stays Unknown; otherwise the quote's description becomes the display name.
     */
    public static Symbol createSymbolFrom(Quote quote) {
        InstrumentType securityType = InstrumentType.fromId(quote.getProductType());
        if (securityType == InstrumentType.Option) {
            return createOptionSymbol(quote.getSymbol(), quote.getSymbolDesc(),
                    SymbolUtil.getUnderlyerSymbolForOption(quote), InstrumentType.Unknown);
        } else {
            return createETSymbol(quote.getSymbol(), quote.getSymbolDesc(),
                    securityType);
        }
    }

    public static Symbol createSymbolFrom(Product product) {
        InstrumentType securityType = InstrumentType.fromId(product.getTypeCode());
        if (securityType == InstrumentType.Option) {
            return createOptionSymbol(product.getSymbol(), product.getDisplaySymbol(),
                    SymbolUtil.getSymbolFromString(product.getSymbol()), InstrumentType.Unknown);
        } else {
            return createETSymbol(product.getSymbol(), product.getDisplaySymbol(),
                    securityType);
        }
    }

    public static Symbol createSymbolFrom(SymbolLookup product) {
        InstrumentType securityType = InstrumentType.fromId(product.getProductType());
        if (securityType == InstrumentType.Option) {
            return createOptionSymbol(product.getSymbol(), product.getDisplaySymbol(),
                    SymbolUtil.getSymbolFromString(product.getSymbol()), InstrumentType.Unknown);
        } else {
            return createETSymbol(product.getSymbol(), product.getDisplaySymbol(),
                    securityType);
        }
    }

    /**
     * For options, an empty underlyer falls back to parsing the option symbol and an empty
     * underlyer type becomes Unknown. Non-option prices use the company name as display name.
     */
    public static Symbol createSymbolFrom(ETCurrentPrice currentPrice) {
        InstrumentType securityType = currentPrice.getProductType();
        if (securityType == InstrumentType.Option) {
            return createOptionSymbol(currentPrice.getSymbol(),
                    currentPrice.getOptionDescription(),
                    StringUtil.isEmpty(currentPrice.getUnderlyer()) ?
                            SymbolUtil.getSymbolFromString(currentPrice.getSymbol()) :
                            currentPrice.getUnderlyer(),
                    StringUtil.isEmpty(currentPrice.getUnderlyerType()) ?
                            InstrumentType.Unknown :
                            InstrumentType.fromId(currentPrice.getUnderlyerType()));
        }
        return createETSymbol(currentPrice.getSymbol(), currentPrice.getCompanyName(), securityType);
    }

    /**
     * A null instrument type is not an option, so it goes to createETSymbol and is stored with a
     * null type.
     */
    public static Symbol createSymbolFrom(CurrentPrice currentPrice) {
        InstrumentType securityType = currentPrice.getInstrumentType();
        if (securityType != null && securityType == InstrumentType.Option) {
            return createOptionSymbol(currentPrice.getSymbol(),
                    currentPrice.getSymbolDescription(),
                    StringUtil.isEmpty(currentPrice.getOptionUnderlyer()) ?
                            SymbolUtil.getSymbolFromString(currentPrice.getSymbol()) :
                            currentPrice.getOptionUnderlyer(), InstrumentType.Unknown);
        }
        return createETSymbol(currentPrice.getSymbol(), currentPrice.getCompanyName(), securityType);

    }

    /**
     * Matches on ticker alone, so when one ticker exists under two types the one created first
     * wins. A miss returns EMPTY_SYMBOL rather than null.
     */
    public static Symbol getSymbolBySymbolString(String symbol) {
        for (Symbol s : etSymbols) {

            if (s.getTicker().equals(symbol)) {
                return s;
            }
        }

        return EMPTY_SYMBOL;
    }

    /**
     * Null is invalid. An option needs a non-empty underlyer; any other symbol needs both a
     * non-empty ticker and a non-empty description.
     */
    public static boolean isETSymbolValid(Symbol etSymbol) {
        boolean isValid = true;
        if (etSymbol == null) {
            isValid = false;
        } else {
            if (ETSymbolRepository.isOptionSymbol(etSymbol)) {

                if (StringUtil.isEmpty(etSymbol.getUnderlyer())) {
                    isValid = false;
                }
            } else {
                if (StringUtil.isEmpty(etSymbol.getTicker())) {
                    isValid = false;
                }

                if (StringUtil.isEmpty(etSymbol.getDescription())) {
                    isValid = false;
                }
            }
        }

        return isValid;
    }

    /**
     * Linear scan that compares the ticker with equals and the type by identity, skipping entries
     * with a null ticker. If the list changes during iteration, the exception is swallowed and
     * null returned, which the create methods treat as a miss and answer by adding a new Symbol.
     */
    public static Symbol getETSymbolFromMap(String key, InstrumentType type) {
        try {
            Iterator<Symbol> it = etSymbols.iterator();
            while (it.hasNext()) {

                Symbol s = it.next();

                if (s.getTicker() != null) {
                    if (s.getTicker().equals(key)
                            && type == s.getInstrumentType()) {
                        return s;
                    }
                }
            }
        } catch (ConcurrentModificationException e) {
            return null;
        }

        return null;
    }

    public static String getSymbol(Symbol symbol) {
        if (ETSymbolRepository.isOptionSymbol(symbol)) {
            return symbol.getUnderlyer();
        } else {
            return symbol.getTicker();
        }
    }

    /**
     * Accepts any object; anything that is not a Symbol, including null, counts as not an option.
     */
    public static boolean isOptionSymbol(Object symbol) {
        return ((symbol instanceof Symbol) && ((Symbol) symbol).getInstrumentType() == InstrumentType.Option);
    }

    /**
     * Returns a Symbol instance unchanged. A non-empty object of another class becomes a stock
     * symbol built from its toString, e.g. the string "AAPL" gives stock AAPL. Null or empty input
     * gives an empty-ticker stock when isParentNews is true and QQQ otherwise, each with display
     * name "Nothing".
     */
    public static Object convertStringToSymbolObject(Object symbol, boolean isParentNews) {
        boolean isValid = checkValidSymbol(symbol);
        boolean isStringClass = checkStringClass(isValid, symbol);

        if (!(isValid && !isStringClass)) {
            if (isValid && isStringClass) {
                symbol = ETSymbolRepository.createStockSymbol(
                        symbol.toString(), "Nothing");
            }
            // At this point we know that the symbol is empty; if the parent is news, we use an empty symbol
            else if (isParentNews) {
                symbol = ETSymbolRepository.createStockSymbol(
                        "", "Nothing");
            }
            // Defaulting to QQQ if we don't know the parent activity/symbol
            else {
                symbol = ETSymbolRepository.createStockSymbol(
                        "QQQ", "Nothing");
            }
        }
        return symbol;
    }

    /**
     * Valid means non-null with a non-empty toString, so a Symbol whose toString is empty is
     * treated as missing.
     */
    private static boolean checkValidSymbol(Object symbol) {
        boolean isValid;

        if (symbol == null) {
            isValid = false;
        } else if (symbol.toString().length() == 0) {
            isValid = false;
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Compares exact classes, so a subclass of Symbol is treated like a string and rebuilt from
     * its toString.
     */
    private static boolean checkStringClass(boolean isValid, Object symbol) {
        boolean isStringClass;

        if (!isValid) {
            isStringClass = false;
        } else if (!symbol.getClass().equals(Symbol.class)) {
            isStringClass = true;
        } else {
            isStringClass = false;
        }
        return isStringClass;
    }

    /**
     * Non-options, including plain strings, return their toString; options return the stored
     * underlyer.
     */
    public static String getUnderlierSymbol(Object symbol) {
        if (!ETSymbolRepository.isOptionSymbol(symbol)) {
            return symbol.toString();
        } else {
            return ((Symbol) symbol).getUnderlyer();
        }
    }
}
