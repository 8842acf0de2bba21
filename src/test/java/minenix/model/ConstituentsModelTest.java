/*
 * Tests ConstituentsModel, the table of an entry's constituents, and the Wyraz, NazwaJakoCzlon and
 * Nazwa behaviour it relies on. A dictionary file is kept open so edits are stored, and stored()
 * reads them back from the file. JUnit builds a new instance for each test, so the three word
 * fields start fresh every time.
 */
package minenix.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

import briletro.obiekty.Czlon;
import briletro.obiekty.Czlon.Odmiennosc;
import briletro.obiekty.Nazwa;
import briletro.obiekty.Nazwa.PoziomOpisania;
import briletro.obiekty.NazwaJakoCzlon;
import briletro.obiekty.Wyraz;

import minenix.WithOpenDictionary;

public class ConstituentsModelTest extends WithOpenDictionary {
	private final Wyraz nowy = new Wyraz(0, "Nowy", "nowy", tags("adj:sg:nom:m3:pos"));
	private final Wyraz space = new Wyraz(1, " ", null, tags());
	/**
	 * The lemma is left out here: each candidate is "lemma;tag", and two candidates mean no lemma
	 * is chosen yet.
	 */
	private final Wyraz swiat = new Wyraz(2, "Świat", tags("świat;subst:sg:nom:m3", "Świat;subst:sg:nom:m3"));

	private Vector<Czlon> constituents(Czlon... constituents) {
		return new Vector<Czlon>(Arrays.asList(constituents));
	}

	/**
	 * Reads every column of one row, so a whole row can be compared at once.
	 */
	private static Object[] row(ConstituentsModel table, int row) {
		Object[] values = new Object[table.getColumnCount()];
		for (int column = 0; column < values.length; column++) {
			values[column] = table.getValueAt(row, column);
		}
		return values;
	}

	@Test
	public void showsEachConstituentWithItsLemmaAndTagMessages() {
		ConstituentsModel table = new ConstituentsModel(constituents(nowy, space, swiat));
		assertEquals(3, table.getRowCount());
		assertEquals("lemma", table.getColumnName(2));
		// Columns are number (numer + 1), text, lemma, tag and inflectivity; with a single tag,
		// both lemma and tag are shown.
		assertArrayEquals(new Object[] { 1, "Nowy", "nowy", "adj:sg:nom:m3:pos", false }, row(table, 0));
		assertArrayEquals(new Object[] { 2, " ", "no lemma chosen", "no tag", false }, row(table, 1));
		// Two candidates give messages in place of a lemma and a tag.
		assertArrayEquals(new Object[] { 3, "Świat", "no lemma chosen", "more than one possible tag", false }, row(table, 2));
		assertEquals(Odmiennosc.NIEODMIENNY, swiat.getOdmienny());
	}

	@Test
	public void togglesAndStoresInflectivityButNotOfASpace() {
		ConstituentsModel table = new ConstituentsModel(constituents(nowy, space));
		// Of these columns, only inflectivity (column 4) is editable.
		assertTrue(table.isCellEditable(0, 4));
		assertFalse(table.isCellEditable(0, 3));
		table.setValueAt(true, 0, 4);
		assertEquals(true, table.getValueAt(0, 4));
		// The copy from the file has enums of its own, so names are compared.
		assertEquals("ODMIENNY", stored(nowy).getOdmienny().name());
		table.setValueAt(false, 0, 4);
		assertEquals("NIEODMIENNY", stored(nowy).getOdmienny().name());
		// A space can't be toggled; setting its cell leaves it SPACJA.
		assertFalse(table.isCellEditable(1, 4));
		table.setValueAt(true, 1, 4);
		assertEquals(Odmiennosc.SPACJA, space.getOdmienny());
	}

	@Test
	public void choosingATagSplitsLemmaAndTagAndStoresThem() {
		// update fills the tag list with swiat's two candidates; an index below 0 gives null.
		ListOfTagsModel list = ListOfTagsModel.getModel().update(swiat);
		assertEquals(2, list.getSize());
		assertNull(list.getElementAt(-1));
		// Choosing "Świat;subst:sg:nom:m3" splits it at the semicolon into lemma "Świat" and tag
		// "subst:sg:nom:m3", and both are stored.
		swiat.setTag(list.indexOf("Świat;subst:sg:nom:m3"));
		assertEquals("Świat", stored(swiat).getLemma());
		assertEquals("subst:sg:nom:m3", stored(swiat).getTag());
		assertEquals(1, swiat.getSelectedTagIndex());
		// nowy's only tag has no lemma part, so its lemma stays "nowy".
		nowy.setTag(0);
		assertEquals("nowy", nowy.getLemma());
		assertEquals(0, nowy.getSelectedTagIndex());
		// Index 2 is past the two candidates, so the tag is cleared and the index becomes -1.
		swiat.setTag(2);
		assertNull(stored(swiat).getTag());
		assertEquals(-1, swiat.getSelectedTagIndex());
	}

	@Test
	public void buildsAnEmbeddedEntryFromConstituents() {
		swiat.setTag(0);
		NazwaJakoCzlon embedded = new NazwaJakoCzlon(constituents(nowy, space, swiat));
		// The text joins "Nowy", " " and "Świat"; the lemma joins "nowy" and "świat", as the space
		// has none; the space adds no tags.
		assertEquals("Nowy Świat", embedded.getConstituent());
		assertEquals("nowyświat", embedded.getLemma());
		assertEquals(tags("adj:sg:nom:m3:pos", "subst:sg:nom:m3"), embedded.getTags());
		assertTrue(embedded.isEmbeddedEntry());
	}

	@Test
	public void tracksTheDescriptionLevelOfAnEntry() {
		Nazwa entry = new Nazwa("Nowy Świat", null);
		assertEquals(PoziomOpisania.P_BRAK, entry.getPoziomOpisania());
		entry.touch();
		assertEquals(PoziomOpisania.P_CZESCIOWY, entry.getPoziomOpisania());
		entry.zakonczOpracowanie(true);
		assertTrue(entry.czyOpracowana());
		assertEquals(PoziomOpisania.P_KONIEC, entry.getPoziomOpisania());
		entry.setCzlony(constituents(nowy, space, swiat));
		assertFalse(entry.czyOpracowana());
		// Setting constituents on a finished entry sends it back to P_CZESCIOWY.
		assertEquals(PoziomOpisania.P_CZESCIOWY, entry.getPoziomOpisania());
	}

	@Test
	public void replacingConstituentsRenumbersThem() {
		Wyraz park = new Wyraz(0, "Park");
		Wyraz gap = new Wyraz(1, " ");
		Nazwa entry = new Nazwa("Park Nowy Świat", null);
		entry.setCzlony(constituents(park, gap, nowy, space, swiat));
		NazwaJakoCzlon embedded = new NazwaJakoCzlon(constituents(nowy, space, swiat));
		// The three constituents starting at position 2 become one; the entry is renumbered from
		// 1, so park is 1, gap 2 and embedded 3.
		entry.zastapCzlonyJednym(constituents(nowy, space, swiat), embedded, 2);
		assertEquals(constituents(park, gap, embedded), entry.getCzlony());
		assertEquals(3, embedded.getNumer());
		// The reverse step puts the three words back at position 2 and renumbers all five as 1 to
		// 5.
		entry.zastapCzlonWieloma(embedded, constituents(nowy, space, swiat), 2);
		assertEquals(constituents(park, gap, nowy, space, swiat), entry.getCzlony());
		for (int i = 0; i < 5; i++) {
			assertEquals(i + 1, entry.getCzlony().elementAt(i).getNumer());
		}
	}
}
