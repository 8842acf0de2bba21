/*
 * Holds the dictionary's Nazwa entries for Swing lists. The constructor loads every stored Nazwa
 * from the db4o database into a full vector and a cloned current vector, and the list views read
 * from the current one. add and remove first write to or delete from the database, then update
 * both vectors, and sort orders both by Nazwa's natural order. Within this class only update
 * notifies listeners, so callers that change entries must call it for views to refresh.
 */
package minenix.model;

import com.db4o.ObjectSet;

import java.util.Collections;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.AbstractListModel;

import briletro.obiekty.Graf;
import briletro.obiekty.Nazwa;
import briletro.obiekty.NazwaJakoCzlon;

import minenix.database.DatabaseManager;

/**
 * Model e-listy (listy nazw) przechowuje nazwy ze slownika wraz z potrzebnymi metodami
 * maszynowymi
 *
 */
public class ListOfEntriesModel extends AbstractListModel {
	/**
	 * The shared instance is made lazily by getModel, but the constructor is public, so other
	 * instances can still be built.
	 */
	private static ListOfEntriesModel model = null;
	private Vector<Nazwa> fullListOfEntries;
	/**
	 * Starts as a clone of the full vector, so reordering one leaves the other's order alone,
	 * though both hold the same Nazwa objects.
	 */
	private Vector<Nazwa> currentListOfEntries;
	public Vector<Nazwa> getFullListOfEntries() {
		return fullListOfEntries;
	}
	public static ListOfEntriesModel getModel() {
		if (model == null) model = new ListOfEntriesModel();
		return model;
	}
	
