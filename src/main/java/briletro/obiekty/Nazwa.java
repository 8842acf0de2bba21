package briletro.obiekty;

import java.text.Collator;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import minenix.model.ListOfEntriesModel;
import minenix.xml.XMLCreator;

/**
 * Obiekt reprezentuj¹cy nazwê miejsca
 * 
 */
public class Nazwa implements Comparable<Nazwa> {

	private String nazwa;

	/**
	 * Description levels: P_BRAK until the first edit, P_CZESCIOWY after touch() or invalidate(),
	 * and P_KONIEC only through zakonczOpracowanie(true) or setPoziomOpisania.
	 */
	public enum PoziomOpisania {
		P_BRAK, P_CZESCIOWY, P_KONIEC
	};

	/** Relacje z obiektami miejskimi */
	private Vector<Relacja> relacjeZObiektami = null;

	/** graf */
	private Graf graf = null;

	/** zaznaczone czêœci nazwy */
	private Vector<Czlon> opisCzlonow = null;

	/** komentarz */
	private String komentarz = null;

	/** Kategoria tematyczna nazwy */
	private String kategoriaTematyczna = null;

	/** Czy ca³e opracowanie skoñczone */
	private boolean finished = false;

	private String morphologicalClass = null;

	private PoziomOpisania poziomOpisania = PoziomOpisania.P_BRAK;

	/**
	 * Konstruktor
	 * 
	 * @param _nazwa
	 * @param _kategoria
	 * @param _morphologicalClass
	 */
	public Nazwa(String _nazwa, String _kategoria, String _morphologicalClass) {
		nazwa = _nazwa;
		kategoriaTematyczna = _kategoria;
		relacjeZObiektami = new Vector<Relacja>(0);
		opisCzlonow = new Vector<Czlon>(0);
		morphologicalClass = _morphologicalClass;
	}

	/**
	 * Konstruktor
	 * 
	 * @param _nazwa
	 * @param _kategoria
	 */
	public Nazwa(String _nazwa, String _kategoria) {
		// The morphological class defaults to "subst" when none is given.
		this(_nazwa, _kategoria, "subst");
	}

	/**
	 * Dodaje relacjê z obiektem miejskim
	 * 
	 * @param r
	 */
	public void dodajRelacje(Relacja r) {
		touch();
		relacjeZObiektami.addElement(r);
	}

	/**
	 * Zwraca relacje z obiektami miejskimi
	 * 
	 * @return relacje
	 */
	public Vector<Relacja> getRelacje() {
		return relacjeZObiektami;
	}

	/**
	 * Usuwa relacjê z obiektem miejskim
	 * 
	 * @param r
	 */
	public void usunRelacje(Relacja r) {
		relacjeZObiektami.removeElement(r);
	}

	/**
	 * Called by every editing method. It moves an untouched entry to P_CZESCIOWY and, through
	 * invalidate(), reopens a finished one. usunRelacje, setNazwa, setOpisCzlonow and
	 * setKategoriaTematyczna do not call it, so they leave the level as it is.
	 */
	public void touch() {
		if (poziomOpisania == PoziomOpisania.P_BRAK) {
			poziomOpisania = PoziomOpisania.P_CZESCIOWY;
		}
		invalidate();
	}

	public void setMorphologicalClass(String _morphologicalClass) {
		morphologicalClass = _morphologicalClass;
	}

	public String getMorphologicalClass() {
		return morphologicalClass;
	}

	/**
	 * Only demotes P_KONIEC. P_BRAK stays P_BRAK, so setCzlony alone does not mark an entry as
	 * partially described.
	 */
	private void invalidate() {
		if (poziomOpisania == PoziomOpisania.P_KONIEC) {
			poziomOpisania = PoziomOpisania.P_CZESCIOWY;
		}
		finished = false;
	}

	public PoziomOpisania getPoziomOpisania() {
		return poziomOpisania;
	}

	/**
	 * Czy obiekt by³ modyfikowany
	 * 
	 * @return czy obiekt nie zosta³ przez nikogo naruszony
	 */
	public boolean nienaruszona() {
		// Only relations, graph and comment count here. An entry with only constituents or a level
		// set is still reported as untouched, and toXML writes "none" for it unless it is
		// finished.
		if (relacjeZObiektami.size() == 0 && graf == null && komentarz == null)
			return true;
		return false;
	}

	/**
	 * Czy czêœciowo opisana
	 * 
	 * @return czêœciowy opis
	 */
	public boolean czesciowoOpracowana() {
		if (!nienaruszona() && !czyOpracowana())
			return true;
		return false;
	}

	/**
	 * Czy opisana?
	 * 
	 * @return czy opisana?
	 */
	public boolean czyOpracowana() {
		// Either flag is enough. setPoziomOpisania(P_KONIEC) marks the entry finished while
		// leaving finished false.
		if (finished || poziomOpisania == PoziomOpisania.P_KONIEC)
			return true;
		return false;
	}

