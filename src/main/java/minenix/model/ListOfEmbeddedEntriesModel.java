package minenix.model;

import com.db4o.ObjectSet;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractListModel;

import briletro.obiekty.Czlon;
import briletro.obiekty.Nazwa;
import briletro.obiekty.NazwaJakoCzlon;

import minenix.database.DatabaseManager;

public class ListOfEmbeddedEntriesModel extends AbstractListModel {
	private static ListOfEmbeddedEntriesModel instance = null;
	private Vector<Nazwa> embeddedEntries = null;
	private Nazwa selectedEmbeddedEntry = null;

	public static ListOfEmbeddedEntriesModel getInstance () {
		if (instance == null)
			instance = new ListOfEmbeddedEntriesModel();
		return instance;
	}

	/**
	 * Returns the element at specified index.
	 * @param i the position in the list of entries
	 * @return the element (Nazwa) at position
	 */
	public Nazwa getElementAt (int i) {
		return embeddedEntries.elementAt(i);
	}


	/**
	 * Gets the number of entries in the model.
	 * @return the number of entries in the model.
	 */
	public int getSize () {
		return embeddedEntries.size();
	}

	/**
	 * Sets the selected the entry of the list to the passed entry.
	 * @param entry the entry to be selected
	 */
	public void setSelectedEntry (Nazwa entry) {
		selectedEmbeddedEntry = entry;
	}

	/**
	 * Gets the selected Nazwa object from the list.
	 * @return the selected entry
	 */
	public Nazwa getSelectedEntry () {
		return selectedEmbeddedEntry;
	}

	/**
	 * Unselects the selected nazwa from the model.
	 */
	public void clearSelection () {
		setSelectedEntry(null);
	}


	public ListOfEmbeddedEntriesModel () {
		super();
		ObjectSet<NazwaJakoCzlon> result = DatabaseManager.getDB().query(NazwaJakoCzlon.class);
		embeddedEntries = new Vector<Nazwa>(result.size());
		while (result.hasNext()) {
			NazwaJakoCzlon embeddedSubcompound = result.next();
			// Links whose referenced Nazwa is null are skipped.
			if (embeddedSubcompound.getNazwa() != null) // Ensure referenced object exists
				embeddedEntries.add(embeddedSubcompound.getNazwa());
		}
	}


	public void removeAll (Vector<Nazwa> entries) {
		Iterator<Nazwa> i = entries.iterator();
		while (i.hasNext()) {
			remove(i.next());
		}
	}

	public void remove (Nazwa entry) {
		// Removes only the first equal occurrence; add() does not prevent duplicates.
		embeddedEntries.removeElement(entry);
	}

	public void add (Nazwa entry) {
		embeddedEntries.add(entry);
	}

	public void addAll (Vector<Nazwa> entry) {
		Iterator<Nazwa> i = entry.iterator();
		while (i.hasNext()) {
			Nazwa n = i.next();
			add(n);
		}
	}

	/**
	 * Finds all the entries whose constituents' lemmas match the provided array exactly (null matches null).
	 * @param lemma the lemmas of the constituents, in order
	 * @return the matching entries
	 */
	public Vector<Nazwa> findAllByLemma (String[] lemma) {
		Vector<Nazwa> found = new Vector<Nazwa>();
		Iterator<Nazwa> i = ListOfEntriesModel.getModel().getFullListOfEntries().iterator();
		while (i.hasNext()) {
			Nazwa entry = i.next();
			Vector<Czlon> constituents = entry.getCzlony();
			if (constituents.size() != lemma.length)
				continue;
			boolean ok = true;
			for (int j = 0; j < lemma.length; j++) {
				// A null lemma matches only a null constituent lemma. A non-null one needs an
				// exact compareTo match, and the whole array must match the constituents in order.
				if (lemma[j] == null)
					if (constituents.get(j).getLemma() != null) {
						ok = false;
						break;
					} else ;
				else if (constituents.get(j).getLemma() == null || lemma[j].compareTo(constituents.get(j).getLemma()) != 0) {
					ok = false;
					break;
				}
			}
			if (ok)
				found.addElement(entry);
		}
		return found;
	}

	/**
	 * Finds a Nazwa from the dictionary for the provided array of &lt;forma&gt;s. Returns null if not found.
	 * @param lemma the array of &lt;forma&gt;s - possible <i>lemmas</i> of Czlons in the devised Nazwa
	 * @return the first dictionary Nazwa that perfectly fits the provided lemma, or null
	 */
	public Nazwa findByLemma (String[] lemma) {
		// When several entries match, the one that comes first in the full list of entries wins.
		Vector<Nazwa> v = findAllByLemma(lemma);
		if (v.size() == 0)
			return null;
		return v.firstElement();
	}
}
