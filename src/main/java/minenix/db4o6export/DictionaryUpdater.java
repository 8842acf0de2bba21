package minenix.db4o6export;

import com.db4o.ObjectSet;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import briletro.grafy.exceptions.NotAUnicodeLittleEndianFileException;
import briletro.grafy.io.UnicodeIO;
import briletro.obiekty.DictionaryMetadata;
import briletro.obiekty.Graf;
import briletro.obiekty.Nazwa;

import minenix.database.DatabaseManager;
import minenix.localisation.Localisation;
import minenix.model.DictionaryModel;

/**
 * This class is expected to be able to update dictionaries saved in earlier versions 
 * of the Minenix visual dictionary
 *
 */
public class DictionaryUpdater {
	/**
	 * Current version of the dictionary format: { major, minor }
	 */
	private static int[] currentVersion = { 1, 4 };
	
	
	/**
	 * The method does change the format of the current dictionary database
	 * if the database is of older format that can be upgraded.
	 * 
	 * Major version 0 is treated as 1.0; a dictionary of major version 1 is
	 * upgraded step by step to the current minor version. Other major versions
	 * are left unchanged. The version metadata is stored at the end in every case.
	 */
	public static void update() throws IOException {
		// This array is changed in place below to track the version being upgraded.
		int[] version = DictionaryModel.getDictionaryMetadata().getDictionaryVersion();

		/*
		 * inform that the version stored in the database differs from the
		 * current version
		 */
		if (version[0] != currentVersion[0]
				|| version[1] != currentVersion[1]) {
			System.out.println(Localisation
					.getString("DictionaryUpdater.0")
					+ version[0] + "." + version[1]);
		}

		if (version[0] == 0) {
			/*	
			 * version 0 is upgraded as version 1.0; the version object is
			 * stored only after updating the dictionary content data
			 * structures (below)
			 */
			DictionaryModel.getDictionaryMetadata().setDictionaryVersion(1, 0);
			version[0] = 1;
			version[1] = 0;
		}

		if (version[0] == 1) {
			/*
			 * the cases fall through, so starting from the stored minor
			 * version all later upgrading steps are performed
			 */
			switch (version[1]) {
	
			case 0:
				ObjectSet<Graf> result = DatabaseManager.getDB().query(Graf.class);
				Iterator<Graf> it = result.iterator();
				while (it.hasNext()) {
					Graf graf = it.next();
					String content = graf.getContent();
					String[] lines = content.split("[\n]");
					
					boolean changed = false;
					// The first 20 lines of each graph are skipped and only the lines after them
					// are checked.
					for(int i=20;i<lines.length;++i){
						//line beginning with: "\" " 

						//line beginning with: "\" /<Usage

						if(lines[i].startsWith("\" \" ")){
							// A line starting with two quoted spaces gets its quotes escaped.
							lines[i]=lines[i].replace("\" \" ", "\"\\\" \\\"\" ");
							changed = true;
						}
						if(lines[i].startsWith("\" /<Usage")){
							lines[i]=lines[i].replace("\" /<Usage","\"\\\" \\\"/<Usage");
							changed = true;
						}
					}
					if(changed){
						System.out.println(Localisation.getString("DictionaryUpdater.9")+graf.getName());
						String newContent = "";
						for(int i=0;i<lines.length;++i){
							newContent+=lines[i]+"\n";
						}
						// Every line already ends in a newline, so this adds one more blank line
						// at the end.
						newContent += "\n";
						graf.setContent(newContent);
						DatabaseManager.getDB().store(graf);
					}
				}
				DictionaryModel.getDictionaryMetadata()
						.setDictionaryVersion(version[0], 1);

			case 1:
				try {
					// If either default file cannot be read, the error is only printed and the
					// version still moves to 1.2.
					String alphabetString = UnicodeIO.readFile(UnicodeIO
							.openUnicodeLittleEndianFileInputStream(new File(
									"defaultAlphabet.txt")));
					String morphologyString = UnicodeIO
							.readFile(UnicodeIO
									.openUnicodeLittleEndianFileInputStream(new File(
											"defaultMorphology.txt")));
					DictionaryModel.getDictionaryMetadata().setAlphabet(
							alphabetString);
					DictionaryModel.getDictionaryMetadata().setMorphology(
							morphologyString);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (NotAUnicodeLittleEndianFileException e) {
					e.printStackTrace();
				}
				DictionaryModel.getDictionaryMetadata().setDictionaryVersion(
						version[0], 2);

			case 2:
				// Every name receives the class "subst", whatever it held before.
				Iterator<Nazwa> iter = DatabaseManager.getDB().query(Nazwa.class).iterator();
				while(iter.hasNext()){
					Nazwa entry = iter.next();
					entry.setMorphologicalClass("subst");
					DatabaseManager.getDB().store(entry);
				}
				
				DictionaryModel.getDictionaryMetadata().setDictionaryVersion(
						version[0], 3);

			case 3:
				// Starts with empty full-description constraints.
				HashMap<String, Vector<Boolean>> acceptEntryConstraints = new HashMap<String, Vector<Boolean>>();
				DictionaryModel.getDictionaryMetadata().setFullDescriptionConstraints(acceptEntryConstraints);
				
				DictionaryModel.getDictionaryMetadata().setDictionaryVersion(
						version[0], 4);
				
			default:
			}
			
			// All stored metadata objects are deleted here, and the current one is stored again
			// below, so only one copy remains.
			clearOutdatedMetadata();
		}
		

		/*
		 * store new version information in the db
		 */
		DatabaseManager.getDB().store(DictionaryModel.getDictionaryMetadata());
		DatabaseManager.getDB().commit();
	}

	/** Delete all DictionaryMetadata objects stored in the database;
	 * the current metadata object is stored again afterwards by {@link #update()}
	 * 
	 */
	private static void clearOutdatedMetadata() {
		ObjectSet<DictionaryMetadata> dms = DatabaseManager.getDB().query(DictionaryMetadata.class);
		while(dms.hasNext()){
			DictionaryMetadata dm = dms.next();
			DatabaseManager.getDB().delete(dm);
		}
	}

}
