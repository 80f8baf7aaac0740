package com.obbetia.stubs;

import com.obbetia.deservice.SRTDEBCData;
import com.obbetia.deservice.SRTDEData;
import com.obbetia.logger.Logger;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stands in for the TV-side service point (SP) that com.obbetia.deservice talks to, on
 * 127.0.0.1, UDP port 1980, named by its command line. It answers an SQ query with an SF reply
 * (name, version 1); answers a CONREQ with "accepted" sent from a new socket, which then serves
 * that service: it answers "alivecheck" with "yes", prints each other packet (the input events)
 * and closes on "@bye". close() sends "@bye" to every client still connected.
 */
public class ServicePointStandIn implements Runnable {
	public static final int PORT = 1980;
	private final String name;
	private final DatagramSocket socket;
	private Thread thread;
	/** The open service sockets and the client address each serves. */
	private final Map<DatagramSocket, SocketAddress> clients = new ConcurrentHashMap<>();
	/** What it printed, for tests: "accepted S", "refused S", "S EVENT", "bye S". */
	public final BlockingQueue<String> events = new LinkedBlockingQueue<>();
	/** Answers every CONREQ with "refused" while set. */
	public volatile boolean refuse = false;
	/** Leaves "alivecheck" unanswered while cleared. */
	public volatile boolean answerAlive = true;

	public ServicePointStandIn(String name) throws IOException {
		this.name = name;
		socket = new DatagramSocket(PORT, InetAddress.getLoopbackAddress());
	}

	public static void main(String[] args) throws IOException {
		ServicePointStandIn sp = new ServicePointStandIn(args[0]);
		Logger.i("SP " + args[0] + " listening on 127.0.0.1:" + PORT);
		sp.run();
	}

	public ServicePointStandIn start() {
		thread = new Thread(this, "sp-" + name);
		thread.start();
		return this;
	}

	/**
	 * Returns once port 1980 is free again: the socket closes fully only when its receiving thread
	 * has left.
	 */
	public void close() throws InterruptedException {
		for (Map.Entry<DatagramSocket, SocketAddress> c : clients.entrySet()) {
			send(c.getKey(), "@bye".getBytes(StandardCharsets.UTF_8), c.getValue());
			c.getKey().close();
		}
		clients.clear();
		socket.close();
		if (thread != null)
			thread.join(5000);
	}

	@Override
	public void run() {
		DatagramPacket p;
		while ((p = receive(socket)) != null) {
			SRTDEBCData in = new SRTDEBCData(p.getData(), p.getLength());
			String command = in.getStringValue("command");
			SRTDEBCData out = new SRTDEBCData();
			if ("SQ".equals(command)) {
				out.addValue("command", "SF");
				out.addValue("name", name);
				out.addValue("version", "1");
				send(socket, out.toByteArray(), p.getSocketAddress());
			} else if ("CONREQ".equals(command)) {
				String service = in.getStringValue("service");
				out.addValue("response", refuse ? "refused" : "accepted");
				log(out.getStringValue("response") + " " + service);
				DatagramSocket s = refuse ? socket : newSocket();
				send(s, out.toByteArray(), p.getSocketAddress());
				if (s != socket) {
					clients.put(s, p.getSocketAddress());
					new Thread(() -> serve(s, service), "sp-" + service).start();
				}
			}
		}
	}

	private static DatagramSocket newSocket() {
		try {
			return new DatagramSocket(0, InetAddress.getLoopbackAddress());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private void serve(DatagramSocket s, String service) {
		DatagramPacket p;
		while ((p = receive(s)) != null) {
			String text = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
			if (text.equals("@bye")) {
				clients.remove(s);
				s.close();
				log("bye " + service);
				break;
			}
			SRTDEData in = new SRTDEData(p.getData(), p.getLength());
			if ("alivecheck".equals(in.getStringValue("value"))) {
				if (answerAlive) {
					SRTDEData yes = new SRTDEData();
					yes.addValue("value", "yes");
					send(s, yes.toByteArray(), p.getSocketAddress());
				}
			} else {
				log(service + " " + in);
			}
		}
	}

	private void log(String line) {
		Logger.i("SP: " + line);
		events.add(line);
	}

	private static DatagramPacket receive(DatagramSocket s) {
		DatagramPacket p = new DatagramPacket(new byte[1024], 1024);
		try {
			s.receive(p);
			return p;
		} catch (IOException e) {
			return null;
		}
	}

	private static void send(DatagramSocket s, byte[] data, SocketAddress to) {
		try {
			s.send(new DatagramPacket(data, data.length, to));
		} catch (IOException e) {
			Logger.e("SP: " + e);
		}
	}
}
