/*
 * Tests SRTDEUDPServiceClient and SRTDEPackage against a ServicePointStandIn started fresh for
 * each test under NAME, covering search, connecting services, input events, alive checks,
 * disconnect and connecting by address. Two queues carry the evidence. heard gets the client-side
 * listener notices as text lines, and sp.events gets what the service point saw. setUp points the
 * sky.config property at the test settings file before anything starts, and tearDown restores it.
 * Socket leaks are checked by counting /proc/self/fd entries before and after a step, which needs
 * a Linux-style /proc.
 */
package com.obbetia.deservice;

import static org.junit.Assert.*;

import com.obbetia.interfaces.IInputService;
import com.obbetia.interfaces.IServiceProvider;
import com.obbetia.stubs.ServicePointStandIn;
import com.obbetia.system.ObbetiaKeyMap.ObbetiaKey;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The service-point client against the stand-in SP on 127.0.0.1:1980; the settings file points
 * the search at 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class SRTDEServiceClientTest {
	static final String NAME = "Living|TV|1";
	/**
	 * Filled from the client's threads. Tests read it with timed polls, so a missing notice fails
	 * instead of hanging.
	 */
	final BlockingQueue<String> heard = new LinkedBlockingQueue<>();
	ServicePointStandIn sp;
	String oldConfig;

	/**
	 * One object serves both listener interfaces; onInterrunpted forwards to onInterrupted, so
	 * either name gives the same "interrupted" line.
	 */
	class Heard implements IServiceProvider.IServiceListener,
			SRTDEServiceClient.SRTServiceClientListener {
		public void onNewSP(String info) { heard.add("new " + info); }
		public void onNewSP(SRTDEServiceClient.ServicePoint p) {
			heard.add("new " + p.spName + " " + p.spDesc + " v" + p.version);
		}
		public void onSearchingSPFinished(List<String> names) { heard.add("found " + names); }
		public void onConnected(String target) { heard.add("connected " + target); }
		public void onRecovered(String target) { heard.add("recovered " + target); }
		public void onDisconnected() { heard.add("disconnected"); }
		public void onInterrupted() { heard.add("interrupted"); }
		public void onInterrunpted() { onInterrupted(); }
	}

	@Before
	public void setUp() throws Exception {
		oldConfig = System.getProperty("sky.config");
		System.setProperty("sky.config", "stubs/deservice.properties");
		sp = new ServicePointStandIn(NAME).start();
	}

	@After
	public void tearDown() throws InterruptedException {
		sp.close();
		if (oldConfig == null) System.clearProperty("sky.config");
		else System.setProperty("sky.config", oldConfig);
	}

	/** Waits (bounded) until the listener hears line; other lines before it are skipped. */
	void expect(String line) throws InterruptedException {
		// Each poll waits up to 20 s for the next line, so the total wait grows with the lines
		// skipped. Lines consumed here are gone for later expect calls.
		for (String s; (s = heard.poll(20, TimeUnit.SECONDS)) != null; )
			if (s.equals(line)) return;
		fail("not heard: " + line);
	}

	List<String> spEvents(int n) throws InterruptedException {
		List<String> got = new ArrayList<>();
		// Takes at most n events, each waited for up to 10 s, and sorts them because the services
		// report in no fixed order. Fewer than n come back if the service point goes quiet.
		for (String s; got.size() < n && (s = sp.events.poll(10, TimeUnit.SECONDS)) != null; )
			got.add(s);
		Collections.sort(got);
		return got;
	}

	/** The process's open files, its sockets among them. */
	static int openFiles() {
		return new File("/proc/self/fd").list().length;
	}

	SRTDEUDPServiceClient client() {
		SRTDEUDPServiceClient c = new SRTDEUDPServiceClient("TestClient");
		c.setListener(new Heard());
		return c;
	}

	/**
	 * Connects with the same arguments as the other tests and waits for the connected notice. It
	 * then clears the service point's accept events, so later checks see only what follows.
	 */
	SRTDEPackage connectedPackage() throws InterruptedException {
		SRTDEPackage p = new SRTDEPackage();
		p.search(200, false, new Heard());
		p.connect(NAME, 500, 2);
		expect("connected " + NAME);
		sp.events.clear();
		return p;
	}

	@Test
	public void searchReportsTheSPAndListsIt() throws Exception {
		SRTDEUDPServiceClient c = client();
		int open = openFiles();
		c.findSPs(200, false);
		assertTrue("the search socket is closed", openFiles() <= open);
		expect("new " + NAME + " 127.0.0.1 v1");
		expect("found [" + NAME + "]");
		assertEquals(Arrays.asList(NAME), c.getSPNames());
		// A name not of three |-parts is listed as it is and as default|default|address, and the
		// listener hears the latter; a new search drops the earlier results.
		sp.close();
		sp = new ServicePointStandIn("AML-M1:172.20.28.114").start();
		c.findSPs(200, true);
		expect("new default|default|127.0.0.1 127.0.0.1 v1");
		assertEquals(Arrays.asList("AML-M1:172.20.28.114", "default|default|127.0.0.1"),
				c.getSPNames());
	}

	@Test
	public void searchWithTheDefaultTimeoutEnds() throws Exception {
		sp.close(); // nothing answers
		// Nothing answers and the timeout is 0, yet the search must still return on its own within
		// the 10 s join.
		Thread search = new Thread(() -> new SRTDEPackage().search(0, false, new Heard()));
		search.start();
		search.join(10000);
		assertFalse(search.isAlive());
	}

	@Test
	public void connectAcceptsEveryServiceThenAlive() throws Exception {
		SRTDEPackage p = new SRTDEPackage();
		p.search(200, false, new Heard());
		p.connect(NAME, 500, 2);
		expect("connected " + NAME);
		assertEquals(NAME, p.getConnectedDevice());
		// A copy taken once connected. The first two accepts may come in either order, and the
		// alive service's accept is always third.
		List<String> accepted = new ArrayList<>(sp.events);
		assertEquals("accepted AliveService", accepted.get(2));
		assertEquals(new HashSet<>(Arrays.asList("accepted InputService", "accepted SensorService")),
				new HashSet<>(accepted.subList(0, 2)));
	}

	@Test
	public void connectRefusedAtOnceAndSilentSPFailsAfterTheTries() throws Exception {
		SRTDEUDPServiceClient c = client();
		c.addService(new SRTDEService("S"));
		c.findSPs(200, true);
		// From here the service point refuses, so connectSP returns REFUSED, the point sees the
		// refusal once, and the service's socket is freed.
		sp.refuse = true;
		int open = openFiles();
		assertEquals(SRTDEServiceClient.REFUSED, c.connectSP(NAME, 500, 3));
		assertEquals("[refused S]", sp.events.toString());
		assertTrue("the refused service's socket is closed", openFiles() <= open);
		sp.close();
		open = openFiles();
		long start = System.nanoTime();
		assertEquals(SRTDEServiceClient.FAILED, c.connectSP(NAME, 200, 3));
		// Three tries at 200 against a closed point add up to 600, and at least 550 ms must pass.
		// This shows the tries waited out their timeouts rather than failing at once.
		assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(550));
		assertTrue("each failed try's socket is closed", openFiles() <= open);
	}

	@Test
	public void inputCallsReachTheSPAsEvents() throws Exception {
		IInputService in = connectedPackage().getInputService();
		in.pressKey(ObbetiaKey.SKY_KEY_CENTER);
		in.summitText("input \"text\"");
		in.changePosition(1.5f, 2f, -3f);
		List<String> expected = new ArrayList<>(Arrays.asList(
				"InputService {'event':'pressKey','key':'SKY_KEY_CENTER'}",
				"InputService {'event':'summitText','text':'input \\'text\\''}",
				"SensorService {'event':'changePosition','x':'1.5','y':'2.0','z':'-3.0'}"));
		// The expected lines are written with single quotes and converted to double quotes; the
		// text's own quotes appear escaped in the JSON.
		expected.replaceAll(s -> s.replace('\'', '"'));
		Collections.sort(expected);
		assertEquals(expected, spEvents(3));
	}

	@Test
	public void aliveCheckInterruptsOnceAfterTenMissesAndRecovers() throws Exception {
		SRTDEPackage p = connectedPackage();
		Thread.sleep(3000); // answered checks count no misses
		sp.answerAlive = false;
		long start = System.nanoTime();
		expect("interrupted");
		// At least 8.5 s must pass between the silence and the interrupt.
		assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(8500));
		sp.answerAlive = true;
		// A plain poll, not expect: recovered must be the very next line, so no second interrupted
		// notice may come before it.
		assertEquals("recovered " + NAME, heard.poll(10, TimeUnit.SECONDS));
		assertEquals(NAME, p.getConnectedDevice());
	}

	@Test
	public void disconnectSaysByeAndAByeFromTheSPCloses() throws Exception {
		SRTDEPackage p = connectedPackage();
		p.disconnect();
		expect("disconnected");
		// Empty text, not null, once disconnected.
		assertEquals("", p.getConnectedDevice());
		assertEquals(Arrays.asList("bye AliveService", "bye InputService", "bye SensorService"),
				spEvents(3));

		SRTDEUDPServiceClient c = client();
		SRTDEService s = new SRTDEService("S");
		BlockingQueue<String> gone = new LinkedBlockingQueue<>();
		s.setListener(new SRTDEService.SRTDEServiceListener() {
			public void onProcessData(String target, byte[] data, int len) { }
			public void onServiceActived(SRTDEService service, String target) { }
			public void onServiceDeactived(SRTDEService service, String nick) { gone.add(nick); }
		});
		c.addService(s);
		c.findSPs(200, true);
		assertEquals(SRTDEServiceClient.ACCEPTED, c.connectSP(NAME, 500, 1));
		assertTrue(s.isActive());
		sp.close();
		// Closing the service point makes the service deactivate with the point's name as nick.
		// isActive is then polled up to 100 times at 50 ms, 5 s in all, to turn false.
		assertEquals(NAME, gone.poll(10, TimeUnit.SECONDS));
		for (int i = 0; i < 100 && s.isActive(); i++) Thread.sleep(50);
		assertFalse(s.isActive());
	}

	@Test
	public void connectByAddressConnectsTheFirstSP() throws Exception {
		// Counted before the client exists, so the query socket that connectSPbyIP opens must be
		// closed by the end.
		int open = openFiles();
		SRTDEUDPServiceClient c = client();
		c.connectSPbyIP("127.0.0.1", 500);
		expect("connected " + NAME);
		sp.events.clear();
		c.disconnect();
		// Only the alive service says bye, since this client added no other services.
		assertEquals("[bye AliveService]", spEvents(1).toString());
		assertTrue("the query socket is closed", openFiles() <= open);
	}

	@Test
	public void backgroundSearchConnectsTheFirstSPFound() throws Exception {
		SRTDEUDPServiceClient c = client();
		// With connectFirst set, start searches in the background and connects the first service
		// point found, with no connect call.
		c.setConnectFirst(true);
		c.start();
		expect("connected " + NAME);
	}
}
