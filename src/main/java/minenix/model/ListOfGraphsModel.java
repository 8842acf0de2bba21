/*
 * Serves the stored Graf objects to Swing lists and combo boxes. It keeps a full vector loaded
 * from the db4o database and a sorted current vector that filterGraphList rebuilds from it. One
 * shared instance comes from getModel, and hasModel reports whether it exists without building it.
 * The selection is a plain field that filterGraphList clears when the selected graph is no longer
 * listed. add and remove persist the change and edit both vectors without notifying listeners.
 */
package minenix.model;

import com.db4o.ObjectSet;

import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

import briletro.obiekty.Graf;

import minenix.database.DatabaseManager;

/**
 * Model listy grafow
 * 
 *
 */
public class ListOfGraphsModel extends AbstractListModel implements MutableComboBoxModel{
	private static ListOfGraphsModel model = null;
	private Vector<Graf> currentGraphList;
	private Vector<Graf> fullGraphList;
	private Graf selectedGraph = null;

	public Graf getElementAt(int i) {
		return getCurrentGraphList().elementAt(i);
	}

	public int getSize() {
		return getCurrentGraphList().size();
	}

	public int getElementIndex(Graf graph) {
		return currentGraphList.indexOf(graph);
	}

	public ListOfGraphsModel() {
		ObjectSet<Graf> result = DatabaseManager.getDB().query(Graf.class);
		setFullGraphList(new Vector<Graf>(result.size() + 1));
		while (result.hasNext()) {
			Graf n = result.next();
			getFullGraphList().add(n);
		}
		// Preselects the graph of the current entry, so MinenixModel must be usable when this
		// model is first built.
		if(MinenixModel.getModel().getEntry() != null){
			 selectedGraph = MinenixModel.getModel().getEntry().getGraph();
		}
		// Builds the current list and drops the preselected graph if it is not among the loaded
		// graphs.
		filterGraphList();
		Collections.sort(getCurrentGraphList());
	}

	public void remove(Graf graph) {
		DatabaseManager.getDB().delete(graph);
		removeElement(graph);
	}

	public void add(Graf graph) {
		DatabaseManager.getDB().store(graph);
		addElement(graph);

	}

	public Object getSelectedItem() {
		return selectedGraph;
	}

	public void setSelectedItem(Object anItem) {
		selectedGraph = (Graf)anItem;
	}

	public void addElement(Object graph) {
		getFullGraphList().addElement((Graf) graph);
		getCurrentGraphList().addElement((Graf) graph);
	}

	/**
	 * The index is ignored; the graph is appended to both lists.
	 */
	public void insertElementAt(Object graph, int index) {
		addElement(graph);
	}

	public void removeElement(Object g) {
		getCurrentGraphList().removeElement(g);
		getFullGraphList().removeElement(g);
	}

	/**
	 * Removes only from the current list, so the graph returns at the next filterGraphList.
	 */
	public void removeElementAt(int index) {
		getCurrentGraphList().removeElementAt(index);
	}

	public Graf getSelectedItem(int selectedIndex) {
		return getCurrentGraphList().elementAt(selectedIndex);
	}

	/**
	 * A negative index clears the selection; any other index must lie within the current list or
	 * elementAt throws.
	 */
	public void setSelectedItem(int selectedIndex) {
        if ( selectedIndex < 0 ) 
        {
           setSelectedItem(null);
        } 
		else 
		{
           setSelectedItem(getSelectedItem(selectedIndex));
        }
	}

	public static ListOfGraphsModel getModel() 
    {
		if (model == null) {
			initModel();
		}
		return model;
	}
    
    /**
     * Lets callers check for the shared instance without triggering the database load that
     * getModel would start.
     */
    public static boolean hasModel() 
    {
        if ( model != null )
        {
            return true;
        }
        return false;
    }
    
	private static void initModel() 
    {
		model = new ListOfGraphsModel();

	}

	public void filterGraphList() {
		setCurrentGraphList(new Vector<Graf>());
		
		for (Iterator<Graf> i = getFullGraphList().iterator(); i.hasNext();) {
			Graf graf = i.next();
			getCurrentGraphList().add(graf);
		}
		Collections.sort(currentGraphList);
		// A selected graph that was removed or never loaded becomes null here, so right after
		// filtering the selection is always null or a listed graph.
		if(!currentGraphList.contains(selectedGraph)){
			selectedGraph = null;
		}
		
		this.fireContentsChanged(this, 0, getSize());
	}

	public void setCurrentGraphList(Vector<Graf> currentGraphList) {
		this.currentGraphList = currentGraphList;
	}

	public Vector<Graf> getCurrentGraphList() {
		return currentGraphList;
	}

	public void setFullGraphList(Vector<Graf> fullGraphList) {
		this.fullGraphList = fullGraphList;
	}

	public Vector<Graf> getFullGraphList() 
    {
		return fullGraphList;
	}
    
    public Graf getGraphByName(String graphName)
    {           
        // Searches the full list, so graphs removed from the current list alone are still found;
        // the first name equal to graphName wins.
        for (Iterator<Graf> i = getFullGraphList().iterator(); i.hasNext();) {
            Graf g = i.next();
            if ( g.getName().equals(graphName) )
            {
                return g;
            }
        }
        return null;
    }
    
    public boolean doesGraphExist(String graphName)
    {
        if ( getGraphByName(graphName) != null )
        {
            return true;
        }
        return false;
    }

}
