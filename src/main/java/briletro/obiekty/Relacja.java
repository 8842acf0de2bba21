package briletro.obiekty;

import minenix.localisation.Localisation;

/**
 * Relacja has: characteristic, name and object bearing name
 * 
 */
public class Relacja {

	/**
	 * Must equal both the number of CharakterystykaNazwy constants and the length of
	 * charakterystykaStrings; charakterystykaZeStringa loops up to it.
	 */
	public static int ileRoznychCharakterystyk = 4;
	
	/**
	 * The number of each constant, 0 to 3, indexes charakterystykaStrings, whose entries are read
	 * from the keys Relacja.0 to Relacja.3, so the order must match.
	 */
	public enum CharakterystykaNazwy {
		C_PODSTAWOWA, C_DAWNA, C_POTOCZNA, C_NACECHOWANA
	};

	/**
	 * Napisy nazw poszczególnych charakterystyk
	 */
	private static String[] charakterystykaStrings = { Localisation.getString("Relacja.0"), //$NON-NLS-1$
			Localisation.getString("Relacja.1"), //$NON-NLS-1$
			Localisation.getString("Relacja.2"), //$NON-NLS-1$
			Localisation.getString("Relacja.3") }; //$NON-NLS-1$

	/**
	 * Zwraca numer charakterystyki
	 */
	public static int numerCharakterystyki(CharakterystykaNazwy charakterystyka) {
		// null maps to -1, which charakterystykaString turns into "unknown".
		if (charakterystyka == null)
			return -1;
		switch (charakterystyka) {
		case C_PODSTAWOWA:
			return 0;
		case C_DAWNA:
			return 1;
		case C_POTOCZNA:
			return 2;
		case C_NACECHOWANA:
			return 3;
		default:
			return -1;
		}
	}

	/**
	 * Zwraca charakterystykê o podanym numerze
	 */
	public static CharakterystykaNazwy charakterystykaZNumeru(int numer) {
		// Inverse of numerCharakterystyki. Any number outside 0 to 3 gives null.
		if (Relacja.numerCharakterystyki(CharakterystykaNazwy.C_PODSTAWOWA) == numer)
			return CharakterystykaNazwy.C_PODSTAWOWA;
		if (Relacja.numerCharakterystyki(CharakterystykaNazwy.C_DAWNA) == numer)
			return CharakterystykaNazwy.C_DAWNA;
		if (Relacja.numerCharakterystyki(CharakterystykaNazwy.C_POTOCZNA) == numer)
			return CharakterystykaNazwy.C_POTOCZNA;
		if (Relacja.numerCharakterystyki(CharakterystykaNazwy.C_NACECHOWANA) == numer)
			return CharakterystykaNazwy.C_NACECHOWANA;
		return null;
	}

	/**
	 * Returns character string representing characteristics of name
	 * 
	 * @param charakterystyka
	 * @return Tekst charakterystyki
	 * @see #charakterystykaString(int)
	 */
	public static String charakterystykaString(CharakterystykaNazwy charakterystyka) {
		int numer = Relacja.numerCharakterystyki(charakterystyka);
		return charakterystykaString(numer);
	}

	/**
	 * Returns character string representing characteristics of name
	 * 
	 * @param numerCharakterystyki
	 * @return String charakterystyki
	 */
	public static String charakterystykaString(int numerCharakterystyki) {
		// Negative numbers give "unknown"; numbers of 4 or more throw
		// ArrayIndexOutOfBoundsException.
		if (numerCharakterystyki < 0)
			return "unknown";
		return charakterystykaStrings[numerCharakterystyki];
	}

	/**
	 * Znajduje jak¹ charakterystykê reprezentuje tekst
	 * 
	 * @param tekstChar
	 * @return charakterystyka reperezentowana przez tekst
	 */
	public static CharakterystykaNazwy charakterystykaZeStringa(String tekstChar) {
		// Exact, case-sensitive match against the localised strings. toXML writes those same
		// strings, so a type attribute is recognised only under the same localisation. A null
		// tekstChar throws NullPointerException.
		for (int i = 0; i < Relacja.ileRoznychCharakterystyk; i++) {
			if (tekstChar.equals(Relacja
					.charakterystykaString(charakterystykaZNumeru(i))))
				return charakterystykaZNumeru(i);
		}
		return null;
	}

	/**
	 * Nazwa źródłowa
	 */
	private Nazwa nazwa;

	/** 
	 * Obiekt miejski zwi¹zany z nazw¹
	 */
	private ObiektMiejski obiekt;

	/** 
	 * Charakterystyka nazwy 
	 */
	private CharakterystykaNazwy charakterystyka;

	/**
	 * Konstruktor
	 */
	public Relacja(Nazwa n, ObiektMiejski o, CharakterystykaNazwy chn) {
		nazwa = n;
		obiekt = o;
		charakterystyka = chn;
	}

	/**
	 * Konstruktor
	 */
	public Relacja(Nazwa n, ObiektMiejski o) {
		this(n, o, null);
	}

	/**
	 * Gets nazwê z relacji
	 * 
	 * @return Nazwê
	 */
	public Nazwa getNazwa() {
		return nazwa;
	}

	/**
	 * Gets obiekt miejski
	 * 
	 * @return Obiekt miejski
	 */
	public ObiektMiejski getObiekt() {
		return obiekt;
	}

	/**
	 * Gets charakterystyka
	 * 
	 * @return Charakterystyka
	 */
	public CharakterystykaNazwy getCharakterystyka() {
		return charakterystyka;
	}

	/**
	 * Sets charakterystyka
	 * 
	 * @param _charakterystyka
	 * 
	 */
	public void setCharakterystyka(CharakterystykaNazwy _charakterystyka) {
		charakterystyka = _charakterystyka;
	}

	/**
	 * Return XML representation of Relation
	 * 
	 * @param idNazwy
	 * @param idObiektu
	 * @return XML representation of Relation
	 */
	public String toXML(int idNazwy, int idObiektu) {
		String xml = "";
		xml += "<relation";
		// The type attribute is omitted when there is no characteristic. The ids come from the
		// caller, not from getId().
		if (charakterystyka != null)
			xml += " type=\"" + charakterystykaString(charakterystyka)
					+ "\"";
		xml += " entry=\"" + idNazwy + "\""
				+ " city-concept=\"" + idObiektu + "\"/>";
		return xml;
	}
}
