/*
 * Tests the concept list model that getModel() returns, which keeps ObiektMiejski concepts ordered
 * by their main entries and mirrors additions and removals into the database opened by
 * WithOpenDictionary. Concepts added by one test can stay in the model for the next, so the checks
 * use relative positions and whole-list order rather than fixed sizes.
 */
package minenix.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import briletro.obiekty.Nazwa;
import briletro.obiekty.ObiektMiejski;

import minenix.WithOpenDictionary;
import minenix.database.DatabaseManager;

public class ListOfConceptsModelTest extends WithOpenDictionary {
	private final ListOfConceptsModel concepts = ListOfConceptsModel.getModel();

	@Test
	public void insertsConceptsInOrderOfTheirMainEntries() {
		ObiektMiejski wola = new ObiektMiejski(new Nazwa("Wola", null));
		ObiektMiejski bielany = new ObiektMiejski(new Nazwa("bielany", null));
		// A concept with no main entry must sort ahead of every named one, which is why it is
		// expected at index 0.
		ObiektMiejski unnamed = new ObiektMiejski();
		concepts.add(wola);
		concepts.add(bielany);
		concepts.add(unnamed);
		assertSame(unnamed, concepts.getElementAt(0));
		// Lowercase "bielany" must still precede "Wola", so the order is not by raw character
		// codes, where 'W' (87) comes before 'b' (98).
		assertTrue(concepts.getElementIndex(bielany) < concepts.getElementIndex(wola));
		// Each neighbouring pair is checked, so the order holds over the whole list, including
		// concepts left by other tests.
		for (int i = 1; i < concepts.getSize(); i++) {
			assertTrue(concepts.getElementAt(i - 1).compareTo(concepts.getElementAt(i)) <= 0);
		}
		assertTrue(DatabaseManager.getDB().query(ObiektMiejski.class).contains(bielany));
		// A new concept that was never added reports index 0 here, not -1.
		assertEquals(0, concepts.getElementIndex(new ObiektMiejski(new Nazwa("Wola", null))));
	}

	@Test
	public void removesAConceptFromTheListAndTheDatabase() {
		ObiektMiejski praga = new ObiektMiejski(new Nazwa("Praga", null));
		concepts.add(praga);
		concepts.remove(praga);
		assertFalse(DatabaseManager.getDB().query(ObiektMiejski.class).contains(praga));
		for (int i = 0; i < concepts.getSize(); i++) {
			assertFalse(concepts.getElementAt(i) == praga);
		}
	}

	@Test
	public void selectsByIndexAndClearsOnANegativeOne() {
		ObiektMiejski mokotow = new ObiektMiejski(new Nazwa("Mokotów", null));
		concepts.add(mokotow);
		// setSelectedItem takes a list index, not a concept, and an index of -1 clears the
		// selection.
		concepts.setSelectedItem(concepts.getElementIndex(mokotow));
		assertSame(mokotow, concepts.getSelectedItem());
		concepts.setSelectedItem(-1);
		assertNull(concepts.getSelectedItem());
	}
}
