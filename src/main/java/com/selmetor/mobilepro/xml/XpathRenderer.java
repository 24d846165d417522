/*
 * One shared instance turns bytes or a stream into a DOM with every external entity replaced by
 * empty content, then reads text by element name. getNodeText and getNodeValue search the whole
 * document, while getChild looks only at one node's direct children. Any parse failure, whether
 * from I/O, configuration or malformed XML, keeps the original exception as its cause.
 */
package com.selmetor.mobilepro.xml;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Reads configuration and reply XML into a DOM and looks values up by element name. Documents are
 * parsed namespace-aware, so elements have local names. Every method is unchecked: a document
 * that cannot be parsed throws IllegalArgumentException.
 */
public class XpathRenderer {
	/**
	 * Holds no state, so one instance serves every caller.
	 */
	private static final XpathRenderer instance = new XpathRenderer();

	private XpathRenderer() {
	}

	public static XpathRenderer getInstance() {
		return instance;
	}

	public Document getInputSource(InputStream in) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// Resolves every external entity to empty content so replies cannot pull in outside resources
			builder.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			return builder.parse(in);
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot parse XML: " + e.getMessage(), e);
		}
	}

	public Document getInputSource(byte[] xml) {
		return getInputSource(new ByteArrayInputStream(xml));
	}

	/**
	 * The trimmed text of the first element named elementName anywhere in the document, or null
	 * when there is none.
	 */
	public String getNodeValue(Document document, String elementName) {
		String text = getNodeText(document, elementName);
		return text == null ? null : text.trim();
	}

	/**
	 * The text of the first element named elementName anywhere in the document, as it stands, or
	 * null when there is none.
	 */
	public String getNodeText(Document document, String elementName) {
		// Matches the tag name as written in the document, prefix included, so a prefixed element
		// must be asked for with its prefix; matches come in document order, so item 0 is the
		// first.
		NodeList nodes = document.getElementsByTagName(elementName);
		if (nodes.getLength() == 0) {
			return null;
		}
		// getTextContent joins the text of all descendants, so text from nested elements is part
		// of the result.
		return nodes.item(0).getTextContent();
	}

	/**
	 * The trimmed text of parent's first child element named childName, or null when it has none.
	 */
	public String getChild(Node parent, String childName) {
		NodeList kids = parent.getChildNodes();
		for (int i = 0; i < kids.getLength(); i++) {
			Node kid = kids.item(i);
			// Accepts the local name or the full name, so "Price" finds both <Price> and
			// <ns:Price>, and "ns:Price" finds the second.
			if (kid.getNodeType() == Node.ELEMENT_NODE
					&& (childName.equals(kid.getLocalName()) || childName.equals(kid.getNodeName()))) {
				return kid.getTextContent().trim();
			}
		}
		return null;
	}
}
