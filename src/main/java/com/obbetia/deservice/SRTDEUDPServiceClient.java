/*
 * The UDP form of the service client. findSPs multicasts an "SQ" query listing the registered
 * services to the search group on port 1980, five times, and handlePacket turns "SF" replies and
 * "BROADCAST" announcements into SP table entries. connectSPbyIP sends the same query to a single
 * address and connects to the first SP found. connectService sends "CONREQ" from a new
 * SRTDEUDPConnector's socket to the SP's address. On "accepted" it gives that connector to the
 * service, bound to the address and port that replied. waitForSPs is empty, so the thread from
 * start ends after the search.
 */
package com.obbetia.deservice;

import android.util.Log;

import com.obbetia.config.SkyGeneralConfig;
import com.obbetia.logger.Logger;
import com.obbetia.net.NetUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.UnknownHostException;

public class SRTDEUDPServiceClient extends SRTDEServiceClient {
	final static int LISTEN_PORT = 1983;
	/**
	 * Every receive buffer has this size, so a longer reply is cut to it.
	 */
	final static int PACKAGE_SIZE = 512;
	MulticastSocket mcs;
	InetAddress mcsGroup;

	public SRTDEUDPServiceClient(String aClientName) {
		super(aClientName);

		try {
			// The group comes from the setting DE_SEARCH_GROUP, 239.253.0.1 when it is missing.
			String group = SkyGeneralConfig.getConfig("DE_SEARCH_GROUP");
			mcsGroup = InetAddress.getByName(group != null ? group : "239.253.0.1");
		} catch (UnknownHostException e) {
		}
	}

