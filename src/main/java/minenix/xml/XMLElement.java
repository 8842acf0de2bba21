/*
 * Holds one XML element as a tree node: its name, an attribute map, text content and an ordered
 * list of child elements. A new element starts with empty content and no children. The attribute
 * map is kept as the very object passed in, and the getters return the live map and vector, so
 * changes made through them change this element.
 */
package minenix.xml;

import java.util.HashMap;
import java.util.Vector;

public class XMLElement {
	private String element;

	private HashMap<String, String> attributesAndValues;

	private String content;

	private Vector<XMLElement> subelements;

	public XMLElement(String element, HashMap<String, String> attributesAndValues) {
		this.element = element;
		this.attributesAndValues = attributesAndValues;
		subelements = new Vector<XMLElement>();
		content = "";
	}

	public void addElement(XMLElement xmlelement) {
		// Children keep the order in which they are added.
		subelements.add(xmlelement);
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getElement() {
		return element;
	}

	public void setElement(String element) {
		this.element = element;
	}

	public HashMap<String, String> getAttributes() {
		return attributesAndValues;
	}

	public void setAttributesAndValues(HashMap<String, String> attributesAndValues) {
		this.attributesAndValues = attributesAndValues;
	}

	public Vector<XMLElement> getSubelements() {
		return subelements;
	}

	public void setSubelements(Vector<XMLElement> subelements) {
		this.subelements = subelements;
	}

}
