package minenix.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import briletro.obiekty.DictionaryMetadata;
import briletro.obiekty.Klasyfikacja;

import minenix.ExporterRun;
import minenix.database.DatabaseManager;

public class DictionaryModelTest {
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void openDictionary() {
		DatabaseManager.initDB(new File(folder.getRoot(), "dictionary.db4o").getPath());
	}

	@AfterClass
	public static void closeDictionary() {
		DatabaseManager.closeDB();
	}

	@Test
	public void deploysAlphabetMorphologyAndEquivalencesAsUnicodeFiles() throws Exception {
		File alphabet = new File("Alphabet.txt");
		File morphology = new File("Morphology.txt");
		File equivalences = new File("Equivalences.txt");
		DictionaryMetadata metadata = DictionaryModel.getDictionaryMetadata();
		metadata.setAlphabet("Aa\nŁł");
		metadata.setMorphology("<CLASSES>\nsubst:x");
		metadata.setEquivalences("ł=l");
		try {
			DictionaryModel.deployMultiflexFiles();
			assertEquals("Aa\nŁł", ExporterRun.readUnicodeFile(alphabet));
			assertEquals("<CLASSES>\nsubst:x", ExporterRun.readUnicodeFile(morphology));
			assertEquals("ł=l", ExporterRun.readUnicodeFile(equivalences));
			equivalences.delete();
			metadata.setEquivalences(null);
			DictionaryModel.deployMultiflexFiles();
			assertFalse(equivalences.exists());
		} finally {
			alphabet.delete();
			morphology.delete();
			equivalences.delete();
		}
	}

	@Test
	public void givesTheTreeOfAHierarchyAndNullPastTheLast() {
		Klasyfikacja city = new Klasyfikacja("city", null);
		Klasyfikacja districts = new Klasyfikacja("districts", city);
		new Klasyfikacja("Mokotów", districts);
		new Klasyfikacja("bridges", city);
		DictionaryModel.addHierarchy(city);
		int count = DictionaryModel.getDictionaryMetadata().getHierarchyCount();
		assertNull(DictionaryModel.getHierarchyTreeAt(count));
		DefaultMutableTreeNode tree = DictionaryModel.getHierarchyTreeAt(count - 1);
		assertSame(city, tree.getUserObject());
		assertEquals(2, tree.getChildCount());
		assertSame(districts, ((DefaultMutableTreeNode) tree.getChildAt(0)).getUserObject());
		assertEquals("bridges", tree.getChildAt(1).toString());
		assertEquals("Mokotów", tree.getChildAt(0).getChildAt(0).toString());
	}
}
