/*
 * Turns a manager choice plus a method-name string into an executable IServiceCall. The
 * constructor fixes which manager the object serves, and getManagerMethod switches on that value
 * and uses the matching enum's valueOf to find a constant. The caller then runs that constant's
 * makeCall with its async flag, callback and maps. One DAOMethod can resolve any number of names,
 * but only for the manager it was built with.
 */
package com.vallevik.mobile.manager;

import zaltavel.factory.IServiceCall;

public class DAOMethod {
    /**
     * Set once by the constructor and read by every lookup; if it is null, the switch in
     * getManagerMethod throws NullPointerException.
     */
    ManagersEnum managers;

    public DAOMethod(ManagersEnum manager) {
        this.managers = manager;
    }

    /**
     * Method must equal a constant name exactly, including case: "GETQUOTES" under QUOTEMANAGER
     * yields QuoteManagerMethods.GETQUOTES. An unknown name makes valueOf throw
     * IllegalArgumentException, and a null name throws NullPointerException.
     */
    public IServiceCall getManagerMethod(String Method) {
        IServiceCall methodEnum = null;
        switch (managers) {
            case QUOTEMANAGER:
                methodEnum = QuoteManagerMethods.valueOf(Method);
                break;
            case NEWSMANAGER:
                methodEnum = NewsManagerMethods.valueOf(Method);
                break;
            case LOGINMANAGER:
                methodEnum = LoginManagerMethods.valueOf(Method);
                break;
            case PORTFOLIOMANAGER:
                methodEnum = PortfolioManagerMethods.valueOf(Method);
                break;
            case TRANSACTIONSMANAGER:
                methodEnum = TransactionsManagerMethods.valueOf(Method);
                break;
            case ORDERSMANAGER:
                methodEnum = OrdersManagerMethods.valueOf(Method);
                break;
            case VIEWORDERSMANAGER:
                methodEnum = ViewordersManagerMethods.valueOf(Method);
                break;
            case TRADINGMANAGER:
                methodEnum = TradingManagerMethods.valueOf(Method);
                break;
            case QUICKTRANSFERMANAGER:
                methodEnum = QuicktransferManagerMethods.valueOf(Method);
                break;
            case ACCOUNTSVIEWMANAGER:
                methodEnum = AccountsviewManagerMethods.valueOf(Method);
                break;
            case SYMBOLLOOKUPMANAGER:
                methodEnum = SymbollookupManagerMethods.valueOf(Method);
                break;
            case WATCHLISTMANAGER:
                methodEnum = WatchlistManagerMethods.valueOf(Method);
                break;
            case SECUREMSGMANAGER:
                methodEnum = SecuremsgManagerMethods.valueOf(Method);
                break;
            case ALERTMANAGER:
                methodEnum = AlertManagerMethods.valueOf(Method);
                break;
            case OPTIONCHAINMANAGER:
                methodEnum = OptionchainManagerMethods.valueOf(Method);
                break;
            case CNBCVIDEOMANAGER:
                methodEnum = CnbcvideoManagerMethods.valueOf(Method);
                break;
            case ANDROIDNOTIFICATIONMANAGER:
                methodEnum = AndroidnotificationManagerMethods.valueOf(Method);
                break;

        }
        // Stays null when managers is a ManagersEnum constant with no case above, so callers must
        // check for null before calling makeCall.
        return methodEnum;
    }

}
