package minenix.model;

import com.db4o.ObjectSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import briletro.grafy.io.UnicodeIO;
import briletro.obiekty.DictionaryMetadata;
import briletro.obiekty.Klasyfikacja;

import minenix.database.DatabaseManager;

public class DictionaryModel {
	private static HashMap<Integer, DefaultMutableTreeNode> treeRoots = null;
	/**
	 * Informacje o aktualnym słowniku (między innymi klasyfikacje, hierarchie).
	 * Słownik zwykle zawiera takie informacje, wyodrębniamy je do oddzielnych obiektów.
	 */
	private static DictionaryMetadata currentDictionaryMetadata = null;


	public static final int DESCRIPTION_GRAPH = 0;
	public static final int DESCRIPTION_LEVEL = 1;
	public static final int DESCRIPTION_CONSTITUENTS = 2;
	public static final int DESCRIPTION_RELATIONS = 3;
	public static final int DESCRIPTION_RELATION_TYPE = 4;
	public static final int DESCRIPTION_HIERARCHIES = 5;
	public static final int DESCRIPTION_FULL = 6;

	private static void initModel () {
		// The empty name matters only when no DictionaryMetadata is stored yet and a new one has
		// to be created.
		initModel(""); // TODO use a better string
	}

	public static void initModel (String dictionaryName) {
		// The metadata is loaded once per run. Only the first stored object is used; any extras
		// are reported but not used.
		if (currentDictionaryMetadata == null) {
			ObjectSet<DictionaryMetadata> metadataObjects = DatabaseManager.getDB().query(DictionaryMetadata.class);
			if (metadataObjects.size() == 0) {
				currentDictionaryMetadata = new DictionaryMetadata(dictionaryName);
				DatabaseManager.getDB().store(currentDictionaryMetadata);
			} else {
				currentDictionaryMetadata = metadataObjects.get(0);
				// Activate its contents
				DatabaseManager.getDB().activate(currentDictionaryMetadata, 100);
			}
			if (metadataObjects.size() > 1)
				System.err.println("Too many DictionaryMetadata objects: " + metadataObjects.size());
		}
		if (treeRoots == null) {
			treeRoots = new HashMap<Integer, DefaultMutableTreeNode>(currentDictionaryMetadata.getHierarchyCount());
		}
	}


	/**
	 * Deploys the components of the dictionary.
	 */
	public static void deployMultiflexFiles () {
		DictionaryMetadata dictionaryMetadata = currentDictionaryMetadata;
		deployAlphabetToFile(dictionaryMetadata);
		deployMorphologyToFile(dictionaryMetadata);
		if (dictionaryMetadata.hasEquivalences())
			deployEquivalencesToFile(dictionaryMetadata);
	}

	public static void deployAlphabetToFile (DictionaryMetadata dictionaryMetadata) {
		deployToFile("Alphabet.txt", dictionaryMetadata.getAlphabet());
	}

	public static void deployMorphologyToFile (DictionaryMetadata dictionaryMetadata) {
		deployToFile("Morphology.txt", dictionaryMetadata.getMorphology());
	}

