package minenix.database;

import com.db4o.Db4o;
import com.db4o.ext.Db4oIOException;
import com.db4o.ObjectContainer;

import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import briletro.obiekty.Czlon;
import briletro.obiekty.DictionaryMetadata;
import briletro.obiekty.Klasyfikacja;
import briletro.obiekty.Nazwa;
import briletro.obiekty.NazwaJakoCzlon;
import briletro.obiekty.ObiektMiejski;

/**
 * A class responsible for managing an open database.
 * 
 * It opens the database and configures the database connection.
 * 
 * The class holds the database connection as the static field and should be used only through {@link DatabaseManager#getDB()} getter.
 */
public class DatabaseManager {
	/**
	 * Static field - database connection
	 */
	private static ObjectContainer db = null;
	
	/**
	 * Get access to the database.
	 * 
	 * It acts only as the getter of the static field {@link DatabaseManager#db}.
	 * 
	 * @return database reference.
	 */
	public static ObjectContainer getDB(){
		return db;
	}
	
	/**
	 * Open and configure the database with the file path provide by the argument.
	 * 
	 * @param databaseFilePath - path to the database file, to be opened
	 */
	public static void initDB(String databaseFilePath) throws Db4oIOException{
		// Cascading makes storing or deleting a name also store or delete the objects it
		// references.
		Db4o.configure().objectClass(Nazwa.class).cascadeOnUpdate(true);
		Db4o.configure().objectClass(Nazwa.class).cascadeOnDelete(true);
		Db4o.configure().objectClass(NazwaJakoCzlon.class).cascadeOnUpdate(true);
		Db4o.configure().objectClass(NazwaJakoCzlon.class).cascadeOnDelete(true);
		Db4o.configure().objectClass(Czlon.class).cascadeOnDelete(true);
		Db4o.configure().objectClass(Czlon.class).cascadeOnUpdate(true);
		Db4o.configure().objectClass(Klasyfikacja.class).cascadeOnUpdate(true);
		// Classification and metadata objects are nested deeply, so updates reach down 100 levels
		// instead of the default depth.
		Db4o.configure().objectClass(Klasyfikacja.class).updateDepth(100);
		Db4o.configure().objectClass(Klasyfikacja.class).cascadeOnDelete(true);
		Db4o.configure().objectClass(DictionaryMetadata.class).cascadeOnUpdate(true);
		Db4o.configure().objectClass(DictionaryMetadata.class).updateDepth(100);
		
		// Collections are cascaded too, so their elements are updated or deleted along with the
		// object that holds them.
		Db4o.configure().objectClass(Vector.class).cascadeOnDelete(true);
		Db4o.configure().objectClass(Vector.class).cascadeOnUpdate(true);
		Db4o.configure().objectClass(TreeSet.class).cascadeOnDelete(true);
		Db4o.configure().objectClass(TreeSet.class).cascadeOnUpdate(true);
		Db4o.configure().objectClass(HashMap.class).cascadeOnDelete(true);
		Db4o.configure().objectClass(HashMap.class).cascadeOnUpdate(true);
		Db4o.configure().objectClass(Set.class).cascadeOnDelete(true);
		Db4o.configure().objectClass(Set.class).cascadeOnUpdate(true);
		Db4o.configure().objectClass(ObiektMiejski.class).cascadeOnUpdate(true);
		Db4o.configure().objectClass(ObiektMiejski.class).updateDepth(10);

		db = openDatabase(databaseFilePath);
	}

	private static ObjectContainer openDatabase(String pathname) {
		return Db4o.openFile(pathname);
	}
	/**
	 * Close the database.
	 */
	public static void closeDB() {
		// Any exception on close is swallowed, including one raised when the database was never
		// opened.
		try {
			db.close();
		} catch (Exception e) {
			// ignore whatever the cause of exception
		}
	}
	
}
