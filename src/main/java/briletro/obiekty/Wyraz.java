/*
 * Holds one word of a name together with its candidate morphological tags. Each candidate is
 * either a plain tag or, when built by the three-argument constructor, a "lemma;tag" pair. setTag
 * picks a candidate by index, splitting off the lemma in the paired form, and stores the object in
 * the database. getSelectedTagIndex rebuilds the candidate string to find that index again, and
 * the XML methods emit the candidate list and the form flag.
 */
package briletro.obiekty;

import java.util.Iterator;
import java.util.Vector;

import minenix.database.DatabaseManager;
import minenix.xml.XMLCreator;

/** Pojedynczy wyraz (czlon) nazwy wraz z mozliwymi tagami morfologicznymi.
 * 
 * Gdy {@link #ambigousLemma()} zwraca true, elementy listy tagow maja postac
 * lemat;tag.
 */
public class Wyraz extends Czlon {
	/**
	 * Surface text of the word, returned by both getConstituent and toString.
	 */
	String wyraz;
	
	//TAGS: Vector<String> || null
	Vector<String> tags;
	
	/* MODYFIKACJA TEGO OBIEKTU W SENSIE DODANIA LEMATU I TAGU UZYWA INDEKSU TAGOW! */
	
	boolean tagsIncludeLemma;
	
	@Override
	public Boolean isEmbeddedEntry(){
		return false;
	}
	
	public Wyraz(int numer, String _wyraz, String lemma, Vector<String> _tags){
		/*Tworzymy Wyraz z przypisanym lematem*/
		tags = _tags;
		
		// With exactly one candidate it is chosen at once; with zero or several, tag stays null
		// until setTag or chooseTag.
		if(tags.size()==1){
			tag = tags.firstElement();
		} else {
			tag = null;
		}
		
		lemat = lemma;
		
		// The number is stored one-based, so numer 0 gives 1.
		numerKolejny = numer+1;
		wyraz = _wyraz;
		tagsIncludeLemma = false;
		// A single-space word is marked SPACJA, and any other word built with a known lemma is
		// NIEODMIENNY.
		if(wyraz.equals(" ")){
			odmienny = Odmiennosc.SPACJA;
		}else{
			odmienny = Odmiennosc.NIEODMIENNY;
		}
	}
	
	/**
	 * Lemma and tag stay unset here and are filled later by setTag splitting a "lemma;tag" entry.
	 */
	public Wyraz(int numer, String _wyraz, Vector<String> _tagswLemma){
		tags = _tagswLemma;
		lemat = null;
		
		numerKolejny = numer+1;
		wyraz = _wyraz;
		tagsIncludeLemma = true;
	}
	
	public Wyraz(int numer, String _wyraz) {
		// With an empty vector the word has the paired form and no candidates.
		this(numer,_wyraz, new Vector<String>(0));
	}
	
	public boolean ambigousLemma(){
		return tagsIncludeLemma;
	}
	
	/**
	 * Copies the entry as is, without splitting off a lemma and without storing.
	 */
	public void chooseTag(int i) throws ArrayIndexOutOfBoundsException{
		tag = tags.elementAt(i);
	}
	
	@Override
	public String getLemma() {
		return lemat;
	}

	@Override
	public String getConstituent() {
		return wyraz;
	}

	@Override
	public Vector<String> getTags() {
		return tags;
	}

	@Override
	public String getTag() {	
		return tag;
	}

	@Override
	public void setTag(int indexTaga) {
		String wybranyTag;
		// An index outside the list, such as -1, clears the tag but keeps the lemma, and the
		// object is still stored.
		if(indexTaga>=0 && indexTaga<tags.size()){
			wybranyTag = tags.elementAt(indexTaga);
		}else{
			tag = null;
			DatabaseManager.getDB().store(this);
			return;
		}
		
		if(tagsIncludeLemma){
			// For example, "dom;subst:sg" gives lemat "dom" and tag "subst:sg".
			String [] lit = wybranyTag.split("[;]");
			if(lit.length > 2){
				//TODO jak rozwiazac lemat;tag, gdy lemat zawiera srednik???
			}
			lemat = lit[0];
			tag = lit[1];
		} else {
			tag = wybranyTag;
		}
		
		DatabaseManager.getDB().store(this);
	}

	@Override
	public int getSelectedTagIndex() {
		// A missing lemma gives -1 even in the plain-tag form, where the lemma plays no part in
		// matching.
		if(lemat == null || tag == null){
			return -1;
		}
		
		String szukanyTag;
		
		if(tagsIncludeLemma){
			// Builds the same "lemma;tag" string that setTag split, so it can match a list entry.
			szukanyTag = lemat+";"+tag;
		}else{
			szukanyTag = tag;
		}
		
		int index = 0;
		Iterator<String> iterator = tags.iterator();
		while (iterator.hasNext()) {
			String aktTag = iterator.next();
			if(aktTag.compareTo(szukanyTag)==0)
				return index;
			index++;
		}
		
		
		return -1;
	}

	@Override
	public void setLemat(String _lemat) {
		lemat = _lemat;
	}

	@Override
	protected String specificXMLattribute() {
		String xml = " tags-include-lemma=\"";
		if(tagsIncludeLemma){
			xml+="true";
		}else{
			xml+="false";
		}
		xml+="\"";
		
		return xml;
	}

	@Override
	public String toString(){
		return wyraz;
	}
	
	/**
	 * WARNING returns an empty string if there is no tag for this term
	 * 
	 * @see Czlon#tagsToXML()
	 */
	@Override
	protected String tagsToXML() {
		String xml = "";
		// Without candidates no tags element is written at all.
		if(tags==null || tags.size()==0) return xml;
		
		xml+="<tags>"+"\n";
		for(String s:tags){
			xml+="<tag value=\""+XMLCreator.escapeAttribute(s)+"\"/>"+"\n";
		}
		
		xml+="</tags>";
		
		return xml;
	}

	@Override
	public void setConstituent(String constituent) {
		this.wyraz = constituent;
	}

	@Override
	public void setTags(Vector<String> tags_) {
		this.tags = tags_;
	}
}
