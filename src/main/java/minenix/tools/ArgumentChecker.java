package minenix.tools;

/**
 * Looks up command-line options.
 */
public class ArgumentChecker {

	/**
	 * @return true when option is one of args
	 */
	public static boolean checkArgsFor(String[] args, String option) {
		for (String arg : args) {
			// Exact, case-sensitive match.
			if (arg.equals(option))
				return true;
		}
		return false;
	}

	/**
	 * @return the argument that follows option, or null when option is missing or last
	 */
	public static String getOptionArgument(String[] args, String option) {
		// Stops one short of the end so args[i + 1] stays in range. An option given last yields
		// null.
		for (int i = 0; i < args.length - 1; i++) {
			if (args[i].equals(option))
				return args[i + 1];
		}
		return null;
	}
}
