/*
 * Checks that the exporter upgrades a format 1.0 dictionary while exporting it. The version
 * becomes 1.4. The graph text is rewritten past its first twenty lines. Polish morphology and
 * alphabet texts are filled in, and the morphological classes are reset.
 */
package minenix.db4o6export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import briletro.obiekty.DictionaryMetadata;
import briletro.obiekty.Graf;
import briletro.obiekty.Nazwa;

import minenix.ExporterRun;
import minenix.model.DictionaryModel;

public class DictionaryUpdaterTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void upgradesADictionaryOfFormat10() throws Exception {
		String database = new File(folder.getRoot(), "old.db4o").getPath();
		DictionaryMetadata metadata = new DictionaryMetadata("old");
		metadata.setDictionaryVersion(1, 0);
		StringBuilder content = new StringBuilder();
		// Twenty plain lines come first; the expected text shows them kept unchanged, while only
		// the lines after them are rewritten with escaped quotes.
		for (int i = 0; i < 20; i++) {
			content.append("\" \" line ").append(i).append('\n');
		}
		Graf graph = new Graf("long");
		graph.setContent(content + "\" \" after\n\" /<Usage>\nlast");
		// "Nowa Huta" is stored with the class "adj", which the export must replace by "subst".
		ExporterRun.store(database, metadata, graph, new Nazwa("Nowa Huta", null, "adj"), new Nazwa("Wawel", null));

		File xml = new File(folder.getRoot(), "old.xml");
		// Runs main in this JVM, unlike ExporterRun.export, so the static DictionaryModel it
		// filled can be read at the end.
		MinenixDb4o6Exporter.main(new String[] { database, xml.getPath() });
		String text = ExporterRun.readUnicodeFile(xml);
		assertTrue(text.contains("<dictionary-metadata dictionary-name=\"old\" dictionary-version=\"1.4\">"));
		assertTrue(text.contains("\n\" \" line 19\n\"\\\" \\\"\" after\n\"\\\" \\\"/&lt;Usage&gt;\nlast\n\n\n</graph-content>"));
		assertTrue(text.contains("<morphology>\nPolish\n&lt;CATEGORIES&gt;\n"));
		assertTrue(text.contains("&lt;CLASSES&gt;\nsubst:(Nb,&lt;var&gt;)"));
		assertTrue(text.contains("<alphabet>\nAa\nĄą\nBb\n"));
		assertTrue(text.contains("Zz\nŹź\nŻż\n\n</alphabet>"));
		assertTrue(text.contains("<entry name=\"Nowa Huta\" id=\"0\" descriptionLevel=\"none\" morphologicalClass=\"subst\"/>"));
		assertFalse(text.contains("morphologicalClass=\"adj\""));
		// The upgrade leaves exactly these three morphological classes, in this order.
		assertEquals(Arrays.asList("subst", "adj", "num"), DictionaryModel.getMorphologicalClasses());
	}
}
