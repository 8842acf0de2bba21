package briletro.grafy.exceptions;

/**
 * Thrown when a file does not start with the UTF-16 little-endian byte order mark FF FE.
 */
public class NotAUnicodeLittleEndianFileException extends Exception {
	/**
	 * The message is the path of the rejected file.
	 */
	public NotAUnicodeLittleEndianFileException(String fileName) {
		super(fileName);
	}
}
