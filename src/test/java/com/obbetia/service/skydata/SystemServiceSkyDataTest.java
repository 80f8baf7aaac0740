/*
 * Checks the menu data built by SystemServiceSkyData's static getters. The first test finds every
 * public no-argument method by reflection, calls it statically, and unwraps the nested SkyData it
 * returns. It then checks that data's keys against three name sets: those with a plugin flag,
 * those with a UI type, and those that never flip out. The second test checks that the key-list
 * getters put their list at the top level, with no nested command data.
 */
package com.obbetia.service.skydata;

import static org.junit.Assert.*;

import com.obbetia.framework.SkyData;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class SystemServiceSkyDataTest {
	/**
	 * Getter names whose inner data carries IS_FROM_PLUGIN; the flag is present for these but
	 * still reads false.
	 */
	private static final Set<String> FROM_PLUGIN = set("getTwoDimensionCodeData", "getTVNameData",
			"getOnlineBrowerData", "getMyHistoryData", "getMyFavoriteData");
	private static final Set<String> SHOW_UI = set("getPictureSetData", "get3DData", "getSoundSettingData",
			"getSystemSettingData", "getThemeData");
	/**
	 * Getters whose IS_FLIPOUT_KEY is false; every other menu getter must report true.
	 */
	private static final Set<String> NO_FLIP = set("getOnlineAuditionData", "getPictureSetData", "get3DData",
			"getSoundSettingData", "getSettingData", "getTVSharpnessData", "getTVColorData", "getVolumeData",
			"getSystemSettingData", "getTVBlackLightData", "getBrightnessData", "getContrastData",
			"getTVDNRData", "getThemeData");

	private static Set<String> set(String... names) {
		return new HashSet<String>(Arrays.asList(names));
	}

	/**
	 * The getters nest the menu fields as a SkyData text under CMDPARAMSKEY, so this parses that
	 * text back into its own SkyData.
	 */
	private static SkyData inner(SkyData outer) {
		return new SkyData(outer.getString("CMDPARAMSKEY"));
	}

	@Test
	public void everyMenuGetterWrapsItsMenuData() throws Exception {
		int menus = 0;
		for (Method m : SystemServiceSkyData.class.getDeclaredMethods()) {
			// Skips private helpers and getters that take arguments, such as the key-list ones,
			// leaving only the menu getters.
			if (!Modifier.isPublic(m.getModifiers()) || m.getParameterCount() != 0) {
				continue;
			}
			menus++;
			String name = m.getName();
			// Passing null to invoke works only because the getters are static.
			SkyData data = inner((SkyData) m.invoke(null));
			assertTrue(name, data.getString(SystemServiceSkyData.MENU_NAME_KEY).startsWith("SKY_CFG_"));
			assertNotNull(name, data.getString(SystemServiceSkyData.COMMAND_KEY));
			assertTrue(name, data.getString(SystemServiceSkyData.TARGET_KEY).startsWith("SKY_MODULE_"));
			assertNotNull(name, data.getString(SystemServiceSkyData.CONTEXT_MENU_KEY));
			// Requires the flag to be stored, so the boolean read on the next line comes from a
			// real value.
			assertNotNull(name, data.getString(SystemServiceSkyData.IS_FLIPOUT_KEY));
			assertEquals(name, !NO_FLIP.contains(name), data.getBoolean(SystemServiceSkyData.IS_FLIPOUT_KEY));
			assertEquals(name, FROM_PLUGIN.contains(name), data.getString(SystemServiceSkyData.IS_FROM_PLUGIN) != null);
			assertFalse(name, data.getBoolean(SystemServiceSkyData.IS_FROM_PLUGIN));
			assertEquals(name, SHOW_UI.contains(name), data.getString(SystemServiceSkyData.SHOW_UI_TYPE) != null);
		}
		// Pins the number of menu getters, so a new or removed getter fails here until the name
		// sets are reviewed.
		assertEquals(31, menus);
	}

	@Test
	public void keyListGettersCarryTheirList() {
		List<String> keys = Arrays.asList("KEY_A", "KEY_B");
		// The enable data is read after a trip through its text form; the disable data is read
		// directly from the object.
		assertEquals(keys, new SkyData(SystemServiceSkyData.getEnableKeysData(keys).toString()).getStringList("broadcastkeylist"));
		assertEquals(keys, SystemServiceSkyData.getDisableKeysData(keys).getStringList("broadcastkeylist"));
		// The key list is not wrapped: there is no nested CMDPARAMSKEY entry.
		assertNull(SystemServiceSkyData.getEnableKeysData(keys).getString("CMDPARAMSKEY"));
	}
}
