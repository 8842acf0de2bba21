/*
 * Abstract base for one constituent of an entry, holding its position number, lemma, tag and
 * declinability, and rendering itself as a constituent XML element. Subclasses supply the text,
 * the candidate tags, the selected tag, extra attributes and the nested tag markup that toXML
 * splices in. toXML builds the element one attribute at a time, each in its own try block, so an
 * exception in one part is printed to standard error and the remaining parts are still appended.
 */
package briletro.obiekty;

import java.util.Vector;

import minenix.xml.XMLCreator;

public abstract class Czlon
{
	int numerKolejny;
	String lemat;
	String tag;
	/**
	 * Defaults to NIEODMIENNY; if set to null, toXML leaves out the declinable attribute entirely.
	 */
	Odmiennosc odmienny = Odmiennosc.NIEODMIENNY;
	
	public enum Odmiennosc
	{
		SPACJA,
		ODMIENNY,
		NIEODMIENNY
	}
	
	public int getNumer()
	{
		return numerKolejny;
	}
	
	public void setNumer(int numer)
	{
		numerKolejny = numer;
	}
	
	public Odmiennosc getOdmienny()
	{
		return odmienny;
	}
	
	public void setOdmienny(Odmiennosc o)
	{
		odmienny = o;
	}
	
	public String getLemma()
	{
		return lemat;
	}
	
	abstract public String getConstituent();
	abstract public Vector<String> getTags();
	public String getTag()
	{
		return tag;
	}
	abstract public Boolean isEmbeddedEntry();
	abstract public void setTag(int index);
	abstract public int getSelectedTagIndex();
	
	abstract public String toString();
	
	public void setLemat(String _lemat)
	{
		lemat = _lemat;
	}
	
	public void setTag(String _tag)
	{
		tag = _tag;
	}
	
	/**
	 * True only when both lemma and tag are set; an empty string still counts as set.
	 */
	public boolean czyOdmieniony()
	{
		if (lemat != null && tag != null)
			return true;
		else
			return false;
	}
	
	abstract protected String specificXMLattribute();
	public String toXML()
	{
		String xml = "<constituent type=\"";
		// The check compares the exact runtime class, so only NazwaJakoCzlon itself is written as
		// "entry", not a subclass of it.
		try
		{
			// Okresl czy to jest haslo czy slowo
			// haslo: type = "entry"
			// slowo: type = "word"
			if (this.getClass() == NazwaJakoCzlon.class)
				xml += "entry";
			else
				xml += "word";
		}
		catch(Exception e)
		{
			System.err.println(e + " in getClass()");
		}
		try
		{
			xml += "\" index=\"" + numerKolejny + "\"";
		}
		catch(Exception e)
		{
			System.err.println(e + " in numerKolejny");
		}
		try
		{
			// Okresl czy o czlon jest odmienny nie odmienny lub "spacja"
			if (odmienny != null)
			{
				xml += " declinable=\"";
				
				switch(odmienny)
				{
					case SPACJA:
						xml += "SPACE";
						break;
					case ODMIENNY:
						xml += "YES";
						break;
					case NIEODMIENNY:
						xml += "NO";
						break;
				}
				xml += "\"";
			}
		}
		catch(Exception e)
		{
			System.err.println(e + " in odmienny");
		}
		
		// Gdy toString() zwraca null, zapisywany jest pusty tekst
		try
		{
			String text;
			if (toString() != null)
				text = XMLCreator.escapeAttribute(toString());
			else
				text = "";
			xml += " text=\"" + text + "\"";
		}
		catch(Exception e)
		{
			System.err.println(e + " in toString");
		}
		
		try
		{
			if (lemat != null)
			{
				String lemma = XMLCreator.escapeAttribute(lemat);
				xml += " lemma=\"" + lemma + "\"";
			}
		}
		catch(Exception e)
		{
			System.err.println(e + " in lemma");
		}
		
		try
		{
			if (tag != null)
			{
				xml += " tag=\"" + XMLCreator.escapeAttribute(tag) + "\"";
			}
		}
		catch(Exception e)
		{
			System.err.println(e + " in tag");
		}
		
		try
		{
			// The subclass string is appended unchanged after the tag attribute and before the
			// closing >, so it must bring its own leading space and quoting.
			xml += specificXMLattribute();
		}
		catch(Exception e)
		{
			System.err.println(e + " in specificXMLattribute");
		}
		
		try
		{
			xml += ">\n";
			
			String tagsxml = tagsToXML();
			// An empty tags string adds nothing; e.g. index 3, ODMIENNY, text dom, no lemma or tag
			// and no extra attribute give <constituent type="word" index="3" declinable="YES"
			// text="dom">, a newline, then </constituent>.
			if (!tagsxml.equals(""))
				xml += tagsxml + "\n";
			xml += "</constituent>";
		}
		catch(Exception e)
		{
			System.err.println(e + " in tags()");
		}
		
		return xml;
	}
	
	abstract protected String tagsToXML();
	
	abstract public void setConstituent(String constituent);
	abstract public void setTags(Vector<String> tagi);
}
