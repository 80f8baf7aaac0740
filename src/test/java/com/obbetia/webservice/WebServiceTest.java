/*
 * Runs the web service clients for users, social news, media channels, members, push and behaviour
 * reports against WebServiceStub, started once for the class on a free port. start writes a config
 * whose CURRENT_SERVER names that port, points sky.config at it and clears SkyUserUtil's cached
 * entryPoint by reflection, so that clients built without an entry point reach the stub; stop
 * undoes the same steps. Some clients take the string from EntryPoint.getEntryPoint and others
 * rely on that cached lookup. RemoteClient.session is static and shared by every test, so login
 * results are checked through it.
 */
package com.obbetia.webservice;

import static org.junit.Assert.*;

import com.obbetia.api.ResultList;
import com.obbetia.api.bi.Action;
import com.obbetia.api.bi.BehaviorCollect;
import com.obbetia.api.bi.Bug;
import com.obbetia.api.bi.Content;
import com.obbetia.api.bi.UserInfo;
import com.obbetia.api.member.Member;
import com.obbetia.api.push.PushApi;
import com.obbetia.api.push.PushHost;
import com.obbetia.api.push.PushMessage;
import com.obbetia.stubs.WebServiceStub;
import com.obbetia.user.SkyUserUtil;
import com.obbetia.webservice.media.MobeeMedia;
import com.obbetia.webservice.media.TVMedia;
import com.obbetia.webservice.media.TvMediaFac;
import com.obbetia.webservice.sns.SnsAction;
import com.obbetia.webservice.sns.SnsUser;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The web service clients against the stand-in back end on 127.0.0.1. */
public class WebServiceTest {
	private static WebServiceStub stub;
	private static String entry, oldConfig;
	private static File config;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the stub take any free port, which getPort reads back.
		stub = new WebServiceStub(0);
		entry = EntryPoint.getEntryPoint("127.0.0.1:" + stub.getPort());
		config = File.createTempFile("wsconfig", ".properties");
		Files.write(config.toPath(), ("CURRENT_SERVER=127.0.0.1:" + stub.getPort() + "\n").getBytes());
		oldConfig = System.getProperty("sky.config");
		System.setProperty("sky.config", config.getPath());
		// Without this, an entry point cached by an earlier test would bypass the new config.
		resetEntryPoint();
	}

	@AfterClass
	public static void stop() throws Exception {
		stub.stop();
		if (oldConfig == null) System.clearProperty("sky.config"); else System.setProperty("sky.config", oldConfig);
		resetEntryPoint();
		config.delete();
	}

	/**
	 * Nulls SkyUserUtil.entryPoint so that the next lookup rereads sky.config.
	 */
	private static void resetEntryPoint() throws Exception {
		Field f = SkyUserUtil.class.getDeclaredField("entryPoint");
		f.setAccessible(true);
		f.set(null, null);
	}

	/**
	 * Binds a free port and closes it at once, so the returned port has no listener and
	 * connections to it are expected to fail.
	 */
	private static int deadPort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	@Test
	public void userLoginSessionUpdateAndOtherInfo() {
		User u = new User();
		// login returns a non-empty session and stores it in the static RemoteClient.session.
		String s = u.login("alice", "secret");
		assertFalse(s.isEmpty());
		assertEquals(s, RemoteClient.session);
		DataTable dt = u.get_user_info_by_name("alice");
		assertEquals(1, dt.getRowCount());
		// arg1 holds the PWEncryptor form of the password, not the plain text.
		assertEquals(PWEncryptor.encrypt("secret"), dt.getStringData(0, "arg1"));
		// With a 21-character password, arg1 holds the text unchanged, unlike the short password
		// above.
		String long21 = "abcdefghijklmnopqrstu";
		u.login("bob", long21);
		assertEquals(long21, u.get_user_info_by_name("bob").getStringData(0, "arg1"));
		// logout returns 1 for the current session.
		assertEquals(1, u.logout(RemoteClient.session));

		s = u.login("carol", "pw");
		assertEquals(1, u.update_user(9001, "carol", "Ca", "pw2", "i", "2000-01-01", 1, "Carol", 1));
		// The second update passes an empty password; the read below shows arg3 empty and arg2 as
		// Ca2, so the last update sets both.
		assertEquals(1, u.update_user(9001, "carol", "Ca2", "", "i", "2000-01-01", 1, "Carol", 1));
		dt = u.get_user_info(9001);
		assertEquals(1, dt.getRowCount());
		assertEquals("Ca2", dt.getStringData(0, "arg2"));
		assertEquals("", dt.getStringData(0, "arg3"));
		// The row's session is the one this login returned.
		assertEquals(s, dt.getStringData(0, "session"));
		u.update_user(9001, "carol", "Ca3", "pw3", "i", "2000-01-01", 1, "Carol", 1);
		// A non-empty password is stored in its encrypted form.
		assertEquals(PWEncryptor.encrypt("pw3"), u.get_user_info(9001).getStringData(0, "arg3"));

		// The pairs, including a value with a space, must round-trip so that both containers print
		// the same.
		KVContainer kv = new KVContainer();
		kv.put("a", "1");
		kv.put("b", "x y");
		assertEquals(1, u.update_user_otherinfo(9001, kv));
		KVContainer back = u.get_user_otherinfo(9001);
		assertEquals(kv.toString(), back.toString());
	}

	@Test
	public void snsUserNewsCommentsCountsAndDeliveryTypes() {
		SnsUser sns = new SnsUser(entry);
		// add_news returns 1 on success, and the text comes back in arg1 of the first row.
		assertEquals(1, sns.add_news("9101", "hello", "photo", "r.jpg", 0));
		DataTable dt = sns.get_user_news(9101, "photo", 10, 0);
		assertEquals(1, dt.getRowCount());
		assertEquals("hello", dt.getStringData(0, "arg1"));
		assertEquals(1, sns.add_comment(9101, 9201, "nice"));
		// The comment text comes back in arg2.
		assertEquals("nice", sns.get_comment(9201, 10, 0).getStringData(0, "arg2"));
		assertEquals(1, sns.get_hot_news_line_number("photo"));

		// Types are given as one comma list when added and as an array when read; the null and
		// empty array entries must not spoil the match, and one row is expected.
		sns.add_delivery_news(9103, "9104", "hi", "video,music", "r", 0, "", 1);
		assertEquals(1, sns.get_delivery_news(9103, new String[] {"video", null, "", "music"}).getRowCount());
	}

	@Test
	public void snsActionPublishThenCooUserInfo() {
		SnsAction sa = new SnsAction(entry);
		// publish answers with the text "true", not a boolean; the 77 given here is the id later
		// passed as an int to get_coo_user_info.
		assertEquals("true", sa.publish("9301", "hi", "text", "", 0, "77", 0));
		// The DataTable constructor turns the result of get_coo_user_info into a table.
		DataTable dt = new DataTable(sa.get_coo_user_info("9301", 77));
		assertEquals(1, dt.getRowCount());
		assertEquals("hi", dt.getStringData(0, "arg1"));
	}

	@Test
	public void mediaChannelsCountedListedAndFactory() {
		// For type "1" the factory returns the shared MobeeMedia.value instance.
		TVMedia media = TvMediaFac.getTvMedia("1");
		assertTrue(media instanceof MobeeMedia);
		assertSame(MobeeMedia.value, media);
		MobeeMedia m = (MobeeMedia) media;
		// The first submit stores one row holding both names joined by a newline and the second
		// adds one more, so the count is 2.
		m.submit_tv_channels(9401, "CCTV1\nCCTV2");
		assertEquals(1, m.submit_tv_channels("9401", "CCTV3", 2));
		assertEquals(2, m.ListChannelsCount("9401"));
		// Both rows come back, the first still holding the two-line text.
		DataTable dt = m.ListChannels("9401", 1, 50);
		assertEquals(2, dt.getRowCount());
		assertEquals("CCTV1\nCCTV2", dt.getStringData(0, "arg1"));
	}

	/**
	 * Builds a one-element JSON array of media entries; content and url go in unescaped, so they
	 * must hold no quotes or backslashes.
	 */
	private static String entryJson(String content, String url, int msgId) {
		return "[{\"content\":\"" + content + "\",\"type\":\"MEDIA_ONLINE_MUSIC\",\"url\":\"" + url
				+ "\",\"msgId\":" + msgId + "}]";
	}

	@Test
	public void memberCollectAndHistory() {
		Member m = new Member(entry);
		assertTrue(m.addMemberCollect("9501", entryJson("c1", "http://u/1", 11)));
		assertTrue(m.addMemberCollect("9501", entryJson("c2", "http://u/2", 12)));
		assertTrue(m.addMemberHistroy("9501", entryJson("h1", "http://u/3", 13)));
		// Entries come back in the order they were added, with a creation time set by the server.
		ResultList<Member> c = m.getMemberCollect("9501", "", 20, 0);
		assertEquals(2, c.result.size());
		Member first = c.result.get(0);
		assertEquals("c1", first.content);
		assertEquals("MEDIA_ONLINE_MUSIC", first.type);
		assertEquals("http://u/1", first.url);
		assertNotNull(first.creat_time);
		assertEquals("http://u/3", m.getMemberHistroy("9501", "", 20, 0).result.get(0).url);
		// The DataTable forms return the same entries as rows with url and content columns.
		DataTable dt = m.getMemberCollectDataTable("9501", "", 20, 0);
		assertEquals(2, dt.getRowCount());
		assertEquals("http://u/2", dt.getStringData(1, "url"));
		assertEquals("h1", m.getMemberHistroyDataTable("9501", "", 20, 0).getStringData(0, "content"));

		// hadCollect looks an entry up by msgId, here 11 from the first entry.
		assertTrue(m.hadCollect("9501", 11));
		assertTrue(m.deleteMemberCollect("9501", "http://u/1"));
		assertTrue(m.deleteMemberCollectAll("9501", ""));
		assertTrue(m.deleteMemberHistroy("9501", "http://u/3"));
	}

	@Test
	public void pushNewsMessagesReadedAndHost() {
		PushApi p = new PushApi(entry);
		// Both pushes go to user 9602 with type vid, so reading types vid and pic returns both.
		assertTrue(p.pushDeliveryNews(9601, "9602", "t1", "c1", "vid", "http://v/1", "1", "", "0"));
		assertTrue(p.pushOrderNews(9602, "vid", "http://v/2", "t2", "c2", "2026-01-01 10:00"));
		ResultList<PushMessage> msgs = p.getUserMessage(9602, Arrays.asList("vid", "pic"), 10, 0);
		assertEquals(2, msgs.result.size());
		// The first message's id marks it read.
		assertTrue(p.setReaded(9602, msgs.result.get(0).id, "vid"));
		PushHost host = p.getPushHost(9602);
		assertEquals("9602", host.u_id);
		// The push host url is expected to be the stub's own address.
		assertEquals("http://127.0.0.1:" + stub.getPort(), host.url);
	}

	@Test
	public void behaviorCollectSwitch() {
		// A raw RemoteClient used only to read back what the report calls stored.
		RemoteClient bi = new RemoteClient(entry, "http://obbetia.com/bi/bi", false);
		Bug bug = new Bug();
		bug.u_id = "9701";
		Content content = new Content("9701", "mac", "play", "t0", "t1");
		Action action = new Action();
		action.u_id = "9701";
		UserInfo info = new UserInfo();
		info.u_id = "9701";
		// Built with its switch off, every report call returns false and nothing reaches the
		// server, as the zero-row read shows.
		BehaviorCollect api = new BehaviorCollect(entry, false);
		assertFalse(api.bugReport(bug));
		assertFalse(api.contentReport(Arrays.asList(content)));
		assertFalse(api.actionReport(Arrays.asList(action)));
		assertFalse(api.updateUserInfo(info));
		assertEquals(0, bi.callFunc("get_report", "9701").toDataTable().getRowCount());
		api.setSwitchState(true);
		assertTrue(api.bugReport(bug));
		assertTrue(api.contentReport(Arrays.asList(content)));
		assertTrue(api.actionReport(Arrays.asList(action)));
		assertTrue(api.updateUserInfo(info));
		// After switching on, the bug, content and action reports add one report row each, 3 in
		// all, while updateUserInfo writes the separate user info row.
		assertEquals(3, bi.callFunc("get_report", "9701").toDataTable().getRowCount());
		assertEquals(1, bi.callFunc("get_user_info", "9701").toDataTable().getRowCount());
	}

	@Test
	public void asyncListenerAndNoServer() throws Exception {
		// ok is released by onResult and err by onError, so each step waits on its own latch.
		final CountDownLatch ok = new CountDownLatch(1), err = new CountDownLatch(1);
		final AtomicReference<String> reply = new AtomicReference<String>();
		final AtomicReference<Thread> thread = new AtomicReference<Thread>();
		final AtomicReference<Exception> failure = new AtomicReference<Exception>();
		RemoteClient.IAsyncCallbackListener l = new RemoteClient.IAsyncCallbackListener() {
			public void onResult(String function, RemoteClient.Reply r) {
				reply.set(function + "=" + r.toInt());
				thread.set(Thread.currentThread());
				ok.countDown();
			}

			public void onError(String function, Exception e) {
				failure.set(e);
				err.countDown();
			}
		};
		// Adds one news item so that the async count below has 1 to report.
		new SnsUser(entry).add_news("9801", "n", "mv", "r", 0);
		// A SnsUser built with a listener returns 0 at once and delivers the real count, 1, later
		// through onResult on another thread.
		assertEquals(0, new SnsUser(l).get_all_delivery_news_line_number("9801", "mv"));
		assertTrue(ok.await(60, TimeUnit.SECONDS));
		assertEquals("get_all_delivery_news_line_number=1", reply.get());
		assertNotSame(Thread.currentThread(), thread.get());

		Field f = SkyUserUtil.class.getDeclaredField("entryPoint");
		f.setAccessible(true);
		// Points the cached entry point at a port with no listener so that the async call ends in
		// onError; finally restores the lookup.
		f.set(null, "127.0.0.1:" + deadPort());
		try {
			assertEquals(0, new SnsUser(l).get_hot_news_line_number("mv"));
			assertTrue(err.await(60, TimeUnit.SECONDS));
			assertNotNull(failure.get());
		} finally {
			resetEntryPoint();
		}

		// A failed login returns the empty string and leaves the shared session as it was.
		String session = RemoteClient.session;
		User dead = new User(EntryPoint.getEntryPoint("127.0.0.1:" + deadPort()));
		assertEquals("", dead.login("dave", "pw"));
		assertEquals(session, RemoteClient.session);
		// Other calls to a dead server give 0 and an empty table instead of throwing.
		assertEquals(0, dead.delete_user(1));
		assertEquals(0, dead.get_default_user().getRowCount());
	}
}
