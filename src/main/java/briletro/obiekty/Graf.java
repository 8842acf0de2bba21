/*
 * A named graph with optional text content, ordered by name with the default-locale collator and
 * written out as a graph XML element.
 */
package briletro.obiekty;

import java.text.Collator;
import java.util.Locale;

import minenix.xml.XMLCreator;

public class Graf implements Comparable<Graf>
{
		
	String nazwaGrafu;
	String zawartoscGrafu;
	
	/* ---------------------------------------------------------------------------------
	 * Konstruktor
	 * ---------------------------------------------------------------------------------*/
	public Graf(String nazwa)
	{
		setName(nazwa);
	}
	
	public String getName()
	{
		return nazwaGrafu;
	}
	
	public void setName(String nazwa)
	{
		this.nazwaGrafu = nazwa;
	}
	
	public String toString()
	{
		return getName();
	}
	
	public String getContent() 
	{		
		return zawartoscGrafu;
	}

	public void setContent(String content) 
	{		
		this.zawartoscGrafu = content;
	}
	
	/* ---------------------------------------------------------------------------------
	 * Implementation of  Comparable<Graf>
	 * ---------------------------------------------------------------------------------*/
	public int compareTo(Graf o)
    {    
			// With both names present, the order comes from the Collator for the current default
			// locale, so it can change with the JVM's locale.
			if (this.nazwaGrafu != null && o.nazwaGrafu != null)
			{
				return Collator.getInstance(Locale.getDefault()).compare(this.nazwaGrafu, o.nazwaGrafu);
			}
			else
			{
				// Null names sort first: two nulls compare equal, a null name before a non-null
				// one gives -1, and the reverse case falls through to 1.
				if (this.nazwaGrafu == o.nazwaGrafu)
				{
					return 0;
				}										
				else if (this.nazwaGrafu == null)
				{
					return -1;
				}												
			}
			return 1;				
    }

	
	public String toXML()
	{
		String xml = "";
		
		// A null name prints as "null".
		xml += "<graph name=\""+XMLCreator.escapeAttribute(nazwaGrafu)+"\">" + "\n"; 

		// Without content there is no graph-content child; a message goes to standard error, but
		// the graph element is still produced.
		if(zawartoscGrafu != null)
		{			
			xml += "<graph-content>\n";
			
			xml += XMLCreator.escapeContent(zawartoscGrafu);
			xml += "\n</graph-content>\n";
		}
		else
		{
			System.err.println("Empty graph content.");
		}
		
		xml += "</graph>";
		
		return xml;
	}

}
