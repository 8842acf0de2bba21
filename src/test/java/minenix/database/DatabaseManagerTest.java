/*
 * Checks that a relation added to an entry already stored in a file outlives closing. The file is
 * filled with db4o alone, then opened through DatabaseManager, whose models read the entry and
 * concept back. The relation is saved through MinenixModel.set. Finally, the exporter's XML is
 * searched for it.
 */
package minenix.database;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import briletro.obiekty.Nazwa;
import briletro.obiekty.ObiektMiejski;
import briletro.obiekty.Relacja;

import minenix.ExporterRun;
import minenix.model.ListOfConceptsModel;
import minenix.model.ListOfEntriesModel;
import minenix.model.MinenixModel;

public class DatabaseManagerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void keepsARelationAddedToAStoredEntry() throws Exception {
		String database = new File(folder.getRoot(), "dictionary.db4o").getPath();
		// stored apart from DatabaseManager, whose first opening in this JVM is the one tested
		ExporterRun.store(database, new Nazwa("Stare Miasto", null), new ObiektMiejski());

		DatabaseManager.initDB(database);
		Nazwa entry = ListOfEntriesModel.getModel().getElementAt(0);
		ObiektMiejski concept = ListOfConceptsModel.getModel().getElementAt(0);
		entry.dodajRelacje(new Relacja(entry, concept, Relacja.CharakterystykaNazwy.C_POTOCZNA));
		// The entry is handed back to MinenixModel after the change, and this is the step whose
		// result the export checks.
		MinenixModel.getModel().set(entry);
		DatabaseManager.closeDB();

		File xml = new File(folder.getRoot(), "dictionary.xml");
		// The exporter runs in a JVM of its own, so its static models read only the file, not this
		// JVM's objects.
		assertTrue(ExporterRun.export(database, xml.getPath()).endsWith("Success!\n"));
		assertTrue(ExporterRun.readUnicodeFile(xml).contains("<relation type=\"colloquial\" entry=\"0\" city-concept=\"0\"/>"));
	}
}
