package com.obbetia.framework.skysdk.plugins;

import static org.junit.Assert.*;

import org.junit.Test;

public class SkyPluginParamTest {
	@Test
	public void eachInstanceKeepsItsOwnValues() {
		SkyPluginParam one = new SkyPluginParam();
		SkyPluginParam two = new SkyPluginParam();
		assertTrue(one.add("k", "v1"));
		assertTrue(two.add("k", 2));
		assertFalse(one.add("k", "other"));
		assertEquals("v1", one.get("k", String.class));
		assertEquals(Integer.valueOf(2), two.get("k", Integer.class));
		assertNull(one.get("k", Integer.class));
		assertNull(two.get("none", String.class));
	}
}
