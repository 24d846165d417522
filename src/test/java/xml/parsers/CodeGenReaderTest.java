/*
 * Feeds XML strings to CodeGenReader.read and walks the resulting CodeGenData tree by child name,
 * index, attribute and text. The first test checks three things: namespace-prefixed element names
 * stay whole ("SOAP-ENV:Body"), attributes can be read, and repeated children keep document order.
 * The second test checks lookups that miss, whether by name or by index. They give a
 * NULLCodeGenData rather than null, and its accessors return null, an empty list or "0". A chain
 * of getKid calls through absent elements therefore still completes.
 */
package xml.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.junit.Test;

public class CodeGenReaderTest {

	private static CodeGenData read(String xml) throws Exception {
		return CodeGenReader.read(new ByteArrayInputStream(xml.getBytes("UTF-8")));
	}

	@Test
	public void envelopeKeepsPrefixedNamesAndAttributes() throws Exception {
		CodeGenData root = read("<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"urn:x\"><SOAP-ENV:Body><ChallengeResponse>"
				+ "<Result code=\"1\"><Fault><Error><ErrorCode>7</ErrorCode></Error><Error><ErrorCode>8</ErrorCode></Error></Fault></Result>"
				+ "</ChallengeResponse></SOAP-ENV:Body></SOAP-ENV:Envelope>");
		assertEquals("SOAP-ENV:Envelope", root.getName());
		CodeGenData body = root.getKid("SOAP-ENV:Body");
		assertTrue(!(body instanceof NULLCodeGenData));
		CodeGenData result = body.getKid("ChallengeResponse").getKid("Result");
		assertEquals("1", result.getAttribute("code"));
		assertNull(result.getAttribute("other"));
		CodeGenData fault = result.getKid("Fault");
		// Two Error elements under one Fault come back as a list in document order; index 1 holds
		// ErrorCode 8.
		assertEquals(2, fault.getKids("Error").size());
		assertEquals("8", fault.getKids("Error").get(1).getKid("ErrorCode").getValue());
	}

	@Test
	public void bareReplyAndMissingChildren() throws Exception {
		CodeGenData root = read("<QuoteResponse><QuoteList><Quote><Symbol>IBM</Symbol></Quote>"
				+ "<Quote><Symbol>A&amp;B</Symbol></Quote></QuoteList>"
				+ "<TaxYears><Year>2025</Year><Year>2026</Year></TaxYears></QuoteResponse>");
		assertTrue(root.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData);
		CodeGenData list = root.getKid("QuoteList");
		assertEquals(2, list.getKidCount("Quote"));
		// The &amp; entity comes back decoded as "A&B". Index 1 is the second Quote.
		assertEquals("A&B", list.getKid(1).getKid("Symbol").getValue("String"));
		// Index 5 is past the two Quote children, and the reader returns the null object instead
		// of throwing.
		assertTrue(list.getKid(5) instanceof NULLCodeGenData);
		assertEquals(Arrays.asList("2025", "2026"), root.getKid("TaxYears").getListValues("Year"));

		CodeGenData missing = root.getKid("Result").getKid("Fault");
		assertTrue(missing instanceof NULLCodeGenData);
		assertNull(missing.getAttribute("code"));
		assertTrue(missing.getKids("Error").isEmpty());
		// A missing element read with type "Integer" yields "0", not null. clearData on the null
		// object completes without throwing.
		assertEquals("0", missing.getKid("Qty").getValue("Integer"));
		missing.clearData();
	}
}
