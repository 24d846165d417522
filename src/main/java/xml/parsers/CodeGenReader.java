/*
 * Builds the tree with a stack of open elements. Each start tag becomes a node that is added under
 * the stack top, or becomes the root when the stack is empty, and is then pushed. Each end tag
 * pops its node, and text goes to the node on top. read makes a fresh reader for every call, so
 * separate calls share no state.
 */
package xml.parsers;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;

/**
 * Reads an XML reply into a tree of CodeGenData nodes with a SAX1 parser that is not
 * namespace-aware, so element names keep their prefix. Returns the document element.
 */
@SuppressWarnings("deprecation")
public class CodeGenReader extends HandlerBase {

	private final Deque<CodeGenData> open = new ArrayDeque<CodeGenData>();
	private CodeGenData root;

	private CodeGenReader() {
	}

	public static CodeGenData read(InputStream in) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(false);
		factory.setValidating(false);
		CodeGenReader reader = new CodeGenReader();
		factory.newSAXParser().parse(in, reader);
		// After a successful parse this is the document element; a parse error throws before
		// reaching this line.
		return reader.root;
	}

	@Override
	public void startElement(String name, AttributeList atrs) {
		CodeGenData node = new CodeGenData(name, null, atrs);
		if (open.isEmpty()) {
			root = node;
		} else {
			open.peek().addKid(node);
		}
		open.push(node);
	}

	@Override
	public void endElement(String name) {
		// The parser enforces well-formedness, so each end tag pops the node its start tag pushed.
		open.pop();
	}

	// Resolves every external entity to empty content so replies cannot pull in outside resources
	@Override
	public InputSource resolveEntity(String publicId, String systemId) {
		return new InputSource(new StringReader(""));
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// Text that arrives with no element open has no node to go to and is dropped.
		if (!open.isEmpty()) {
			open.peek().appendData(ch, start, length);
		}
	}
}