	/**
	 * Returns true for an empty constituent list.
	 */
	public boolean areConstituentsMorphoanalysed() {
		for (Iterator<Czlon> i = opisCzlonow.iterator(); i.hasNext();) {
			Czlon c = i.next();
			if (!c.czyOdmieniony())
				return false;
		}
		return true;
	}

	/**
	 * Ustawia okreœlony przez u¿ytkownika stan obiektu
	 * 
	 * @param zakoncz
	 */
	public void zakonczOpracowanie(boolean zakoncz) {
		finished = zakoncz;
		if (finished)
			poziomOpisania = PoziomOpisania.P_KONIEC;
		else
			poziomOpisania = PoziomOpisania.P_CZESCIOWY;
	}

	/**
	 * Zwraca nazwê miejsca
	 */
	@Override
	public String toString() {
		return nazwa;
	}

	/**
	 * Czy okreœlono któr¹kolwiek czêœæ?
	 * 
	 * @return true jeœli okreœlono choæ jedn¹ czêœæ
	 */
	public boolean czyOkreslonoCzlony() {
		// The null check is needed because setCzlony and setOpisCzlonow store whatever they are
		// given, including null.
		if (opisCzlonow == null || opisCzlonow.size() == 0)
			return false;
		return true;
	}

	/**
	 * Ustawia czêœci nazwy
	 * 
	 * @param _czlony
	 */
	public void setCzlony(Vector<Czlon> _czlony) {
		invalidate();
		opisCzlonow = _czlony;
	}

	/**
	 * Zwraca czêœci nazwy
	 * 
	 * @return czêœci nazwy
	 */
	public Vector<Czlon> getCzlony() {
		return opisCzlonow;
	}

	/**
	 * Ustawia tag czêœci nazwy
	 * 
	 * @param czlon
	 * @param tag
	 */
	public void setTag(int czlon, int tag) {
		touch();
		// touch() runs before the lookup, so a call with an index out of range still reopens the
		// entry before elementAt throws.
		opisCzlonow.elementAt(czlon).setTag(tag);
	}

	public String getTagWithLemma(int i) {
		// Indexes past the end give null, but a negative index throws. The result is lemma, ';',
		// tag; lemma "a" and tag "b" give "a;b".
		if (i >= opisCzlonow.size())
			return null;
		Czlon czlon = opisCzlonow.elementAt(i);
		return czlon.getLemma() + ";" + czlon.getTag();
	}

	/**
	 * Zastêpuje czêœci nazwy jedn¹ now¹
	 * 
	 * @param czlony
	 * @param nowyCzlon
	 * @param indeks
	 */
	public void zastapCzlonyJednym(Vector<Czlon> czlony, Czlon nowyCzlon,
			int indeks) {
		// A null nowyCzlon turns this into a plain removal of czlony.
		Vector<Czlon> newConstituents = new Vector<Czlon>(1);
		if (nowyCzlon != null)
			newConstituents.add(nowyCzlon);
		zastapCzlony(czlony, newConstituents, indeks);
	}

	/**
	 * Zastêpuje czêœæ nazwy wieloma nowszymi
	 * 
	 * @param staryCzlon
	 * @param noweCzlony
	 * @param indeks
	 */
	public void zastapCzlonWieloma(Czlon staryCzlon,
			Vector<Czlon> noweCzlony, int indeks) {
		Vector<Czlon> oldConstituents = new Vector<Czlon>(1);
		oldConstituents.add(staryCzlon);
		zastapCzlony(oldConstituents, noweCzlony, indeks);
	}

	/**
	 * Zastêpuje czêœci nazwy wieloma nowszymi
	 * 
	 * @param oldConstituents
	 * @param newConstituents
	 * @param indeks
	 */
	public void zastapCzlony(Vector<Czlon> oldConstituents,
			Vector<Czlon> newConstituents, int indeks) {
		// Keeps the first indeks constituents with their numbers unchanged. It then inserts
		// newConstituents and appends the rest, dropping those found in oldConstituents, and
		// numbers each from 1 by position. Old constituents before indeks are kept. Example:
		// [A,B,C,D], old [B,C], new [X], indeks 1 gives [A,X,D], with X numbered 2 and D numbered
		// 3.
		Vector<Czlon> newConstituentDescription = new Vector<Czlon>();
		int i = 0;
		Czlon czlon = null;
		Iterator<Czlon> it = opisCzlonow.iterator();
		for (; it.hasNext() && i < indeks;) {
			czlon = it.next();
			newConstituentDescription.add(czlon);
			i++;
		}
		for (Iterator<Czlon> newit = newConstituents.iterator(); newit.hasNext();) {
			czlon = newit.next();
			czlon.setNumer(i + 1);
			newConstituentDescription.add(czlon);
			i++;
		}
		// pozosta³e czêœci, bez zastêpowanych
		while (it.hasNext()) {
			czlon = it.next();
			if (!oldConstituents.contains(czlon)) {
				czlon.setNumer(i + 1);
				newConstituentDescription.add(czlon);
				i++;
			}
		}
		opisCzlonow = newConstituentDescription;
		touch();
	}

