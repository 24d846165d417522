/*
 * Tracks which symbols are subscribed with the market feed, keeping one SymbolStat per symbol in
 * this Hashtable. Only the first subscribe and the matching unsubscribe reach the shared
 * UserInterfaceContextManager. start must run before any subscribe call, because it fetches the
 * context manager that subscribe and unSubscribe use and starts the shared MarketFeedService. stop
 * closes that service's connection but keeps the table and the manager.
 */
package com.selmetor.mobilepro.streamingservice;

import com.selmetor.mobilepro.streamingservice.MessagingLayer.MessageProcessing.MarketFeedService;
import com.selmetor.mobilepro.streamingservice.UserInterfaceContext.UserInterfaceContextManager;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class MarketFeedSession extends Hashtable {
  UserInterfaceContextManager contextManager = null;

  public MarketFeedSession() {
  }

  private void subscribe(String symbol) {
    contextManager.registerSymbol(symbol);
  }

  private void unSubscribe(String symbol) {
    contextManager.unregisterSymbol(symbol);
  }

  public void subscribeToSymbols(String[] symbols) {
    for (int i = 0; i < symbols.length; i++) {
      subscribeToSymbol(symbols[i]);
    }
  }

  public void subscribeToSymbols(Vector symbols) {
    Enumeration temp = symbols.elements();
    while (temp.hasMoreElements()) {
      String symbol = (String) temp.nextElement();
      subscribeToSymbol(symbol);

    }
  }

  public void subscribeToSymbols(Hashtable symbols) {
    Enumeration temp = symbols.keys();
    while (temp.hasMoreElements()) {
      String symbol = (String) temp.nextElement();
      subscribeToSymbol(symbol);
    }

  }

  /**
   * Registers only when the symbol is new or its count is zero, then raises the count to 1. A
   * second subscribe is a no-op, so counts stay at 0 or 1 instead of counting callers. Hashtable
   * rejects null keys, so the symbol must not be null.
   */
  public void subscribeToSymbol(String symbol) {
    if (getCount(symbol) <= 0) {
      System.out.println(
          "*********************** MarketFeedSession: subscribing: <" + symbol +
          ">");
      subscribe(symbol);
      incrementCount(symbol);
    }
  }

  /**
   * An unsubscribed symbol keeps its entry with a count of 0, so a later subscribe reuses the same
   * SymbolStat.
   */
  public void unSubscribeToSymbol(String symbol) {
    if (getCount(symbol) > 0) {
      System.out.println(
          "*********************** MarketFeedSession: unsubscribing: <" +
          symbol + ">");
      unSubscribe(symbol);
      decrementCount(symbol);
    }
  }

  /**
   * Walks every key ever subscribed; unSubscribeToSymbol skips entries already at 0.
   */
  public void unSubscribeToSymbols() {
    Enumeration temp = this.keys();
    while (temp.hasMoreElements()) {
      String symbol = (String) temp.nextElement();
      unSubscribeToSymbol(symbol);
    }
  }

  private int getCount(String symbol) {
    SymbolStat stat = (SymbolStat) get(symbol);
    return stat == null ? 0 : stat.getCount();
  }

  private void incrementCount(String symbol) {
    SymbolStat stat = (SymbolStat) get(symbol);
    if (stat == null) {
      put(symbol, new SymbolStat(1));
    }
    else {
      stat.incrementCount();
    }
  }

  /**
   * Clamps the count at 0 after decrementing.
   */
  private void decrementCount(String symbol) {
    SymbolStat stat = (SymbolStat) get(symbol);
    if (stat != null) {
      stat.decrementCount();
      if (stat.getCount() < 0) {
        stat.setCount(0);
      }
    }
  }

  /**
   * Any exception is printed and swallowed; if the lookup itself failed, contextManager stays
   * null.
   */
  public void start() {
    try {
      contextManager = UserInterfaceContextManager.getSharedInstance();
      MarketFeedService.getSharedInstance().start();
    }
    catch (Exception e) {
      System.out.println("Start: Exception !!!");
    }
  }

  public void stop() {
    try {
      MarketFeedService.getSharedInstance().closeConnection();
    }
    catch (Exception e) {
      System.out.println("Stop: Exception !!!");
    }
  }

  class SymbolStat {
    int count = 0;

    public SymbolStat(int _count) {
      count = _count;
    }

    public void incrementCount() {
      count++;
    }

    public void decrementCount() {
      count--;
    }

    public int getCount() {
      return count;
    }

    public void setCount(int newCount) {
      count = newCount;

    }
  }
}
