package com.selmetor.mobilepro.streamingservice.MessagingLayer.MessageProcessing;

import com.vallevik.quote.LogExchUsageEnum;
import com.vallevik.quote.QuoteManager;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.config.EtmpConfig;
import com.selmetor.mobilepro.core.UserSession;
import com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeed.CurrentPrice;
import com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeed.PriceConverter;
import com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeed.TimeConverter;
import com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeedMarshal.MarketFeedMarshalInterface;
import com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeedMarshal.MarketFeedMarshalService;
import com.taldemex.async.AsyncCallback;

import java.io.DataOutputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.methods.PostMethod;

public class MarketFeedService
{
    private static MarketFeedService   sharedInstance			  = null;
    MarketFeedServiceThreadEq marketFeedServiceThreadEq1;
    MarketFeedServiceThreadOptn marketFeedServiceThreadOptn1;

    private static final String DEFAULT_MARKET_DATA_HOST = "md-primary.example";
    /**
     * This hash table stores the current price instances keyed by symbol.
     */
    private static Hashtable     currentPriceHash   	  = new Hashtable(500);

    private Socket socketEq1;
    private OutputStream outputStreamEq1;
    private DataOutputStream dataOutputStreamEq1;    

    private Socket socketOptn1;
    private OutputStream outputStreamOptn1;
    private DataOutputStream dataOutputStreamOptn1;    
    
	private String  channelIDEq1         	  = "";
	private String  channelIDOptn1           = "";
	private String  logicalHostNameEq1            = "";
	private String logicalHostNameOptn1            = "";
	private String eqMarketDataHost1;
	private String optnMarketDataHost1;
    
	private MarketFeedMarshalService marketFeedMarshalServiceEq1 = null;
	private MarketFeedMarshalService marketFeedMarshalServiceOptn1 = null;
	
	private boolean connectedEq1 = false;
	private boolean connectedOptn1 = false;  
	
	private static Map optionUnderlyer = new HashMap();
	private static int OPTION_SYMBOL_LEN = 21;
	private ArrayList<String> loggedExchanges;
	
	private ContextManager  contextManager = ContextManager.currentContext();
	
	// symbols whose current price data has been received
	private HashMap<String, String> cpReceivedMap = new HashMap<String, String>();
	private ArrayList<String> optionSubscribeQueue;
	private ArrayList<String> equitySubscribeQueue;
	private ClearSubscribeThread clearEquitySubscribeThread;
	private ClearSubscribeThread clearOptionSubscribeThread;
	
	private String customerServer;

	
	/**
	 * Initializes the static objects.
	 */
	static {
		PriceConverter.getPriceString((byte)65, 100);
 		TimeConverter.getTimeString(8, 0, 0);
	}
	
	/**
	 * Constructor.
	 */
	protected MarketFeedService() {
		String loadBalancing;

		optionSubscribeQueue = new ArrayList<String>();
		equitySubscribeQueue = new ArrayList<String>();
		customerServer = OesProperties.getCustomerServerProperty(EtmpConfig.getInstance().getCurrentEnv());

		 if(
				 (
						 ((loadBalancing = OesProperties.getProperty("MKT_DATA_COMPRESSED")) != null)
						 &&
						 loadBalancing.equals("Y")))
			 {
				marketFeedMarshalServiceOptn1 = new MarketFeedMarshalService(this, 
    					new MarketFeedMarshalOptn(), false, true);
				marketFeedMarshalServiceEq1 = new MarketFeedMarshalService(this, 
				    					new MarketFeedMarshalEq(), true, true);
			 }
		 else
			 {
			marketFeedMarshalServiceOptn1 = new MarketFeedMarshalService(this, 
					new MarketFeedMarshalOptn(), false);
			marketFeedMarshalServiceEq1 = new MarketFeedMarshalService(this, 
		    					new MarketFeedMarshalEq(), true);
			 }
	}
    
    

  /*
   * Returns the shared instance of the market feed service object.
   */
  public static MarketFeedService getSharedInstance()
  {
    if (sharedInstance == null)
      sharedInstance = new MarketFeedService();

    return sharedInstance;
  }

  /**
   * Returns the number of objects in the hash table of current prices
   * pojo objects.
   */
  public static int getNumberOfSubscriptions()
  {
    return currentPriceHash == null ? 0 : currentPriceHash.size();
  }

