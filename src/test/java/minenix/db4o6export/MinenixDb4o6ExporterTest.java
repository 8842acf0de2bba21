/*
 * Tests the exporter that reads a db4o dictionary and writes it as UTF-16LE XML with a byte order
 * mark. One test builds a dictionary through the models and checks exact XML fragments. Another
 * stores texts full of XML special characters and parses the output to prove they come back
 * unchanged. The rest cover wrong arguments, the -backup option and -format-test. Most tests run
 * the exporter in a separate JVM through ExporterRun, as the models are static singletons; the
 * argument test calls main here to catch its exceptions.
 */
package minenix.db4o6export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import com.db4o.Db4oEmbedded;
import com.db4o.ObjectContainer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import briletro.obiekty.Czlon;
import briletro.obiekty.DictionaryMetadata;
import briletro.obiekty.Graf;
import briletro.obiekty.Klasyfikacja;
import briletro.obiekty.Nazwa;
import briletro.obiekty.ObiektMiejski;
import briletro.obiekty.Relacja;
import briletro.obiekty.Wyraz;

import minenix.ExporterRun;
import minenix.database.DatabaseManager;
import minenix.model.DictionaryModel;
import minenix.model.ListOfConceptsModel;
import minenix.model.ListOfEntriesModel;
import minenix.model.ListOfGraphsModel;

public class MinenixDb4o6ExporterTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void exportsTheDictionaryAsUtf16LittleEndianXml() throws Exception {
		File database = new File(folder.getRoot(), "dictionary.db4o");
		// Objects added through the models below go into this file, which the exporter later
		// reads.
		DatabaseManager.initDB(database.getPath());
		Nazwa square = new Nazwa("Plac Zbawiciela", "square");
		Vector<Czlon> words = new Vector<Czlon>();
		words.add(new Wyraz(0, "Plac", "plac", new Vector<String>(Arrays.asList("subst:sg:nom:m3"))));
		words.add(new Wyraz(1, " ", null, new Vector<String>()));
		// This word has a lemma but no candidate tags.
		words.add(new Wyraz(2, "Zbawiciela", "zbawiciel", new Vector<String>()));
		square.setCzlony(words);
		square.setKomentarz("near the church");
		ObiektMiejski concept = new ObiektMiejski(square);
		Relacja relation = new Relacja(square, concept, Relacja.CharakterystykaNazwy.C_DAWNA);
		square.dodajRelacje(relation);
		concept.dodajRelacje(relation);
		ListOfEntriesModel.getModel().add(square);
		// An entry with neither category nor constituents; it is exported with level "none" and
		// morphologicalClass "subst", although no class was given.
		ListOfEntriesModel.getModel().add(new Nazwa("Rynek", null));
		Graf graph = new Graf("squares");
		graph.setContent("<E>\nplac");
		ListOfGraphsModel.getModel().add(graph);
		Klasyfikacja city = new Klasyfikacja("city", null);
		// "squares" is added before "streets", yet the expected XML lists "streets" first.
		new Klasyfikacja("squares", city);
		new Klasyfikacja("streets", city);
		DictionaryModel.addHierarchy(city);
		// findNode looks the child up by name; the concept then lands in hierarchy 0.
		concept.setKlasyfikacja(city.findNode("squares"), 0);
		ListOfConceptsModel.getModel().add(concept);
		// The file must be closed before the exporter process opens it.
		DatabaseManager.closeDB();

