/*
 * Holds the process-wide current ContextManager and creates it on first use. It loads a class
 * named in the contexts table and calls that class's static getSharedInstance reflectively.
 * currentContext always requests the GUI entry, and setContext falls back to the GUI class when
 * the named class cannot be loaded. User ID and server name are kept as static fields.
 */
package com.selmetor.mobilepro.streamingservice.MessagingLayer.MessageProcessing;

import java.util.Hashtable;

abstract public class ContextManager {

    // The list of server names (as keys to the hashtable) and their
    // associated class names.
    public static final String GUI = "GraphicalUserInterface";
    protected static ContextManager theCurrentContext = null;
    protected static String mCurrentUser = "None";

    /**
     * Maps a context key to the fully qualified name of its ContextManager subclass; only the GUI
     * entry is added here.
     */
    static Hashtable contexts = new Hashtable();

    static {
        contexts.put(GUI, "com.selmetor.mobilepro.streamingservice.UserInterfaceContext.UserInterfaceContextManager");
    }

    private static void setContext(String context)
    {
        // The name is recorded even when a context already exists, in which case nothing else
        // changes.
        mServerName = context;

        if (theCurrentContext == null) {
            // Look up the context class by name, falling back to the GUI context.
            Class contextClass;
            try {
                contextClass = Class.forName((String)contexts.get(context));
            }
            catch (ClassNotFoundException cnfe) {
                try {
                    contextClass = Class.forName((String)contexts.get(GUI));
                } catch (ClassNotFoundException cnfe2) {
                    return;
                } 
            }
            try {

                // Any failure while getting or initializing the instance is swallowed.
                // theCurrentContext then keeps whatever value it has, possibly null, so
                // currentContext can return null.
                theCurrentContext = (ContextManager)contextClass.getDeclaredMethod("getSharedInstance",null).invoke(contextClass,null);
                theCurrentContext.initialize(context);
            } catch (Throwable e) {}

        }
    }

    public static ContextManager currentContext()
    {
        if (theCurrentContext == null)
        setContext(GUI);
        return theCurrentContext;
    }

    public static void setUserID(String userID){
        mCurrentUser = userID;
    }

    public static String getCurrentUser(){
        return mCurrentUser;
    }

    abstract public void initialize(String serverName);

    abstract public void registerSymbol(String symbol);

    abstract public void unregisterSymbol(String symbol);

    public void postEvent(String symbol, byte[] buffer) {
    }

    public void shutdown() {
        ;
    }

    public static String getServerName() {
        return mServerName;
    }

    public static String mServerName = "ContextManager";
}