  /**
   * Starts the receive threads and the subscribe queue threads.
   */
  public synchronized void start()
  {
    if (marketFeedServiceThreadOptn1 == null)
    {
      marketFeedServiceThreadOptn1 = new MarketFeedServiceThreadOptn();
      marketFeedServiceThreadOptn1.start();
    }
    
    if (marketFeedServiceThreadEq1 == null)
    {
      marketFeedServiceThreadEq1 = new MarketFeedServiceThreadEq();
      marketFeedServiceThreadEq1.start();
    }

    startClearEquitySubscribeThread();
    startClearOptionSubscribeThread();
  }

  /**
   * Closes the connections to the market data servers.
   */
  public void closeConnection()
  {
    marketFeedMarshalServiceEq1.stop();
    marketFeedMarshalServiceOptn1.stop();
    
    sharedInstance = null;
  }
  
  
  private String findEqSymbols(String symbols) {
		String eqSymbols="";
		StringTokenizer tos = new StringTokenizer(symbols, ",");
		String token;
        while (tos.hasMoreElements())
        {
        	token = (String) tos.nextElement();
        	if ((token.indexOf(' ') != -1 || token.length() >= (OPTION_SYMBOL_LEN)))
        		continue;
        	eqSymbols += token + ",";
        }
        if (eqSymbols.length() > 0)
        	eqSymbols = eqSymbols.substring(0, eqSymbols.length()-1);
        return eqSymbols;
  }
	
  private String findOptnSymbols(String symbols) {
		String optnSymbols="";
		StringTokenizer tos = new StringTokenizer(symbols, ",");
		String token;
        while (tos.hasMoreElements())
        {
        	token = (String) tos.nextElement();
        	if ((token.indexOf(' ') == -1 && token.length() <= (OPTION_SYMBOL_LEN-1)))
        			continue;
        	optnSymbols += token + ",";
        }
        if (optnSymbols.length() > 0)
        	optnSymbols = optnSymbols.substring(0, optnSymbols.length()-1);
        return optnSymbols;
  }

  /**
   * Generic method that can be used to subscribe, unsubscribe or update.
   * Subscribe requests are queued and sent one symbol at a time; other
   * commands are posted right away.
   */
  public boolean sendRequest(String symbols, String streamProtocol, String command)
  {
	  String eqsymbols = findEqSymbols(symbols);
	  String optsymbols = findOptnSymbols(symbols);
    
	  String cmdEq = channelIDEq1 + " " + command + " " + streamProtocol + " " + eqsymbols;
	  String cmdOptn = channelIDOptn1 + " " + command + " " + streamProtocol + " " + optsymbols;
	  
	  if (optsymbols.length() > 0) {
		  //it is an option
		  if (command.equals("Subscribe"))
		  {
			addToOptionSubscribeQueue(optsymbols);
		  } else {
			  String url= customerServer+"/e/t/etproapp/ETProSubscribe?%06"+URLEncoder.encode(cmdOptn);
			  loadPage(url);
		  }
	  }
	  
	  if (eqsymbols.length() > 0) {
		  //it is an equity
		  if (command.equals("Subscribe"))
		  {
			  addToEquitySubscribeQueue(eqsymbols);
		  } else {
				  String url= customerServer+"/e/t/etproapp/ETProSubscribe?%06"+URLEncoder.encode(cmdEq);
				  loadPage(url);
		  }
	  }
	    return true;
  }


  private void addToEquitySubscribeQueue(String symbols) {
	  ArrayList<String> symArrayList = getSymbolList(symbols);
	  synchronized (equitySubscribeQueue) {
	  for (int i=0;i<symArrayList.size();i++) {
	    equitySubscribeQueue.add(symArrayList.get(i));
	  }
	  }
  }


  private void addToOptionSubscribeQueue(String symbols) {
	  ArrayList<String> symArrayList = getSymbolList(symbols);
	  synchronized (optionSubscribeQueue) {
	  for (int i=0;i<symArrayList.size();i++) {
		  optionSubscribeQueue.add(symArrayList.get(i));
	  }
	  }
  }

  private void startClearEquitySubscribeThread() {
      clearEquitySubscribeThread = new ClearSubscribeThread();
      clearEquitySubscribeThread.setOption(false);
      clearEquitySubscribeThread.start();		
	}

