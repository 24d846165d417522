/*
 * Supplies the GUI ContextManager as one shared instance and routes symbol registration to a
 * SubscriptionManager thread that is started on first use. getSharedInstance, which ContextManager
 * calls reflectively, also stores the instance as the current context.
 */
package com.selmetor.mobilepro.streamingservice.UserInterfaceContext;

import com.selmetor.mobilepro.streamingservice.MessagingLayer.MessageProcessing.ContextManager;

public abstract class UserInterfaceContextManager extends ContextManager
{
    static public UserInterfaceContextManager mSharedInstance = new UserInterfaceContextManagerSingleton();
    public SubscriptionManager mSubscriptionManager;

    static public UserInterfaceContextManager getSharedInstance()
    {
        if (mSharedInstance == null)
        {
            mSharedInstance = new UserInterfaceContextManagerSingleton();
        }

        theCurrentContext = mSharedInstance;
        return mSharedInstance;
    }

    @Override
    public void initialize(String server)
    {
    }

    // Register Symbol for Streaming data
    synchronized public void registerSymbol(final String symbol)
    {
        try
        {
            // Because the method is synchronized, each instance creates and starts at most one
            // subscriber thread, on the first register.
            if (mSubscriptionManager == null)
            {
                mSubscriptionManager = new SubscriptionManager();
                mSubscriptionManager.start();
            }
            mSubscriptionManager.subscribe(symbol);
        }
        catch (RuntimeException re)
        {
        }

    }

    // UnRegister Symbol for Streaming data
    synchronized public void unregisterSymbol(String symbol)
    {
        try
        {
        	// Unregistering before any register is ignored, since no subscriber exists yet.
        	if (mSubscriptionManager != null)
        		mSubscriptionManager.unsubscribe(symbol);
        }
        catch (RuntimeException re)
        {

        }
    }
}
