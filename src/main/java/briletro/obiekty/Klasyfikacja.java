/*
 * A node in a tree of classification labels, used as a concept hierarchy, with plain-text and XML
 * output and lookup by name. A node registers itself with its parent when constructed. Children
 * sit in a TreeSet ordered by compareTo, so both the order of siblings and whether one counts as a
 * duplicate depend on the node text.
 */
package briletro.obiekty;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import minenix.xml.XMLCreator;

/**
 * Dane przydatne z punktu widzenia wygodnej edycji/wglądu.
 *
 */
public class Klasyfikacja implements Comparable<Klasyfikacja>
{
	private String tekst = "";
	private Klasyfikacja parent = null;
	private Set<Klasyfikacja> children = null;
	public static int ileKlasyfikacji = 1;
	
	public Klasyfikacja(String text, Klasyfikacja parent)
	{
		this.tekst = text;
		this.parent = parent;
		children = new TreeSet<Klasyfikacja>();
		if (this.parent != null)
		{
			this.parent.add(this);
		}
	}
	
	public Klasyfikacja()
	{
		this("", null);
	}
	
	public void add(Klasyfikacja child)
	{
		// A sibling whose text equals an existing one compares equal and is not added, though its
		// parent field still points here.
		children.add(child);
	}
	
	public String toString()
	{
		return tekst;
	}
	
	public Klasyfikacja getParent()
	{
		return parent;
	}
	
	public Set<Klasyfikacja> getChildren() {		
		return children;
	}
	
	public Klasyfikacja getChildAt(int index)
	{
		// Copies the set on every call, so indices follow the set's order and cost time linear in
		// the number of children.
		Vector<Klasyfikacja> v = new Vector<Klasyfikacja>(children);
		return v.elementAt(index);
	}
	
	public int getIndexOfChild(Klasyfikacja child)
	{
		Vector<Klasyfikacja> v = new Vector<Klasyfikacja>(children);
		return v.indexOf(child);
	}

	@Override
	public int compareTo(Klasyfikacja o)
	{
		// The operands are swapped, giving descending text order: siblings a, b, c iterate as c,
		// b, a.
		return o.toString().compareTo(this.toString());
	}	

	public String toPlainText()
	{
		return toPlainText(0);
	}
	
	private String toPlainText(int depth)
	{
		String text = "";
		
		for(int i = 0; i < depth; i++)
		{
			text += "\t";
		}
		
		// One tab per level of depth, e.g. root R with child X gives "R\n\tX\n".
		text += tekst + "\n";
		
		Iterator<Klasyfikacja> it = getChildren().iterator();
		while(it.hasNext())
		{
			Klasyfikacja klasyfikacja  = it.next();			
			text += klasyfikacja.toPlainText(depth + 1);
		}
		
		return text;
	}
	
	public String toXML()
	{
		return toXML(0);
	}
	
	private String toXML(int depth)
	{
		String xml = "";
		
		for(int i = 0; i < depth; i++)
		{
			xml += "\t";
		}
		xml += "<hierarchy-node name=\"" + XMLCreator.escapeAttribute(tekst);

		System.out.println(tekst + " : " + getChildren().size());
		// A leaf becomes a self-closing element; any other node wraps its children, one per line,
		// between an opening and a closing tag indented to the same depth.
		if(getChildren().size() != 0)
		{
		    xml += "\">\n";

		    Iterator<Klasyfikacja> it = getChildren().iterator();
		    while(it.hasNext())
		    {
			Klasyfikacja klasyfikacja  = it.next();			
			xml += klasyfikacja.toXML(depth + 1) + "\n";
		    }
		    
		    for(int i = 0; i < depth; i++)
		    {
			    xml += "\t";
		    }
		    
		    xml += "</hierarchy-node>";
		}
		else
		{
			xml += "\"/>";
		}
		
		return xml;
	}

	public Klasyfikacja findNode(String nodeName)
	{
		// A null text on this node ends the search here without looking at its children.
		if(this.tekst == null || nodeName == null)
		{
			return null;
		}
		else if(this.tekst.equals(nodeName))
		{
			return this;
		}
		else
		{
			// Depth-first in sibling order; the first matching node found is returned.
			for(Klasyfikacja k: children)
			{
				Klasyfikacja result = k.findNode(nodeName);
				
				if(result != null)
				{
					return result;
				}
			}
		}

		return null;
	}
	

	public void setText(String text)
	{
		this.tekst = text;
	}
}