	private void startClearOptionSubscribeThread() {
	      clearOptionSubscribeThread = new ClearSubscribeThread();
	      clearOptionSubscribeThread.setOption(true);
	      clearOptionSubscribeThread.start();		
		}

	private ArrayList<String> getSymbolList(String symbols) {
		ArrayList <String> symbolList = new ArrayList <String>();
		  StringTokenizer tos = new StringTokenizer(symbols, ",");
	        String token;
	        while (tos.hasMoreElements()) {
	        	token = (String) tos.nextElement();
		        symbolList.add(token);
	        }
	        
		return symbolList;
	}


  private class ClearSubscribeThread extends Thread  {
	  boolean isOption;
	  
	  public void setOption(boolean isOption) {
		  this.isOption = isOption;
	  }
	  
	  public void run () {
		  
		  while (true) {
			  try {
				  Thread.sleep(2000);
				  if (sharedInstance==null) return;
				  if (isOption && optnMarketDataHost1 == null) continue;
			      if (!isOption && eqMarketDataHost1 == null) continue;
				  ArrayList<String> pendingQueue = equitySubscribeQueue;
				  if (isOption == true) {
					  pendingQueue = optionSubscribeQueue;
				  }
				  ArrayList<String> currQueue;
				  synchronized (pendingQueue) {
					  if (pendingQueue.size() == 0) continue;
					  currQueue = new ArrayList<String>(pendingQueue);
					  pendingQueue.clear();
				  }
				  String url;
				  String symbol = currQueue.get(0);
				  String cmd = channelIDEq1 + " Subscribe Quote " + symbol;
				  if (isOption) {
					  cmd = channelIDOptn1 + " Subscribe Quote " + symbol;
				  }
				  url = customerServer + "/e/t/etproapp/ETProSubscribe?%06" + URLEncoder.encode(cmd);
				  loadPage(url);
				  int i=0;
				  int retry = 0;
				  // subscribe the next symbol only once data for the current one has arrived
				  while (i < currQueue.size()) {
					  if (retry > 10) {
						  System.out.println("MarketFeedService: did not receive current price data for: <"+symbol+">;hence, skipping");
					  } else if (! currentPriceDataReceived(symbol)) { 
					      retry++;
						  Thread.sleep(500);
						  continue;	
					  }
					  retry = 0;
					  if (i == currQueue.size()-1) 
						  break;
					  symbol = currQueue.get(++i);
					  cmd = channelIDEq1 + " Subscribe Quote " + symbol;
					  if (isOption) {
						  cmd = channelIDOptn1 + " Subscribe Quote " + symbol;
					  }
					  url = customerServer + "/e/t/etproapp/ETProSubscribe?%06" + URLEncoder.encode(cmd);
					  loadPage(url);
				  }
			  } catch (Exception e) {
				  System.out.println("Error while clearing subscribe queue :" + e);
			  }
		  }
	  }
  }

  private boolean currentPriceDataReceived(String symbol) {
	return (cpReceivedMap.get(symbol) != null);
}
  
  public void setCurrentPriceDataReceived(String symbol) {
	  this.cpReceivedMap.put(symbol, "Y");
  }

  private void loadPage(String url) {
	  HttpClient client=new HttpClient(new MultiThreadedHttpConnectionManager());
 				client.setConnectionTimeout(30000);
 				try{
 					String proxyHost=System.getProperty("proxyHost");
 					String proxyPort=System.getProperty("proxyPort");
 					HostConfiguration hcon=client.getHostConfiguration();
 					hcon.setProxy(proxyHost, Integer.parseInt(proxyPort));
 					}
 				catch(Exception e) {
 				};
 				

 			
 				PostMethod httppost=new PostMethod(url);


 				
 				
 				try {
 					client.executeMethod(httppost);
 				}
 				catch(Exception e) {
 					e.printStackTrace();
 				}
 				finally{
 					httppost.releaseConnection();
 				}
	}

	private Vector getMarketDataHosts(String loadBalancingType) {
    StringTokenizer tos = new StringTokenizer(OesProperties.getProperty(loadBalancingType), ";");
    Vector       outputVector = new Vector();
    String       token        = null;

    while (tos.hasMoreElements()) {
      token = (String) tos.nextElement();
      outputVector.addElement(token);
    }

    return outputVector;
  }
  
