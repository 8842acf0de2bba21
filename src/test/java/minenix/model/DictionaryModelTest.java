/*
 * Tests DictionaryModel and the DictionaryMetadata it holds, in one dictionary file shared by
 * every test here. The tests cover writing the Multiflex files, building a Swing tree of a
 * hierarchy, removing hierarchies, and finding, counting and printing nodes. Since hierarchies
 * added by other tests stay in the shared metadata, indices are taken from the current count and
 * not fixed.
 */
package minenix.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

import briletro.obiekty.DictionaryMetadata;
import briletro.obiekty.Klasyfikacja;

import minenix.ExporterRun;
import minenix.WithOpenDictionary;

public class DictionaryModelTest extends WithOpenDictionary {
	@Test
	public void deploysAlphabetMorphologyAndEquivalencesAsUnicodeFiles() throws Exception {
		// deployMultiflexFiles writes into the working directory, so these files are deleted in
		// finally.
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
			// With no equivalences set, no Equivalences.txt is written.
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
		// An index equal to the count is one past the last, and gives null.
		assertNull(DictionaryModel.getHierarchyTreeAt(count));
		DefaultMutableTreeNode tree = DictionaryModel.getHierarchyTreeAt(count - 1);
		assertSame(city, tree.getUserObject());
		// Tree children keep their insertion order: districts first, then bridges.
		assertEquals(2, tree.getChildCount());
		assertSame(districts, ((DefaultMutableTreeNode) tree.getChildAt(0)).getUserObject());
		assertEquals("bridges", tree.getChildAt(1).toString());
		assertEquals("Mokotów", tree.getChildAt(0).getChildAt(0).toString());
	}

	@Test
	public void removesAHierarchyKeepingTheIdsOfTheLaterOnesThenRemovesAll() {
		DictionaryMetadata metadata = DictionaryModel.getDictionaryMetadata();
		int first = metadata.getHierarchyCount();
		DictionaryModel.addHierarchy(new Klasyfikacja("districts", null));
		DictionaryModel.addHierarchy(new Klasyfikacja("streets", null));
		Klasyfikacja parks = new Klasyfikacja("parks", null);
		DictionaryModel.addHierarchy(parks);
		// Removes the middle one of the three just added.
		DictionaryModel.removeHierarchyAt(first + 1);
		// The count stays at first + 3, since later hierarchies keep their ids; the removed slot
		// reads null even in the stored copy.
		assertEquals(first + 3, stored(metadata).getHierarchyCount());
		assertNull(stored(metadata).getHierarchyAt(first + 1));
		assertSame(parks, DictionaryModel.getHierarchyAt(first + 2));
		assertTrue(metadata.toXML().contains("<city-concept-hierarchy id=\"" + (first + 2) + "\">\n<hierarchy-node name=\"parks\"/>"));
		// The removed id is left out of the XML, while parks keeps id first + 2.
		assertFalse(metadata.toXML().contains("<city-concept-hierarchy id=\"" + (first + 1) + "\">"));
		DictionaryModel.removeAllHierarchies();
		// Removing all hierarchies empties the index list but leaves the count as it was.
		assertEquals(first + 3, metadata.getHierarchyCount());
		assertTrue(metadata.getHierarchyIndices().isEmpty());
		assertTrue(stored(metadata).getHierarchyIndices().isEmpty());
	}

	@Test
	public void findsNodesCountsAndPrintsAHierarchy() {
		Klasyfikacja city = new Klasyfikacja("Warszawa", null);
		Klasyfikacja districts = new Klasyfikacja("dzielnice", city);
		new Klasyfikacja("Wola", districts);
		new Klasyfikacja("Ochota", districts);
		new Klasyfikacja("mosty", city);
		DictionaryModel.addHierarchy(city);
		assertSame(districts, city.findNode("dzielnice"));
		assertNull(city.findNode("Kraków"));
		int index = DictionaryModel.getDictionaryMetadata().getHierarchyCount() - 1;
		// The size counts every node, root included: Warszawa, dzielnice, Wola, Ochota and mosty
		// make 5.
		assertEquals(5, DictionaryModel.getDictionaryMetadata().getHierarchySize(index));
		// One line per node, indented by a tab per level; here "mosty" comes before "dzielnice",
		// though it was added after it.
		assertEquals("Warszawa\n\tmosty\n\tdzielnice\n\t\tWola\n\t\tOchota\n", city.toPlainText());
	}
}
