/*
 * English texts under the base name that Localisation uses, found by ResourceBundle through the
 * "_en" suffix; Localisation's constructor also falls back to them when the default locale's
 * bundle lacks "localeImplemented".
 */
package minenix.localisation;

import java.util.ListResourceBundle;

/**
 * The English texts of the program.
 */
public class Minenix_en extends ListResourceBundle {
	@Override
	protected Object[][] getContents() {
		// Each row pairs a key with its text; ConstituentsModel reads its column names and missing
		// lemma or tag messages from here.
		return new Object[][] {
			{ "localeImplemented", "en" },
			{ "Relacja.0", "basic" },
			{ "Relacja.1", "old" },
			{ "Relacja.2", "colloquial" },
			{ "Relacja.3", "marked" },
			{ "ConstituentsModel.1", "text" },
			{ "ConstituentsModel.2", "lemma" },
			{ "ConstituentsModel.3", "tag" },
			{ "ConstituentsModel.4", "inflected" },
			{ "ConstituentsModel.5", "no lemma chosen" },
			{ "ConstituentsModel.6", "more than one possible tag" },
			{ "ConstituentsModel.7", "no tag" },
			{ "ConstituentsModel.9", "a space cannot be made declinable" },
			{ "DictionaryUpdater.0", "The stored dictionary format version differs: " },
			{ "DictionaryUpdater.9", "Graph updated: " },
		};
	}
}
