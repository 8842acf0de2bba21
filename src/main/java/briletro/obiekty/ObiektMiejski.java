package briletro.obiekty;

import java.text.Collator;
import java.util.Locale;
import java.util.Vector;

import minenix.xml.XMLCreator;

/**
 * Obiekt miejski, z którym wi¹¿¹ siê nazwy miejsc.
 * 
 */
public class ObiektMiejski implements Comparable<ObiektMiejski> {

	/**
	 * G³ówna nazwa
	 */
	Nazwa nazwaGlowna = null;

	/**
	 * Komentarz
	 */
	String komentarz = null;

	/** Odniesienia do klasyfikacji */
	Klasyfikacja klasyfikacje[];

	/** Relacje z nazwami miejsc */
	private Vector<Relacja> relacjeZNazwami = null;

	/**
	 * Konstruktor
	 * 
	 * @param nazwa
	 */
	public ObiektMiejski(Nazwa nazwa) {
		// One slot per classification, sized by Klasyfikacja.ileKlasyfikacji. Slots stay null
		// until setKlasyfikacja fills them.
		klasyfikacje = new Klasyfikacja[Klasyfikacja.ileKlasyfikacji];
		nazwaGlowna = nazwa;
		relacjeZNazwami = new Vector<Relacja>();
	}

	/**
	 * Konstruktor
	 */
	public ObiektMiejski() {
		this(null);
	}

	/**
	 * Dodaje relacjê z nazw¹ miejsca
	 * 
	 * @param r
	 */
	public void dodajRelacje(Relacja r) {
		relacjeZNazwami.addElement(r);
	}

	/**
	 * Zwraca relacje z nazwami miejsc
	 * 
	 * @return relations
	 */
	public Vector<Relacja> getRelacje() {
		return relacjeZNazwami;
	}

	/**
	 * Usuwa relacjê z nazw¹ miejsca
	 * 
	 * @param r
	 */
	public void usunRelacje(Relacja r) {
		relacjeZNazwami.removeElement(r);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		if (nazwaGlowna == null)
			return "<brak>";
		return nazwaGlowna.getNazwa();
	}

	/**
	 * Zwraca klasyfikacjê
	 * 
	 * @param ktora
	 * @return classification
	 */
	public String klasyfikacjaString(int ktora) {
		// ktora must lie in 0 to klasyfikacje.length - 1. An unset slot gives null.
		if (klasyfikacje[ktora] == null)
			return null;
		return klasyfikacje[ktora].toString();
	}

	/**
	 * Zwraca klasyfikacjê
	 * 
	 * @param ktora
	 * @return classification
	 */
	public Klasyfikacja getKlasyfikacja(int ktora) {
		return klasyfikacje[ktora];
	}

	/**
	 * Sets classification
	 * 
	 * @param k
	 * @param ktora
	 */
	public void setKlasyfikacja(Klasyfikacja k, int ktora) {
		klasyfikacje[ktora] = k;
	}

	/**
	 * Sets comment
	 * 
	 * @param comment
	 */
	public void setKomentarz(String comment) {
		komentarz = comment;
	}

	/**
	 * Gets comment
	 * 
	 * @return Comment
	 */
	public String getKomentarz() {
		return komentarz;
	}

	@Override
	public int compareTo(ObiektMiejski o) {
		// Orders by the main entry's name, case-insensitively, with the default-locale Collator.
		// Objects without a main entry sort first.
		if (nazwaGlowna != null && o.nazwaGlowna != null) {
			return Collator.getInstance(Locale.getDefault()).compare(
					nazwaGlowna.getNazwa().toLowerCase(),
					o.nazwaGlowna.getNazwa().toLowerCase());
		} else {
			if (nazwaGlowna == o.nazwaGlowna)
				return 0;
			else if (nazwaGlowna == null)
				return -1;
			else
				return 1;
		}
	}

	/**
	 * Relations are not written here; Relacja.toXML writes them with ids the caller supplies.
	 * main-entry is omitted when there is no main entry.
	 */
	public String toXML(int id) {
		String xml = "";
		xml += "<city-concept id=\""
				+ id + "\"";
		if (nazwaGlowna != null) {
			String nazwa = Integer.toString(nazwaGlowna.getId());
			xml += " main-entry=\"" + nazwa + "\"";
		}
		xml += ">\n";
		// classification
		for (int i = 0; i < klasyfikacje.length; i++) {
			// One element is written for every slot, including slots that were never set.
			xml += "<hierarchy-place hierarchy-id=\"" + i + "\" hierarchy-node-name=\"" + XMLCreator.escapeAttribute(klasyfikacjaString(i)) + "\"/>\n";
		}
		// comment
		if (komentarz != null) {
			xml += "<comment>\n" + XMLCreator.escapeContent(komentarz) + "\n"
					+ "</comment>" + "\n";
		}
		xml += "</city-concept>";
		return xml;
	}

	/**
	 * Sets main entry
	 */
	public void setMainEntry(Nazwa entry) {
		nazwaGlowna = entry;
	}

	/**
	 * Gets classification nodes
	 * 
	 */
	public Vector<Klasyfikacja> getHierarchyNodes() {
		// Builds a new vector of the same length as the array, with null slots included. Changing
		// the vector does not change the array.
		Vector<Klasyfikacja> hierarchyNodes = new Vector<Klasyfikacja>();
		for (int i = 0; i < klasyfikacje.length; i++) {
			hierarchyNodes.add(klasyfikacje[i]);
		}
		return hierarchyNodes;
	}
}
