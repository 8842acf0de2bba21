package briletro.grafy.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import briletro.grafy.exceptions.NotAUnicodeLittleEndianFileException;

/**
 * Reads and writes UTF-16 little-endian text files that start with the byte order mark FF FE.
 */
public class UnicodeIO {
	private static final byte[] BYTE_ORDER_MARK = { (byte) 0xFF, (byte) 0xFE };

	/**
	 * Opens the file and skips its byte order mark.
	 * @param file the file to read
	 * @return the stream positioned after the mark
	 * @throws NotAUnicodeLittleEndianFileException when the file does not start with FF FE
	 */
	public static FileInputStream openUnicodeLittleEndianFileInputStream(File file)
			throws IOException, NotAUnicodeLittleEndianFileException {
		FileInputStream fis = new FileInputStream(file);
		// The || short-circuits, so when the first byte is not FF the second is never read. A file
		// of fewer than two bytes gives -1 from read() and fails the check too.
		if (fis.read() != 0xFF || fis.read() != 0xFE) {
			// Closed here because the caller never receives the stream.
			fis.close();
			throw new NotAUnicodeLittleEndianFileException(file.getPath());
		}
		return fis;
	}

	/**
	 * Reads the rest of the stream as UTF-16LE text and closes it.
	 * @param is the stream, positioned after the byte order mark
	 * @return the text
	 */
	public static String readFile(InputStream is) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// The whole remaining stream is read into memory before decoding.
			is.transferTo(bytes);
			return new String(bytes.toByteArray(), StandardCharsets.UTF_16LE);
		} finally {
			// Closed even when reading or decoding throws.
			is.close();
		}
	}

	/**
	 * Creates the file and writes the byte order mark.
	 * @param file the file to write
	 * @return the stream positioned after the mark
	 */
	public static FileOutputStream openUnicodeLittleEndianFileOutputStream(File file) throws FileNotFoundException {
		// An existing file is truncated.
		FileOutputStream fos = new FileOutputStream(file);
		try {
			fos.write(BYTE_ORDER_MARK);
		} catch (IOException e) {
			// Wrapped as unchecked, so the method declares only FileNotFoundException.
			throw new UncheckedIOException(e);
		}
		return fos;
	}

	/**
	 * Writes the text as UTF-16LE.
	 * @param fos the stream
	 * @param text the text to write
	 */
	public static void writeString(FileOutputStream fos, String text) {
		try {
			// Writes no byte order mark. The mark comes once, from
			// openUnicodeLittleEndianFileOutputStream.
			fos.write(text.getBytes(StandardCharsets.UTF_16LE));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
