/*
 * Tests the entry list model together with the models that read the same entries: embedded-entry
 * lemma lookup, the category list and the current selection in MinenixModel. Each change made
 * through the entry model is checked twice, in the list the model exposes and in DatabaseManager's
 * stored objects. Lookups are tested by graph, by embedded constituent, by exact text, by object
 * and by infix search from a start index. The selection tests change an entry after updateModel,
 * which shows that the selection's graph is read from the entries at call time.
 */
package minenix.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

import briletro.obiekty.Czlon;
import briletro.obiekty.Graf;
import briletro.obiekty.Nazwa;
import briletro.obiekty.NazwaJakoCzlon;
import briletro.obiekty.Wyraz;

import minenix.WithOpenDictionary;
import minenix.database.DatabaseManager;

public class ListOfEntriesModelTest extends WithOpenDictionary {
	private final ListOfEntriesModel entries = ListOfEntriesModel.getModel();

	/**
	 * Builds an entry whose constituents keep the order of the arguments; with no arguments the
	 * entry gets an empty constituent vector.
	 */
	private static Nazwa entry(String name, String category, Czlon... constituents) {
		Nazwa entry = new Nazwa(name, category);
		entry.setCzlony(new Vector<Czlon>(Arrays.asList(constituents)));
		return entry;
	}

	private List<Nazwa> storedEntries() {
		return DatabaseManager.getDB().query(Nazwa.class);
	}

	@Test
	public void addAppendsAndAddSortedAndAddAllSortBothLists() {
		Nazwa zoliborz = new Nazwa("Żoliborz", null);
		Nazwa bemowo = new Nazwa("Bemowo", null);
		// Plain add appends, so "Bemowo" ends up last even though it would sort before "Żoliborz".
		entries.add(zoliborz);
		entries.add(bemowo);
		assertSame(bemowo, entries.getElementAt(entries.getSize() - 1));
		Nazwa ochota = new Nazwa("ochota", null);
		// After addSorted the full list is ordered Bemowo, ochota, Żoliborz, so the earlier
		// appended entries are put in order too, and the lowercase name falls between the
		// capitalised ones.
		entries.addSorted(ochota);
		List<Nazwa> full = entries.getFullListOfEntries();
		assertTrue(full.indexOf(bemowo) < full.indexOf(ochota) && full.indexOf(ochota) < full.indexOf(zoliborz));
		Nazwa wola = new Nazwa("Wola", null);
		Nazwa anin = new Nazwa("Anin", null);
		// The batch is passed unsorted (Wola before Anin) and the visible list must still come out
		// in nondecreasing order.
		entries.addAll(new Vector<Nazwa>(Arrays.asList(wola, anin)));
		for (int i = 1; i < entries.getSize(); i++) {
			assertTrue(entries.getElementAt(i - 1).compareTo(entries.getElementAt(i)) <= 0);
		}
		assertTrue(storedEntries().containsAll(Arrays.asList(zoliborz, bemowo, ochota, wola, anin)));
	}

	@Test
	public void removedEntriesAreDeletedWithTheirConstituents() {
		Wyraz word = new Wyraz(0, "Ursus", "Ursus", tags("subst:sg:nom:m3"));
		Nazwa ursus = entry("Ursus", null, word);
		Nazwa wawer = new Nazwa("Wawer", null);
		entries.addAll(new Vector<Nazwa>(Arrays.asList(ursus, wawer)));
		// One entry goes through remove and the other through removeAll, so both paths are checked
		// for the list, the infix search and the database.
		entries.remove(ursus);
		entries.removeAll(new Vector<Nazwa>(Arrays.asList(wawer)));
		assertFalse(entries.getFullListOfEntries().contains(ursus) || entries.getFullListOfEntries().contains(wawer));
		assertEquals(-1, entries.findByInfixFrom("Ursus", 0));
		assertFalse(storedEntries().contains(ursus) || storedEntries().contains(wawer));
		// Removing an entry must also delete its Wyraz constituent from the database, not only the
		// Nazwa.
		assertFalse(DatabaseManager.getDB().query(Wyraz.class).contains(word));
	}

	@Test
	public void findsEntriesByGraphEmbeddedEntryTextAndEntry() {
		Graf graph = new Graf("parks");
		Nazwa park = new Nazwa("Park Skaryszewski", null);
		// Only the park has a graph, so the graph lookups below must not return the alley that
		// embeds it.
		park.setGraf(graph);
		NazwaJakoCzlon embedded = new NazwaJakoCzlon();
		embedded.setNazwa(park);
		Nazwa alley = entry("Aleja Park Skaryszewski", null, new Wyraz(0, "Aleja "), embedded);
		entries.addAll(new Vector<Nazwa>(Arrays.asList(park, alley)));
		assertEquals(Arrays.asList(park), entries.findEntries(new Vector<Object>(Arrays.asList(graph))));
		assertEquals("Park Skaryszewski", entries.findEntryByGraph(graph));
		// Given an embedded constituent, findEntry returns the entry that contains it, not the
		// entry it refers to.
		assertSame(alley, entries.findEntry(embedded));
		assertSame(park, entries.findEntry("Park Skaryszewski"));
		// Text lookup is exact and case-sensitive, so the lowercase spelling finds nothing.
		assertNull(entries.findEntry("park skaryszewski"));
		assertSame(alley, entries.findEntry(alley));
		// A new entry with the same name is not found, so the lookup by object does not match on
		// the name alone.
		assertNull(entries.findEntry(new Nazwa("Aleja Park Skaryszewski", null)));
		assertTrue(entries.findEntries(new Vector<Object>()).isEmpty());
		// findByInfixFrom returns the first match at or after the start index; "Aleja…" sorts
		// before "Park…", so the alley is found first, then the park, then -1.
		int first = entries.findByInfixFrom("Skaryszewski", 0);
		assertSame(alley, entries.getElementAt(first));
		int second = entries.findByInfixFrom("Skaryszewski", first + 1);
		assertSame(park, entries.getElementAt(second));
		assertEquals(-1, entries.findByInfixFrom("Skaryszewski", second + 1));
	}

