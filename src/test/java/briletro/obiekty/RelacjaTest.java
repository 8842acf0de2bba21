/*
 * Checks how Relacja converts a name characteristic between enum, number and text. Every enum
 * value must survive both round trips, and a few fixed values are pinned: C_POTOCZNA is 2 and
 * "colloquial", and number 1 reads "old". Unknown input gives -1, null or "unknown".
 */
package briletro.obiekty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import briletro.obiekty.Relacja.CharakterystykaNazwy;

public class RelacjaTest {

	@Test
	public void convertsCharacteristicsToNumbersAndTextsAndBack() {
		for (CharakterystykaNazwy characteristic : CharakterystykaNazwy.values()) {
			assertSame(characteristic, Relacja.charakterystykaZNumeru(Relacja.numerCharakterystyki(characteristic)));
			assertSame(characteristic, Relacja.charakterystykaZeStringa(Relacja.charakterystykaString(characteristic)));
		}
		assertEquals(2, Relacja.numerCharakterystyki(CharakterystykaNazwy.C_POTOCZNA));
		assertEquals("colloquial", Relacja.charakterystykaString(CharakterystykaNazwy.C_POTOCZNA));
		assertEquals("old", Relacja.charakterystykaString(1));
	}

	@Test
	public void unknownCharacteristicsGiveMinusOneNullOrUnknown() {
		assertEquals(-1, Relacja.numerCharakterystyki(null));
		assertNull(Relacja.charakterystykaZNumeru(4));
		assertEquals("unknown", Relacja.charakterystykaString((CharakterystykaNazwy) null));
		assertNull(Relacja.charakterystykaZeStringa("new"));
		// A relation without a characteristic writes no type attribute; the entry and concept ids
		// come from the toXML arguments.
		assertEquals("<relation entry=\"3\" city-concept=\"1\"/>", new Relacja(null, null).toXML(3, 1));
	}
}
