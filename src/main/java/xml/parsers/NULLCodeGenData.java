/*
 * Supplies default text in place of element data: getValue gives "", and getValue(type) maps
 * String, Integer, Double and Boolean, ignoring case, to "", "0", "0.0" and "false", with any
 * other type giving "".
 */
package xml.parsers;

import org.xml.sax.AttributeList;

public class NULLCodeGenData extends CodeGenData {

    public NULLCodeGenData(String eleName, String data, AttributeList atrs) {
      super(eleName, data, atrs);
    }

    public NULLCodeGenData() {
      super();
    }

    @Override
    public String getValue() {
      return "";
    }

    @Override
    public String getValue(String type) {
    	// A null type throws NullPointerException here, because equalsIgnoreCase is called on it.
    	if ( type.equalsIgnoreCase("String") )  return "";
    	if ( type.equalsIgnoreCase("Integer"))  return "0";
    	if ( type.equalsIgnoreCase("Double") )  return "0.0";
    	if ( type.equalsIgnoreCase("Boolean") ) return "false";
   	
    	return "";
    }    
}
