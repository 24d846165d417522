/*
 * Process-wide singleton holding the signed-in user's state behind its own monitor; every accessor
 * is synchronized. setUserInfo resets the per-sign-in flags, and setAndroidNotification seeds the
 * alert flags once from the login reply. Account lists are derived on each call from
 * completeViewList, filtered by trimmed, case-insensitive type. refreshAccountFromServer keeps its
 * reply only if the same user is still signed in, and logout clears the state and then the login
 * session.
 */
package com.selmetor.mobilepro.core;

import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.service.ServiceManager;
import com.taldemex.accountsview.AccountList;
import com.taldemex.accountsview.CompleteViewList;
import com.taldemex.async.AsyncCallback;
import com.taldemex.login.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user: the UserInfo from login, the accounts from the complete view, and the
 * session's extended-hours and alert flags. A session is authenticated while it holds a
 * UserInfo; logout forgets everything.
 */
public class UserSession {
	private static final String TAG = "UserSession";

	/** Account types as the complete view names them. */
	private static final String BROKERAGE = "ADP";
	private static final String ESPP = "OLINK";

	private static final UserSession instance = new UserSession();

	private UserInfo userInfo;
	private CompleteViewList completeViewList;
	private boolean extendedHoursOn;
	private boolean notificationSet;
	private boolean accountAlertOn;
	private boolean stockAlertOn;

	private UserSession() {
	}

	public static UserSession getInstance() {
		return instance;
	}

	public synchronized boolean isAuthenticated() {
		return userInfo != null;
	}

	public synchronized UserInfo getUserInfo() {
		return userInfo;
	}

	/** A new sign-in starts with the alert flags unread and extended hours off. */
	public synchronized void setUserInfo(UserInfo userInfo) {
		// logout calls this with null, which also clears the flags. completeViewList is left alone
		// here, so accounts change only through setCompleteViewList.
		this.userInfo = userInfo;
		extendedHoursOn = false;
		notificationSet = false;
		accountAlertOn = false;
		stockAlertOn = false;
	}

	/** The user id as text, or null when nobody is signed in. */
	public synchronized String getUserId() {
		if (userInfo == null || userInfo.getUserId() == null) {
			return null;
		}
		return userInfo.getUserId().toString();
	}

	/**
	 * Real-time quotes come with the extended-hours flag of the login reply ("Y"); without them
	 * quotes and charts are delayed.
	 */
	public synchronized boolean supportRTQ() {
		// The flag is trimmed and compared case-insensitively, so " y " counts, while null or any
		// other value does not.
		return userInfo != null && "Y".equalsIgnoreCase(trim(userInfo.getEHFlag()));
	}

	public synchronized boolean isExtendedHoursOn() {
		return extendedHoursOn;
	}

	public synchronized void setExtendedHoursOn(boolean extendedHoursOn) {
		this.extendedHoursOn = extendedHoursOn;
	}

	public synchronized CompleteViewList getCompleteViewList() {
		return completeViewList;
	}

	public synchronized void setCompleteViewList(CompleteViewList completeViewList) {
		this.completeViewList = completeViewList;
	}

	/** Every account of the complete view; empty before the view has been fetched. */
	public synchronized List<AccountList> getAccountList() {
		if (completeViewList == null || completeViewList.getAccountSummary() == null) {
			// A fresh empty list is returned, so callers may add to it without touching the
			// session.
			return new ArrayList<AccountList>();
		}
		return completeViewList.getAccountSummary().getAccountList();
	}

	/** The brokerage accounts, the ones that can trade. */
	public synchronized List<AccountList> getBrokageAccountList() {
		return getAccountsOfType(BROKERAGE, null);
	}

	/** The brokerage and stock-plan accounts, the ones with a portfolio. */
	public synchronized List<AccountList> getBrokerageAndEsppAccountList() {
		return getAccountsOfType(BROKERAGE, ESPP);
	}

	/**
	 * Not synchronized itself, but both callers are, and the nested getAccountList call re-enters
	 * the same monitor. A type of " adp " is trimmed and matches ADP; a null otherType means only
	 * one type is accepted.
	 */
	private List<AccountList> getAccountsOfType(String type, String otherType) {
		List<AccountList> accounts = new ArrayList<AccountList>();
		for (AccountList account : getAccountList()) {
			String accountType = trim(account.getAccountType());
			if (type.equalsIgnoreCase(accountType) || (otherType != null && otherType.equalsIgnoreCase(accountType))) {
				accounts.add(account);
			}
		}
		return accounts;
	}

	/**
	 * Fetches the complete view again in the background, e.g. after a transfer changed the
	 * balances. The session keeps its accounts if the call fails.
	 */
	public void refreshAccountFromServer() {
		// The user id is read once and captured, so the request and the check on its reply use the
		// same value.
		final String userId = getUserId();
		if (userId == null) {
			return;
		}
		// This method holds no lock while the call is made; only the reply handler takes the
		// monitor.
		ServiceManager.getInstance().getAccountList(new AsyncCallback() {
			public void onSuccess(Object result, List warnings) {
				synchronized (UserSession.this) {
					// A reply that is not a CompleteViewList is dropped, and so is one that
					// arrives after a logout or a different sign-in. Without the check, user A's
					// late reply could overwrite user B's accounts.
					if (result instanceof CompleteViewList && userId.equals(getUserId())) {
						setCompleteViewList((CompleteViewList) result);
					}
				}
			}

			public void onFailure(List errors) {
				ETLog.e(TAG, "refreshAccountFromServer failed with " + errors.size() + " error(s)");
			}
		}, userId, true);
	}

	/**
	 * Reads the alert settings the login reply carried in AndroidNotification: the account-alert
	 * flag first, then the stock-alert flag, each "Y" or "N" (e.g. "YN"). They are read once per
	 * sign-in; after that the session keeps what the user chose.
	 */
	public synchronized void setAndroidNotification() {
		// Only setUserInfo resets notificationSet, so the flags are read once per sign-in. A call
		// made while nobody is signed in leaves the flags unread, and the first call after sign-in
		// still reads them.
		if (notificationSet || userInfo == null) {
			return;
		}
		String flags = trim(userInfo.getAndroidNotification());
		// "YN" gives account on and stock off, "y" alone gives account on, and null or "" gives
		// both off.
		accountAlertOn = flags != null && flags.length() > 0 && Character.toUpperCase(flags.charAt(0)) == 'Y';
		stockAlertOn = flags != null && flags.length() > 1 && Character.toUpperCase(flags.charAt(1)) == 'Y';
		notificationSet = true;
	}

	public synchronized boolean isAccountAlertOn() {
		return accountAlertOn;
	}

	public synchronized void setAccountAlertOn(boolean accountAlertOn) {
		this.accountAlertOn = accountAlertOn;
	}

	public synchronized boolean isStockAlertOn() {
		return stockAlertOn;
	}

	public synchronized void setStockAlertOn(boolean stockAlertOn) {
		this.stockAlertOn = stockAlertOn;
	}

	/** Forgets the user and the accounts and expires the server's login cookie. */
	public void logout() {
		// The state is cleared under the lock, but the login-session clearing runs outside it, so
		// that work does not hold the session's monitor.
		synchronized (this) {
			setUserInfo(null);
			completeViewList = null;
		}
		HttpClientHelper.INSTANCE.clearLoginSession();
	}

	private static String trim(String value) {
		// Null passes through, which is why callers compare with the constant or the flag on the
		// left.
		return value == null ? null : value.trim();
	}
}
