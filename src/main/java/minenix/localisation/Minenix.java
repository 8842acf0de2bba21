package minenix.localisation;

import java.util.ListResourceBundle;

/**
 * The base bundle, found for a default locale that has no bundle of its own. It holds no texts
 * and no "localeImplemented", so the Localisation constructor loads English in its place.
 */
public class Minenix extends ListResourceBundle {
	@Override
	protected Object[][] getContents() {
		// Stays empty. Any key here would also be inherited by every localised bundle that lacks
		// it.
		return new Object[][] {};
	}
}
