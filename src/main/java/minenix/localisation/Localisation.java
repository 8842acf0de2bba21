package minenix.localisation;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class provides the localisation support for the program. If more languages are to be localised simply add {@link Localisation#ResourceLocation Resource Location} files (enter Resource Location as a basename), replacing the language code with the one for your language. You can drop the additional languages in the build directory or in the distribution .jar file (they will be part of classpath and will work from there without modification to the source code).
 */
@SuppressWarnings("unused")
public class Localisation {

	/**
	 * The base location and name of the resource bundle.
	 */
	static public final String ResourceLocation = "minenix.localisation.Minenix";
	/**
	 * A single private reference to the Localisation to implement the singleton design pattern.
	 */
	private static Localisation instance = new Localisation();
	/**
	 * The resources for the current locale.
	 */
	private ResourceBundle resources;


	/**
	 * Gets the translation dictionary.
	 * @return the translation dictionary, ready to use
	 */
	public static Localisation getDictionary () {
		return instance;
	}

	/**
	 * Gets the translation dictionary based on the Locale.
	 * @param locale the locale to base the dictionary on
	 * @return the translation dictionary, ready to use
	 */
	public static Localisation getDictionary (Locale locale) {
		// Replaces the bundle of the shared instance, so every caller of getDictionary() or
		// getString() sees the new locale from then on. Unlike the constructor, no fallback to
		// English is made when the bundle lacks "localeImplemented".
		instance.changeLocale(locale);
		return getDictionary();
	}


	/**
	 * Constructor for Localisation. Creates a new Localisation with the default Locale,
	 * falling back to English when the default locale is not implemented.
	 */
	private Localisation () {
		Locale locale = Locale.getDefault();
		resources = ResourceBundle.getBundle(ResourceLocation, locale);
		// A bundle that does not define "localeImplemented" is treated as unfinished, and English
		// is loaded instead.
		if (resources.containsKey("localeImplemented") == false) {
			resources = ResourceBundle.getBundle(ResourceLocation, new Locale("en"));
		}
	}

	/**
	 * Changes the token dictionary.
	 * @param locale the locale to base the dictionary on
	 */
	private void changeLocale (Locale locale) {
		resources = ResourceBundle.getBundle(ResourceLocation, locale);
	}


	/**
	 * Gets the localised string for the specified key
	 * @param key the key for which the string is searched
	 * @return the localised string for the key
	 */
	private String get (String key) {
		// ResourceBundle.getString throws MissingResourceException for an unknown key rather than
		// returning null.
		return resources.getString(key);
	}

	/**
	 * The static version of {@link Localisation#get(String) get(String)} method.
	 * @param key the key for which the string is searched
	 * @return the localised string for the key
	 */
	public static String getString (String key) {
		return getDictionary().get(key);
	}

	/**
	 * Gets the string for the key from the current resources.
	 * @param key the string key
	 * @param locale the locale (not used; the current resources are searched)
	 * @return the localised string for the key
	 */
	public String get (String key, Locale locale) {
		// The locale argument is ignored; the string comes from whatever bundle the singleton
		// currently holds.
		return resources.getString(key);
	}
}
