/*
 * Holds a snapshot of portfolio state for reuse: the selected account, a timestamp, an untyped
 * adapter data set and, optionally, a selected symbol with its list position. The symbol and index
 * are kept together in an inner holder that exists only when both are valid. When there is no
 * holder, the outer getters fall back to null and -1.
 */
package com.selmetor.mobilepro.widget.portfolio;

import com.selmetor.mobilepro.bean.Symbol;
import com.taldemex.accountsview.AccountList;

public class PortfolioDataObject {
	
	private QuickTradeDataObject quickTradeDataObject = null;

	private long timeStamp;
	private Object portfolioAdapterDataSet;
	private AccountList selectedAccount;

	public PortfolioDataObject(AccountList selectedAccount,
			Symbol selectedSymbolFromListView,
			int selectedListViewIndex, long timeStamp,
			Object portfolioAdapterDataSet) {
		super();
		this.selectedAccount = selectedAccount;
		// A selection is recorded only when a symbol is present and the index is zero or more; for
		// example, a null symbol or an index of -1 leaves the holder null.
		if (selectedSymbolFromListView != null && selectedListViewIndex >= 0)
			this.quickTradeDataObject = new QuickTradeDataObject(selectedSymbolFromListView, selectedListViewIndex);
		this.timeStamp = timeStamp;
		this.portfolioAdapterDataSet = portfolioAdapterDataSet;
	}

	public AccountList getSelectedAccount() {
		return selectedAccount;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public Object getPortfolioAdapterDataSet() {
		return portfolioAdapterDataSet;
	}

	public Symbol getSelectedSymbolFromListView() {
		return quickTradeDataObject != null ? quickTradeDataObject.getSelectedSymbolFromListView() : null;
	}
	
	public int getSelectedListViewIndex() {
		// -1 means no selection was recorded, which matches the guard in the constructor.
		return quickTradeDataObject != null ? quickTradeDataObject.getSelectedListViewIndex() : -1;
	}

	
	private class QuickTradeDataObject {
	
		private Symbol selectedSymbolFromListView;

		private int selectedListViewIndex;

		public QuickTradeDataObject(Symbol selectedSymbolFromListView,
				int selectedListViewIndex) {
			super();
			this.selectedSymbolFromListView = selectedSymbolFromListView;
			this.selectedListViewIndex = selectedListViewIndex;
		}

		public Symbol getSelectedSymbolFromListView() {
			return selectedSymbolFromListView;
		}

		@SuppressWarnings("unused")
		private void setSelectedSymbolFromListView(
				Symbol selectedSymbolFromListView) {
			this.selectedSymbolFromListView = selectedSymbolFromListView;
		}

		public int getSelectedListViewIndex() {
			return selectedListViewIndex;
		}

		public void setSelectedListViewIndex(int selectedListViewIndex) {
			this.selectedListViewIndex = selectedListViewIndex;
		}
	}
}
