/*
 * Exchanges datagrams with registered hosts over one DatagramSocket created in the constructor.
 * connect records a host, starts the single receive thread on the first call and tells the
 * listener. That thread hands each datagram from a registered host to the listener and ignores
 * other senders, until a bare "@bye" arrives or the socket fails. send without a host goes to
 * every registered host, and send with a host goes only to that one. disconnect sends "@bye",
 * closes the socket and reports the end, after which isConnected is false.
 */
package com.obbetia.deservice;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Iterator;

public class SRTDEUDPConnector extends SRTDEConnector implements Runnable {
	/**
	 * Stored in connTargets under its host address text; nick is the SP name passed to connect.
	 */
	class ConnTarget {
		public ConnTarget(String nick, String ip, int port) {
			this.nick = nick;
			this.ip = ip;
			this.port = port;
		}

		public String nick;
		public String ip;
		public int port;
	}

	private DatagramSocket socket = null;
	/**
	 * The size of each receive buffer, so a longer datagram is cut to this many bytes. It is also
	 * applied as the send buffer size, but only when the receive thread starts, so setBufferSize
	 * must come before the first connect to change that.
	 */
	private int bufferSize = 1024;
	private HashMap<String, ConnTarget> connTargets;
	private Thread receiveThread;
	private String targetHost;
	private String targetNickName;
	private int port;

	public SRTDEUDPConnector() {
		try {
			socket = new DatagramSocket();
		} catch (Exception e) {
			e.printStackTrace();
		}
		connTargets = new HashMap<String, ConnTarget>();
	}

	@Override
	public void setBufferSize(int size) {
		bufferSize = size;
	}

	@Override
	public void connect(String target, String host, int port) {
		if (connTargets.containsKey(host)) {
			connTargets.remove(host);
		}
		connTargets.put(host, new ConnTarget(target, host, port));

		if (receiveThread == null) {
			receiveThread = new Thread(this, "receiveThread");
			try {
				// Zero means no timeout, so receive blocks until a packet arrives or the socket is
				// closed.
				socket.setSoTimeout(0);
			} catch (SocketException e) {
				e.printStackTrace();
			}
			try {
				socket.setSendBufferSize(bufferSize);
			} catch (SocketException e) {
			}
			receiveThread.start();
		}
		// Only the latest host, port and nick are kept, and disconnect sends the bye packet there
		// alone.
		targetHost = host;
		this.port = port;
		this.targetNickName = target;
		connListener.onConnect(target);
	}

	private void clearSocket() {

		// Closing the socket makes the blocked receive throw, and the IOException ends run. The
		// 200 ms pause gives that thread time to leave before the interrupt.
		if (receiveThread.isAlive()) {
			socket.close();
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			receiveThread.interrupt();
		}
		// A null socket makes isConnected false, so a second disconnect does nothing.
		socket = null;
		connListener.onDisconnect(targetNickName);
	}

	@Override
	public void disconnect() {
		if (isConnected()) {

			String byeData = "@bye";
			try {

				if (socket.isClosed())
					return;
				DatagramPacket dp = new DatagramPacket(byeData.getBytes(),
						byeData.length(), InetAddress.getByName(targetHost), port);

				socket.send(dp);
				Thread.sleep(200);

			} catch (Exception e) {
				e.printStackTrace();
			}
			clearSocket();
		}
	}

	@Override
	public boolean isConnected() {
		return socket != null;
	}

	@Override
	public void run() {
		while (true) {

			// A fresh buffer for every packet, since the listener is handed the array itself.
			byte[] receiveBuffer = new byte[bufferSize];
			DatagramPacket recedp = new DatagramPacket(receiveBuffer,
					receiveBuffer.length);

			try {
				socket.receive(recedp);
				String source = recedp.getAddress().getHostAddress();
				// The sender's address text must equal a key given to connect. connectService
				// passes getHostAddress for this reason, and a hostname key would never match.
				if (!connTargets.containsKey(source))
					continue;
				// 处理接收
				// a bare "@bye" packet from the peer closes the connection
				if (recedp.getLength() == 4) {
					if (receiveBuffer[0] == '@' && receiveBuffer[1] == 'b'
							&& receiveBuffer[2] == 'y' && receiveBuffer[3] == 'e') {
						clearSocket();
						break;
					}
				}
				connListener.onReceiveData(source,
						receiveBuffer, recedp.getLength());
			} catch (IOException e) {
				break;
			}

		}

	}

	public DatagramSocket getSocket() {
		return socket;
	}

	@Override
	public void send(byte[] data, int offset, int len) {
		try {
			// One packet is reused, with only its address and port changed for each target.
			DatagramPacket dp = new DatagramPacket(data, offset, len);
			
			Iterator<ConnTarget> targetIter = connTargets.values().iterator();
			while (targetIter.hasNext()) {
				ConnTarget ct = targetIter.next();
				dp.setAddress(InetAddress.getByName(ct.ip));
				dp.setPort(ct.port);
				socket.send(dp);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void send(String host, byte[] data, int offset, int len) {
		try {
			DatagramPacket dp = new DatagramPacket(data, offset, len);
			ConnTarget ct = connTargets.get(host);
			// A host that was never connected is skipped without an error.
			if (ct != null) {
				dp.setAddress(InetAddress.getByName(ct.ip));
				dp.setPort(ct.port);
				socket.send(dp);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
