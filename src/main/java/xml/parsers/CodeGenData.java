/*
 * CodeGenReader builds the nodes through the package-private addKid and appendData; callers then
 * read them through lookups by name or index. Every lookup scans only direct children and compares
 * the exact qName. Text is kept raw, whitespace included, and any type conversion is left to the
 * caller. clearData empties a whole subtree.
 */
package xml.parsers;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.AttributeList;
import org.xml.sax.helpers.AttributeListImpl;

/**
 * One element of a reply read by CodeGenReader: its raw qName (prefix kept, e.g.
 * "SOAP-ENV:Body"), its attributes, its character data and its child elements in document order.
 * A child that is looked up and missing comes back as a NULLCodeGenData, never null.
 */
@SuppressWarnings("deprecation")
public class CodeGenData {

	private String eleName;
	/**
	 * Gathers character data that SAX may deliver in several pieces; it holds only this element's
	 * own text, which includes whitespace between children but none of the children's text.
	 */
	private StringBuilder data;
	private AttributeList atrs;
	private List<CodeGenData> kids = new ArrayList<CodeGenData>();

	public CodeGenData() {
		this(null, null, null);
	}

	public CodeGenData(String eleName, String data, AttributeList atrs) {
		this.eleName = eleName;
		this.data = new StringBuilder(data == null ? "" : data);
		// SAX reuses its AttributeList between elements, so keep a copy.
		this.atrs = atrs == null ? null : new AttributeListImpl(atrs);
	}

	void addKid(CodeGenData kid) {
		kids.add(kid);
	}

	void appendData(char[] ch, int start, int length) {
		data.append(ch, start, length);
	}

	public String getName() {
		return eleName;
	}

	/** The first direct child with this name, or a NULLCodeGenData when there is none. */
	public CodeGenData getKid(String name) {
		for (CodeGenData kid : kids) {
			// The comparison is with the prefixed qName, so "Body" does not find <SOAP-ENV:Body>.
			if (name.equals(kid.eleName)) {
				return kid;
			}
		}
		return new NULLCodeGenData();
	}

	/** The child at this position in document order, or a NULLCodeGenData when out of range. */
	public CodeGenData getKid(int index) {
		// e.g. with 3 kids, index 3 or -1 gives a NULLCodeGenData.
		if (index < 0 || index >= kids.size()) {
			return new NULLCodeGenData();
		}
		return kids.get(index);
	}

	/** Every direct child with this name, in document order; an empty list when there is none. */
	public List<CodeGenData> getKids(String name) {
		List<CodeGenData> list = new ArrayList<CodeGenData>();
		for (CodeGenData kid : kids) {
			if (name.equals(kid.eleName)) {
				list.add(kid);
			}
		}
		return list;
	}

	public int getKidCount(String name) {
		return getKids(name).size();
	}

	/** The text of every direct child with this name. */
	public List<String> getListValues(String name) {
		List<String> values = new ArrayList<String>();
		for (CodeGenData kid : getKids(name)) {
			// getValue does not trim, so indented text keeps its whitespace.
			values.add(kid.getValue());
		}
		return values;
	}

	/** The element's own character data, as it stands. */
	public String getValue() {
		return data.toString();
	}

	/** The element's text, whatever the type asked for: callers convert it themselves. */
	public String getValue(String type) {
		return getValue();
	}

	/** The attribute's value, or null when the element has no such attribute. */
	public String getAttribute(String name) {
		// Looks the attribute up by its raw name, prefix included.
		return atrs == null ? null : atrs.getValue(name);
	}

	public void clearData() {
		// Recurses first, so nodes still referenced elsewhere are emptied too, then drops the
		// children and the text; the name and attributes stay.
		for (CodeGenData kid : kids) {
			kid.clearData();
		}
		kids.clear();
		data.setLength(0);
	}

	@Override
	public String toString() {
		// Shows only this node's text, not its children's.
		return "<" + eleName + ">" + getValue();
	}
}
