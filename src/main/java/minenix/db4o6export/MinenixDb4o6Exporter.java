package minenix.db4o6export;

import com.db4o.ObjectSet;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import briletro.obiekty.Graf;
import briletro.obiekty.Nazwa;

import minenix.database.DatabaseBackup;
import minenix.database.DatabaseManager;
import minenix.model.DictionaryModel;
import minenix.tools.ArgumentChecker;
import minenix.tools.Wrap;
import minenix.xml.XMLCreator;

/**
 * A class responsible for exporting the Minenix visual dictionary database
 * into an xml file saved with specified name
 *
 */
public class MinenixDb4o6Exporter {
	
	/**
	 * @param args - arguments, <B>NOT</B> including the name of the application executable/JAR (i.e. args.length is the number of arguments)
	 * 
	 * Here the following arguments are required: <br/>
	 * 0 - path to the Minenix visual dictionary database <br/>
	 * 1 - name of the xml file that the database is to be exported to <br/>
	 * <br/>
	 * if &quot;-format-test&quot; is passed only the format of the database is verified
	 * and nothing is exported<br/>
	 * <br/>
	 * if &quot;-backup&quot; file_path switch is used then a backup file is created before updating
	 * and exporting.
	 * 
	 * @throws IOException
	 * @throws FileNotFoundException when the database file does not exist
	 * @throws IllegalArgumentException when the number of arguments is wrong
	 */
	public static void main(String[] args) throws IOException{
		boolean format_test;
		// With -format-test the argument count is not checked, but args[0] must still exist.
		if(!ArgumentChecker.checkArgsFor(args,"-format-test")){
			// Two arguments, or four when "-backup" and its path are added.
			if(args.length!=2 && args.length!=4){
				System.out.println("Failure:WrongNumberOfArguments");
				throw new IllegalArgumentException();
			} else {
				format_test=false;
			}
		} else {
			format_test=true;
		}
		
		File importFile = new File(args[0]);
		if(!importFile.exists()){
			System.out.println("Failure:DatabaseFileDoesNotExist");
			throw new FileNotFoundException();
		}
		
		boolean success = true;
		try {
			DatabaseManager.initDB(args[0]);
			if(format_test){
				if(!test_db4o6_format()){
					success=false;
					System.out.println("Failure:Db4o6DatabseWithoutMinenixDictionaryObjects");
				}
			}else{
				String backup = ArgumentChecker.getOptionArgument(args,"-backup"); 
				if(backup!=null){
					File db_file = new File(args[0]);
					// The backup is made before the update changes the database, so it keeps the
					// state from before the upgrade.
					DatabaseBackup.createBackup(db_file.getName(), backup);
				}
				
				DictionaryUpdater.update();
				
				String filename = args[1];
				File file = Wrap.newFile(filename);
				XMLCreator.createXMLDictionary(file);
			}
		}catch(Exception e){
			// Only the exception class name, the text before ": ", goes to the failure line, so
			// callers can parse it.
			System.out.println("Failure:"+e.toString().split(": ")[0]);
			e.printStackTrace(System.out);
			success=false;
		} finally {
			// The database is closed on success and on failure, so the file is released in both
			// cases.
			DatabaseManager.closeDB();
		}
		
		if(success){
			System.out.println("Success!");
		}
		
	}

	/**
	 * Checks the structure of the database; checks only the version in DictionaryModel and
	 * the existence of at least one Nazwa or Graf class object.
	 * 
	 * @return true if the structure is correct - version >= 1
	 * 			or there is at least one Nazwa or Graf class object,
	 * 			false otherwise
	 */
	private static boolean test_db4o6_format() {
		int[] version = DictionaryModel.getDictionaryMetadata().getDictionaryVersion();
		// Any stored major version of 1 or more counts as a valid dictionary, even with no
		// entries.
		if(version[0]>=1){
			return true;
		}
		
		ObjectSet<Nazwa> entries = DatabaseManager.getDB().query(Nazwa.class);
		if(entries.size()>0){
			return true;
		}
		
		ObjectSet<Graf> graphs = DatabaseManager.getDB().query(Graf.class);
		if(graphs.size()>0){
			return true;
		}
		
		return false;
	}
}