		File xml = new File(folder.getRoot(), "dictionary.xml");
		assertTrue(ExporterRun.export(database.getPath(), xml.getPath()).endsWith("Success!\n"));
		String text = ExporterRun.readUnicodeFile(xml);
		assertTrue(text.startsWith("<?xml version=\"1.0\" encoding=\"UTF-16LE\"?>\n<multi-word-unit-dictionary>\n"));
		// The entry counts as PARTIAL because constituents were set on it.
		assertTrue(text.contains("<entry name=\"Plac Zbawiciela\" id=\"0\" descriptionLevel=\"PARTIAL\" category=\"square\""));
		assertTrue(text.contains("<comment>\nnear the church\n</comment>"));
		// The Wyraz numbered 0 is written as index 1; a word is declinable "NO" by default, and
		// the space becomes "SPACE".
		assertTrue(text.contains("<constituent type=\"word\" index=\"1\" declinable=\"NO\" text=\"Plac\" lemma=\"plac\" tag=\"subst:sg:nom:m3\""));
		assertTrue(text.contains("<constituent type=\"word\" index=\"2\" declinable=\"SPACE\" text=\" \""));
		assertTrue(text.contains("<entry name=\"Rynek\" id=\"1\" descriptionLevel=\"none\" morphologicalClass=\"subst\"/>"));
		assertTrue(text.contains("<graph name=\"squares\">\n<graph-content>\n&lt;E&gt;\nplac\n</graph-content>\n</graph>"));
		assertTrue(text.contains("<city-concept-hierarchy id=\"0\">\n<hierarchy-node name=\"city\">\n"
				+ "\t<hierarchy-node name=\"streets\"/>\n\t<hierarchy-node name=\"squares\"/>\n</hierarchy-node>"));
		// main-entry 0 is the id of "Plac Zbawiciela", the first entry added.
		assertTrue(text.contains("<city-concept id=\"0\" main-entry=\"0\">\n"
				+ "<hierarchy-place hierarchy-id=\"0\" hierarchy-node-name=\"squares\"/>\n</city-concept>"));
		// C_DAWNA is written as type "old".
		assertTrue(text.contains("<relation type=\"old\" entry=\"0\" city-concept=\"0\"/>"));
	}

	@Test
	public void exportedXmlParsesBackToTheTextsAsEnteredAndKeepsAFinishedEntry() throws Exception {
		// One text holds a quote, both angle brackets and an ampersand, and it is used for every
		// name, attribute and text element.
		String special = "\"Stare\" <Miasto> & okolice";
		DictionaryMetadata metadata = new DictionaryMetadata(special);
		metadata.setDictionaryVersion(1, 4);
		metadata.setAlphabet(special);
		metadata.setMorphology(special);
		Klasyfikacja node = new Klasyfikacja(special, null);
		metadata.addHierarchy(node);
		Nazwa entry = new Nazwa(special, special, special);
		entry.setKomentarz(special);
		Vector<Czlon> words = new Vector<Czlon>();
		words.add(new Wyraz(0, special, special, new Vector<String>(Arrays.asList(special))));
		entry.setCzlony(words);
		Graf graph = new Graf(special);
		graph.setContent(special);
		entry.setGraf(graph);
		ObiektMiejski concept = new ObiektMiejski(entry);
		concept.setKlasyfikacja(node, 0);
		concept.setKomentarz(special);
		Nazwa finished = new Nazwa("Rynek", null, "subst");
		finished.zakonczOpracowanie(true);
		String database = new File(folder.getRoot(), "dictionary.db4o").getPath();
		// Stored with db4o directly; the graph is stored on its own and also referenced by the
		// entry.
		ExporterRun.store(database, metadata, graph, entry, concept, finished);

		File xml = new File(folder.getRoot(), "dictionary.xml");
		assertTrue(ExporterRun.export(database, xml.getPath()).endsWith("Success!\n"));
		// The DOM parser fails on unescaped markup, and getAttribute returns the unescaped value,
		// so each equality below proves a round trip.
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml);
		String[][] attributes = { { "dictionary-metadata", "dictionary-name" }, { "hierarchy-node", "name" },
				{ "hierarchy-place", "hierarchy-node-name" }, { "graph", "name" }, { "entry", "name" },
				{ "entry", "category" }, { "entry", "graph" }, { "entry", "morphologicalClass" },
				{ "constituent", "text" }, { "constituent", "lemma" }, { "constituent", "tag" }, { "tag", "value" } };
		for (String[] attribute : attributes) {
			Element element = (Element) document.getElementsByTagName(attribute[0]).item(0);
			assertEquals(attribute[0], special, element.getAttribute(attribute[1]));
		}
		for (String element : new String[] { "alphabet", "morphology", "graph-content", "comment" }) {
			for (int i = 0; i < document.getElementsByTagName(element).getLength(); i++) {
				// Each text element holds its text with one newline before and after it.
				assertEquals(element, "\n" + special + "\n", document.getElementsByTagName(element).item(i).getTextContent());
			}
		}
		Element rynek = (Element) document.getElementsByTagName("entry").item(1);
		// The second entry, which was finished with zakonczOpracowanie(true), is exported as
		// FINISHED.
		assertEquals("FINISHED", rynek.getAttribute("descriptionLevel"));
	}

	@Test
	public void rejectsAWrongArgumentCountAndAMissingDatabase() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// main prints its failure messages to System.out, so that is captured here and restored in
		// finally.
		System.setOut(new PrintStream(out, true));
		try {
			// A single argument throws, after "Failure:WrongNumberOfArguments" has been printed.
			assertThrows(IllegalArgumentException.class, () -> MinenixDb4o6Exporter.main(new String[] { "a.db4o" }));
			String missing = new File(folder.getRoot(), "missing.db4o").getPath();
			assertThrows(FileNotFoundException.class, () -> MinenixDb4o6Exporter.main(new String[] { missing, "a.xml" }));
		} finally {
			System.setOut(stdout);
		}
		// Both messages, each on its own line and in call order.
		assertEquals("Failure:WrongNumberOfArguments\nFailure:DatabaseFileDoesNotExist\n", out.toString());
	}

	@Test
	public void backsTheDatabaseUpAndStillExports() throws Exception {
		String database = new File(folder.getRoot(), "dictionary.db4o").getPath();
		ExporterRun.store(database, new Nazwa("Kazimierz", null));
		File backups = folder.newFolder("backups");
		File xml = new File(folder.getRoot(), "dictionary.xml");
		// The -backup option and its folder follow the input and output paths.
		assertTrue(ExporterRun.export(database, xml.getPath(), "-backup", backups.getPath()).endsWith("Success!\n"));
		assertTrue(ExporterRun.readUnicodeFile(xml).contains("<entry name=\"Kazimierz\""));
		File[] copies = backups.listFiles();
		assertEquals(1, copies.length);
		// The copy is named after the database file, followed by a suffix of exactly the shape
		// this pattern spells out.
		assertTrue(copies[0].getName().matches("dictionary\\.db4o\\w{3}\\.\\w{3}\\.\\d\\d\\.\\d\\d\\.\\d\\d\\.\\d\\d\\.\\w+\\.\\d{4}"));
		// Opening the copy with db4o and finding the entry shows it is a working database and not
		// just a file.
		ObjectContainer copy = Db4oEmbedded.openFile(Db4oEmbedded.newConfiguration(), copies[0].getPath());
		try {
			assertEquals("Kazimierz", copy.query(Nazwa.class).get(0).getNazwa());
		} finally {
			copy.close();
		}
	}

	@Test
	public void formatTestTellsADictionaryFromAnEmptyDb4oFile() throws Exception {
		String dictionary = new File(folder.getRoot(), "dictionary.db4o").getPath();
		ExporterRun.store(dictionary, new Nazwa("Kazimierz", null));
		String empty = new File(folder.getRoot(), "empty.db4o").getPath();
		// No objects given, so this writes an empty db4o file.
		ExporterRun.store(empty);
		// With -format-test, no output path is given and only the verdict is printed.
		assertEquals("Success!\n", ExporterRun.export(dictionary, "-format-test"));
		assertEquals("Failure:Db4o6DatabseWithoutMinenixDictionaryObjects\n", ExporterRun.export(empty, "-format-test"));
		// Only the two database files remain, so neither format test wrote anything.
		assertEquals(2, folder.getRoot().list().length);
	}
}