	@Test
	public void findsEmbeddedEntriesByLemmaAndListsCategories() {
		// The two entries differ only in the case of their first word and share the lemmas most,
		// null, Poniatowski.
		Nazwa bridge = entry("Most Poniatowskiego", "bridges", new Wyraz(0, "Most", "most", tags("subst:sg:nom:m3")),
				new Wyraz(1, " ", null, tags()), new Wyraz(2, "Poniatowskiego", "Poniatowski", tags()));
		Nazwa viaduct = entry("most Poniatowskiego", "bridges", new Wyraz(0, "most", "most", tags()),
				new Wyraz(1, " ", null, tags()), new Wyraz(2, "Poniatowskiego", "Poniatowski", tags()));
		entries.addAll(new Vector<Nazwa>(Arrays.asList(bridge, viaduct, new Nazwa("Plac Bankowy", "squares"))));
		ListOfEmbeddedEntriesModel embedded = ListOfEmbeddedEntriesModel.getInstance();
		// The null lemma stands for the space word, whose own lemma is null.
		String[] lemmas = { "most", null, "Poniatowski" };
		assertEquals(Arrays.asList(bridge, viaduct), embedded.findAllByLemma(lemmas));
		assertSame(bridge, embedded.findByLemma(lemmas));
		// Passing " " where the stored lemma is null does not match, and a single lemma does not
		// match a three-word entry as a prefix.
		assertNull(embedded.findByLemma(new String[] { "most", " ", "Poniatowski" }));
		assertNull(embedded.findByLemma(new String[] { "most" }));

		// Categories come from the stored entries, each listed once; add then appends "parks" and
		// ignores the duplicate, the empty string and null, so the list is not re-sorted.
		assertEquals(Arrays.asList("bridges", "squares"), ListOfCategoriesModel.getList());
		ListOfCategoriesModel.add("parks");
		ListOfCategoriesModel.add("bridges");
		ListOfCategoriesModel.add("");
		ListOfCategoriesModel.add(null);
		assertEquals(Arrays.asList("bridges", "squares", "parks"), ListOfCategoriesModel.getList());
	}

	@Test
	public void followsTheCurrentSelection() {
		MinenixModel selection = MinenixModel.getModel();
		Graf markets = new Graf("markets");
		NazwaJakoCzlon embedded = new NazwaJakoCzlon();
		Nazwa hall = entry("Hala Mirowska", null, new Wyraz(0, "Hala"), new Wyraz(1, " "), embedded);
		hall.setGraf(markets);
		Nazwa square = new Nazwa("Plac Mirowski", null);
		square.setGraf(markets);
		selection.set(hall);
		// After set, the stored entry keeps its constituent order, so its first constituent text
		// is "Hala".
		assertEquals("Hala", stored(hall).getCzlony().elementAt(0).getConstituent());
		selection.updateModel(new Vector<Nazwa>(Arrays.asList(hall)));
		assertEquals(Arrays.asList(hall), selection.getListOfEntries());
		assertSame(markets, selection.getCurrentlyAssignedGraph());
		// The hall has a NazwaJakoCzlon constituent, so hasEmbedded is true, and morphological
		// analysis is allowed for this single-entry selection.
		assertTrue(selection.hasEmbedded());
		assertTrue(selection.analyseEntriesMorphologically());

		selection.updateModel(new Vector<Nazwa>(Arrays.asList(hall, square)));
		assertEquals(Arrays.asList(hall, square), selection.getListOfEntries());
		assertSame(markets, selection.getCurrentlyAssignedGraph());
		// With two entries selected, analysis is refused even though both share a graph.
		assertFalse(selection.analyseEntriesMorphologically());
		// The graph is changed after updateModel, yet the result becomes null, so
		// getCurrentlyAssignedGraph is worked out from the entries on each call and is null when
		// they disagree.
		square.setGraf(new Graf("squares"));
		assertNull(selection.getCurrentlyAssignedGraph());

		selection.updateModel(new Vector<Nazwa>(Arrays.asList(square)));
		assertFalse(selection.hasEmbedded());
		selection.updateModel(new Vector<Nazwa>());
		assertTrue(selection.getListOfEntries().isEmpty());
		assertNull(selection.getCurrentlyAssignedGraph());
		assertFalse(selection.analyseEntriesMorphologically());
	}
}
