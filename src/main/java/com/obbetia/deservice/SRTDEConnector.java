/*
 * Abstract transport under an SRTDEService: the service calls connect, send and disconnect, and a
 * subclass reports back through the three listener callbacks on connListener.
 */
package com.obbetia.deservice;

/**
 * Carries one service's packets to and from its targets. What it hears goes to connListener,
 * which SRTDEService.setConnector sets.
 */
public abstract class SRTDEConnector {
	public interface SRTDEConnectorListener {
		public void onConnect(String target);

		public void onDisconnect(String nick);

		public void onReceiveData(String source, byte[] data, int len);
	}

	/**
	 * Stays null until setConnector runs, so callbacks before that have no receiver.
	 */
	protected SRTDEConnectorListener connListener = null;

	public abstract void setBufferSize(int size);

	public abstract void connect(String target, String host, int port);

	public abstract void disconnect();

	public abstract boolean isConnected();

	public abstract void send(byte[] data, int offset, int len);

	public abstract void send(String host, byte[] data, int offset, int len);
}
