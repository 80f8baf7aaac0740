/*
 * Checks that SkyPluginParam values belong to their own instance. A key is added once and later
 * adds of it return false, and a get with the wrong type or a missing key gives null. Calling
 * finalize on other instances from other threads loses none of one instance's values.
 */
package com.obbetia.framework.skysdk.plugins;

import static org.junit.Assert.*;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class SkyPluginParamTest {
	@Test
	public void eachInstanceKeepsItsOwnValues() {
		SkyPluginParam one = new SkyPluginParam();
		SkyPluginParam two = new SkyPluginParam();
		assertTrue(one.add("k", "v1"));
		assertTrue(two.add("k", 2));
		assertFalse(one.add("k", "other"));
		assertEquals("v1", one.get("k", String.class));
		assertEquals(Integer.valueOf(2), two.get("k", Integer.class));
		assertNull(one.get("k", Integer.class));
		assertNull(two.get("none", String.class));
	}

	/** Other instances add, read and are finalized on two threads while one instance adds. */
	@Test
	public void valuesSurviveOtherInstancesBeingFinalized() throws Throwable {
		PrintStream out = System.out;
		// Output is silenced for the stress run and restored in finally.
		System.setOut(new PrintStream(OutputStream.nullOutputStream()));
		try {
			SkyPluginParam kept = new SkyPluginParam();
			// 400000 keys give the two other threads time to create and finalize many instances
			// while the kept one grows.
			int n = 400000;
			AtomicInteger lost = new AtomicInteger();
			AtomicBoolean done = new AtomicBoolean();
			Runnable others = () -> {
				try {
					for (int i = 0; !done.get(); i++) {
						SkyPluginParam p = new SkyPluginParam();
						p.add("a", i);
						if (p.get("a", Integer.class) == null) lost.incrementAndGet();
						p.finalize();
					}
				} catch (Throwable e) {
					// An exception in the other threads also counts as a loss, so it fails the
					// test instead of ending the thread silently.
					lost.incrementAndGet();
				}
			};
			Thread[] threads = {new Thread(others), new Thread(others)};
			for (Thread t : threads) t.start();
			for (int i = 0; i < n; i++) {
				kept.add("k" + i, i);
			}
			done.set(true);
			for (Thread t : threads) t.join();
			for (int i = 0; i < n; i++) {
				if (kept.get("k" + i, Integer.class) == null) lost.incrementAndGet();
			}
			kept.finalize();
			assertEquals(0, lost.get());
		} finally {
			System.setOut(out);
		}
	}
}
