/*
 * A connector is attached with setConnector, which makes the service its listener. The connector
 * then calls onConnect, onReceiveData and onDisconnect, and the service keeps the active flag and
 * passes each event on to its own listener, if one is set. Sending goes the other way, through the
 * connector.
 */
package com.obbetia.deservice;

/**
 * A named service of the SP, carried by one connector. It is active from the connector's connect
 * to its disconnect, and hands what the connector hears to its SRTDEServiceListener.
 */
public class SRTDEService implements SRTDEConnector.SRTDEConnectorListener {
	public interface SRTDEServiceListener {
		public void onProcessData(String target, byte[] data, int len);

		public void onServiceActived(SRTDEService service, String target);

		public void onServiceDeactived(SRTDEService service, String target);
	}

	private String serviceName;
	private SRTDEConnector connector = null;
	private SRTDEServiceListener listener = null;
	/**
	 * volatile, so that a change made in a connector callback is seen by other threads that call
	 * isActive.
	 */
	private volatile boolean active = false;

	public SRTDEService(String name) {
		serviceName = name;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setListener(SRTDEServiceListener l) {
		listener = l;
	}

	public void setConnector(SRTDEConnector conn) {
		connector = conn;
		// Makes this service the connector's one listener; a null conn throws
		// NullPointerException.
		conn.connListener = this;
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * Sends to every target of the connector. Nothing is sent without a connected connector.
	 */
	public void sendData(byte[] data) {
		// Reads the field once, so that onDisconnect() nulling it between the check and the send
		// cannot cause a NullPointerException.
		SRTDEConnector conn = connector;
		if (conn != null && conn.isConnected())
			conn.send(data, 0, data.length);
	}

	/**
	 * Sends to the one target, given by its IP address.
	 */
	public void sendData(String target, byte[] data) {
		SRTDEConnector conn = connector;
		if (conn != null && conn.isConnected())
			conn.send(target, data, 0, data.length);
	}

	public void exit() {
		if (connector != null)
			connector.disconnect();
	}

	/**
	 * Drops the connector once its connection is gone.
	 */
	public void onDisconnect() {
		active = false;
		connector = null;
	}

	@Override
	public void onConnect(String target) {
		active = true;
		if (listener != null)
			listener.onServiceActived(this, target);
	}

	@Override
	public void onDisconnect(String nick) {
		active = false;
		if (listener != null)
			listener.onServiceDeactived(this, nick);
	}

	@Override
	public void onReceiveData(String source, byte[] data, int len) {
		if (listener != null)
			listener.onProcessData(source, data, len);
	}
}