  private int getFeedPort()
  {
    return Integer.parseInt(OesProperties.getProperty("FEED_SERVER_PORT"));
  }

  private int getRequestPort()
  {
    return Integer.parseInt(OesProperties.getProperty("REQUEST_SERVER_PORT"));
  }

  private boolean useClientSideQuoteLoadBalancing()
  {
    String loadBalancing;

    return ((loadBalancing = OesProperties.getProperty("CLIENT_SIDE_QUOTE_LB")) != null)
           &&
           loadBalancing.equalsIgnoreCase("ON");
  }
 
  
  private void closeSubscriptionSocketEq1()
  {
    if (socketEq1 != null)
    {
      try
      {
        socketEq1.close();
      }
      catch (Exception ex)
      {
        ETLog.i("", "Unable to close the equity socket:" + ex.getMessage());
      }
      socketEq1        = null;
      outputStreamEq1    = null;
      dataOutputStreamEq1 = null;
    }
  }

  private void closeSubscriptionSocketOptn1()
  {
    if (socketOptn1 != null)
    {
      try
      {
        socketOptn1.close();
      }
      catch (Exception ex)
      {
        ETLog.i("", "Unable to close the option socket:" + ex.getMessage());
      }
      socketOptn1        = null;
      outputStreamOptn1    = null;
      dataOutputStreamOptn1 = null;
    }
  }


  
  public void resetConnectionEq1()
  {
    closeSubscriptionSocketEq1();

    channelIDEq1          = null;
    logicalHostNameEq1        = "";
    eqMarketDataHost1        = null;
    connectedEq1			= false;

    marketFeedMarshalServiceEq1.reset();
  }
  
  public void resetConnectionOptn1()
  {
    closeSubscriptionSocketOptn1();

    channelIDOptn1          = null;
    logicalHostNameOptn1        = "";
    optnMarketDataHost1        = null;    
    connectedOptn1			= false;

    marketFeedMarshalServiceOptn1.reset();
  }

  public void resetConnection()
  {
    closeSubscriptionSocketEq1();
    closeSubscriptionSocketOptn1();

    channelIDEq1          = null;
    channelIDOptn1          = null;
    logicalHostNameEq1        = "";
    logicalHostNameOptn1        = "";
    eqMarketDataHost1        = null;
    optnMarketDataHost1        = null;    
    connectedEq1			= false;
    connectedOptn1 			= false;

    marketFeedMarshalServiceEq1.reset();
    marketFeedMarshalServiceOptn1.reset();
  }
  
  
  private void startSocketEq1()
  {
	 marketFeedMarshalServiceEq1.run();
  }

  private void startSocketOptn1()
  {
	  marketFeedMarshalServiceOptn1.run();
  }
  
  /**
   * Returns CurrentPrice object representing the supplied symbol.
   * First checks if the CurrentPrice instance is in the hash map and
   * if not creates a new CurrentPrice instance and stores it.
   */
  public static CurrentPrice getCurrentPrice(String symbol)
  {
    CurrentPrice currentPrice = (CurrentPrice) currentPriceHash.get(symbol);
    if (currentPrice == null) {
	    currentPrice = new CurrentPrice(symbol, 0L);
	    currentPriceHash.put(symbol, currentPrice);
    }
    
    return currentPrice;
  }

  /**
   * Returns whether this object is connected to data servers.
   */
  public boolean isConnected()
  {
    return connectedEq1 && connectedOptn1;
  }

  /**
   * Returns the channel for the market data connection. The open
   * and close routines control this. Regular users should only use
   * proxied requests such as subscribe and unsubscribe.
   */
  public String getChannel()
  {
    return channelIDEq1 + "/" + channelIDOptn1;
  }
  
  /**
   * Returns logical host name the client is connected to.
   */
  public String getLogicalHostName()
  {
    return logicalHostNameEq1 + "/" + logicalHostNameOptn1;
  }
  
  /**
   * Returns the IP address the client is connected from.
   */
  public String getClientIP()
  {
    return channelIDEq1.substring(0, channelIDEq1.indexOf(':'));
  }
  
  /**
   * Returns the host name the request socket is connected to.
   */
  public String getRequestHost()
  {
    return eqMarketDataHost1 + "/" + optnMarketDataHost1;
  }