	public Nazwa getElementAt(int i) {
		return currentListOfEntries.elementAt(i);
	}
	public int getSize() {
		return currentListOfEntries.size();
	}
	public void sort() {
		Collections.sort(fullListOfEntries);
		Collections.sort(currentListOfEntries);
	}
	/**
	 * szukanie nazwy we wskazanym grafie  
	 * @param graph graf w ktorym szukamy
	 * @return postac nazwowa hasla
	 */
	public String findEntryByGraph(Graf graph){
		// Compares graphs by identity, so an equal but distinct Graf finds nothing; the first
		// matching entry's text is returned.
		for(Iterator<Nazwa> i = fullListOfEntries.iterator(); i.hasNext();) {
			Nazwa entry = i.next();
			if(entry.getGraph() == graph){
				return entry.getNazwa();
			}
		}
		return null;
	}
	public ListOfEntriesModel() {
		ObjectSet<Nazwa> result = DatabaseManager.getDB().query(Nazwa.class);
		fullListOfEntries = new Vector<Nazwa>(result.size());
		while (result.hasNext()) {
			Nazwa entry = result.next();
			fullListOfEntries.add(entry);
		}
		currentListOfEntries = (Vector<Nazwa>)fullListOfEntries.clone();
		sort();
	}
	public void removeAll(Vector<Nazwa> entries) {
		for(Iterator<Nazwa> i = entries.iterator(); i.hasNext();) {
			Nazwa n = i.next();
			remove(n);
		}
	}
	public void remove(Nazwa entry) {
		DatabaseManager.getDB().delete(entry);
		currentListOfEntries.removeElement(entry);
		fullListOfEntries.removeElement(entry);
	}
	public void addSorted(Nazwa entry) {
		add(entry);
		sort();
	}
	public void add(Nazwa entry) {
		DatabaseManager.getDB().store(entry);
		fullListOfEntries.addElement(entry);
		currentListOfEntries.addElement(entry);
	}
	public void addAll(Vector<Nazwa> entries) {
		for(Iterator<Nazwa> i = entries.iterator(); i.hasNext();) {
			Nazwa n = i.next();
			add(n);
		}
		sort();
	}
	/**
	 * Wyszukuje w zbiorze (e)list pasujace nazwy.
	 * @param criterion kryterium wyszukiwania - wektor obiektow Grafow, NazwJakoCzlon, napisow lub Nazw
	 * @return zbior nazw spelniajacych kryterium
	 */
	public Vector<Nazwa> findEntries(Vector<Object> criterion) {
		Vector<Nazwa> setOfEntries = new Vector<Nazwa>();
		// An empty criterion gives an empty result, which also keeps firstElement below from
		// throwing.
		if (criterion.size() == 0) {
			return setOfEntries;
		}
		// Only the exact class of the first element picks the branch; a subclass or any other type
		// falls through to the empty result at the end.
		if (criterion.firstElement().getClass() == Graf.class)
		{
			for(Iterator<Nazwa> i = fullListOfEntries.iterator(); i.hasNext();) {
				Nazwa n = i.next();
				if (criterion.contains(n.getGraph())) {
					setOfEntries.add(n);
				}
			}

			return setOfEntries;
		}
		if (criterion.firstElement().getClass() == NazwaJakoCzlon.class)
		{

			for(Iterator<Nazwa> i = fullListOfEntries.iterator(); i.hasNext();) {
				Nazwa n = i.next();
				// The break stops at the first matching member, so each entry is added at most
				// once; entries whose member vector is null are skipped.
				for(Iterator<Object> njci = criterion.iterator(); njci.hasNext();){
					Object njc = njci.next();
					if (n.getCzlony() != null) {
						if (n.getCzlony().contains(njc)) {
							setOfEntries.add(n);
							break;
						}
					}
				}
			}

			return setOfEntries;
		}
		if (criterion.firstElement().getClass() == String.class)
		{
			for(Iterator<Nazwa> i = fullListOfEntries.iterator(); i.hasNext();) {
				Nazwa n = i.next();
				// Each string must equal the whole name; a string repeated in the criterion adds
				// the same entry again.
				for(Iterator<Object> string = criterion.iterator(); string.hasNext();){
					String str = (String) string.next();
					if (n.getNazwa().compareTo(str) == 0)
					{
						setOfEntries.add(n);
					}
				}
			}

			return setOfEntries;
		}
		if (criterion.firstElement().getClass() == Nazwa.class)
		{
			// Returns the criterion's own Nazwa objects that the full list contains by equals, in
			// criterion order.
			for(Iterator<Object> i = criterion.iterator(); i.hasNext();) {
				Nazwa n = (Nazwa) i.next();

					if (fullListOfEntries.contains(n))
						{
						setOfEntries.add(n);
						}

			}

			return setOfEntries;
		}
		return setOfEntries;
	}
	public Nazwa findEntry(Object criterion) {
		Vector<Object> criteria = new Vector<Object>(1);
		criteria.add(criterion);
		Vector<Nazwa> entries = findEntries(criteria);
		return entries.size() > 0 ? entries.elementAt(0) : null;
	}
// This returns the position where an item should be inserted
    protected int insertionIndexOf(Nazwa item, Vector<Nazwa> lista) {
        // Walks back from the end while item sorts before the previous element; for [a, c, e] and
        // d, 3 drops to 2 and stops at c, so d belongs at index 2.
        int insertionPoint = lista.size();
        
        while ((insertionPoint > 0)
                    && (item.compareTo(lista.elementAt(insertionPoint-1))<0))
            insertionPoint--;
        
        return insertionPoint;
    }
    public void update() {
    	this.fireContentsChanged(this, 0, this.getSize());
    }
    /**
     * szukanie nazwy zawierajacej okreslony fragment
     * @param infix szukany ciag znakow
     * @param startIndex miejsce poczatku szukania na liscie
     * @return indeks znalezionej nazwy, lub -1 jeśli nie znaleziono
     */
    public int findByInfixFrom(String infix, int startIndex)
    {
        // Starts at startIndex in the current, shown list; previousIndex after next is the index
        // of the matching name itself, so a match on the element at 4 returns 4.
        for(ListIterator<Nazwa> it = currentListOfEntries.listIterator(startIndex); it.hasNext();) {
        	Nazwa nazwa = it.next();
            if(nazwa.getNazwa().contains(infix))
            {
                return it.previousIndex();
            }
        }
        return -1;
    }
   
}
