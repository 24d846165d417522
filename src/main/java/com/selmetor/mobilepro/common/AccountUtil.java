/*
 * Builds and matches the short account labels shown in pickers, chiefly "-<tail of account number>
 * <name>", for account-list entries and transfer accounts. Labels come from getAccountDisplayName,
 * with getAccountDescriptionWithFormatting as the fallback form. The lookup methods rebuild the
 * same labels to find the account behind a chosen string. Transfer-account labels are taken as
 * given, and helpers strip a trailing balance or move a four-digit account suffix to the front.
 */
package com.selmetor.mobilepro.common;

import com.taldemex.accountsview.AccountList;
import com.taldemex.quicktransfer.Account;

import java.util.ArrayList;
import java.util.List;

public class AccountUtil 
{
    static public String getAccountDisplayName(AccountList account)
    {
        String name = account.getAccountName();
        if (StringUtil.isEmpty(name))      
            return null;

        String no = account.getAccountNo();
      
        // Keeps the account number from its first dash onward, so number "XYZ-1234" with name
        // "Checking" gives "-1234 Checking"; with no dash the result starts with two spaces.
        return (no.indexOf('-') > -1 ? no.substring(no.indexOf('-')) : " ") + " " + name;  
    }
    
    static public ArrayList<String> getAccountDisplayNames(List<AccountList> accounts)
    {
        ArrayList<String> accountList = new ArrayList<String>();
        
        for(AccountList account : accounts)
        {
            String name = getAccountDisplayName(account);
            if (name != null)
                accountList.add(name);
        }
        
        return accountList;
    }
    
    static public String getAccountDescriptionWithFormatting(AccountList account)
    {
        String desc = account.getAccountDesc();
        if(StringUtil.isEmpty(desc))
        {
            return null;
        }
        
        String accNo = account.getAccountNo();
        
        //-1234 ABC
      return "-" + accNo.substring(accNo.length() - 4)
                 + " " + desc; 
    }
    
    static public ArrayList<String> getAccountDisplayName(List<AccountList> accounts)
    {
        ArrayList<String> accountList = new ArrayList<String>();
        
        for(AccountList account : accounts)
        {
            String name = getAccountDisplayName(account);
            
            // fall back to the formatted description when the display name doesn't start with a dash
            if (name == null || name !=null && !AccountUtil.isValidAccountName(name))
            {
                name = getAccountDescriptionWithFormatting(account);
            }
            
            // Added even when both forms are null, so the result stays index-aligned with
            // accounts.
            accountList.add(name);
        }
        
        return accountList;
    }
    
    public static boolean isValidAccountName(String accountName){
    	//a valid name begins with a dash char
    	if(accountName.charAt(0) != '-')
    		return false;
    	else 
    		return true;
    }
    
    static public AccountList getAccountByDisplayName(List<AccountList> accounts, String displayName)
    {
        String accountName;
        
        if (displayName == null || displayName.length() <= 0)
        {
            return null;
        }
            
        for (AccountList ac : accounts)
        {
            // Matches by rebuilding each account's label, so displayName must equal what
            // getAccountDisplayName produced, spacing included.
            accountName = getAccountDisplayName(ac);
            
            if ((accountName == null) || !accountName.equals(displayName))
                continue;
            
            return ac;
        }
        
        return null;
    }
    
    static public AccountList getAccountByDesc(List<AccountList> accounts, String desc)
    {
        String accountName;
        String accountDesc;
        
        if (desc == null || desc.length() <= 0)
        {
            return null;
        }
            
        // The first pass compares against display labels and the second against formatted
        // descriptions, so a display-label match wins when both could apply.
        for (AccountList ac : accounts)
        {
            accountName = getAccountDisplayName(ac);
        	ETLog.i("AccountUtil", "getAccountByDesc: accountName = "+accountName);

            if ((accountName == null) || !accountName.equals(desc))
                continue;
            
            return ac;
        }

        for (AccountList ac : accounts)
        {
            accountDesc = getAccountDescriptionWithFormatting(ac);
        	ETLog.i("AccountUtil", "getAccountByDesc: accountDesc = "+accountDesc);
            if ((accountDesc == null) || !accountDesc.equals(desc))
                continue;
            
            return ac;
        }

    	
        return null;
    }

