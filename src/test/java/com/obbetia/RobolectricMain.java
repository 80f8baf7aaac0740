/*
 * Reflectively invokes the static main of the class named by the main.class property inside a
 * Robolectric test, passing main.args split on whitespace.
 */
package com.obbetia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a program's main under Robolectric, the host of the SDK's Android code here:
 * mvn -q test -Dtest=RobolectricMain -Dmain.class=CLASS [-Dmain.args="A B"]
 * Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class RobolectricMain {
	@Test
	public void run() throws Throwable {
		// A blank or unset main.args gives an empty array rather than one empty argument.
		String args = System.getProperty("main.args", "").trim();
		try {
			Class.forName(System.getProperty("main.class")).getMethod("main", String[].class)
					.invoke(null, (Object) (args.isEmpty() ? new String[0] : args.split("\\s+")));
		} catch (java.lang.reflect.InvocationTargetException e) {
			// Rethrows what main itself threw, so the test fails with that exception rather than
			// the reflection wrapper.
			throw e.getCause();
		}
	}
}
