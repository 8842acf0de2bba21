/*
 * Polish texts under the same base name, chosen by ResourceBundle for a Polish locale; they hold
 * the same keys as Minenix_en, so Localisation.getString finds every key in either language.
 */
package minenix.localisation;

import java.util.ListResourceBundle;

/**
 * The Polish texts of the program.
 * @see Minenix_en
 */
public class Minenix_pl extends ListResourceBundle {
	@Override
	protected Object[][] getContents() {
		// The "localeImplemented" entry lets Localisation's constructor keep this bundle instead
		// of falling back to English.
		return new Object[][] {
			{ "localeImplemented", "pl" },
			{ "Relacja.0", "podstawowa" },
			{ "Relacja.1", "dawna" },
			{ "Relacja.2", "potoczna" },
			{ "Relacja.3", "nacechowana" },
			{ "ConstituentsModel.1", "tekst" },
			{ "ConstituentsModel.2", "lemat" },
			{ "ConstituentsModel.3", "tag" },
			{ "ConstituentsModel.4", "odmienny" },
			{ "ConstituentsModel.5", "nie wybrano lematu" },
			{ "ConstituentsModel.6", "więcej niż jeden możliwy tag" },
			{ "ConstituentsModel.7", "brak tagu" },
			{ "ConstituentsModel.9", "spacja nie może być odmienna" },
			{ "DictionaryUpdater.0", "Zapisana wersja formatu słownika jest inna: " },
			{ "DictionaryUpdater.9", "Zaktualizowano graf: " },
		};
	}
}
