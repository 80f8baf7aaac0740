/*
 * Base for clients that find service points (SPs), keyed by name, and connect a set of registered
 * services to one of them. Subclasses supply the transport through findSPs, connectService and the
 * other abstract methods. This class keeps the SP table and its name list in the order found, runs
 * the connect retries, and connects its own alive service last, once every registered service has
 * been accepted. The alive service's heartbeat callbacks come back here and are forwarded to the
 * single SRTServiceClientListener.
 */
package com.obbetia.deservice;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class SRTDEServiceClient implements Runnable,
		SRTDEAliveService.SRTAliveListener {
	public interface SRTServiceClientListener {
		public void onNewSP(ServicePoint sp);

		public void onSearchingSPFinished(List<String> spNames);

		public void onConnected(String target);

		public void onRecovered(String target);

		public void onDisconnected();

		public void onInterrunpted();
	}

	protected String clientName;
	/**
	 * Kept in step with spNames by addSP, removeSP and clearSP. spNames records the order in which
	 * SPs were found, so getSPName(0) is the first one found.
	 */
	protected HashMap<String, ServicePoint> servicePoints;
	protected List<String> spNames;
	protected HashMap<String, SRTDEService> services;
	private Thread searchSPThread = null;
	protected SRTServiceClientListener listener = null;
	private SRTDEAliveService aliveService = null;
	private boolean connectFirst;

	public List<String> getSPNames() {
		return spNames;
	}

	public void setConnectFirst(boolean connectFirst) {
		this.connectFirst = connectFirst;
	}

	protected abstract void findSPs(int timeout, boolean connectFirst);

	protected abstract void waitForSPs();

	protected abstract int connectService(ServicePoint sp, SRTDEService service,
			int timeout);

	protected abstract void connectSPbyIP(String ip, int timeout);

	public SRTDEServiceClient(String clientName) {
		this.clientName = clientName;
		servicePoints = new HashMap<String, ServicePoint>();
		spNames = new ArrayList<String>();
		services = new HashMap<String, SRTDEService>();
		listener = null;
		connectFirst = false;
		// The alive service is not put into services, so stop() leaves it running while
		// disconnect() exits it.
		aliveService = new SRTDEAliveService(this);
	}

	public void setListener(SRTServiceClientListener clientListener) {
		listener = clientListener;
	}

	public void addService(SRTDEService service) {
		String name = service.getServiceName();
		// A service with a name that is already registered replaces the earlier one.
		services.put(name, service);
	}

	public int getSPCount() {
		return servicePoints.size();
	}

	public class ServicePoint {
		public String spName;
		public String spDesc;
		public int version;
	}

	public ServicePoint getServicePoint(String spname) {
		return servicePoints.get(spname);
	}

	public String getSPName(int index) {
		return spNames.get(index);
	}

	public void start() {
		searchSPThread = new Thread(this);
		searchSPThread.start();
	}

	public void stop() {
		Iterator<SRTDEService> iter = services.values().iterator();
		while (iter.hasNext()) {
			SRTDEService service = iter.next();
			service.exit();
		}
	}

	@Override
	public void run() {
		// Uses a fixed 200 ms search timeout and, when connectFirst is set, a 500 ms connect
		// timeout with six tries.
		findSPs(200, connectFirst);
		// 选择并连接第一个搜到的SP
		if (getSPCount() > 0 && connectFirst)
			connectSP(getSPName(0), 500, 6);
		waitForSPs();
	}

	protected void addSP(ServicePoint sp) {
		// put returns the previous entry, so a name is appended to spNames only the first time it
		// appears. A repeated reply replaces the stored point without duplicating the name.
		ServicePoint old = servicePoints.put(sp.spName, sp);
		if (old == null)
			spNames.add(sp.spName);
	}

	protected void removeSP(String name) {
		servicePoints.remove(name);
		spNames.remove(name);
	}

	protected void clearSP() {
		servicePoints.clear();
		spNames.clear();
	}

	/**
	 * FAILED is retried, REFUSED stops at once. tryTimes of zero or less returns FAILED without
	 * trying.
	 */
	public int connectSP(String spName, int timeout, int tryTimes) {
		int ret = FAILED;
		for (int i = 0; i < tryTimes; ++i) {

			Log.i(TAG, "connect try time:" + (i + 1));
			// Example with tryTimes 6 where the first two tries are FAILED and the third is
			// ACCEPTED: connectOnce runs three times and ACCEPTED is returned.
			int status = connectOnce(spName, timeout);
			if (status == ACCEPTED) {
				ret = ACCEPTED;
				break;
			} else if (status == REFUSED) {
				ret = REFUSED;
				break;
			}
		}
		return ret;
	}

	private int connectOnce(String spName, int timeout) {
		ServicePoint sp = servicePoints.get(spName);
		Iterator<SRTDEService> iter = services.values().iterator();
		// An unknown name fails here before anything is sent.
		if (sp == null)
			return FAILED;
		else {
			while (iter.hasNext()) {
				SRTDEService service = iter.next();
				int status = connectService(sp, service, timeout);
				// The first service that is not accepted ends the attempt with its status.
				// Services accepted earlier in this attempt are not undone here, and the alive
				// service is not tried.
				if (status != ACCEPTED) {
					Log.e(TAG,
							"**Connect Fail**|connect service fail:"
									+ service.getServiceName());
					return status;
				}
			}
			// Connected last, so the heartbeat is set up only after every registered service was
			// accepted.
			int status = connectService(sp, aliveService, timeout);
			if (status != ACCEPTED) {
				Log.e(TAG, "**Connect Fail**|connect service fail:"
						+ aliveService.getServiceName());
				return status;
			}
		}
		return ACCEPTED;
	}

	public boolean disconnect() {
		Iterator<SRTDEService> iter = services.values().iterator();
		while (iter.hasNext()) {
			SRTDEService service = iter.next();
			service.exit();
		}
		aliveService.exit();
		if (this.listener != null) {
			listener.onDisconnected();
		}
		return true;
	}

	@Override
	public void onDead() {
		disconnect();
		if (this.listener != null) {
			listener.onDisconnected();
			aliveService.onDisconnect();
		}
	}

	@Override
	public void onAlive(String target) {
		if (this.listener != null) {
			listener.onConnected(target);
		}
	}

	@Override
	public void onInterrupted() {
		if (this.listener != null) {
			listener.onInterrunpted();
		}
	}

	@Override
	public void onRecovered(String target) {
		if (this.listener != null) {
			listener.onRecovered(target);
		}
	}

	/**
	 * Status codes returned by connectSP, connectOnce and connectService.
	 */
	public final static int ACCEPTED = 0;
	public final static int FAILED = 1;
	// 连接被拒绝
	public final static int REFUSED = 2;
	private static final String TAG = "Alex_Lin";
}