	/**
	 * Zwraca graf
	 * 
	 * @return Graph graf
	 */
	public Graf getGraph() {
		return graf;
	}

	/**
	 * ustawia graf
	 * 
	 * @param graf
	 */
	public void setGraf(Graf graf) {
		touch();
		this.graf = graf;
	}

	/**
	 * Set name
	 * 
	 * @param _nazwa
	 */
	public void setNazwa(String _nazwa) {
		nazwa = _nazwa;
	}

	/**
	 * Get name
	 * 
	 * @return name
	 */
	public String getNazwa() {
		return nazwa;
	}

	/**
	 * @return the opisCzlonow
	 */
	public Vector<Czlon> getOpisCzlonow() {
		return opisCzlonow;
	}

	/**
	 * @param _opisCzlonow
	 *            the opisCzlonow to set
	 */
	public void setOpisCzlonow(Vector<Czlon> _opisCzlonow) {
		opisCzlonow = _opisCzlonow;
	}

	/**
	 * @return the komentarz
	 */
	public String getKomentarz() {
		return komentarz;
	}

	/**
	 * @param _komentarz
	 *            the komentarz to set
	 */
	public void setKomentarz(String _komentarz) {
		touch();
		komentarz = _komentarz;
	}

	/**
	 * Zwraca kategoriê
	 * 
	 * @return category
	 */
	public String getKategoria() {
		return kategoriaTematyczna;
	}

	/**
	 * Ustawia kategoriê
	 * 
	 * @param _kategoriaTematyczna
	 * 
	 */
	public void setKategoriaTematyczna(String _kategoriaTematyczna) {
		kategoriaTematyczna = _kategoriaTematyczna;
	}

	/**
	 * Sets poziom opisania (indicates description level)
	 * 
	 * @param poziom
	 *            poziom opisania
	 */
	public void setPoziomOpisania(PoziomOpisania poziom) {
		poziomOpisania = poziom;
	}

	@Override
	public int compareTo(Nazwa o) {
		// Case-insensitive ordering with the default-locale Collator. Null names sort first, and
		// two null names compare equal.
		if (nazwa != null && o.getNazwa() != null) {
			return Collator.getInstance(Locale.getDefault()).compare(
					nazwa.toLowerCase(), o.getNazwa().toLowerCase());
		} else {
			if (nazwa == o.getNazwa())
				return 0;
			else if (nazwa == null)
				return -1;
			else
				return 1;
		}
	}

	/**
	 * Return XML representation of Entry
	 * 
	 * @param id An unique (in list of entries) identifier of Entry
	 * @return XML reprezentation of Entry
	 */
	public String toXML(int id) {
		// FINISHED takes precedence over "none", so a finished entry with no relations, graph or
		// comment is still FINISHED. The id is supplied by the caller.
		String xml = "";
		String nazwaXML = XMLCreator.escapeAttribute(nazwa);
		xml += "<entry name=\""
				+ nazwaXML + "\"" + " id=\"" + id + "\"";
		xml += " descriptionLevel=\"";
		if (czyOpracowana())
			xml += "FINISHED";
		else if (nienaruszona())
			xml += "none";
		else
			xml += "PARTIAL";
		xml += "\"";
		if (kategoriaTematyczna != null)
			xml += " category=" + "\"" + XMLCreator.escapeAttribute(kategoriaTematyczna)
					+ "\"";
		if (graf != null)
			xml += " graph=" + "\"" + XMLCreator.escapeAttribute(graf.getName()) + "\"";
		if (morphologicalClass != null)
			xml += " morphologicalClass=\"" + XMLCreator.escapeAttribute(morphologicalClass) + "\"";
		// Uses the same test as the body block below, so the tag is either self-closed here or
		// closed by "</entry>", never both.
		if (komentarz == null && !czyOkreslonoCzlony())
			xml += "/";
		xml += ">";
		if (komentarz != null || czyOkreslonoCzlony()) {
			xml += "\n";
			// Komentarz
			if (komentarz != null) {
				xml += "<comment>\n" + XMLCreator.escapeContent(komentarz) + "\n</comment>" + "\n";
			}
			// Czêœci nazwy
			if (czyOkreslonoCzlony()) {
				xml += "<constituents>\n";
				Iterator<Czlon> it = opisCzlonow.iterator();
				while (it.hasNext()) {
					Czlon czlon = it.next();
					xml += czlon.toXML() + "\n";
				}
				xml += "</constituents>\n";
			}

			xml += "</entry>";
		}
		return xml;
	}

	/**
	 * Gets id of the entry in ListOfEntries
	 * 
	 * The id is the position of the entry in the full list of entries, or -1
	 * when there is no such list.
	 */
	public int getId() {
		// indexOf relies on equals, which Nazwa does not override, so this finds this exact
		// instance. It scans the list on every call and gives -1 when the entry is not in it.
		if (ListOfEntriesModel.getModel() != null && ListOfEntriesModel.getModel().getFullListOfEntries() != null) {
			return ListOfEntriesModel.getModel().getFullListOfEntries().indexOf(this);
		}
		return -1;
	}
}
