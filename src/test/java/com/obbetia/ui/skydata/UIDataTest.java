/*
 * Checks that UIData subclasses survive encoding to SkyData text and decoding back. The received
 * helper mimics a receiver: it builds the subclass from the parsed text and calls deSerialize. The
 * second test shows which fields a decode keeps or replaces when the incoming data is partial, out
 * of range or missing a command.
 */
package com.obbetia.ui.skydata;

import static org.junit.Assert.*;

import com.obbetia.defines.SkyModuleDefs.SKY_SERVICE;
import com.obbetia.framework.SkyData;
import com.obbetia.ui.skydata.StatusbarData.StatusComponentEnum;
import com.obbetia.ui.skydata.StatusbarData.StatusItemTypeEnum;
import com.obbetia.ui.skydata.StatusbarData.WifiIntensityEnum;

import org.junit.Test;

public class UIDataTest {
	private static final SKY_SERVICE SVC = SKY_SERVICE.SKY_MODULE_TV_SERVICE;

	/** Sends the data as its text form and decodes it on the far side, as a receiver does. */
	private static <T extends UIData> T received(UIData sent, Class<T> cls) throws Exception {
		// Each subclass must offer a public constructor that takes a SkyData; going through
		// toString and back exercises the text form, not just the object.
		T got = cls.getConstructor(SkyData.class).newInstance(new SkyData(sent.toSkyData().toString()));
		// The constructor does not fill the fields; deSerialize must run before any getter is
		// read.
		got.deSerialize();
		return got;
	}

	@Test
	public void eachDataComesBackFromItsSkyData() throws Exception {
		StatusbarData s = new StatusbarData(StatusComponentEnum.WIFI, StatusItemTypeEnum.ICON, "wifi.png",
				WifiIntensityEnum.LEVEL_3);
		s.setInterval(5);
		StatusbarData s2 = received(s, StatusbarData.class);
		assertEquals(UIDataTypeDef.TYPE_STATUS, s2.getType());
		// The title is the component's enum name, and the text stays null for an icon item.
		assertEquals("WIFI", s2.getTitle());
		assertEquals("wifi.png", s2.getIcon());
		assertNull(s2.getText());
		assertEquals(StatusItemTypeEnum.ICON, s2.getStatusItemType());
		assertEquals(5, s2.getInterval());
		assertEquals("LEVEL_3", s2.getIntensity());

		ManualSearchData m = new ManualSearchData();
		m.setQam(64);
		m.setQpresent(3);
		m.setDbm(-20);
		m.setSDbm(7);
		m.setCmd("scan", "p1", SVC);
		ManualSearchData m2 = received(m, ManualSearchData.class);
		assertEquals(UIDataTypeDef.TYPE_MANUALSEARCH_DATA, m2.getType());
		// All fields are joined into one string so a single assert shows every decoded value in
		// order.
		assertEquals("64 3 -20 7 scan p1 " + SVC, m2.getQam() + " " + m2.getQpresent() + " " + m2.getDbm() + " "
				+ m2.getSDbm() + " " + m2.getCmd() + " " + m2.getCmdparams() + " " + m2.getService());

		SetLocationData l = new SetLocationData().setCmd("loc", "p2", SVC, "Guangdong", "Shenzhen", "list");
		SetLocationData l2 = received(l, SetLocationData.class);
		assertEquals(UIDataTypeDef.TYPE_SET_LOCATION, l2.getType());
		assertEquals("Guangdong Shenzhen list", l2.getProvince() + " " + l2.getCity() + " " + l2.getViewType());
		// Encoding the decoded object gives the same text as the original, so the round trip loses
		// nothing.
		assertEquals(l.toSkyData().toString(), l2.toSkyData().toString());

		ShortCutVoiceData v = new ShortCutVoiceData(10, 90, 70, true);
		v.setCmd("vol", "p3", SVC);
		ShortCutVoiceData v2 = received(v, ShortCutVoiceData.class);
		assertEquals(UIDataTypeDef.TYPE_SHORTCUT_VOICE, v2.getType());
		// The constructor takes min, max and current in that order: (10, 90, 70) reads back as
		// current 70, min 10, max 90.
		assertEquals("70 10 90 true vol p3 " + SVC, v2.getCurrentVal() + " " + v2.getMin() + " " + v2.getMax() + " "
				+ v2.isVoiceBoxData() + " " + v2.getCmd() + " " + v2.getCmdparams() + " " + v2.getService());
	}

	@Test
	public void decodingKeepsWhatTheRulesKeep() throws Exception {
		// StatusbarData sends only what is set; the receiver keeps the fields that are absent.
		StatusbarData held = new StatusbarData(StatusComponentEnum.USB, StatusItemTypeEnum.TEXT, "old", 9);
		// A StatusbarData built from its component alone encodes only its type and its title.
		SkyData partial = new StatusbarData(StatusComponentEnum.USB).toSkyData();
		SkyData sent = new SkyData();
		sent.add("type", "statustype");
		sent.add("title", "USB");
		assertEquals(sent.toString(), partial.toString());
		partial.add("icon", "usb.png");
		// Decoding into an existing object replaces only the icon; text, item type and interval
		// keep their old values.
		held.deCodeSkyData(partial);
		assertEquals("old usb.png TEXT 9", held.getText() + " " + held.getIcon() + " " + held.getStatusItemType()
				+ " " + held.getInterval());

		// A current value outside the range is dropped; the bounds are inclusive.
		SkyData d = new ShortCutVoiceData(0, 100, 30).toSkyData();
		// 101 is one past the max of 100, so it is not taken and the current value reads 50.
		d.add("curval", 101);
		ShortCutVoiceData v = new ShortCutVoiceData(d);
		v.deSerialize();
		assertEquals(50, v.getCurrentVal());
		// 100 equals the max and is taken, which shows that the upper bound is inclusive.
		d.add("curval", 100);
		v.deCodeSkyData(d);
		assertEquals(100, v.getCurrentVal());

		// A null command keeps the current one; the params are replaced.
		SkyData noCmd = new SkyData();
		noCmd.add("cmdservice", SVC.toString());
		noCmd.add("cmdparams", "q");
		ManualSearchData m = new ManualSearchData();
		m.setCmd("keep", "p", SKY_SERVICE.SKY_MODULE_UIVIEW_SERVICE);
		// noCmd has a service and params but no cmd, so each object keeps "keep" and takes q and
		// SVC.
		m.deCodeSkyData(noCmd);
		SetLocationData l = new SetLocationData().setCmd("keep", "p", SKY_SERVICE.SKY_MODULE_UIVIEW_SERVICE, "a", "b", "c");
		l.deCodeSkyData(noCmd);
		v.setCmd("keep", "p", SKY_SERVICE.SKY_MODULE_UIVIEW_SERVICE);
		v.deCodeSkyData(noCmd);
		assertEquals("keep q " + SVC, m.getCmd() + " " + m.getCmdparams() + " " + m.getService());
		assertEquals("keep q " + SVC, v.getCmd() + " " + v.getCmdparams() + " " + v.getService());
		assertEquals("keep", new SkyData(l.toSkyData().toString()).getString("cmd"));
		// Decoding data without a province sets the province to null, replacing the "a" set
		// earlier.
		assertNull(l.getProvince());
		// so does a null service, which setCmd takes as optional
		l.setCmd("loc", null, null, "a", "b", "c");
		assertEquals(SVC.toString(), l.toSkyData().getString("cmdservice"));
	}
}