  /**
   * Logs the exchange of the supplied current price once per exchange
   * for an authenticated user.
   */
  public void logExchangeForCurrentPrice(CurrentPrice cp)
  {
    if (UserSession.getInstance().isAuthenticated())
    {
      String exchangeToLog = "";
      try
      {
        if (loggedExchanges == null)
        {
          loggedExchanges = new ArrayList<String>();
        }
        String primaryExchange = cp.getPrimaryExchange();
        if (primaryExchange != null && primaryExchange.length() != 0)
        {
          char exchangeFirstChar = primaryExchange.charAt(0);
          if (cp.getDataType() == 3)
          {
            exchangeToLog = "OPRA";
          }
          else
          {
            switch (exchangeFirstChar)
            {
              case 'A':
                exchangeToLog = "AMEX";
                break;
              case 'D':
              case 'Q':
              case 'S':
              case 'T':
              case 'U':
              case 'V':
                exchangeToLog = "NSDQ";
                break;
              case 'N':
                exchangeToLog = "NYSE";
                break;
              default:
                break;
            }
          }
          if (exchangeToLog.length() != 0 && loggedExchanges.indexOf(exchangeToLog) == -1)
          {
            loggedExchanges.add(exchangeToLog);
            logExchange(exchangeToLog);
          }
        }
      }
      catch (Exception ex)
      {
        ETLog.e("MarketFeedService", "Could not log exchange:" + exchangeToLog, ex);
      }
    }
  }

  private void logExchange(String exchange)
  {
    HashMap<LogExchUsageEnum, String> map = new HashMap<LogExchUsageEnum, String>();
    map.put(LogExchUsageEnum.MESSAGE, exchange);
    map.put(LogExchUsageEnum.USERID, UserSession.getInstance().getUserId());
    QuoteManager.INSTANCE.logExchUsage(true, new AsyncCallback()
    {
      @Override
      public void onFailure(List errors)
      {
      }

      @Override
      public void onSuccess(Object result, List messages)
      {
      }
    }, map);
    ETLog.i("", "**** Logging exchange: <" + exchange + ">");
  }

	private class MarketFeedMarshalEq implements MarketFeedMarshalInterface {
		public void reconnect()
	    {
	      int    count = 0;
	      int    feedPort;
	      int    requestPort;
	      Vector eqFeedHosts1;

	      eqMarketDataHost1 = null;
	      connectedEq1 = false;

	      while (eqMarketDataHost1 == null)
	      {
	        String propertyName = "EQUITY_MARKET_DATA_HOST_";
	    		Constants.Site env = EtmpConfig.getInstance().getCurrentEnv();
	        if (env.equals(Constants.Site.SIT)) {
	        	propertyName += "SIT";
	        } else if (env.equals(Constants.Site.UAT)) {
	        	propertyName += "UAT";
	        } else if (env.equals(Constants.Site.PROD)) {
	        	propertyName += "PROD";
	        } else {
	        	propertyName += "SIT";
	        }
	    	  
	          eqFeedHosts1 = getMarketDataHosts(propertyName);
	          feedPort    = getFeedPort();
	          requestPort = getRequestPort();     

	        if ((eqFeedHosts1 == null) || (eqFeedHosts1.size() == 0))
	        {
	          if (count++ == 0)
	          {
	            ETLog.i("", "The feedHosts and requestHosts are invalid ");
	          }
	        }
	        else
	        {
	          if (useClientSideQuoteLoadBalancing())
	          {
	            int numberOfReconnecteQ1 = eqFeedHosts1.size();
	            int index;
	            
	            while ((eqMarketDataHost1 == null) && (numberOfReconnecteQ1-- > 0))
	            {
	              index = (int) (System.currentTimeMillis() / 1000) % eqFeedHosts1.size();
	              connectEq1((String) eqFeedHosts1.elementAt(index), feedPort, requestPort);
		      }
	          }
	          else
	          {
	            for (int i = 0; ((i < eqFeedHosts1.size()) && (eqMarketDataHost1 == null)); i++)   
	            {
	              connectEq1((String) eqFeedHosts1.elementAt(i), feedPort, requestPort);
	            }
	          }
	        }
	        
	        if (eqMarketDataHost1 == null)
	        {
	          ETLog.i("", "Reconnect failed, still trying.");
	          count = 0;
	          // Let the old socket clean up completely, and wait some before we try
	          // again.
	          try
	          {
	        	  Thread.sleep(15000);
	          }
	          catch (InterruptedException ex)
	          {
	          }
	        }
	      }
	      
	      connectedEq1 = true;
	    }
		
