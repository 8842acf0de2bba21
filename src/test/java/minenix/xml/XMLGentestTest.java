/*
 * Checks that XMLGentest, run with a temporary folder as its working directory, reads a database
 * file named Testownik holding a single entry and writes test.xml. The output must contain that
 * entry's element and end with the closing dictionary tag.
 */
package minenix.xml;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import briletro.obiekty.Nazwa;

import minenix.ExporterRun;

public class XMLGentestTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writesTestXmlFromTestownikInTheWorkingDirectory() throws Exception {
		ExporterRun.store(new File(folder.getRoot(), "Testownik").getPath(), new Nazwa("Wola", null));
		ExporterRun.run(folder.getRoot(), XMLGentest.class);
		String xml = ExporterRun.readUnicodeFile(new File(folder.getRoot(), "test.xml"));
		// The entry has no category or constituents, yet the element is expected to carry id 0,
		// descriptionLevel "none" and morphologicalClass "subst".
		assertTrue(xml.contains("<entry name=\"Wola\" id=\"0\" descriptionLevel=\"none\" morphologicalClass=\"subst\"/>"));
		assertTrue(xml.endsWith("</multi-word-unit-dictionary>"));
	}
}
