package com.obbetia.framework;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class SkyDataTest {
	@Test
	public void textRoundTripKeepsEveryKindOfValue() {
		SkyData inner = new SkyData();
		inner.add("name", "a \"quoted\" {name}");
		SkyData data = new SkyData();
		data.add("s", "text");
		data.add("i", -42);
		data.add("b", true);
		data.add("list", Arrays.asList("x", "", "z"));
		data.add("inner", inner.toString());

		SkyData back = new SkyData(data.toString());
		assertEquals("text", back.getString("s"));
		assertEquals(-42, back.getInt("i"));
		assertTrue(back.getBoolean("b"));
		assertEquals(Arrays.asList("x", "", "z"), back.getStringList("list"));
		assertEquals("a \"quoted\" {name}", new SkyData(back.getString("inner")).getString("name"));
	}

	@Test
	public void missingKeysGiveNullZeroOrFalse() {
		SkyData data = new SkyData(new SkyData().toString());
		assertNull(data.getString("none"));
		assertEquals(0, data.getInt("none"));
		assertFalse(data.getBoolean("none"));
		assertNull(data.getStringList("none"));
	}
}
