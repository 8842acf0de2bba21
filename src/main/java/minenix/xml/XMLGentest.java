package minenix.xml;

import minenix.database.DatabaseManager;
import minenix.tools.Wrap;

/**
 * Simple test class to check XML file generation
 *
 */
public class XMLGentest {

	/**
	 * Exposed to test the XML creator component only.
	 */
	public static void main(String[] args) {
		// The database is opened first, because the models the XML is built from read from it.
		DatabaseManager.initDB("Testownik");
		java.io.File f;
		try {
			f = Wrap.newFile("test.xml");
			if(f.canWrite()) {
				XMLCreator.createXMLDictionary(f);
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		DatabaseManager.closeDB();
	}
}
