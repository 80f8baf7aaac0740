/*
 * Checks that VideoURLResult equality and hashing follow the HD URL and ignore the HD format.
 */
package com.obbetia.webservice.sniffer.plugin;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class VideoURLResultTest {
	private static VideoURLResult result(String hd, String format) {
		VideoURLResult r = new VideoURLResult();
		r.setURLHD(hd);
		r.setFormatHD(format);
		return r;
	}

	@Test
	public void resultsWithTheSameURLsAreOneKey() {
		Set<VideoURLResult> set = new HashSet<VideoURLResult>();
		// Results with the same URL but formats mp4 and flv collapse to one set entry, and a null
		// format still matches.
		set.add(result("http://127.0.0.1/v.mp4", "mp4"));
		set.add(result("http://127.0.0.1/v.mp4", "flv"));
		assertEquals(1, set.size());
		assertTrue(set.contains(result("http://127.0.0.1/v.mp4", null)));
		// equals is false for null and for a plain String holding the same URL.
		assertFalse(result("http://127.0.0.1/v.mp4", "mp4").equals(null));
		assertFalse(result("http://127.0.0.1/v.mp4", "mp4").equals("http://127.0.0.1/v.mp4"));
	}
}