    static public String getTransferAccountDisplayName(Account account)
    {
        String name = account.getDisplayName();
        if (StringUtil.isEmpty(name))      
            return null;
      
        return name;
    }

    static public Account getTransferAccountByDisplayName(List<Account> accounts,
    		List<String> names, String displayName)
    {
        String accountName;
        
        if (displayName == null || displayName.length() <= 0)
        {
            return null;
        }
            
        // names must line up by index with accounts, and the first equal name picks the account at
        // that index.
        for (int i = 0; i < names.size(); ++i)
        {
        	accountName = names.get(i);
            
            if (!accountName.equals(displayName))
                continue;
            
            return accounts.get(i);
        }
        
        
        return null;
    }

    static public String getDisplayNameById(List<Account> accounts, String id)
    {
    	if (accounts == null)
    		return "";
    	
        if (id == null || id.length() <= 0)
        {
            return "";
        }
            
        for (Account ac : accounts)
        {
            if (!id.equals(ac.getAcctId()))
                continue;
            
            // Returns the label with its trailing balance removed.
            return removeTransferAccountValue(ac.getDisplayName());
        }
        
        return "";
    }


    static public String getDisplayNameByAcctId(List<AccountList> accounts, String id)
    {
    	if (accounts == null)
    		return "";
    	
        if (id == null || id.length() <= 0)
        {
            return "";
        }
            
        for (AccountList acc : accounts)
        {
            // Account numbers are compared with dashes removed, so id "XYZ1234" matches
            // "XYZ-1234".
            if (!id.equals(acc.getAccountNo().replace("-", "")))
                continue;
            
            return getAccountDisplayName(acc);
        }
        
        return "";
    }
    static public String removeTransferAccountValue(String acctName)
    {
    	int index = acctName.indexOf("$");
    	// Cuts at the first dollar sign and also drops the character before it, so "Checking-1234
    	// $25.25" gives "Checking-1234".
    	return  index<0? acctName : acctName.substring(0, index-1);
    }
    

    static public String formatTransferAccountName(Account account)
    {
    	String formatString = "";
        String name = account.getDisplayName();// get display name:  XYZ-DSFDS-1234 $25.255
        if (StringUtil.isEmpty(name))      
            return "";
    
    	    // first split on spaces
    	    String tokens[] = name.split(" ");
    	    // iterate over tokens in reverse order (because looking for last case)
    	    for (int i = (tokens.length - 1); i >= 0; --i)
    	    {
    	    	//check if the current token ends with "-0000" where the 0's represent digits.
    	        String curToken = tokens[i];
                // Tokens are scanned from the last one back, so the rightmost match wins; a token
                // qualifies only if its fifth-from-last character is a dash, and its last four
                // must then all be digits.
                if (! ((curToken.length() >= 5) && (curToken.charAt(curToken.length()-5) == '-')))
                {
                	continue;
                }
                String lastFour = curToken.substring(curToken.length() - 4);
                boolean foundMatch = true;
                for (int j=0; j<4 && foundMatch; ++j)
                {
                	foundMatch = Character.isDigit(lastFour.charAt(j));
                }
                if (foundMatch)
                {
                	// The suffix is cut from the token itself, so "XYZ-DSFDS-1234 $25.255" leaves
                	// tokens "XYZ-DSFDS" and "$25.255", and formatString becomes "-1234".
                	tokens[i] = curToken.substring(0, curToken.length() - 5);
                	// append the last four of the successful match in the format
                	// "-1234"
                	formatString = formatString + "-" + lastFour;
                	break;
                }
            }
    		//formatString should look like "-1234 XYZ-DSFDS"
    		//worst case, if the last four were not matched formatString = ""
            for (int i = 0; i < tokens.length; ++i)
            {
            		// Every token is appended after a space, balance included, so the example
            		// gives "-1234 XYZ-DSFDS $25.255"; with no match the result is all tokens with
            		// a leading space.
            		formatString = formatString + " " + tokens[i];
            }
    		return formatString.toString();
    	
    }

}
