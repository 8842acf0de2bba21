package minenix.tools;

import java.io.File;
import java.io.IOException;

/**
 * File helpers.
 */
public class Wrap {

	/**
	 * Gives the file of that name, created empty when it does not exist yet.
	 * @param name the path of the file
	 * @return the file
	 */
	public static File newFile(String name) throws IOException {
		File file = new File(name);
		// createNewFile leaves an existing file untouched; its boolean result is ignored.
		file.createNewFile();
		return file;
	}
}
