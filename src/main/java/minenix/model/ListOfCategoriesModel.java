package minenix.model;

import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import briletro.obiekty.Nazwa;

/**
 * The list of categories is simply all the categories existing in that dictionary (all the categories from all the entries).
 */
public class ListOfCategoriesModel {
	/**
	 * The list of Categories.
	 */
	static Vector<String> listOfCategories = null;

	/**
	 * Retrieves all the categories.
	 * @return the list of all the category names
	 */
	public static Vector<String> getList () {
		// The list is built once from all entries and cached. Later entries only reach it through
		// add().
		if (listOfCategories == null) {
			TreeSet<String> categories = new TreeSet<String>();
			Iterator<Nazwa> i = ListOfEntriesModel.getModel().getFullListOfEntries().iterator();
			while (i.hasNext()) {
				Nazwa entry = i.next();
				if (entry.getKategoria() != null)
					categories.add(entry.getKategoria());
			}
			// The TreeSet leaves the initial list sorted with duplicates removed. Values added
			// later are appended to the end.
			listOfCategories = new Vector<String>(categories);
		}
		return listOfCategories;
	}


	/**
	 * Adds the category to the list of categories in the dictionary, unless it is null, empty or already present.
	 * @param category the category to add
	 */
	public static void add (String category) {
		getList();
		if (category != null && !listOfCategories.contains(category) && category.equals("") == false)
			listOfCategories.addElement(category);
		else return;
	}
}
