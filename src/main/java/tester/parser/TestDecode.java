/*
 * Runs two strings through an encode, URL-decode and decode round trip and prints the results. The
 * HTML string first has its angle brackets replaced by &lt; and &gt;. It is then encoded with
 * Base64Tester.encode, passed through URLDecoder, decoded with Base64Tester.decode, and finally
 * has the entity replacements reversed. The short headline string takes the same path without the
 * escaping. Any exception stops the remaining steps and is printed.
 */
package tester.parser;

import java.net.URLDecoder;
import java.util.regex.Pattern;

public class TestDecode {
	
	public static void main(String [] args){

		try {
			
			String encodedString = "Stocks Stuck in Sideways Drift";

			// Only &lt; and &gt; are undone after the round trip, so other entities such as &#36;
			// pass through unchanged.
			String encodedString1  ="<p>[BRIEFING.COM] Energy was the leading sector for commodities today, after it rallied for 1.3%. Nov crude oil finished higher by 2.3% to &#36;83.08 per barrel. An ongoing strike at French refineries, coupled with a pullback in the dollar index, helped prices move higher. Nov natural gas shed 1.4% to end at &#36;3.43 per MMBtu as forecasts for mild temps, coupled with bearish fundamentals, weighed on prices. Natural gas traded to a fresh 13 month low at &#36;3.42 per MMBtu. </p><p>A pullback in the dollar index helped precious metals recoup overnight losses. Dec gold finished just fractionally higher at &#36;1372.10 per ounce, while Dec silver closed up 0.8% to &#36;24.41 per ounce. </p>";
			
			//replace < bracket and > bracket
			
			Pattern pattern = Pattern.compile("<");
			// Escape angle brackets before Base64 encoding; the reverse replacement below restores
			// them, and would also turn any &lt; or &gt; already in the input into brackets.
			String encodedString11 = pattern.matcher(encodedString1).replaceAll("&lt;");
			
			Pattern pattern1 = Pattern.compile(">");
			String encodedString12 = pattern1.matcher(encodedString11).replaceAll("&gt;");
			
			System.out.println("encoded string1 after replacing is " + encodedString12);


			
			// URLDecoder.decode turns each '+' in the encoded text into a space and reads '%' as
			// the start of a two-digit hex escape, throwing IllegalArgumentException on a
			// malformed one; getBytes and new String both use the platform default charset.
			String decoded = URLDecoder.decode ( new String(Base64Tester.encode(encodedString.getBytes())),"UTF-8");

			String decodedString = new String(Base64Tester.decode(decoded.toCharArray()));
			
			
			// Same path as above, applied to the escaped HTML so that no angle brackets reach the
			// encoder.
			String decoded1 = URLDecoder.decode ( new String(Base64Tester.encode(encodedString12.getBytes())),"UTF-8");

			String decodedString1 = new String(Base64Tester.decode(decoded1.toCharArray()));
			
			Pattern pattern2 = Pattern.compile("&lt;");
			String decodedString11 = pattern2.matcher(decodedString1).replaceAll("<");
			
			Pattern pattern3 = Pattern.compile("&gt;");
			String decodedString12 = pattern3.matcher(decodedString11).replaceAll(">");

			
			System.out.println("decoded string is " + decodedString);
			
			// Prints a fixed literal from the source, not a value computed here.
			System.out.println("PHA W0JSSUVGSU5HLkNPTV0gRW5lcmd5IHdhcyB0aGUgbGVhZGluZyBzZWN0b3IgZm9yIGNvbW1vZGl0aWVzIHRvZGF5LCBhZnRlciBpdCByYWxsaWVkIGZvciAxLjMlLiBOb3YgY3J1ZGUgb2lsIGZpbmlzaGVkIGhpZ2hlciBieSAyLjMlIHRvICYjMzY7ODMuMDggcGVyIGJhcnJlbC4gQW4gb25nb2luZyBzdHJpa2UgYXQgRnJlbmNoIHJlZmluZXJpZXMsIGNvdXBsZWQgd2l0aCBhIHB1bGxiYWNrIGluIHRoZSBkb2xsYXIgaW5kZXgsIGhlbHBlZCBwcmljZXMgbW92ZSBoaWdoZXIuIE5vdiBuYXR1cmFsIGdhcyBzaGVkIDEuNCUgdG8gZW5kIGF0ICYjMzY7My40MyBwZXIgTU1CdHUgYXMgZm9yZWNhc3RzIGZvciBtaWxkIHRlbXBzLCBjb3VwbGVkIHdpdGggYmVhcmlzaCBmdW5kYW1lbnRhbHMsIHdlaWdoZWQgb24gcHJpY2VzLiBOYXR1cmFsIGdhcyB0cmFkZWQgdG8gYSBmcmVzaCAxMyBtb250aCBsb3cgYXQgJiMzNjszLjQyIHBlciBNTUJ0dS4gPC9wPgo8cD5BIHB1bGxiYWNrIGluIHRoZSBkb2xsYXIgaW5kZXggaGVscGVkIHByZWNpb3VzIG1ldGFscyByZWNvdXAgb3Zlcm5pZ2h0IGxvc3Nlcy4gRGVjIGdvbGQgZmluaXNoZWQganVzdCBmcmFjdGlvbmFsbHkgaGlnaGVyIGF0ICYjMzY7MTM3Mi4xMCBwZXIgb3VuY2UsIHdoaWxlIERlYyBzaWx2ZXIgY2xvc2VkIHVwIDAuOCUgdG8gJiMzNjsyNC40MSBwZXIgb3VuY2UuIDwvcD4=");

			// decoded1 is still the encoded form, only URL-decoded, so this shows the text that
			// was handed to the decoder.
			System.out.println(decoded1);
			System.out.println("decoded string1 is " + decodedString12);

			
		} catch (Exception  ex) {
		
			// The message goes to standard output and the stack trace to standard error; main then
			// returns normally instead of rethrowing.
			System.out.println(ex.getMessage());
			
			ex.printStackTrace();
			
		}
	}

}
