/*
 * Tests the graph list model: whether it preselects the graph of the entry chosen through
 * MinenixModel, how adding and removing graphs affects both the list and the database, and how
 * filterGraphList sorts the list and keeps or drops the selection.
 */
package minenix.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import briletro.obiekty.Graf;
import briletro.obiekty.Nazwa;

import minenix.WithOpenDictionary;
import minenix.database.DatabaseManager;

public class ListOfGraphsModelTest extends WithOpenDictionary {
	/**
	 * Static, so the graph set on the entry in the class setup is the same object the preselection
	 * test compares against.
	 */
	private static Graf trams = new Graf("trams");
	/**
	 * Captured once in the class setup, before any test can change the graph model's selection.
	 */
	private static Object preselected;
	private final ListOfGraphsModel graphs = ListOfGraphsModel.getModel();

	@BeforeClass
	public static void selectAnEntryWithAGraph() {
		Nazwa depot = new Nazwa("Zajezdnia Wola", null);
		depot.setGraf(trams);
		DatabaseManager.getDB().store(depot);
		// Selecting the entry through MinenixModel is expected to make the graph model preselect
		// that entry's graph.
		MinenixModel.getModel().updateModel(new Vector<Nazwa>(Arrays.asList(depot)));
		preselected = ListOfGraphsModel.getModel().getSelectedItem();
	}

	@Test
	public void preselectsTheGraphOfTheCurrentEntry() {
		assertSame(trams, preselected);
	}

	@Test
	public void addsFindsAndRemovesGraphs() {
		Graf buses = new Graf("buses");
		graphs.add(buses);
		// Lookups by name must see the graph right after add and stop seeing it after remove, in
		// the model and in the database.
		assertTrue(graphs.doesGraphExist("buses"));
		assertSame(buses, graphs.getGraphByName("buses"));
		assertTrue(DatabaseManager.getDB().query(Graf.class).contains(buses));
		graphs.remove(buses);
		assertFalse(graphs.doesGraphExist("buses"));
		assertNull(graphs.getGraphByName("buses"));
		assertFalse(DatabaseManager.getDB().query(Graf.class).contains(buses));
	}

	@Test
	public void filterSortsTheListAndDropsASelectionNoLongerThere() {
		Graf metro = new Graf("metro");
		graphs.add(metro);
		graphs.add(new Graf("ferries"));
		graphs.filterGraphList();
		for (int i = 1; i < graphs.getSize(); i++) {
			// The check is strict, so after filtering no two neighbouring graphs may compare
			// equal.
			assertTrue(graphs.getElementAt(i - 1).compareTo(graphs.getElementAt(i)) < 0);
		}
		graphs.setSelectedItem(graphs.getElementIndex(metro));
		assertSame(metro, graphs.getSelectedItem());
		// removeElementAt drops metro only from the current list; the filter run afterwards still
		// keeps metro selected.
		graphs.removeElementAt(graphs.getElementIndex(metro));
		assertFalse(graphs.getCurrentGraphList().contains(metro));
		graphs.filterGraphList();
		assertSame(metro, graphs.getSelectedItem());
		// After removeElement, filtering clears the selection because metro is no longer there.
		graphs.removeElement(metro);
		graphs.filterGraphList();
		assertNull(graphs.getSelectedItem());
		graphs.setSelectedItem(0);
		// An index of -1 clears a selection made by index.
		graphs.setSelectedItem(-1);
		assertNull(graphs.getSelectedItem());
	}
}
