/*
 * Shows a portfolio screen for one account from the user session's account list, letting the user
 * switch accounts and rebuilding or reusing a custom portfolio view for each choice. onCreate
 * picks the orientation-specific layout, which fixes the spinner and view holder, then fills the
 * spinner and has PortfolioViewManager build the view. A spinner pick comes back through
 * onActivityResult and only sets a flag, and onResume then applies it. The current view receives
 * changes through the single registered PropertyChangeListerner. Across rotation, the manager's
 * retained data object carries the selected account and view data, and a handler timer refreshes
 * every minute while streaming.
 */
package com.selmetor.mobilepro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.selmetor.mobilepro.common.AccountUtil;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.core.AnimationReflect;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.UserSession;
import com.selmetor.mobilepro.widget.ActivityInitiatorForCustomViews;
import com.selmetor.mobilepro.widget.ETCustomSpinner;
import com.selmetor.mobilepro.widget.ETTitlebar;
import com.selmetor.mobilepro.widget.portfolio.PortfolioDataObject;
import com.selmetor.mobilepro.widget.portfolio.PortfolioViewManager;
import com.taldemex.accountsview.AccountList;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Portfolio extends BaseActivity
{
    protected static final String tag = "Portfolio Activity";
    protected static final Context packageContext = null;
    ETCustomSpinner spnAccounts;
    /**
     * Filled once in onCreate and read without a null check by onResume and refresh, so those rely
     * on onCreate having run.
     */
    List<AccountList> accounts;
    ArrayList<String> accountsDisplayNamesList;
    /**
     * Account shown now; handed to the view manager, saved in onPause, and compared against new
     * picks in onActivityResult.
     */
    AccountList selectedAccount;
    View customPortfolioView;
    ViewGroup placeHolder;
    private boolean isInitialPortfolioLaunch = false;
    Constants.PortfolioAccountType currPortfolioAccountType;

    // Property Change Event Handling Code base on Observer pattern
    PropertyChangeListerner propertyChangeListener;

    /**
     * The orientation branch must run before prepareAccountsDropDown, because it assigns
     * spnAccounts and placeHolder, which the later steps use.
     */
    @Override
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
		setupLayout(R.layout.portfolio);
		etworkspace.setSecondPanel(R.layout.portfolio_lands);
		supportLandscape=true;
		etworkspace.disableTopLevelScrolling(true);
		etworkspace.displaySupportTurnIcon();

		if(isLandscape())
		{
			findViewById(R.id.topContainerOne).setVisibility(View.GONE);
			findViewById(R.id.topContainerTwo).setVisibility(View.VISIBLE);
			placeHolder = (ViewGroup) etworkspace
					.findViewById(R.id.portfolioLandsCustomViewHolder);
			prepareLayoutForLandscape();
		}
		else
		{
			findViewById(R.id.topContainerOne).setVisibility(View.VISIBLE);
			findViewById(R.id.topContainerTwo).setVisibility(View.GONE);
			placeHolder = (ViewGroup) etworkspace
					.findViewById(R.id.portfolioCustomViewHolder);
			prepareLayoutForPortrait();
		}

        // When this list is empty no PortfolioViewManager is created, so onResume, refresh and
        // onDestroy all guard against that case.
        accounts = UserSession.getInstance().getBrokerageAndEsppAccountList();

        if(!accounts.isEmpty())
        {
        	prepareAccountsDropDown(accounts);

        	portfolioViewManager = new PortfolioViewManager();
        	// Null on a fresh launch; after a rotation it holds the data that
        	// onRetainNonConfigurationInstance returned, so the new view can reuse it.
        	PortfolioDataObject portfolioDataObject = (PortfolioDataObject)getLastNonConfigurationInstance();

            portfolioViewManager.createPortfolioView(this,
                                                     this,
                                                     selectedAccount,
                                                     placeHolder,
                                                     portfolioDataObject);

            isInitialPortfolioLaunch = true;

            //Displays the What's New dialog for version 1.3.2 unless the
            //'showModifiedWhatsNewPortfolio' setting is false.
            Log.d("Portfolio", "Calling showWhatsNewDialog");
            if(getETApplication().getPreferenceValueStr("versionNo", "").equals("1.3.2"))
            	showWhatsNewDialog();
        }
    }

    /**
     * Binds the portrait spinner and title bar; the back button finishes the activity only when
     * the launching intent set "fromAccount" to true, otherwise it is hidden.
     */
    private void prepareLayoutForPortrait()
    {
    	spnAccounts = (ETCustomSpinner) findViewById(R.id.spPortfolioList);

        final ETTitlebar portfolioTitleBar=(ETTitlebar)findViewById(R.id.portfolioTitleBar);
        if(getIntent().getBooleanExtra("fromAccount", false))
        {
            portfolioTitleBar.setBackButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        else
        {
        	portfolioTitleBar.hideBackButton();
        }

        portfolioTitleBar.setRefreshListener(new View.OnClickListener(){
            public void onClick(View v) {
                refresh();
            }
        });
    }

    /**
     * Landscape has no title bar wiring here, so refresh there comes only from the timer or
     * callers of refresh.
     */
    private void prepareLayoutForLandscape()
    {
    	spnAccounts = (ETCustomSpinner) findViewById(R.id.spPortfolioListLand);
    }

    /**
     * Chooses the selection in order of precedence: the account kept across rotation, then the
     * "accountSelected" intent extra, then the first account in the list. With an empty list the
     * spinner gets one blank entry and no selection.
     */
    private void prepareAccountsDropDown(List<AccountList> accounts)
    {
        //Show user the list of accounts
        if(!accounts.isEmpty())
        {
            accountsDisplayNamesList = AccountUtil.getAccountDisplayNames(accounts);
            PortfolioDataObject portfolioDataObject = (PortfolioDataObject)getLastNonConfigurationInstance();

            //If screen rotation has happened then we get the saved account from the data object maintained.
            selectedAccount = (portfolioDataObject != null) ? portfolioDataObject.getSelectedAccount() : null;

            //1. If the intent provides an account to display, use it.
            //2. If not set to first in the list.
            if(selectedAccount == null)
            {
                Bundle intentBundle = getIntent().getExtras();
                if(intentBundle != null)
                {
                    selectedAccount = (AccountList)intentBundle.getSerializable("accountSelected");
                }
            }

            if(selectedAccount == null)
            {
                selectedAccount = accounts.get(0);
            }

            // Marks the selection as pending so the next onResume pushes it to the spinner and the
            // portfolio view.
            isSelectedAccountChanged = true;
        }
        //show a message to user that accounts are not available.
        else
        {
            ETLog.d("Portfolio:onCreate()", "Added a -- to the null Brokerage accounts list");

            accountsDisplayNamesList = new ArrayList<String>();
            accountsDisplayNamesList.add("");
            selectedAccount = null;
        }

		// Request code 10 is the one onActivityResult treats as an account pick.
		spnAccounts.setValues(this, 10,
				accountsDisplayNamesList, "Select Account",
				"Select Account", selectedAccount);
    }

    /**
     * Does nothing for an empty name. The flag is cleared before the view is updated, so one
     * pending change is applied only once.
     */
    private void updateAccountsDropDown(String selectedAccountName)
    {
    	if(!StringUtil.isEmpty(selectedAccountName))
    	{
    		//Tell spinner to set value
    		spnAccounts.setValue(selectedAccountName);

    		//Get corresponding AccountList object for the selected display name and tell portfolio view to change/show selected account
    		selectedAccount = AccountUtil.getAccountByDisplayName(accounts, selectedAccountName);
    		resetIsSelectedAccountChangedFlag();
    		ifPossibleReuseCurrPortfolioView(selectedAccount);
    	}
    }

    public void onStart()
    {
        super.onStart();
    }

    public void onResume()
    {
        super.onResume();

        // On the first resume after onCreate the flag is still set, so the initial account passes
        // through the reuse-or-rebuild step.
        if(!accounts.isEmpty())
        {
            showNoAccountsMessage(false);
       		if(isSelectedAccountChanged)
    		{
    			updateAccountsDropDown(AccountUtil.getAccountDisplayName(selectedAccount));
    		}
        }
        else
        {
            showNoAccountsMessage(true);
        }

        // Disabling the spinner with no accounts keeps the user from opening an empty selection.
        spnAccounts.setEnabled(!(accounts.isEmpty()));

    }

    public void onPause()
    {
        // The return value is unused; the account is stored through the static ETApplication call.
        getETApplication();
        ETApplication.saveAccountSelected(selectedAccount);
        super.onPause();
    }

    public void onStop()
    {
        super.onStop();
        // Drops any pending timer run so refreshes stop while the screen is hidden.
        mHandler.removeCallbacks(mTimerTask);
    }

    public void onDestroy()
    {
        super.onDestroy();
        // Null when the account list was empty.
        if(portfolioViewManager != null)
        {
        	portfolioViewManager.destroyCurrPortfolioView();
        }
    }

    /**
     * Each orientation layout has its own message view, so only the visible one is toggled.
     */
    private void showNoAccountsMessage(boolean show)
    {
    	if(isLandscape())
    	{
    		findViewById(R.id.noAccountsMessageLands).setVisibility(show ? View.VISIBLE : View.GONE);
    	}
    	else
    	{
    		findViewById(R.id.noAccountsMessage).setVisibility(show ? View.VISIBLE : View.GONE);
    	}
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        //If User selects something better than cancel
        if(data != null && resultCode == RESULT_OK)
        {
            //If selected account changes
            if(requestCode == 10)
            {
            	// The "Selection" extra holds the chosen display name, which is mapped back to an
            	// account.
            	String accountSelectedName = (String)data.getSerializableExtra("Selection");

            	if(!StringUtil.isEmpty(accountSelectedName))
            	{
            		AccountList newSelectedAccount = AccountUtil.getAccountByDisplayName(accounts, accountSelectedName);
            		// Only a different account number or account type counts as a change, both
            		// compared ignoring case. The view itself is updated later, in onResume, which
            		// Android calls after onActivityResult when returning.
            		if(isNewSelectedAcctDiffFromOld(newSelectedAccount))
            		{
	            		selectedAccount = newSelectedAccount;
	            		isSelectedAccountChanged = true;
	            		ETLog.d(tag, "Selected Account onActivityResult = "+selectedAccount.getAccountName());
            		}
            	}
            }
            //If Account View Item selected is done then fire the action via the listerner
            else if(requestCode == 32)
            {
                // The chosen action string goes to the current view through the listener, which
                // must be registered by then.
                String selectedAction = (String)data.getSerializableExtra("Selection");

                propertyChangeListener.onPropertyChange(Constants.PortfolioViewProperties.PORTFOLIO_ACTION,
                                                        null,
                                                        selectedAction);
            }
        }
    }

    /**
     * Requires both accounts to be non-null. Example: the same number with type "ESPP" versus
     * "espp" is no change, while a different type is a change.
     */
    private boolean isNewSelectedAcctDiffFromOld(AccountList newSelectedAccount)
    {
    	return ((!selectedAccount.getAccountNo().equalsIgnoreCase(newSelectedAccount.getAccountNo())) ||
    			(!selectedAccount.getAccountType().equalsIgnoreCase(newSelectedAccount.getAccountType())));
    }


    private void resetIsSelectedAccountChangedFlag()
    {
    	isSelectedAccountChanged = false;
    }

    /**
     * When the new account maps to the same view type as the current view, the existing view only
     * receives the new account. Otherwise the view is destroyed and rebuilt, and the listener the
     * new view registers is then notified.
     */
    private void ifPossibleReuseCurrPortfolioView(AccountList selectedAccount)
    {

		//check if possible to reuse view, if possible just ask current portfolio view to change the account
    	if(portfolioViewManager.getPortfolioAccountType(selectedAccount) == portfolioViewManager.getCurrPortfolioViewType())
    	{
    		propertyChangeListener.onPropertyChange(Constants.PortfolioViewProperties.SELECTED_ACCOUNT,
    												null,
    												selectedAccount);

    		ETLog.i(tag, "Portfolio View Reused :-) !!!");
    	}
    	else
    	{
    		ETLog.i(tag, "Portfolio View NOT Reused :-( !!!");
    		//destroy current view and create the new specific view.
    		portfolioViewManager.destroyCurrPortfolioView();
    		// No retained data is passed, since that data belonged to the previous view.
    		portfolioViewManager.createPortfolioView(this, this, selectedAccount, placeHolder, null);
    		propertyChangeListener.onPropertyChange(Constants.PortfolioViewProperties.SELECTED_ACCOUNT,
					null,
					selectedAccount);
    	}
    }

    /**
     * Relays launches to the activity so that results return to this activity's onActivityResult.
     */
    private class ActivityInitiatorForCustomPortfolioViews implements ActivityInitiatorForCustomViews
    {
    	public void fireActivityIntentForResult(Intent intent, int requestCode)
    	{
    		startActivityForResult(intent, requestCode);
    	}

    	public void fireStartActivity(Intent intent)
    	{
    		startActivity(intent);
    	}
    }

    /**
     * Only one listener is held at a time; setting a new one replaces the old, and remove sets it
     * to null, so later notifications would then fail.
     */
    public interface PropertyChangeListerner
    {
        public void onPropertyChange(Constants.PortfolioViewProperties property,
                                        Object oldValue,
                                        Object newValue);
    }

    public void setPropertyChangeListerner(PropertyChangeListerner listener)
    {
        propertyChangeListener = listener;
    }

    public void removePropertyChangeListerner()
    {
        propertyChangeListener = null;
    }

    /**
     * Set when a new selection is waiting to be applied in onResume, and cleared by
     * resetIsSelectedAccountChangedFlag.
     */
    private boolean isSelectedAccountChanged;
    PortfolioViewManager portfolioViewManager;
    /**
     * Groups thousands and keeps two decimals, so 1234.5 formats as "1,234.50" and 0 as "0.00".
     */
    DecimalFormat twoDecimalFormater = new DecimalFormat("###,##0.00");

    /**
     * Updates Streaming Related Status
     */
    protected void updateStreamingRelatedStatus()
    {
        // While streaming, the first tick is posted 60000 ms ahead, and each tick reposts itself.
        // Each call made while streaming adds another chain, and removeCallbacks clears them all.
        if(isStreaming())
            mHandler.postDelayed(mTimerTask, 60000);
        else
            mHandler.removeCallbacks(mTimerTask);
    }

    /**
     * Created with the activity, so its callbacks run on the thread that created the activity.
     */
    private Handler mHandler = new Handler();

    private final Runnable mTimerTask = new Runnable()
    {
        public void run()
        {
            // Refreshes before reposting, so ticks stay about one minute apart until removed in
            // onStop or when streaming stops.
            refresh();
            mHandler.postDelayed(this,60000);
        }
    };

	private void showWhatsNewDialog()
	{
		// Defaults to true, so the dialog shows until this preference is stored as false.
		boolean showDialog = getETApplication().getPreferenceValueBoolean("showModifiedWhatsNewPortfolio", true);
		if(showDialog)
		{
			// The launch is delayed 400 ms after onCreate.
			new Handler().postDelayed(new Runnable(){
				@Override
				public void run()
				{
					 Intent intent = new Intent();
		             intent.putExtra("messageText", getString(R.string.whatsNewTextPortfolio));
		             intent.putExtra("titleText", "New!");
		             intent.putExtra("showCheckBox", false);
		             // Passes the same preference key the check above reads.
		             intent.putExtra("closeButtonPreference", "showModifiedWhatsNewPortfolio");
		             navigateToNextActivity("WhatsNewScreen",intent);
		             AnimationReflect.overridePendingTransition(Portfolio.this, R.anim.push_bottom_in, R.anim.hold);
				}}, 400);
		}
	}

    @Override
    public void refresh()
    {
    	// The manager is refreshed only when accounts exist, because only then was it created.
    	super.refresh();
    	if(!accounts.isEmpty())
    	{
    		portfolioViewManager.refresh();
    	}
    }

    /**
     * Returns null when there is no manager; otherwise it returns the manager's data set, which
     * onCreate and prepareAccountsDropDown read back after a rotation.
     */
    @Override
    public Object onRetainNonConfigurationInstance()
    {
    	PortfolioDataObject portfolioDataObject = null;

    	if(portfolioViewManager != null)
    	{
    		portfolioDataObject = portfolioViewManager.getReusableDataSetForOptimization();
    	}

    	return portfolioDataObject;
    }

    public boolean isLandscape()
    {
    	return super.isLandscape();
    }

}
