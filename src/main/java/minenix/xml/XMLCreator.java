/*
 * Writes the dictionary held in the static list models to a file as UTF-16LE XML: a declaration,
 * then one root element holding the metadata and the sections for city objects, graphs, entries
 * and relations, in that order. initXMLCreation opens the stream and writes the declaration, so it
 * has to run before anything else is written. writeGraphXML writes its section into the same open
 * stream. Relations name their entry and city object by list position, the same index that toXML
 * received in the earlier sections.
 */
package minenix.xml;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import briletro.grafy.io.UnicodeIO;
import briletro.obiekty.Graf;
import briletro.obiekty.Nazwa;
import briletro.obiekty.ObiektMiejski;
import briletro.obiekty.Relacja;

import minenix.model.DictionaryModel;
import minenix.model.ListOfConceptsModel;
import minenix.model.ListOfEntriesModel;
import minenix.model.ListOfGraphsModel;

/**
 * This class generates XML file containing an XML representation of
 * the dictionary being edited by the user.
 *
 */
public class XMLCreator {

	/*
	 * Creates the XML document
	 */
	public static void createXMLDictionary(java.io.File file) throws IOException {
		FileOutputStream fos;

		// The stream returned here already holds the XML declaration, so the root tag written next
		// follows it.
		fos = initXMLCreation(file);

		String xml;

		xml = "<multi-word-unit-dictionary>\n";
		UnicodeIO.writeString(fos, xml);
		{
			xml = DictionaryModel.getDictionaryMetadata().toXML() + "\n";
			UnicodeIO.writeString(fos, xml);
		}
		{
			xml = "<list-of-city-objects>\n";
			UnicodeIO.writeString(fos, xml);
			// Each city object is given its position i, which the relation section later looks up
			// again as o_index.
			for(int i=0; i<ListOfConceptsModel.getModel().getSize(); i++){
				ObiektMiejski o = ListOfConceptsModel.getModel().getElementAt(i);
				xml = o.toXML(i) + "\n";
				UnicodeIO.writeString(fos, xml);
			}
			xml = "</list-of-city-objects>\n";
			UnicodeIO.writeString(fos, xml);
		}

		writeGraphXML(fos);

		{
			xml = "<list-of-entries>\n";
			UnicodeIO.writeString(fos, xml);
			// Each entry is numbered by its position in the full list, not in any filtered view,
			// so that indexOf below finds the same number.
			for(int i=0; i<ListOfEntriesModel.getModel().getFullListOfEntries().size(); i++){
				Nazwa n = ListOfEntriesModel.getModel().getFullListOfEntries().elementAt(i);
				xml = n.toXML(i) + "\n";
				UnicodeIO.writeString(fos, xml);
			}
			xml = "</list-of-entries>\n";
			UnicodeIO.writeString(fos, xml);
		}
		{
			xml = "<list-of-relations>\n";
			UnicodeIO.writeString(fos, xml);
			for(int i=0; i<ListOfEntriesModel.getModel().getFullListOfEntries().size(); i++){
				Nazwa n = ListOfEntriesModel.getModel().getFullListOfEntries().elementAt(i);
				java.util.Vector<Relacja> v = n.getRelacje();
				java.util.Iterator<Relacja> iv = v.iterator();
				while(iv.hasNext()){
					Relacja r = iv.next();
					// Vector.indexOf matches by equals and returns the first match, or -1 when the
					// entry is not in the full list.
					int n_index = ListOfEntriesModel.getModel().getFullListOfEntries().indexOf(r.getNazwa());
					int o_index = ListOfConceptsModel.getModel().getElementIndex(r.getObiekt());
					xml = r.toXML(n_index, o_index) + "\n";
					UnicodeIO.writeString(fos, xml);
				}
			}
			xml = "</list-of-relations>\n";
			UnicodeIO.writeString(fos, xml);
		}

		xml = "</multi-word-unit-dictionary>";
		UnicodeIO.writeString(fos, xml);
		// Closing after the root end tag is written makes sure the whole document reaches the
		// file.
		if(fos!=null) {
			fos.close();
		}
	}

	public static FileOutputStream initXMLCreation(java.io.File file) throws FileNotFoundException {
		FileOutputStream fos;

		// Little-endian UTF-16 output matches the encoding named in the declaration.
		fos = UnicodeIO.openUnicodeLittleEndianFileOutputStream(file);
		String xml;
		xml = "<?xml version=\"1.0\" encoding=\"UTF-16LE\"?>\n";
		UnicodeIO.writeString(fos, xml);

		return fos;
	}

	/**
	 * Escapes the characters that end or break element content: &amp;, &lt; and &gt;.
	 * @param text the text, or null, which stays null
	 */
	public static String escapeContent(String text) {
		if(text == null) {
			return null;
		}
		// The & is replaced first so the & of the entities made after it is not escaped again; for
		// example a<b&c becomes a&lt;b&amp;c.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * Escapes the text for an attribute value in double quotes: as {@link #escapeContent(String)}, and &quot; too.
	 * @param text the text, or null, which stays null
	 */
	public static String escapeAttribute(String text) {
		if(text == null) {
			return null;
		}
		// The quote is replaced after the content escaping, so the & of &quot; stays as is: say
		// "x" becomes &quot;x&quot;.
		return escapeContent(text).replace("\"", "&quot;");
	}

	/**
	 * Expects an open stream and leaves it open, so the caller must close it.
	 */
	public static void writeGraphXML(FileOutputStream fos) {
		String xml;
		xml = "<list-of-graphs>\n";
		UnicodeIO.writeString(fos, xml);
		java.util.Iterator<Graf> itg;
		itg = ListOfGraphsModel.getModel().getFullGraphList().iterator();
		while(itg.hasNext()){
			Graf g = itg.next();
			xml = g.toXML() + "\n";
			UnicodeIO.writeString(fos, xml);
		}
		xml = "</list-of-graphs>\n";
		UnicodeIO.writeString(fos, xml);
	}

}
