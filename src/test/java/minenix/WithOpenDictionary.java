package minenix;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;

import minenix.database.DatabaseManager;

/**
 * Opens a new dictionary file through DatabaseManager for the tests of one class; they share it,
 * as they share the models, which are static singletons.
 */
public abstract class WithOpenDictionary {
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void openDictionary() {
		DatabaseManager.initDB(new File(folder.getRoot(), "dictionary.db4o").getPath());
	}

	@AfterClass
	public static void closeDictionary() {
		DatabaseManager.closeDB();
	}

	/**
	 * @return the candidate tags of a constituent
	 */
	protected static Vector<String> tags(String... tags) {
		return new Vector<String>(Arrays.asList(tags));
	}

	/**
	 * @return the object as the database holds it now, read apart from the one in memory (a copy:
	 *         its enum values too, so compare their names)
	 */
	protected static <T> T stored(T object) {
		// Depth 5 limits how many levels of references are read. The result is a separate object,
		// so changing it does not touch the one in memory.
		return DatabaseManager.getDB().ext().peekPersisted(object, 5, false);
	}
}
