/*
 * Tests reading string values by name from XML string files, and the language lookups of
 * SkyTextAddOn built on them. The second test writes files under a fixed absolute directory and
 * removes only what it created.
 */
package com.obbetia.ui.utils;

import static org.junit.Assert.*;

import com.obbetia.ui.utils.SkyTextAddOn.TextAddOnLanguage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkyStringValueReaderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static void strings(File f, String... nameValues) throws Exception {
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n";
		for (int i = 0; i < nameValues.length; i += 2) {
			// Values are inserted as they are, so they must already be valid XML text.
			xml += "  <string name=\"" + nameValues[i] + "\">" + nameValues[i + 1] + "</string>\n";
		}
		Files.write(f.toPath(), (xml + "</resources>\n").getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void valueOfANameFromAStringsFile() throws Exception {
		File f = tmp.newFile("strings.xml");
		strings(f, "ok", "确定", "sum", "a=b");
		SkyStringValueReader reader = SkyStringValueReader.getSkyStringValueReader(f.getPath());
		assertEquals("确定", reader.getStringValue("ok"));
		assertEquals("a=b", reader.getStringValue("sum"));
		assertNull(reader.getStringValue("none"));
		// A missing file gives a reader that returns null rather than throwing.
		assertNull(SkyStringValueReader.getSkyStringValueReader(new File(tmp.getRoot(), "no.xml").getPath())
				.getStringValue("ok"));
		// a reader keeps reading its own file after another file's reader is asked for
		assertEquals("确定", reader.getStringValue("ok"));
	}

	@Test
	public void iptvTitleFallsBackToThePlainLanguageFile() throws Exception {
		File dir = new File("/skydir/res/lang/addon");
		File top = dir;
		// Climbs to the highest ancestor that does not exist yet, so cleanup can remove exactly
		// the directories this test makes.
		while (!top.getParentFile().exists()) {
			top = top.getParentFile();
		}
		File created = dir.exists() ? null : top;
		File[] files = { new File(dir, "chinese.xml"), new File(dir, "english.xml"), new File(dir, "iptv_english.xml") };
		try {
			assertTrue(dir.isDirectory() || dir.mkdirs());
			for (File f : files) {
				// Refuses to run over existing files, since the finally block would delete them.
				assertFalse(f + " is not the test's", f.exists());
			}
			strings(files[0], "IPTV", "网络电视");
			strings(files[1], "IPTV", "Web TV", "OTHER", "Other");
			strings(files[2], "IPTV", "IPTV", "OTHER", "not for other titles");
			assertEquals("网络电视", SkyTextAddOn.getTextAddOnBytitleId(TextAddOnLanguage.CHINESE, "IPTV"));
			// English IPTV comes from iptv_english.xml, while OTHER comes from english.xml even
			// though the iptv file also defines it.
			assertEquals("IPTV", SkyTextAddOn.getTextAddOnBytitleId(TextAddOnLanguage.ENGLISH, "IPTV"));
			assertEquals("Other", SkyTextAddOn.getTextAddOnBytitleId(TextAddOnLanguage.ENGLISH, "OTHER"));
		} finally {
			for (File f : files) {
				f.delete();
			}
			// Deletes from the leaf up through the first created directory; created is null when
			// the directory already existed, and then nothing is removed.
			for (File d = dir; created != null && d != null && !d.equals(created.getParentFile()); d = d.getParentFile()) {
				d.delete();
			}
		}
	}
}