	  /**
	   * Connect to the specified host and ports. The specified feed port is tried first and
	   * if no channel is returned, 9911 is used instead.
	   *
	   * @param eqFeedHost1 The host to try first for receiving market data.
	   * @param feedPort    The port for receiving data.
	   * @param requestPort The port used to send requests to the server.
	   */
	  public void connectEq1(String eqFeedHost1, int feedPort, int requestPort)
	  {
	    closeSubscriptionSocketEq1();
	    
	    channelIDEq1 = marketFeedMarshalServiceEq1.connect(eqFeedHost1, feedPort);
	    if ((channelIDEq1 == null) || (channelIDEq1.length() == 0))
	    {
	      if (feedPort != 9911)
	      {
	        channelIDEq1 = marketFeedMarshalServiceEq1.connect(eqFeedHost1, 9911);
	      }
	    }
	    
	    if (channelIDEq1 != null)
	    {
	      int i;
	      int colonPosEq1;
	      
	      // find the third ':' in the channel ID
	      for (i = 0, colonPosEq1 = channelIDEq1.indexOf(':'); i < 2 && colonPosEq1 != -1; i++, colonPosEq1 = channelIDEq1.indexOf(':', colonPosEq1 + 1))   
	      {
	      }
	      
	      if (colonPosEq1 > -1)
	      {
	        logicalHostNameEq1 = channelIDEq1.substring(colonPosEq1+1);
	        logicalHostNameEq1 = StringUtil.getHostName(logicalHostNameEq1);
	      }
	      
	      if (requestPort == 0)
	      {
	        try
	        {
	          dataOutputStreamEq1 = null;
	          eqMarketDataHost1 = eqFeedHost1;
	        }
	        catch (Exception ex)
	        {
	          dataOutputStreamEq1 = null;
	        }
	      }
	      
	      else
	      {
	        try
	        {
	          eqMarketDataHost1 = eqFeedHost1;      
	          
	          socketEq1         = new Socket(eqMarketDataHost1, requestPort);
	          outputStreamEq1    = socketEq1.getOutputStream();
	          dataOutputStreamEq1 = new DataOutputStream(outputStreamEq1);

	          channelIDEq1 = channelIDEq1.substring(0, colonPosEq1);
	        }
	        catch (Exception ex)
	        {
	          dataOutputStreamEq1 = null;
	        }
	      }
	    }
	  }

	}
		
	private class MarketFeedMarshalOptn implements MarketFeedMarshalInterface {
		public void reconnect()
	    {
	      int    count = 0;
	      int    feedPort;
	      int    requestPort;
	      Vector optnFeedHosts1;
    
	      optnMarketDataHost1 = null;
	      connectedOptn1 = false;

	      while (optnMarketDataHost1 == null)
	      {
	        String propertyName = "OPTION_MARKET_DATA_HOST_";
	    		Constants.Site env = EtmpConfig.getInstance().getCurrentEnv();
	        if (env.equals(Constants.Site.SIT)) {
	        	propertyName += "SIT";
	        } else if (env.equals(Constants.Site.UAT)) {
	        	propertyName += "UAT";
	        } else if (env.equals(Constants.Site.PROD)) {
	        	propertyName += "PROD";
	        } else {
	        	propertyName += "SIT";
	        }
	        
	        optnFeedHosts1 = getMarketDataHosts(propertyName);
	        feedPort    = getFeedPort();
	        requestPort = getRequestPort();     

	        if ((optnFeedHosts1 == null) || (optnFeedHosts1.size() == 0))
	        {
	          if (count++ == 0)
	          {
	            ETLog.i("", "The feedHosts and requestHosts are invalid ");
	          }
	        }
	        else
	        {
	          if (useClientSideQuoteLoadBalancing())
	          {
	            int numberOfReconnecteT1 = optnFeedHosts1.size();
	            int index;
	            
	            while ((optnMarketDataHost1 == null) && (numberOfReconnecteT1-- > 0))
	            {
	              index = (int) (System.currentTimeMillis() / 1000) % optnFeedHosts1.size();
	              connectOptn1((String) optnFeedHosts1.elementAt(index), feedPort, requestPort);
	      }
	          }
	          else
	          {
	            for (int i = 0; ((i < optnFeedHosts1.size()) && (optnMarketDataHost1 == null)); i++)   
	            {
	              connectOptn1((String) optnFeedHosts1.elementAt(i), feedPort, requestPort);
	            }
	          }
	        }
	        
	        if (optnMarketDataHost1 == null)
	        {
	          ETLog.i("", "Reconnect failed, still trying.");
	          count = 0;
	          // Let the old socket clean up completely, and wait some before we try
	          // again.
	          try
	          {
	        	  Thread.sleep(15000);
	          }
	          catch (InterruptedException ex)
	          {
	          }
	        }
	      }
	      
	      connectedOptn1 = true;
	    }
		