	public static void deployEquivalencesToFile (DictionaryMetadata dictionaryMetadata) {
		try {
			if (dictionaryMetadata.hasEquivalences() == true)
				deployToFile("Equivalences.txt", dictionaryMetadata.getEquivalences());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the text into the file in the working directory, as UTF-16LE after the mark FF FE.
	 */
	private static void deployToFile (String fileName, String text) {
		try (FileOutputStream fos = UnicodeIO.openUnicodeLittleEndianFileOutputStream(new File(fileName))) {
			UnicodeIO.writeString(fos, text);
		} catch (IOException | UncheckedIOException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Gets the dictionary hierarchy at given position.
	 * @param index the position of the hierarchy
	 * @return the root Klasyfikacja object from which the tree of other hierarchy objects can be reached
	 */
	public static Klasyfikacja getHierarchyAt (int index) {
		initModel();
		return currentDictionaryMetadata.getHierarchyAt(index);
	}

	public static DefaultMutableTreeNode getHierarchyTreeAt (int index) {
		initModel();
		if (index >= currentDictionaryMetadata.getHierarchyCount()) {
			System.err.println("No corresponding hierarchy for requested tree index: " + index);
			return null;
		}
		return dfsTree(currentDictionaryMetadata.getHierarchyAt(index));
	}

	private static DefaultMutableTreeNode dfsTree (Klasyfikacja root) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(root);
		if (root.getChildren().size() > 0) {
			Iterator<Klasyfikacja> it = root.getChildren().iterator();
			while (it.hasNext()) {
				Klasyfikacja child = it.next();
				node.add(dfsTree(child));
			}
		}
		return node;
	}


	/**
	 * Adds a dictionary hierarchy.
	 * @param hierarchy the hierarchy
	 */
	public static void addHierarchy (Klasyfikacja hierarchy) {
		initModel();
		currentDictionaryMetadata.addHierarchy(hierarchy);
		DatabaseManager.getDB().store(currentDictionaryMetadata);
		// The hierarchies collection is stored on its own, in addition to the metadata object.
		DatabaseManager.getDB().store(currentDictionaryMetadata.getHierarchies());
	}

	public static void removeHierarchyAt (int index) {
		initModel();
		currentDictionaryMetadata.removeHierarchyAt(index);
		// The key is boxed to an Integer, so this removes by key. Keys of later hierarchies are
		// not shifted.
		treeRoots.remove(index);
		DatabaseManager.getDB().store(currentDictionaryMetadata);
	}

	public static void removeAllHierarchies () {
		initModel();
		currentDictionaryMetadata.removeAllHierarchies();
		treeRoots.clear();
		DatabaseManager.getDB().store(currentDictionaryMetadata);
	}


	public static DictionaryMetadata getDictionaryMetadata () {
		initModel();
		return currentDictionaryMetadata;
	}


	public static Vector<String> getMorphologicalClasses () {
		Vector<String> morphologicalClasses = new Vector<String>();
		// Unlike the other accessors, this does not call initModel first, so the metadata must
		// already be loaded.
		if (currentDictionaryMetadata.getMorphology() != null) {
			String[] morphologyLines = currentDictionaryMetadata.getMorphology().split("\n");
			int i;
			for (i = 0; i < morphologyLines.length; i++)
				if (morphologyLines[i].contains("<CLASSES>") == true)
					break;
			// When no "<CLASSES>" line exists, i runs past the end and the list comes back empty.
			// For the line "N1:foo", the class added is "N1".
			i++; // once <CLASSES> is found signalling list of morphological classes, the next line points to first class
			for (; i < morphologyLines.length; i++) {
				if (morphologyLines[i].contains(":") == false)
					break; // end of morphological classes when the line has no colon
				String morphologicalClass = morphologyLines[i].split(":")[0];
				morphologicalClasses.add(morphologicalClass);
			}
		}
		return morphologicalClasses;
	}

	/**
	 * Gets the full description constraints for a morphological class.
	 * @param morphologicalClass the morphological class
	 * @return the stored constraints, or six true values when none are stored
	 */
	public static Vector<Boolean> getFullDescriptionConstraints (String morphologicalClass) {
		HashMap<String, Vector<Boolean>> fullDescriptionConstraints = currentDictionaryMetadata.getFullDescriptionConstraints();
		if (fullDescriptionConstraints.containsKey(morphologicalClass))
			return fullDescriptionConstraints.get(morphologicalClass);
		else {
			// With nothing stored for the class, six true values are returned, one for each
			// description setting.
			Vector<Boolean> defaultVector = new Vector<Boolean>(6);
			for (int i = 0; i < 6; i++)
				defaultVector.add(true);
			return defaultVector;
		}
	}
}
