/*
 * Pairs a portfolio Position with its current quote and derives gains from the two on every call,
 * with nothing cached. The total gains price the holding from the quote: options use bid when
 * short and ask when long through priceForOption, and other types use the quote price. Bonds
 * divide that price by the position's bond factor, and commission and fees are subtracted.
 * dailyGainDollar instead combines the quote's change with the position's day quantity and
 * day-purchase flag.
 */
package com.selmetor.mobilepro.bean;

import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.NumberUtil;
import com.selmetor.mobilepro.common.StringUtil;
import com.taldemex.portfolio.Position;

import java.io.Serializable;

public class PositionItem implements Serializable {
    private Position position;
    private ETCurrentPrice quote;

    public PositionItem(Position p, ETCurrentPrice q) {
        position = p;
        quote = q;
    }

    public Position getPosition() {
        return position;
    }

    public ETCurrentPrice getQuote() {
        return quote;
    }

    /**
     * A zero price gives 0 rather than a loss of the whole basis. For example, last 12, basis 10,
     * quantity 100, commission 5, fees 1 gives (12-10)*100-5-1 = 194. A negative quantity turns a
     * price rise into a loss.
     */
    public double totalGainDollar() {
        double totalGainDollar = 0;

        double basisPrice = position.getBasisPrice().doubleValue();
        double quantity = position.getQuantity().doubleValue();
        double commission = position.getCommission().doubleValue();
        double fees = position.getFees().doubleValue();
        double last;
        if (position.getTypeCode().equals(Constants.InstrumentType.Option.getId())) {
            last = priceForOption(quote, quantity);
        } else {
            last = StringUtil.getPriceValue(quote.getPrice());
        }

        if (last != 0) {
            if (position.getTypeCode().equals(Constants.InstrumentType.Bond.getId())) {
                try {
                    // If the bond factor is null or not a number, the error is logged and the
                    // unscaled last price is used.
                    last /= Double.parseDouble(position.getBondFactor());
                } catch (Exception e) {
                    ETLog.e("PositionItem", "totalGainDollar position.getBondFactor()= "
                            + position.getBondFactor());
                }
            }
            totalGainDollar = (last - basisPrice) * quantity - commission - fees;
        }
        return totalGainDollar;
    }

    public double totalGainPercent() {
        double basisPrice = position.getBasisPrice().doubleValue();
        double quantity = position.getQuantity().doubleValue();
        double commission = position.getCommission().doubleValue();
        double fees = position.getFees().doubleValue();
        double last;
        double commissionFees = commission + fees;
        double totalGainPercent = 0;

        if (position.getTypeCode().equals("OPTN"))
            last = priceForOption(quote, quantity);
        else
            last = StringUtil.getPriceValue(quote.getPrice());

        // With no usable price, the percent stays 0, matching totalGainDollar.
        if (last == 0)
            return totalGainPercent;

        if (position.getTypeCode().equals(Constants.InstrumentType.Bond.getId())) {
            try {
                last /= Double.parseDouble(position.getBondFactor());
            } catch (Exception e) {
                ETLog.e("PositionItem", "totalGainPercent position.getBondFactor()= "
                        + position.getBondFactor());
            }
        }

        // For a short position quantity*basis is negative, so commission and fees are flipped to
        // grow the denominator's size. For example, quantity -10, basis 20, commission 5, last 18
        // gives a gain of 15 over -205, about -7.32, which the later negation turns into 7.32.
        if (quantity < 0)
            commissionFees *= -1;
        double denominater = quantity * basisPrice + commissionFees;
        // A zero denominator, such as zero quantity with no fees, yields NaN rather than dividing.
        if (denominater == 0) {
            totalGainPercent = Double.NaN;
        } else {
            totalGainPercent = (((last - basisPrice) * quantity - commission - fees) / denominater ) * 100;
            if (quantity < 0) {
                totalGainPercent *= -1;
            }
            // A zero basis forces 0 even though the denominator was non-zero, such as when only
            // fees remain.
            if (basisPrice == 0) {
                totalGainPercent = 0;
            }
        }
        return totalGainPercent;
    }