	  /**
	   * Connect to the specified host and ports. The specified feed port is tried first and
	   * if no channel is returned, 9911 is used instead.
	   *
	   * @param optnFeedHost1 The host to try first for receiving market data.
	   * @param feedPort      The port for receiving data.
	   * @param requestPort   The port used to send requests to the server.
	   */
	  public void connectOptn1(String optnFeedHost1, int feedPort, int requestPort)
	  {
	    closeSubscriptionSocketOptn1();
	    
	    channelIDOptn1 = marketFeedMarshalServiceOptn1.connect(optnFeedHost1, feedPort);
	    if ((channelIDOptn1 == null) || (channelIDOptn1.length() == 0))
	    {
	      if (feedPort != 9911)
	      {
	        channelIDOptn1 = marketFeedMarshalServiceOptn1.connect(optnFeedHost1, 9911);
	      }
	    }
	    
	    if (channelIDOptn1 != null)
	    {
	      int i;
	      int colonPosOptn1;
	      
	      // find the third ':' in the channel ID
	      for (i = 0, colonPosOptn1 = channelIDOptn1.indexOf(':'); i < 2 && colonPosOptn1 != -1; i++, colonPosOptn1 = channelIDOptn1.indexOf(':', colonPosOptn1 + 1))   
	      {
	      }
	      
	      if (colonPosOptn1 > -1)
	      {
	        logicalHostNameOptn1 = channelIDOptn1.substring(colonPosOptn1+1);
	        logicalHostNameOptn1 = StringUtil.getHostName(logicalHostNameOptn1);
	      }
	      
	      if (requestPort == 0)
	      {
	        try
	        {
	          dataOutputStreamOptn1 = null;
	          optnMarketDataHost1 = optnFeedHost1;
	        }
	        catch (Exception ex)
	        {
	          dataOutputStreamOptn1 = null;
	        }
	      }
	      
	      else
	      {
	        try
	        {
	          optnMarketDataHost1 = optnFeedHost1;      
	          
	          socketOptn1         = new Socket(optnMarketDataHost1, requestPort);
	          outputStreamOptn1    = socketOptn1.getOutputStream();
	          dataOutputStreamOptn1 = new DataOutputStream(outputStreamOptn1);

	          channelIDOptn1 = channelIDOptn1.substring(0, colonPosOptn1);
	        }
	        catch (Exception ex)
	        {
	          dataOutputStreamOptn1 = null;
	        }
	      }
	    }
	  }

	}  
  /**
   * Thread that runs the equity receive socket.
   */
  private class MarketFeedServiceThreadEq extends Thread
  {
    /**
     * Class constructor.
     */
    public MarketFeedServiceThreadEq()
    {
      super("MarketFeedServiceThreadEq");
    }

    /**
     * Start the run().
     */
    public void run()
    {
      System.out.println("Starting receive socket for equities..");
      startSocketEq1();
    }
  }
  
  /**
   * Thread that runs the option receive socket.
   */
    private class MarketFeedServiceThreadOptn extends Thread
  {
    /**
     * Class constructor.
     */
    public MarketFeedServiceThreadOptn()
    {
      super("MarketFeedServiceThreadOptn");
    }

    /**
     * Start the run().
     */
    public void run()
    {
      System.out.println("Starting receive socket for options..");
      startSocketOptn1();
    }
  }
  
} // end class MarketFeedService