	@Override
	protected void findSPs(int timeout, boolean connectFirst) {

		// Each search starts from an empty table, so SPs from an earlier search are gone.
		clearSP();
		DatagramSocket ddp = null;
		try {
			SRTDEBCData data = new SRTDEBCData();
			String serviceNames = "";
			String[] s = new String[services.size()];
			services.keySet().toArray(s);
			for (int i = 0; i < s.length; i++) {
				// Names are prepended, so keys A and B in that order give "B/A/". The order
				// follows the HashMap's key order.
				serviceNames = s[i] + "/" + serviceNames;
			}

			data.addValue("command", "SQ");
			data.addValue("services", serviceNames);
			String query = data.toString();

			ddp = new DatagramSocket();

			// The timeout applies to each receive, so a round ends once no packet has arrived for
			// that many ms.
			ddp.setSoTimeout(timeout);
			System.out.println(NetUtils.getIp() + ":" + ddp.getLocalPort());

			DatagramPacket dp = new DatagramPacket(query.getBytes(),
					query.getBytes().length, mcsGroup, 1980);
			// Example with a 200 ms timeout and no replies: each of the five rounds ends on its
			// first receive timeout, about one second in all.
			for (int i = 0; i < 5; i++) {
				ddp.send(dp);
				Logger.debug("ServiceClient:send service query to providers");
				while (true) {
					byte[] buf = new byte[PACKAGE_SIZE];
					DatagramPacket recedp = new DatagramPacket(buf, PACKAGE_SIZE);

					try {
						ddp.receive(recedp);
						handlePacket(recedp, this.listener);
						// With connectFirst, a round ends after the first packet once the table
						// holds any SP. Because the table stays filled, every later round then
						// reads only one packet.
						if (connectFirst == true && getSPCount() > 0)
							break;
					} catch (Exception e) {
						System.out.println(e.toString());
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ddp != null)
				ddp.close();
		}
		// The listener receives the live spNames list itself.
		if (this.listener != null) {
			listener.onSearchingSPFinished(this.spNames);
		}

	}

	protected int connectService(ServicePoint sp, SRTDEService service,
			int timeout) {
		if (sp == null)
			return FAILED;
		SRTDEBCData data = new SRTDEBCData();
		data.addValue("command", "CONREQ");
		SRTDEUDPConnector connector = null;
		try {
			data.addValue("client", clientName);
			data.addValue("service", service.getServiceName());
			// Each service gets a new connector and so its own socket and local port. CONREQ is
			// sent from that socket so the SP's reply, and later traffic, reach it.
			connector = new SRTDEUDPConnector();

			String query = data.toString();
			DatagramPacket dp = new DatagramPacket(query.getBytes(),
					query.getBytes().length, InetAddress.getByName(sp.spDesc), 1980);
			connector.getSocket().send(dp);
			byte[] buf = new byte[PACKAGE_SIZE];
			DatagramPacket recedp = new DatagramPacket(buf, PACKAGE_SIZE);
			connector.getSocket().setSoTimeout(timeout);
			// Blocks for up to timeout ms; a timeout throws and ends as FAILED through the catch
			// below.
			connector.getSocket().receive(recedp);
			SRTDEBCData reply = new SRTDEBCData(recedp.getData(),
					recedp.getLength());
			String response = reply.getStringValue("response");
			// A reply with no "response" value throws here, which is caught below and returned as
			// FAILED.
			if (response.equals("accepted")) {
				service.setConnector(connector);
				// The connector is bound to the address and port the reply came from, which need
				// not be port 1980.
				connector.connect(sp.spName, recedp.getAddress().getHostAddress(), recedp.getPort());
				return ACCEPTED;
			} else if (response.equals("refused")) {
				connector.getSocket().close();
				return REFUSED;
			}
		} catch (Exception e) {
			Log.e("UDP", "**Connect Service TimeOut|" + service.getServiceName());
		}
		// a socket that no service took is closed
		if (connector != null && connector.getSocket() != null)
			connector.getSocket().close();
		return FAILED;
	}

	@Override
	public void connectSPbyIP(String ip, int timeout) {
		clearSP();
		DatagramSocket ddp = null;

		try {
			SRTDEBCData data = new SRTDEBCData();
			String serviceNames = "";
			String[] s = new String[services.size()];
			services.keySet().toArray(s);
			for (int i = 0; i < s.length; i++) {
				serviceNames = s[i] + "/" + serviceNames;
			}

			data.addValue("command", "SQ");
			data.addValue("services", serviceNames);
			String query = data.toString();

			ddp = new DatagramSocket();

			ddp.setSoTimeout(timeout);
			DatagramPacket dp = new DatagramPacket(query.getBytes(),
					query.getBytes().length, InetAddress.getByName(ip), 1980);
			
				// A single query is sent here, not five.
				ddp.send(dp);
				while (true) {
					byte[] buf = new byte[PACKAGE_SIZE];
					DatagramPacket recedp = new DatagramPacket(buf, PACKAGE_SIZE);

					try {
						ddp.receive(recedp);
						handlePacket(recedp, this.listener);
						// Packets that add no SP are read past. The loop ends at the first packet
						// once the table is filled, or on a receive timeout or error.
						if (getSPCount() <= 0)
							continue;
					} catch (Exception e) {
						System.out.println(e.toString());
					}
					break;
				}
				// Connects with a fixed 500 ms and six tries, not the timeout passed to this
				// method.
				if (getSPCount() > 0) {
					// 选择并连接第一个搜到的SP
					connectSP(getSPName(0), 500, 6);

				}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ddp != null)
				ddp.close();
		}
		

	}

	@Override
	protected void waitForSPs() {
	}

	private void handlePacket(DatagramPacket packet,
			SRTServiceClientListener listener) {
		// Only the received length, since the buffer is PACKAGE_SIZE bytes. Used only for
		// logging.
		String json = new String(packet.getData(), 0, packet.getLength());
		SRTDEBCData data = new SRTDEBCData(packet.getData(), packet.getLength());
		Logger.i("recv package legth = " + packet.getLength());
		Logger.d(json);

		String command = data.getStringValue("command");
		if (command.equals("SF")) {
			ServicePoint sp = new ServicePoint();

			sp.spName = data.getStringValue("name");
			sp.version = data.getIntValue("version");
			sp.spDesc = packet.getAddress().getHostAddress();
			// A name containing "Android", or one that does not split into exactly three fields on
			// "|", is stored under its own name and then renamed to "default|default|<address>"
			// and stored again. Both keys then point to the same object, and the listener sees the
			// new name. For example, "box|1" has two fields and gets both entries.
			if(sp.spName != null) {
				String[] values = sp.spName.split("\\|");
				if (sp.spName.contains("Android") || values.length != 3) {
					addSP(sp);
					StringBuffer sb = new StringBuffer();
					sb.append("default");
					sb.append("|");
					sb.append("default");
					sb.append("|");
					sb.append(sp.spDesc);
					sp.spName = sb.toString();
				}
			}
			if (listener != null) {
				listener.onNewSP(sp);
			}

			addSP(sp);

		}// 广播的包,并过滤掉不需要的avservice的broadcast包
		else if (command.equals("BROADCAST")) {
			String serviceNames = data.getStringValue("services");
			String[] s = new String[services.size()];
			services.keySet().toArray(s);
			for (int i = 0; i < s.length; i++) {
				if (!serviceNames.contains(s[i]))
					return;
			}

			ServicePoint sp = new ServicePoint();
			sp.spName = data.getStringValue("spname");
			sp.version = data.getIntValue("spversion");
			sp.spDesc = packet.getAddress().getHostAddress();
			if (listener != null) {
				listener.onNewSP(sp);
			}
			addSP(sp);
		}

	}

	/**
	 * Demo: starts the search thread, waits five seconds, then stops every registered service.
	 */
	public static void main(String args[]) {
		SRTDEUDPServiceClient client = new SRTDEUDPServiceClient("TestClient");
		client.start();
		try {
			Thread.sleep(5000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		client.stop();
	}
}
