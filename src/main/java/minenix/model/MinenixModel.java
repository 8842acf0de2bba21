package minenix.model;

import java.util.Iterator;
import java.util.Vector;

import briletro.obiekty.Czlon;
import briletro.obiekty.Graf;
import briletro.obiekty.Nazwa;
import briletro.obiekty.NazwaJakoCzlon;

import minenix.database.DatabaseManager;

/**
 *  Odpowiada za przechowywanie obecnego stanu programu.
 * 
 */
public class MinenixModel {
    private static MinenixModel model;
    /**
     * Used only while a single entry is selected.
     */
    Nazwa currentEntry = null;
    Vector<Nazwa> currentListOfEntries = null;

    private boolean areMultipleCurrentEntries = false;

    private static void initModel() {
        model = new MinenixModel();

    }
    
    public Nazwa getEntry() {
        return currentEntry;
    }

    public boolean currentEntriesMultiple() {
        return areMultipleCurrentEntries;
    }

    public Vector<Nazwa> getListOfEntries() 
    {
        if (areMultipleCurrentEntries) 
        {
            return currentListOfEntries;
        }
        Vector<Nazwa> list = new Vector<Nazwa>(1);
        if (currentEntry != null) list.add(currentEntry);
        return list;
    }

    public void updateModel(Vector<Nazwa> selectedEntries) 
    {
        // An empty selection clears the single entry; a multiple selection keeps the last single
        // entry but hides it behind the flag.
        if (selectedEntries.isEmpty()) // Jesli nie zaznaczono przyciskow
        {
            currentEntry = null;
            areMultipleCurrentEntries = false;
        }
        else if (selectedEntries.size() == 1) // Zaznaczono Jeden przycisk
        {
            currentEntry = selectedEntries.firstElement();
            areMultipleCurrentEntries = false;
        } 
        else 
        {
            currentListOfEntries = selectedEntries;
            areMultipleCurrentEntries = true;
        }
        // Always stores the newest selection, whatever its size.
        currentListOfEntries = selectedEntries;
    }
    public void set(Nazwa entry) {
    	DatabaseManager.getDB().store(entry);
    	// Stores the member vector as well as the entry itself.
    	if (entry.getCzlony() != null) {
    		DatabaseManager.getDB().store(entry.getCzlony());
    	}	
    	currentEntry = entry;
	}
    
    
    
    public String getEntryText() {
        if (currentEntry == null) return null;
        return currentEntry.getNazwa();
    }

    /**
     * Metoda analizuje morfologicznie jedno haslo lub kilka hasel.
     * @return true jesli udalo sie analiza
     */
	public boolean analyseEntriesMorphologically() {
        // Multiple selections are never analysed and count as a failure.
        if(areMultipleCurrentEntries) return false;
        else return analyseEntryMorphologically(currentEntry);
    }
	
	/**
	 * Metoda analizuje morfologicznie jedno haslo.
	 * @param entry
	 * @return true jesli udalo sie analiza
	 */
    public boolean analyseEntryMorphologically(Nazwa entry)
    {
        if (entry!=null)
        {
            if(!entry.czyOkreslonoCzlony())
            {
                DatabaseManager.getDB().store(entry);
                return true;
            }
            else
            {
                return entry.czyOkreslonoCzlony();
            }
        }
        return false; 
    }
    
    /**
     * Ktory Morfologiczny slownik uzywany jest w danej DLC.
     * @return nazwa aktualnie uzywanego morfologicznego slownika.
     */
    public String getCurrentDLC()
    {
        if(currentEntry == null) return null;
        // TODO: rozpoznac morfologiczny slownik wykozystywany w DLC
        return "DELAConversion"; // Na razie zwracamy nazwe przykadowego
    }
    
    /**
     * Metoda okresla czy zawiera wbudowane nazwy jako czlony
     * @return true jesli posiada wbudowana nazwe jako czlon
     */
    public boolean hasEmbedded()
    {
        // Throws when no entry is selected or the entry has no members.
        Vector<Czlon> czlony = currentEntry.getCzlony();
        for (Iterator<Czlon> i = czlony.iterator(); i.hasNext();) {
            Czlon c = i.next();
            // Exact class comparison, so subclasses of NazwaJakoCzlon are not counted.
            if( c.getClass() == NazwaJakoCzlon.class )
            {
                return true;
            }
        }
        return false;
    }

	public Graf getCurrentlyAssignedGraph() {
		if(areMultipleCurrentEntries) {
			if (currentListOfEntries.size() < 1) {
				return null;
			}
			// A graph is returned only when every selected entry holds the same Graf object; a
			// first entry without a graph gives null.
			Graf graph = currentListOfEntries.firstElement().getGraph();
			if (graph == null) {
				return null;
			}
			for(Iterator<Nazwa> i = currentListOfEntries.iterator(); i.hasNext();) {
				Nazwa entry = i.next();
				if (entry.getGraph()!=graph) {
					return null;
				}
			}
			return graph;
		} else {
			if (currentEntry == null) return null;
			return currentEntry.getGraph();
		}
	}
    
    
    
    
	/**
	 * Lazily created shared instance with no locking.
	 */
	public static MinenixModel getModel() {
        if (model == null) {
            initModel();
        }
        return model;
    }
	
}
