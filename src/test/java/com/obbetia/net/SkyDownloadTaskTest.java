/*
 * Runs SkyDownloadTask downloads against a local HttpServer that serves the same 10000-byte BODY
 * under many paths. Each path picks a behaviour: a Content-Disposition name, a content type, a
 * 404, or a /slow body. A /slow body stalls halfway until gate opens and answers Range requests
 * with a 206 of the rest. Recorder turns the listener notices into text and hands terminal ones to
 * a queue that end() waits on. The tests cover naming, pause and resume, cancel, space and timeout
 * errors, and tasks restored from SkyTaskInfo.
 */
package com.obbetia.net;

import static org.junit.Assert.*;

import com.obbetia.config.SkyGeneralConfig;
import com.obbetia.utils.SkySystemUtil;
import com.obbetia.utils.SkyTask;
import com.obbetia.utils.SkyTask.SkyTaskInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

/** Downloads from an HTTP server on 127.0.0.1 that the test starts. */
public class SkyDownloadTaskTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static final byte[] BODY = new byte[10000];
	static HttpServer server;
	static String base;
	/**
	 * Starts open, so only tests that set a fresh latch make /slow stall; it is volatile because
	 * the server threads read it.
	 */
	static volatile CountDownLatch gate = new CountDownLatch(0);
	/**
	 * Every Range header the server saw; the resume test clears it per case.
	 */
	static final List<String> ranges = new CopyOnWriteArrayList<String>();

	/** Records the notices; terminal ones also go to ends. */
	static class Recorder implements SkyTask.SkyTaskListener {
		final List<String> events = new CopyOnWriteArrayList<String>();
		final BlockingQueue<String> ends = new LinkedBlockingQueue<String>();
		final CountDownLatch part = new CountDownLatch(1);

		public void onStart(SkyTask t, String info) { events.add("start " + info); }
		public void onComplete(SkyTask t, float p, int s, int r) {
			// Consecutive progress notices collapse into one line, so event lists are compared
			// without counting progress calls. This relies on a start line being recorded first.
			if (!events.get(events.size() - 1).equals("progress")) events.add("progress");
			if (p >= 0.5f) part.countDown(); // all of the first half
		}
		public void onFinish(SkyTask t, String r) { events.add("finish " + r); ends.add("finish " + r); }
		public void onFailed(SkyTask t, String e) { events.add("failed " + e); ends.add("failed " + e); }
		public void onPaused(SkyTask t) { events.add("paused"); }

		String end() throws InterruptedException {
			String e = ends.poll(60, TimeUnit.SECONDS);
			assertNotNull("no end within 60 s: " + events, e);
			return e;
		}
	}

	@BeforeClass
	public static void startServer() throws Exception {
		// A repeating pattern, so a misplaced or missing byte shows in the file comparison.
		for (int i = 0; i < BODY.length; i++) BODY[i] = (byte) (i * 31 + 7);
		// Port 0 picks a free port on the loopback address, and base records it.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			String range = ex.getRequestHeaders().getFirst("Range");
			try (OutputStream out = ex.getResponseBody()) {
				if (range != null) ranges.add(range);
				if (path.startsWith("/slow") && range != null && !path.endsWith("whole.bin")) {
					// For a resume of /slow, the offset is the digits of the header: bytes=5000-
					// gives 5000, and the reply is 206 with the remaining 5000 bytes. whole.bin is
					// left out so that its resume gets a 200 with the full body instead.
					int from = Integer.parseInt(range.replaceAll("\\D", ""));
					ex.sendResponseHeaders(206, BODY.length - from);
					out.write(BODY, from, BODY.length - from);
					return;
				}
				if (path.equals("/files/a.bin")) ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=report.txt; size=10000");
				if (path.equals("/quoted")) ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"q.txt\"; size=10000");
				if (path.equals("/evil")) ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=../../up/evil.txt");
				if (path.equals("/pics/photo")) ex.getResponseHeaders().add("Content-Type", "image/jpeg");
				if (path.equals("/missing")) {
					// 404 with no body.
					ex.sendResponseHeaders(404, -1);
					return;
				}
				ex.sendResponseHeaders(200, BODY.length);
				if (path.startsWith("/slow")) {
					// Sends the first half and flushes so the client sees it, then waits up to 60
					// s on gate before the second half.
					out.write(BODY, 0, BODY.length / 2);
					out.flush();
					gate.await(60, TimeUnit.SECONDS);
					out.write(BODY, BODY.length / 2, BODY.length / 2);
				} else {
					out.write(BODY);
				}
			} catch (Exception e) {
				// the client went away
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	Recorder run(SkyDownloadTask task) {
		Recorder r = new Recorder();
		task.setTaskListener(r);
		task.start();
		return r;
	}

	@Test
	public void downloadWritesTheNamedFileAndTellsStartProgressFinish() throws Exception {
		File dir = tmp.newFolder();
		// Expected names: the header's name; the path's last part with an extension from
		// image/jpeg; only the last part of a name that has parent-directory parts; and the quoted
		// name without its quotes.
		String[][] cases = { { "/files/a.bin", "report.txt" }, { "/pics/photo", "photo.jpg" }, { "/evil", "evil.txt" },
				{ "/quoted", "q.txt" } };
		for (String[] c : cases) {
			SkyDownloadTask task = new SkyDownloadTask(0, base + c[0], false, dir.getPath());
			Recorder r = run(task);
			String path = new File(dir, c[1]).getAbsolutePath();
			assertEquals("finish " + path, r.end());
			// Exactly one start, one collapsed run of progress and one finish, each with the
			// absolute file path.
			assertEquals(Arrays.asList("start " + path, "progress", "finish " + path), r.events);
			assertArrayEquals(BODY, Files.readAllBytes(new File(path).toPath()));
			assertEquals(path, task.getAbsluteFilePath());
		}
		// Four files in the folder, one per case.
		assertEquals(4, dir.list().length);
	}

	/** Paused after the first half; resumed against a 206 for the rest, then a 200 for the whole file. */
	@Test
	public void resumeAfterPauseAsksForTheRestAndCompletesTheFile() throws Exception {
		File dir = tmp.newFolder();
		for (String name : new String[] { "part.bin", "whole.bin" }) {
			gate = new CountDownLatch(1);
			ranges.clear();
			SkyDownloadTask task = new SkyDownloadTask(0, base + "/slow/" + name, false, dir.getPath());
			Recorder r = run(task);
			// Waits until half the body has arrived, then pauses while the server still holds the
			// connection open. Opening gate afterwards lets the old response end.
			assertTrue(r.part.await(60, TimeUnit.SECONDS));
			task.pause();
			gate.countDown();
			task.resume();
			String path = new File(dir, name).getAbsolutePath();
			assertEquals("finish " + path, r.end());
			// For both names the resume asks for bytes=5000- exactly once. part.bin then gets a
			// 206 and whole.bin a full 200, and both must end holding the whole body.
			assertEquals(Arrays.asList("bytes=" + BODY.length / 2 + "-"), ranges);
			// The pause gives a paused notice, and the resume starts over with a new start notice.
			assertEquals(Arrays.asList("start " + path, "progress", "paused", "start " + path, "progress", "finish " + path), r.events);
			assertArrayEquals(BODY, Files.readAllBytes(new File(path).toPath()));
		}
	}

	@Test
	public void failuresGiveTheirErrorMessages() throws Exception {
		File dir = tmp.newFolder();
		assertEquals("failed " + SkyDownloadErrorMessage.ConnectError,
				run(new SkyDownloadTask(0, base + "/missing", false, dir.getPath())).end());

		gate = new CountDownLatch(1);
		SkyDownloadTask task = new SkyDownloadTask(0, base + "/slow/c.bin", false, dir.getPath());
		Recorder r = run(task);
		assertTrue(r.part.await(60, TimeUnit.SECONDS));
		// Cancel during the stalled half ends in CancelError.
		task.cancel();
		gate.countDown();
		assertEquals("failed " + SkyDownloadErrorMessage.CancelError, r.end());
		task = new SkyDownloadTask(0, base + "/files/a.bin", false, dir.getPath());
		r = run(task);
		// Cancel right after start, before any data is awaited, ends in CancelError too.
		task.cancel();
		assertEquals("failed " + SkyDownloadErrorMessage.CancelError, r.end());

		task = new SkyDownloadTask(0, base + "/big.bin", false, dir.getPath());
		// Set to ten times the folder's free space over the body size. The download must then fail
		// with NoMoreSpace and leave no big.bin.
		task.setSufficientTime(10f * SkySystemUtil.getAvailSpace(dir.getPath()) / BODY.length);
		assertEquals("failed " + SkyDownloadErrorMessage.NoMoreSpace, run(task).end());
		assertFalse(new File(dir, "big.bin").exists());

		// accepts connections and never answers: the read times out after the code's 20 s
		try (ServerSocket mute = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
			String url = "http://127.0.0.1:" + mute.getLocalPort() + "/x.bin";
			assertEquals("failed " + SkyDownloadErrorMessage.TimeOutError,
					run(new SkyDownloadTask(0, url, false, dir.getPath())).end());
		}
	}

	@Test
	public void restoredTasksRunLikeTheSavedOne() throws Exception {
		File dir = tmp.newFolder();
		File config = tmp.newFile("sky.properties");
		// A config file naming the download folder, set through the config property for this test
		// only and restored in finally; the two-argument constructor takes its folder from it.
		try (FileWriter w = new FileWriter(config)) {
			w.write("DOWNLOAD_DIR=" + dir.getPath() + "\n");
		}
		String old = System.getProperty(SkyGeneralConfig.CONFIG_PROPERTY);
		System.setProperty(SkyGeneralConfig.CONFIG_PROPERTY, config.getPath());
		try {
			SkyDownloadTask saved = new SkyDownloadTask(base + "/files/a.bin", "extra");
			SkyTaskInfo info = saved.getTaskInfo();
			List<SkyDownloadTask> restored = new ArrayList<SkyDownloadTask>();
			// One task is restored from the object and one from its text form; both must keep
			// extraInfo and download to the same path.
			restored.add(new SkyDownloadTask(info));
			restored.add(new SkyDownloadTask(info.toString()));
			String path = new File(dir, "report.txt").getAbsolutePath();
			for (SkyDownloadTask task : restored) {
				assertEquals("extra", task.getTaskInfo().extraInfo);
				assertEquals("finish " + path, run(task).end());
				assertArrayEquals(BODY, Files.readAllBytes(new File(path).toPath()));
				// Deleted so that the second restored task must write the file again.
				assertTrue(new File(path).delete());
			}
		} finally {
			if (old == null) System.clearProperty(SkyGeneralConfig.CONFIG_PROPERTY);
			else System.setProperty(SkyGeneralConfig.CONFIG_PROPERTY, old);
		}
	}
}
