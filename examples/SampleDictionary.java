/*
 * Builds a new dictionary file at the path given as the only argument, going through
 * DatabaseManager and the models as a caller would. It refuses a path that already exists. Between
 * initDB and closeDB it adds a classification tree, a graph, two entries with word constituents
 * and one concept tied to the first entry by a relation. It then prints the entry count.
 */
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import briletro.obiekty.Czlon;
import briletro.obiekty.Graf;
import briletro.obiekty.Klasyfikacja;
import briletro.obiekty.Nazwa;
import briletro.obiekty.ObiektMiejski;
import briletro.obiekty.Relacja;
import briletro.obiekty.Wyraz;

import minenix.database.DatabaseManager;
import minenix.model.DictionaryModel;
import minenix.model.ListOfConceptsModel;
import minenix.model.ListOfEntriesModel;
import minenix.model.ListOfGraphsModel;

/**
 * An example for the library's callers: builds a small dictionary file through the models.
 *
 * java --add-opens java.base/java.lang=ALL-UNNAMED -cp target/minenix.jar examples/SampleDictionary.java sample.db4o
 */
public class SampleDictionary {

	/**
	 * Wraps the candidate tags of one constituent in the Vector that Wyraz takes; with no
	 * arguments it gives an empty Vector, as used for the spaces.
	 */
	private static Vector<String> tags(String... tags) {
		return new Vector<String>(Arrays.asList(tags));
	}

	public static void main(String[] args) {
		// An existing file is left alone, so a second run never adds to a dictionary built before.
		if (new File(args[0]).exists()) {
			System.out.println(args[0] + " exists already");
			return;
		}
		DatabaseManager.initDB(args[0]);

		// The second argument is the parent, so "place" and "ulice" become children of the root
		// "Warszawa".
		Klasyfikacja warsaw = new Klasyfikacja("Warszawa", null);
		Klasyfikacja squares = new Klasyfikacja("place", warsaw);
		new Klasyfikacja("ulice", warsaw);
		// Only the root is registered; its children come with it.
		DictionaryModel.addHierarchy(warsaw);

		Graf graph = new Graf("place");
		graph.setContent("\"<E>\" 70 200 1 2 \n\"\" 500 200 0 \n\"plac Zbawiciela\" 250 200 1 1 \n");
		ListOfGraphsModel.getModel().add(graph);

		// The second argument is exported as the entry's category, here matching the "place" node
		// and graph.
		Nazwa square = new Nazwa("Plac Zbawiciela", "place");
		// Constituent numbers start at 0 here, while the export writes them from 1.
		square.setCzlony(new Vector<Czlon>(Arrays.asList(
				new Wyraz(0, "Plac", "plac", tags("subst:sg:nom:m3")),
				new Wyraz(1, " ", null, tags()),
				new Wyraz(2, "Zbawiciela", "Zbawiciel", tags("subst:sg:gen:m1")))));
		square.setGraf(graph);
		Nazwa street = new Nazwa("ulica Marszałkowska", "ulice");
		street.setCzlony(new Vector<Czlon>(Arrays.asList(
				new Wyraz(0, "ulica", "ulica", tags("subst:sg:nom:f")),
				new Wyraz(1, " ", null, tags()),
				new Wyraz(2, "Marszałkowska", "marszałkowski", tags("adj:sg:nom:f:pos")))));

		ObiektMiejski concept = new ObiektMiejski(square);
		// The 0 is written as hierarchy-id, the id the first hierarchy added to a new file gets.
		concept.setKlasyfikacja(squares, 0);
		Relacja relation = new Relacja(square, concept, Relacja.CharakterystykaNazwy.C_PODSTAWOWA);
		// The same relation is added to both the entry and the concept, so each holds it.
		square.dodajRelacje(relation);
		concept.dodajRelacje(relation);

		ListOfEntriesModel.getModel().addAll(new Vector<Nazwa>(Arrays.asList(square, street)));
		ListOfConceptsModel.getModel().add(concept);
		DatabaseManager.closeDB();
		System.out.println(args[0] + ": " + ListOfEntriesModel.getModel().getSize() + " entries");
	}
}
