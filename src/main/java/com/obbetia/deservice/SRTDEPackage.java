/*
 * Puts the UDP service client behind the IServiceProvider interface. search, connect and
 * disconnect pass straight to an SRTDEUDPServiceClient built in the constructor. The client's
 * callbacks come back through this object to the IServiceListener stored by the most recent
 * search, and they are dropped while no search has set one. Input events travel through the nested
 * InputService, whose services are registered with the client before any connect, so connectSP
 * links each of them. connectedDevice holds the target named by the last onConnected and is
 * emptied by onDisconnected.
 */
package com.obbetia.deservice;

import com.obbetia.interfaces.IInputService;
import com.obbetia.interfaces.IPlayerService;
import com.obbetia.interfaces.IServiceProvider;
import com.obbetia.system.ObbetiaKeyMap;

import java.util.List;

public class SRTDEPackage implements IServiceProvider,
		SRTDEServiceClient.SRTServiceClientListener {
	/**
	 * Registers the tracker and sensor services with the client so they are connected with it. The
	 * input methods below send each event as SRTDEData through the tracker service, position and
	 * accuracy through the sensor service.
	 */
	public class InputService implements IInputService {
		private SRTDEInputService trackerService = new SRTDEInputService();
		private SRTDESensorService sensorService = new SRTDESensorService();

		public InputService(SRTDEServiceClient client) {
			client.addService(trackerService);
			client.addService(sensorService);
		}

		/**
		 * One event: its name under "event", then the given key and value pairs.
		 */
		private void send(SRTDEService service, String event, String... keyValues) {
			SRTDEData data = new SRTDEData();
			data.addValue("event", event);
			// The loop reads pairs, so an odd trailing key with no value is skipped: ("x", "1",
			// "y") adds only x=1.
			for (int i = 0; i + 1 < keyValues.length; i += 2)
				data.addValue(keyValues[i], keyValues[i + 1]);
			service.sendData(data.toByteArray());
		}

		@Override
		public void pressKey(ObbetiaKeyMap.ObbetiaKey key) {
			send(trackerService, "pressKey", "key", key.name());
		}

		@Override
		public void mouseDown(int xoffset, int yoffset) {
			// Offsets travel as decimal text, for example -12 as "-12".
			send(trackerService, "mouseDown", "x", "" + xoffset, "y", "" + yoffset);
		}

		@Override
		public void mouseUp(int xoffset, int yoffset) {
			send(trackerService, "mouseUp", "x", "" + xoffset, "y", "" + yoffset);
		}

		@Override
		public void mouseMove(int xoffset, int yoffset) {
			send(trackerService, "mouseMove", "x", "" + xoffset, "y", "" + yoffset);
		}

		@Override
		public void rollUp() {
			send(trackerService, "rollUp");
		}

		@Override
		public void rollDown() {
			send(trackerService, "rollDown");
		}

		@Override
		public void mouseKeyDown(ObbetiaKeyMap.ObbetiaKey key) {
			send(trackerService, "mouseKeyDown", "key", key.name());
		}

		@Override
		public void mouseKeyUp(ObbetiaKeyMap.ObbetiaKey key) {
			send(trackerService, "mouseKeyUp", "key", key.name());
		}

		@Override
		public void mouseKeyClick(ObbetiaKeyMap.ObbetiaKey key) {
			send(trackerService, "mouseKeyClick", "key", key.name());
		}

		@Override
		public void summitText(String text) {
			send(trackerService, "summitText", "text", text);
		}

		@Override
		public void changePosition(float x, float y, float z) {
			// Each float is sent as Java's float text, for example 1.5f as "1.5".
			send(sensorService, "changePosition", "x", "" + x, "y", "" + y, "z", "" + z);
		}

		@Override
		public void changeAccuracy(int accuracy) {
			send(sensorService, "changeAccuracy", "accuracy", "" + accuracy);
		}

		@Override
		public void mouseMoveTo(int xoffset, int yoffset) {
			send(trackerService, "mouseMoveTo", "x", "" + xoffset, "y", "" + yoffset);
		}

		@Override
		public void downKey(ObbetiaKeyMap.ObbetiaKey key) {
			send(trackerService, "downKey", "key", key.name());
		}

		@Override
		public void upKey(ObbetiaKeyMap.ObbetiaKey key) {
			send(trackerService, "upKey", "key", key.name());
		}

	}

	private InputService inputService = null;

	private SRTDEUDPServiceClient client = null;

	private IServiceListener listener = null;

	private String connectedDevice = "";

	public SRTDEPackage() {
		client = new SRTDEUDPServiceClient("SRTDEClient");
		client.setListener(this);
		// Must follow the client's creation, because the InputService constructor adds the tracker
		// and sensor services to this client, and connectOnce then connects them ahead of the
		// alive service.
		inputService = new InputService(client);
	}

	@Override
	public void search(int timeout, boolean connectFirst, IServiceListener l) {
		// Stored before findSPs runs, because findSPs reports each service point through onNewSP
		// while it is still searching.
		listener = l;
		// Blocks the caller: findSPs sends five queries and waits timeout ms of silence after
		// each. 0 means the default, the 200 ms of the client's own search.
		client.findSPs(timeout == 0 ? 200 : timeout, connectFirst);
	}

	@Override
	public void connect(String deviceName, int timeout, int retryTimes) {
		// connectSP looks the name up in the table filled by the last search. A name it doesn't
		// find fails on every try, and the returned status code is dropped here.
		client.connectSP(deviceName, timeout, retryTimes);
	}

	@Override
	public void disconnect() {
		client.disconnect();
	}

	@Override
	public IInputService getInputService() {
		return inputService;
	}

	@Override
	public IPlayerService getPlayerService() {
		// This provider has no player service, so callers get null.
		return null;
	}

	@Override
	public void onNewSP(SRTDEServiceClient.ServicePoint sp) {
		if (listener != null) {
			listener.onNewSP(sp.spName);
		}
	}

	/**
	 * The finished-search list is not passed on to the listener.
	 */
	@Override
	public void onSearchingSPFinished(List<String> spNames) {

	}

	@Override
	public void onConnected(String target) {
		System.out.println("Client Connected:" + target);
		connectedDevice = target;
		if (listener != null) {
			listener.onConnected(target);
		}
	}

	@Override
	public void onDisconnected() {
		// Cleared before the listener is notified, so the listener already sees an empty
		// getConnectedDevice.
		connectedDevice = "";
		System.out.println("Client Disconnected");
		if (listener != null) {
			listener.onDisconnected();
		}
	}

	@Override
	public void onInterrunpted() {
		if (listener != null) {
			listener.onInterrupted();
		}
	}

	@Override
	public void onRecovered(String target) {
		if (listener != null) {
			listener.onRecovered(target);
		}
	}

	/**
	 * Demo run: a 2000 ms search, a connect with a 500 ms timeout and six tries, one text event,
	 * thirty seconds of waiting, then a disconnect.
	 */
	public static void main(String[] args) throws InterruptedException {
		SRTDEPackage sp = new SRTDEPackage();
		sp.search(2000, false, sp.new TestListener());
		sp.connect("AML-M1:172.20.28.114", 500, 6);
		sp.getInputService().summitText("input text");
		Thread.sleep(30000);
		sp.disconnect();
	}

	@Override
	public String getConnectedDevice() {
		return connectedDevice;
	}

	public class TestListener implements IServiceListener {

		@Override
		public void onNewSP(String spName) {
			System.out.println(spName);
		}

		public void onSearchingSPFinished(List<String> spNames) {
			System.out.println(spNames.toString());
		}

		@Override
		public void onConnected(String target) {
			System.out.println("connected:" + target);
		}

		@Override
		public void onDisconnected() {
			System.out.println("disconnected");
		}

		@Override
		public void onInterrupted() {

		}

		@Override
		public void onRecovered(String target) {

		}
	}
}