    public double dailyGainDollar() {
        double dailyGainDollarCal = 0.0;
        double price;
        double previousClose;
        double adjustedChange;
        double basisPrice;
        double daysQuantity;
        double quantity;
        double commission;
        double fees;
        // If any read in this block throws, the method returns 0 without computing a partial
        // value.
        try {
            price = StringUtil.getPriceValue(quote.getPrice(), true);
            previousClose = StringUtil.getPriceValue(quote.getPreviousClosePrice(), true);
            adjustedChange = StringUtil.getPriceValue(quote.getChange(), true);
            basisPrice = position.getBasisPrice().doubleValue();
            daysQuantity = position.getDaysQuantity().doubleValue();
            quantity = position.getQuantity().doubleValue();
            commission = position.getCommission().doubleValue();
            fees = position.getFees().doubleValue();
        } catch (Exception e) {
            return dailyGainDollarCal;
        }

        double last;
        // Adjusted last and close each fall back to the quote price when they throw. A zero close
        // falls back to the previous close, then to the price. The change is only replaced when
        // the quote is marked as an adjusted option.
        if (position.getTypeCode().equals("OPTN")) {
            double adjustedClose;
            try {
                last = StringUtil.getPriceValue(quote.getOptAdjustedLast(), true);
            } catch (Exception e) {
                last = price;
            }
            try {
                adjustedClose = StringUtil.getPriceValue(quote.getOptAdjustedClose(), true);
            } catch (Exception e) {
                adjustedClose = price;
            }
            if (NumberUtil.equals(adjustedClose, 0.0)) {
                adjustedClose = previousClose;
            }
            if (NumberUtil.equals(adjustedClose, 0.0)) {
                adjustedClose = price;
            }

            if (quote.isAdjustOption()) {
                adjustedChange = last - adjustedClose;
            }
        } else {
            last = price;
        }
        if (!position.isDaysPurchase()) {// not day purchase
            // Every share earns the day's change, e.g. 100 shares with change 0.5 give 50.
            dailyGainDollarCal = (quantity) * adjustedChange;
        } else {
            if (position.getTypeCode().equals(Constants.InstrumentType.Bond.getId())) {
                try {
                    ETLog.e("PositionItem",
                            "totalGainDollar position.getBondFactor()= "
                                    + position.getBondFactor());
                    last /= Double.parseDouble(position.getBondFactor());
                } catch (Exception e) {
                    ETLog.e("PositionItem",
                            "dailyGainDollar position.getBondFactor()= "
                                    + position.getBondFactor());
                }
            }
            double gainDollarCal1 = totalGainValue(last, basisPrice, daysQuantity, commission, fees);
            // Shares held before today earn the day's change. The total-gain term uses the days
            // quantity and the bond-scaled last. For example, quantity 150, days quantity 50,
            // change 0.5, last 12, basis 11, no fees: 50 + 50 = 100.
            dailyGainDollarCal = (quantity - daysQuantity) * adjustedChange + gainDollarCal1;
        }
        return dailyGainDollarCal;
    }

    /**
     * Same formula as totalGainDollar, applied here to the day quantity.
     */
    private double totalGainValue(double last, double basisPrice, double quantity, double commission, double fees) {
        return (last - basisPrice) * quantity - commission - fees;
    }

    /**
     * Returns 0.0 for every position.
     */
    public double dailyGainPercent() {
        double gainPercentCal = 0.0;
        // not use this value
        return gainPercentCal;
    }

    /**
     * A zero quantity counts as long and takes the ask price.
     */
    public double priceForOption(ETCurrentPrice quote, double quantity) {
        double price;
        if (quantity < 0) /* short */
            price = StringUtil.getPriceValue(quote.getBidPrice());
        else
            // long
            price = StringUtil.getPriceValue(quote.getAskPrice());
        return price;
    }
}
