package briletro.obiekty;

import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import minenix.xml.XMLCreator;

/**
 * 
 * A name to be used as a constituent
 * 
 */
public class NazwaJakoCzlon extends Czlon {

	/**
	 * Nazwa jako czesc, Name as a constituent
	 */
	Nazwa nazwa;

	/**
	 * jako czesc nazwy
	 */
	String tekst;

	/**
	 * tagi
	 */
	Vector<String> tags;

	/* (non-Javadoc)
	 * @see briletro.obiekty.Czlon#isEmbeddedEntry()
	 */
	@Override
	public Boolean isEmbeddedEntry() {
		return true;
	}
	
	/**
	 * Konstruktor
	 * 
	 * @param czlony
	 */
	public NazwaJakoCzlon(Vector<Czlon> czlony) {
		// Texts and lemmas are joined with no separator, and null lemmas are skipped. For each tag
		// only the part after the last ';' is kept, so "a;b" gives "b" and a tag with no ';' is
		// kept whole. The TreeSet removes duplicates and sorts the tags. Every constituent must
		// return a tag vector.
		Iterator<Czlon> i = czlony.iterator();
		lemat = "";
		tag = null;
		tekst = "";
		odmienny = Odmiennosc.NIEODMIENNY;
		TreeSet<String> tagsTemp = new TreeSet<String>();
		while (i.hasNext()) {
			Czlon c = i.next();
			tekst = tekst + c.getConstituent();
			if (null != c.getLemma())
				lemat = lemat.concat(c.getLemma());
			Vector<String> tagi = c.getTags();
			Iterator<String> ti = tagi.iterator();
			while (ti.hasNext()) {
				String tagDodawany = ti.next();
				String[] lematTag = tagDodawany.split("[;]");
				int ktoraCzesc = lematTag.length - 1;
				// brana jest ostatnia czêœæ (po ostatnim œredniku)
				tagsTemp.add(lematTag[ktoraCzesc]);
			}
		}
		tags = new Vector<String>(tagsTemp);
	}

	/**
	 * Konstruktor
	 */
	public NazwaJakoCzlon() {
		// tags stays null here until setTags is called; tagsToXML writes nothing for null.
		lemat = "";
		tag = null;
		tekst = "";
		odmienny = Odmiennosc.NIEODMIENNY;
	}

	/**
	 * Zwraca lemat nazwy, return lemma
	 */
	@Override
	public String getLemma() {
		return lemat;
	}

	/**
	 * Zwraca tekst nazwy, return text
	 */
	@Override
	public String getConstituent() {
		return tekst;
	}

	/**
	 * Zwraca tagi
	 */
	@Override
	public Vector<String> getTags() {
		return tags;
	}

	@Override
	public String getTag() {
		return tag;
	}

	@Override
	public void setTag(int wybranyTag) {
		// An index outside the tag list clears the tag rather than throwing.
		if (wybranyTag >= 0 && wybranyTag < tags.size())
			tag = tags.elementAt(wybranyTag);
		else
			tag = null;
	}

	@Override
	public int getSelectedTagIndex() {
		// The selected index is not tracked for an embedded entry.
		return -1;
	}

	/**
	 * Set nazwa (entry)
	 * 
	 * @param n
	 */
	public void setNazwa(Nazwa n) {
		nazwa = n;
	}

	/**
	 * Get nazwa (entry)
	 * 
	 * @return n
	 */
	public Nazwa getNazwa() {
		return nazwa;
	}

	@Override
	public String toString() {
		return tekst;
	}

	@Override
	public void setLemat(String _lemat) {
		lemat = _lemat;
	}

	@Override
	public void setTag(String _tag) {
		tag = _tag;
	}

	/**
	 * Get part of XML header specific for marked sequence
	 * 
	 * @return Additional XML attribute
	 */
	@Override
	protected String specificXMLattribute() {
		// "???" marks a missing embedded entry; an entry not in the full list gives "-1" instead.
		String entryId;
		if (nazwa != null)
			entryId = Integer.toString(nazwa.getId());
		else
			entryId = "???";
		String xml = " embedded-entry-id=\"" + entryId + "\"";
		return xml;
	}

	/**
	 * Get tags as XML
	 * 
	 * @return tags as XML
	 */
	@Override
	protected String tagsToXML() {
		String xml = "";
		if (tags == null || tags.size() == 0)
			return xml;
		xml += "<tags>\n";
		Iterator<String> it = tags.iterator();
		while (it.hasNext()) {
			String string = it.next();
			xml += "<tag value=\"" + XMLCreator.escapeAttribute(string) + "\"/>\n";
		}
		xml += "</tags>";
		return xml;
	}

	@Override
	public void setConstituent(String constituent) {
		this.tekst = constituent;
	}

	@Override
	public void setTags(Vector<String> tags_) {
		tags = tags_;
	}

}
