/*
 * Reads QuoteResponse.xml from the working directory with CodeGenReader, prints the QuoteList
 * count and content, then prints each counted Quote's Symbol value to standard error.
 */
package tester.parser;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import xml.parsers.CodeGenData;
import xml.parsers.CodeGenReader;

public class TestXMLParser {
    public static void main(String args[]) {
	CodeGenData node = null;

	// If opening or parsing fails, the exception is dropped and node stays null, so the next line
	// throws NullPointerException.
	try {
	    node = CodeGenReader.read(fromFile("QuoteResponse.xml"));
	} catch (Exception e) {}
 
	System.out.println( node.getKidCount("QuoteList") );
	
	System.out.println( node.getKid("QuoteList") );
	
	CodeGenData node1 = node.getKid("QuoteList");
	
	for (int i=0; i < node1.getKidCount("Quote"); i++){
		
		CodeGenData node11 = node1.getKid(i);
		
		System.err.println((  node11.getKid("Symbol")).getValue());
	}
	

    }

    /**
     * Returns null when the file cannot be opened, since the exception is swallowed.
     */
    public static InputStream fromFile(String fileName) {
	FileInputStream fis = null;
	try {
	    fis = new FileInputStream(fileName);
	} catch (Exception e) {}
	return fis;
    }
    
    public static InputStream fromString(String str) {
    	byte[] buffer = str.getBytes();
        
        return new ByteArrayInputStream(buffer);
    }
    
}
