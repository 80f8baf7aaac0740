/*
 * Robolectric tests of SkyMiracastActivity covering its lifecycle, its screen, its receivers and
 * its layout scaling. The start helper builds the activity and drains the main looper; screen and
 * line read its three text lines. The field helper reads or writes private fields by reflection,
 * so tests can seed state and inspect counters. The broadcasts helper lists the actions the app
 * has sent, and displayOn reads the WIFI_DISPLAY_ON global setting the activity writes. Tests that
 * follow a broadcast or a settings change always idle the main looper before asserting, because
 * the activity handles these on that thread.
 */
package com.obbetia.skymiracast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.hardware.display.WifiDisplay;
import android.hardware.display.WifiDisplayStatus;
import android.media.MediaRouter;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SkyMiracastActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private ActivityController<SkyMiracastActivity> start() {
		// setup() runs the activity through create, start and resume before the looper is drained.
		ActivityController<SkyMiracastActivity> c = Robolectric.buildActivity(SkyMiracastActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return c;
	}

	private static ViewGroup screen(ActivityController<SkyMiracastActivity> c) {
		return (ViewGroup) ((ViewGroup) c.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	private static TextView line(ActivityController<SkyMiracastActivity> c, int i) {
		return (TextView) screen(c).getChildAt(i);
	}

	/**
	 * With no trailing argument this only reads the field; with one it writes that value first and
	 * returns it as read back.
	 */
	private static Object field(Object o, String name, Object... set) throws Exception {
		Field f = SkyMiracastActivity.class.getDeclaredField(name);
		f.setAccessible(true);
		if (set.length > 0) f.set(o, set[0]);
		return f.get(o);
	}

	private List<String> broadcasts() {
		List<String> actions = new ArrayList<>();
		// Reads every intent the application has broadcast so far, in order.
		for (Intent i : shadowOf(app).getBroadcastIntents()) actions.add(i.getAction());
		return actions;
	}

	private int displayOn() {
		return Settings.Global.getInt(app.getContentResolver(), Settings.Global.WIFI_DISPLAY_ON, 0);
	}

	private void sendDevice(String name, String address) {
		WifiP2pDevice dev = new WifiP2pDevice();
		dev.deviceName = name;
		dev.deviceAddress = address;
		app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
				.putExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE, dev));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensWithWifiOnAndSwitchesMiracastOnAndOff() throws Exception {
		ActivityController<SkyMiracastActivity> c = start();
		ViewGroup view = screen(c);
		// The screen has three lines: the MAC address, the device name and a Wi-Fi message that is
		// empty while Wi-Fi is on.
		assertEquals(3, view.getChildCount());
		assertNotNull(view.getBackground());
		assertEquals(Color.WHITE, line(c, 0).getCurrentTextColor());
		assertEquals(app.getColor(com.obbetia.miracast.R.color.sateTextColor), line(c, 1).getCurrentTextColor());
		assertEquals("", line(c, 2).getText().toString());
		assertEquals(List.of("Miracast_Rx_Connection_Enable"), broadcasts());
		// Waits up to 200 polls of 50 ms, about ten seconds, because WIFI_DISPLAY_ON is not yet 1
		// when the looper is idle; the wait uses sleep, not the looper.
		for (int i = 0; i < 200 && displayOn() != 1; i++) {
			Thread.sleep(50);
		}
		assertEquals(1, displayOn());
		// Stopping sends the disable broadcast, but the setting goes back to 0 only on destroy.
		c.pause().stop();
		assertEquals(List.of("Miracast_Rx_Connection_Enable", "Miracast_Rx_Connection_Disable"), broadcasts());
		c.destroy();
		assertEquals(0, displayOn());
	}

	@Test
	public void wifiOffShowsMessageAndBlanksDevice() {
		((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
		// Wi-Fi is switched off before the activity starts, so the third line shows the Wi-Fi-off
		// message.
		ActivityController<SkyMiracastActivity> c = start();
		assertEquals(app.getString(com.obbetia.miracast.R.string.wifi_disenable_message), line(c, 2).getText().toString());
		sendDevice("Living room", "02:11:22:33:44:55");
		// With Wi-Fi off, a device broadcast leaves the labels without values and never turns the
		// display setting on.
		assertEquals("MAC address: ", line(c, 0).getText().toString());
		assertEquals("Device name: ", line(c, 1).getText().toString());
		assertEquals(0, displayOn());
	}

	@Test
	public void thisDeviceChangedShowsNameAndAddress() {
		ActivityController<SkyMiracastActivity> c = start();
		sendDevice("Living room", "02:11:22:33:44:55");
		assertEquals("MAC address: 02:11:22:33:44:55", line(c, 0).getText().toString());
		assertEquals("Device name: Living room", line(c, 1).getText().toString());
	}

	@Test
	public void settingsStatusAndRoutesReachUpdate() throws Exception {
		ActivityController<SkyMiracastActivity> c = start();
		SkyMiracastActivity a = c.get();
		// Value 1 is read as the boolean true, and the WPS value 2 is kept as an int.
		Settings.Global.putInt(app.getContentResolver(), Settings.Global.WIFI_DISPLAY_CERTIFICATION_ON, 1);
		Settings.Global.putInt(app.getContentResolver(), Settings.Global.WIFI_DISPLAY_WPS_CONFIG, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(true, field(a, "mWifiDisplayCertificationOn"));
		assertEquals(2, field(a, "mWpsConfig"));

		// The argument is cast to Object so the varargs array holds one null instead of being
		// null, which would fail on set.length.
		field(a, "mWifiDisplayStatus", (Object) null);
		DisplayManager dm = (DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE);
		app.sendBroadcast(new Intent(DisplayManager.ACTION_WIFI_DISPLAY_STATUS_CHANGED)
				.putExtra(DisplayManager.EXTRA_WIFI_DISPLAY_STATUS, dm.getWifiDisplayStatus()));
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(field(a, "mWifiDisplayStatus"));

		// Route callbacks re-walk the cached status, which logs displays that are free to connect.
		WifiDisplay fresh = new WifiDisplay("02:00:00:00:00:01", "Phone", null, true, true, false);
		// This differs from fresh only in the last constructor flag, and only fresh is logged, so
		// that flag alone keeps a display out of the log.
		WifiDisplay remembered = new WifiDisplay("02:00:00:00:00:02", "Tablet", null, true, true, true);
		field(a, "mWifiDisplayStatus", new WifiDisplayStatus(WifiDisplayStatus.FEATURE_STATE_ON, 0, 0, null,
				new WifiDisplay[] {fresh, remembered}, null));
		MediaRouter.Callback cb = (MediaRouter.Callback) field(a, "mRouterCallback");
		MediaRouter router = (MediaRouter) app.getSystemService(Context.MEDIA_ROUTER_SERVICE);
		ShadowLog.clear();
		cb.onRouteAdded(router, null);
		cb.onRouteChanged(router, null);
		// Each route callback adds one pending change, so two callbacks count 2 until the looper
		// runs.
		assertEquals(2, field(a, "mPendingChanges"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, field(a, "mPendingChanges"));
		// The two changes lead to one update: one walk of the status and one log line for Phone.
		assertEquals(List.of("---display--->>>Phone"), displayLogs());

		// After stop, a route callback still clears its pending count but the status is not
		// walked, so nothing is logged.
		c.pause().stop();
		ShadowLog.clear();
		cb.onRouteRemoved(router, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, field(a, "mPendingChanges"));
		assertEquals(List.of(), displayLogs());
	}

	/**
	 * Keeps only the SkyMiracast log lines that name a display, dropping the activity's other
	 * logging.
	 */
	private static List<String> displayLogs() {
		List<String> out = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SkyMiracast")) {
			if (item.msg.startsWith("---display")) out.add(item.msg);
		}
		return out;
	}

	@Test
	@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
	public void scalesForA1280WideDisplay() {
		ActivityController<SkyMiracastActivity> c = start();
		// At 1280 wide the activity uses a resolution divisor of 0.67, so at mdpi density 1.0 the
		// text factor is (2 - 0.67) x 1 = 1.33.
		float div = 0.67f;
		float dpi = (2.0f - div) * app.getResources().getDisplayMetrics().density;
		assertEquals(div, SkyMiracastActivity.getResolutionDiv(), 0f);
		assertEquals(dpi, SkyMiracastActivity.getDpiDiv(), 0f);
		assertEquals(720, screen(c).getHeight()); // full screen: no title or action bar
		// Left and top margins in pixels for the three lines; only the first line is moved right
		// and down.
		int[][] margins = {{385, 479}, {0, 33}, {0, 13}};
		float[] sizes = {20 * dpi, 30 * dpi, 30 * dpi};
		for (int i = 0; i < 3; i++) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line(c, i).getLayoutParams();
			assertEquals(margins[i][0], lp.leftMargin);
			assertEquals(margins[i][1], lp.topMargin);
			// Sizes are set in sp, so 20 x 1.33 = 26.6 sp is 26.6 px at mdpi with the default font
			// scale; the tolerance covers float rounding.
			assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizes[i],
					app.getResources().getDisplayMetrics()), line(c, i).getTextSize(), 0.01f);
		}
	}
}
