package minenix.model;

import com.db4o.ObjectSet;

import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

import briletro.obiekty.ObiektMiejski;

import minenix.database.DatabaseManager;

public class ListOfConceptsModel extends AbstractListModel implements MutableComboBoxModel {
	/**
	 * The shared instance of ListOfConceptsModel, created on first use.
	 */
	private static ListOfConceptsModel model = null;
	/**
	 * The list's elements
	 */
	private Vector<ObiektMiejski> listOfConcepts;
	/**
	 * The selected list's element
	 */
	private ObiektMiejski selectedConcept;

	/**
	 * Returns the element at specified index.
	 * @param i the position in the list of concepts
	 * @return the concept at the position
	 */
	public ObiektMiejski getElementAt (int i) {
		return listOfConcepts.elementAt(i);
	}

	public int getSize () {
		return listOfConcepts.size();
	}


	public int getElementIndex (ObiektMiejski concept) {
		int index = 0;
		Iterator<ObiektMiejski> i = listOfConcepts.iterator();
		while (i.hasNext()) {
			if (i.next() == concept)
				return index;
			index++;
		}
		// An unmatched concept gives 0, the same as the first element. Matching is by identity,
		// not equals.
		return 0;
	}

	public ListOfConceptsModel () {
		super();
		ObjectSet<ObiektMiejski> result = DatabaseManager.getDB().query(ObiektMiejski.class);
		// The list is sorted once here; add() then keeps the order by inserting at a computed
		// position.
		listOfConcepts = new Vector<ObiektMiejski>(result.size() + 1);
		while (result.hasNext()) {
			ObiektMiejski item = result.next();
			listOfConcepts.add(item);
		}
		Collections.sort(listOfConcepts);
	}


	public void remove (ObiektMiejski concept) {
		// Deletes the concept from the database, then from the list; listeners are not notified.
		DatabaseManager.getDB().delete(concept);
		removeElement(concept);
	}

	public void add (ObiektMiejski concept) {
		DatabaseManager.getDB().store(concept);
		// Insertion is placed after any equal elements, so among equal concepts the order in which
		// they were added is kept.
		listOfConcepts.insertElementAt(concept, insertionIndexOf(concept));
	}

	// ----- methods from MutableComboBoxModel
	public Object getSelectedItem () {
		return selectedConcept;
	}

	public void setSelectedItem (Object anItem) {
		selectedConcept = (ObiektMiejski) anItem;
	}

	public void addElement (Object concept) {
		add((ObiektMiejski) concept);
	}


	public void insertElementAt (Object concept, int index) {
		// The requested index is ignored so the sort order holds.
		addElement(concept);
	}

	public void removeElement (Object concept) {
		listOfConcepts.removeElement(concept);
	}

	public void removeElementAt (int index) {
		listOfConcepts.removeElementAt(index);
	}

	// ----- these are for the list
	public ObiektMiejski getSelectedItem (int selectedIndex) {
		return listOfConcepts.elementAt(selectedIndex);
	}

	public void setSelectedItem (int selectedIndex) {
		if (selectedIndex < 0) {
			setSelectedItem(null);
			return;
		}
		setSelectedItem(getSelectedItem(selectedIndex));
	}


	// ----- these are all private to the list
	protected int insertionIndexOf (ObiektMiejski item) {
		int insertionPoint;
		// This scans from the end backwards. For example, with values [a, c] and item b, the scan
		// stops at a and returns 1.
		for (insertionPoint = listOfConcepts.size(); insertionPoint > 0; insertionPoint--) {
			if (item.compareTo(listOfConcepts.elementAt(insertionPoint - 1)) >= 0)
				break;
		}
		return insertionPoint;
	}

	/**
	 * Gets ListOfConceptsModel.
	 * @return initialised ListOfConceptsModel.
	 */
	public static ListOfConceptsModel getModel () {
		if (model == null)
			initModel();
		return model;
	}

	/**
	 * Creates Model from the dictionary.
	 */
	private static void initModel () {
		model = new ListOfConceptsModel();
	}


	/**
	 * Notifies the listeners that the contents of the list changed.
	 */
	public void update () {
		// Listeners must be notified through this method, since add and remove do not fire events
		// themselves.
		fireContentsChanged(this, 0, getSize());
	}

	/**
	 * Iterator implementation.
	 * @return Its own iterator.
	 */
	public Iterator<ObiektMiejski> iterator () {
		return listOfConcepts.iterator();
	}
}
