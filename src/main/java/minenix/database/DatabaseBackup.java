package minenix.database;

import java.io.IOException;
import java.util.Date;

/**
 * A class responsible for creating database backup files.
 *
 */
public class DatabaseBackup {

	/**
	 * Create a backup file of a database file.
	 * 
	 * @param databaseName - name of the database file to be backed up
	 * @param backupPath - path to where the backup file is to be created
	 */
	public static void createBackup(String databaseName, String backupPath) throws IOException{
		Date date = new Date();
		// Spaces and colons from the date text are replaced with dots, so the timestamp can sit in
		// a file name.
		String dateString = date.toString().replace(" ", ".");
		dateString = dateString.replace(":", ".");
		
		// The timestamp is appended directly after the database name, with no separator.
		DatabaseManager.getDB().ext().backup(backupPath+'/'+databaseName+dateString);
	}
	
}
