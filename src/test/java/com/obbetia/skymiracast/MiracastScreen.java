/*
 * Runs the Miracast screen once outside a test and prints what it shows. It optionally sends a
 * device broadcast, starts the activity, and runs queued main-thread work so the text is final. It
 * then prints each line of the root layout.
 */
package com.obbetia.skymiracast;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

/**
 * Starts SkyMiracastActivity in Robolectric, its host here, and prints the text lines of its screen:
 * mvn -q test -Dtest=RobolectricMain -Dmain.class=com.obbetia.skymiracast.MiracastScreen [-Dmain.args="NAME MAC"]
 * With NAME and MAC it first sends the sticky WIFI_P2P_THIS_DEVICE_CHANGED broadcast with which the
 * host's Wi-Fi P2P service tells apps this device's name and address.
 */
public class MiracastScreen {
	public static void main(String[] args) {
		if (args.length == 2) {
			WifiP2pDevice dev = new WifiP2pDevice();
			dev.deviceName = args[0];
			dev.deviceAddress = args[1];
			// The broadcast is sticky and is sent before the activity starts, so the receiver the
			// activity registers still gets it.
			MiracastApp.getInstance().sendStickyBroadcast(new Intent(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
					.putExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE, dev));
		}
		SkyMiracastActivity activity = Robolectric.setupActivity(SkyMiracastActivity.class);
		// Runs the tasks the activity posted during setup; without this the lines may still hold
		// their first text.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < screen.getChildCount(); i++) {
			// Every child of the root layout is taken to be a TextView; any other view would throw
			// here.
			System.out.println(((TextView) screen.getChildAt(i)).getText());
		}
	}
}
