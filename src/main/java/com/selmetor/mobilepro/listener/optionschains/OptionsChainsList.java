/*
 * Static state shared by the option chain listeners: the loaded chain, the symbol chosen on a long
 * press, the long-press flag and the long-press menu entries. Each construction resets all three
 * lists.
 */
package com.selmetor.mobilepro.listener.optionschains;

import com.selmetor.mobilepro.bean.Symbol;
import com.taldemex.optionchain.OptionsByMth;

import java.util.ArrayList;

public class OptionsChainsList {

    public static OptionsByMth optionsByMth ;

    public static ArrayList<String> callSymbol = null;
    public static ArrayList<String> putSymbol = null;
    
    public static boolean longClicked = false;
    public static Symbol symbol;
    
    public static ArrayList<String> selectOptionsList;

    public OptionsChainsList() {
    	
    	// The two-entry menu is rebuilt from scratch, so repeated construction never duplicates
    	// entries.
    	selectOptionsList = new ArrayList<String >();
    	callSymbol = new ArrayList<String >();
        putSymbol = new ArrayList<String >();
    	selectOptionsList.add("Quote Details");
    	selectOptionsList.add("Place a Trade");

    }

    	
    
}
