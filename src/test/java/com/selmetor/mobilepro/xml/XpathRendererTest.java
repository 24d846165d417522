/*
 * Checks XpathRenderer against a small namespaced configuration document. It parses from bytes and
 * from a stream, finds the first value of an element by name anywhere in the document, reads an
 * element's direct child values, and turns malformed input into an unchecked exception.
 */
package com.selmetor.mobilepro.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XpathRendererTest {

	/**
	 * The document has a default namespace, a TradingUrl padded with newlines, an element name
	 * with dots and a comment among the Activities children. Each of these tests name lookup,
	 * trimming or child filtering.
	 */
	private static final String CONFIG = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<EtmpConfig xmlns=\"urn:etmp:config\">\n"
			+ "  <TradingUrl>\n    https://127.0.0.1:8443\n  </TradingUrl>\n"
			+ "  <UpgradeText_1.3.2>Please upgrade.</UpgradeText_1.3.2>\n"
			+ "  <PreReqs>\n"
			+ "    <PreReq><Name>Login</Name><ClassName>com.selmetor.mobilepro.prereqs.LoginPreReq</ClassName>"
			+ "<Failover>Login</Failover></PreReq>\n"
			+ "  </PreReqs>\n"
			+ "  <Activities>\n"
			+ "    <!-- screens -->\n"
			+ "    <Activity><Name>Quote</Name><ClassName>com.selmetor.mobilepro.activity.Quote</ClassName></Activity>\n"
			+ "    <Activity><Name>Portfolio</Name><PreReq>Login</PreReq><OptionMenu>Log|Refresh</OptionMenu></Activity>\n"
			+ "  </Activities>\n"
			+ "</EtmpConfig>\n";

	/**
	 * One shared renderer serves all three tests.
	 */
	private final XpathRenderer renderer = XpathRenderer.getInstance();

	@Test
	public void valuesAreFoundByElementNameAnywhereInTheDocument() throws Exception {
		Document doc = renderer.getInputSource(CONFIG.getBytes("UTF-8"));

		// getNodeValue trims, so the padded URL compares exactly; getNodeText at the end keeps the
		// whitespace.
		assertEquals("https://127.0.0.1:8443", renderer.getNodeValue(doc, "TradingUrl"));
		// Dots inside an element name are matched as plain name text.
		assertEquals("Please upgrade.", renderer.getNodeValue(doc, "UpgradeText_1.3.2"));
		// Failover, nested two levels inside PreReqs, is still found by name alone.
		assertEquals("Login", renderer.getNodeValue(doc, "Failover"));
		// A missing element gives null rather than an exception.
		assertNull(renderer.getNodeValue(doc, "ChartUrl"));
		assertEquals("\n    https://127.0.0.1:8443\n  ", renderer.getNodeText(doc, "TradingUrl"));
	}

	@Test
	public void configSectionsAreReadThroughLocalNamesAndChildren() throws Exception {
		Document doc = renderer.getInputSource(new java.io.ByteArrayInputStream(CONFIG.getBytes("UTF-8")));
		// The children include whitespace text and the comment as well as the Activity elements.
		NodeList kids = doc.getElementsByTagName("Activities").item(0).getChildNodes();

		StringBuilder read = new StringBuilder();
		for (int i = 0; i < kids.getLength(); i++) {
			Node activity = kids.item(i);
			// Text and comment nodes have a null local name, so only Activity elements pass.
			// getLocalName is non-null only for a namespace-aware parse.
			if ("Activity".equals(activity.getLocalName())) {
				// getChild returns null for an absent child, so the first activity reads
				// "Quote/null/null".
				read.append(renderer.getChild(activity, "Name")).append('/')
						.append(renderer.getChild(activity, "PreReq")).append('/')
						.append(renderer.getChild(activity, "OptionMenu")).append(' ');
			}
		}
		assertEquals("Quote/null/null Portfolio/Login/Log|Refresh ", read.toString());
	}

	@Test(expected = IllegalArgumentException.class)
	public void aDocumentThatDoesNotParseIsAnUncheckedError() throws Exception {
		// The elements are never closed, so parsing fails and the test expects
		// IllegalArgumentException.
		renderer.getInputSource("<EtmpConfig><TradingUrl>".getBytes("UTF-8"));
	}
}
