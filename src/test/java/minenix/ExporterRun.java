package minenix;

import static org.junit.Assert.assertEquals;

import com.db4o.Db4oEmbedded;
import com.db4o.ObjectContainer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import minenix.db4o6export.MinenixDb4o6Exporter;

/**
 * Starts the exporter and XMLGentest as their users do, each in a JVM of its own (the models are static singletons
 * that hold what this JVM built), stores test dictionaries and reads the XML that it writes.
 */
public class ExporterRun {

	/**
	 * Runs MinenixDb4o6Exporter with args in the project folder.
	 * @return what it printed
	 */
	public static String export(String... args) throws IOException, InterruptedException {
		// A null directory makes the child run in this JVM's working directory.
		return run(null, MinenixDb4o6Exporter.class, args);
	}

	/**
	 * Runs the program's main with args in directory (null: the project folder).
	 * @return what it printed
	 */
	public static String run(File directory, Class<?> program, String... args) throws IOException, InterruptedException {
		// Uses the same java binary and class path as the running tests, so the child sees the
		// classes under test.
		List<String> command = new ArrayList<String>(Arrays.asList(
				System.getProperty("java.home") + "/bin/java", "--add-opens", "java.base/java.lang=ALL-UNNAMED",
				"-cp", System.getProperty("java.class.path"), program.getName()));
		command.addAll(Arrays.asList(args));
		// Errors are merged into the output, so printed failures and stack traces come back in the
		// returned text.
		Process process = new ProcessBuilder(command).directory(directory).redirectErrorStream(true).start();
		// All output is read before waitFor, so a child that fills the pipe cannot block forever.
		// The platform default charset is used.
		String output = new String(process.getInputStream().readAllBytes());
		// The exit code is ignored; callers judge by the printed text.
		process.waitFor();
		return output;
	}

	/**
	 * Stores the objects into a new database file with db4o alone, leaving the program's
	 * DatabaseManager and models untouched.
	 */
	public static void store(String database, Object... objects) {
		ObjectContainer container = Db4oEmbedded.openFile(Db4oEmbedded.newConfiguration(), database);
		for (Object object : objects) {
			container.store(object);
		}
		// Closed so the file is complete and free for the next opener.
		container.close();
	}

	/**
	 * @return the text of a UTF-16LE file, after checking its byte order mark FF FE
	 */
	public static String readUnicodeFile(File file) throws IOException {
		byte[] bytes = Files.readAllBytes(file.toPath());
		// Fails the test when the mark is missing. A file shorter than two bytes throws instead.
		assertEquals((byte) 0xFF, bytes[0]);
		assertEquals((byte) 0xFE, bytes[1]);
		// Offset 2 skips the mark.
		return new String(bytes, 2, bytes.length - 2, StandardCharsets.UTF_16LE);
	}
}
