/*
 * Under a German default locale, which has no bundle, Localisation falls back to English texts.
 * After getDictionary with Polish, the same keys give Polish texts.
 */
package minenix.localisation;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class LocalisationTest {

	@Test
	public void fallsBackToEnglishUnderADefaultLocaleWithoutBundleAndSwitchesToPolish() {
		Locale.setDefault(Locale.GERMAN);
		assertEquals("marked", Localisation.getString("Relacja.3"));
		assertEquals("no tag", Localisation.getString("ConstituentsModel.7"));
		Localisation.getDictionary(new Locale("pl"));
		assertEquals("nacechowana", Localisation.getString("Relacja.3"));
		assertEquals("brak tagu", Localisation.getString("ConstituentsModel.7"));
	}
}
