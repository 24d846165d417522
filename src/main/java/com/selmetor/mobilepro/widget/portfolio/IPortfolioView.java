package com.selmetor.mobilepro.widget.portfolio;

/**
 * All Porfolio Views that are for different orientation and types of accounts.
 */
public interface IPortfolioView {
	void populatePortfolio(boolean checkForValidSelection);
	/**
	 * The result can be passed back to PortfolioViewManager.createPortfolioView for the new view.
	 */
	PortfolioDataObject getReusableDataObject();
	void unbind();

}
