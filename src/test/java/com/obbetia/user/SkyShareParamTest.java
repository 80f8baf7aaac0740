/*
 * Checks SkyShareParam, which keeps per-context settings (clear-history and clear-favourite flags,
 * named booleans, the MAC, the last login id) and text-encoded user lists, under Robolectric so
 * that an application Context exists. One test captures standard output around main and compares
 * the printed lines. The other reads each value once to see its default, writes it, then reads it
 * back. The test sets SkyContext.context before the calls that take no Context argument, such as
 * getUserIds and getUserList.
 */
package com.obbetia.user;

import static org.junit.Assert.*;

import android.content.Context;

import com.obbetia.ui.SkyContext;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkyShareParamTest {
	/**
	 * Builds a user record with only the id and nick name set; every other field keeps its
	 * default.
	 */
	private static SkyUserDBManager.UserDBInfo user(String id, String nickName) {
		SkyUserDBManager.UserDBInfo u = new SkyUserDBManager.UserDBInfo();
		u.userId = id;
		u.userNickName = nickName;
		return u;
	}

	/** main reads the user list that it holds in the platform's SkyData text and prints each user. */
	@Test
	public void mainReadsItsUserList() throws Exception {
		// System.out is swapped for a UTF-8 stream so that non-ASCII nick names compare exactly,
		// and the finally block restores the old stream even if main throws.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			SkyShareParam.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		// Expects a count line (6) first, then one line per user in stored order; splitting on \R
		// accepts either LF or CRLF line ends.
		assertEquals(Arrays.asList("6", "userId=11137860, userNickName=admin", "userId=11137890, userNickName=爷爷",
				"userId=11137891, userNickName=奶奶", "userId=11137892, userNickName=爸爸",
				"userId=11137893, userNickName=妈妈", "userId=11137894, userNickName=儿童"),
				Arrays.asList(out.toString("UTF-8").split("\\R")));
	}

	@Test
	public void storedValuesReadBack() {
		Context cx = RuntimeEnvironment.getApplication();
		SkyContext.context = cx;
		// Before any write the clear-history flag reads false.
		assertFalse(SkyShareParam.getNeedClearHistorySign(cx));
		SkyShareParam.setNeedClearHistorySign(cx, true);
		SkyShareParam.setNeedClearFavoriteSign(cx, true);
		assertTrue(SkyShareParam.getNeedClearHistorySign(cx));
		assertTrue(SkyShareParam.getNeedClearFavoriteSign(cx));
		// The third argument is the default: true comes back while the key is unset, and the
		// stored false wins once written.
		assertTrue(SkyShareParam.getBoolean(cx, SkyShareParam.SinaWeiboBind, true));
		SkyShareParam.setBoolean(cx, SkyShareParam.SinaWeiboBind, false);
		assertFalse(SkyShareParam.getBoolean(cx, SkyShareParam.SinaWeiboBind, true));

		assertEquals("none", SkyShareParam.getMac(cx, "none"));
		SkyShareParam.setMac(cx, "02:00:00:00:00:01");
		assertEquals("02:00:00:00:00:01", SkyShareParam.getMac(cx, "none"));
		// getLastLoginId takes no default and yields null when nothing was stored.
		assertNull(SkyShareParam.getLastLoginId(cx));
		SkyShareParam.setLastLoginId(cx, "1001");
		assertEquals("1001", SkyShareParam.getLastLoginId(cx));

		// The id list reads as empty, not null, before it is set, and keeps the order it was
		// written in.
		assertTrue(SkyShareParam.getUserIds().isEmpty());
		SkyShareParam.setUserIds(Arrays.asList("1001", "1002"));
		assertEquals(Arrays.asList("1001", "1002"), SkyShareParam.getUserIds());

		Map<String, SkyUserDBManager.UserDBInfo> users = new LinkedHashMap<String, SkyUserDBManager.UserDBInfo>();
		users.put("1", user("1", "甲 \"one\""));
		users.put("2", user("2", null));
		// The setUserList(null) straight after a real list must leave the stored list alone, since
		// the read-back below still holds both users.
		SkyShareParam.setUserList(users);
		SkyShareParam.setUserList(null);
		// Each stored entry is the user's toString text in map order, which the LinkedHashMap
		// fixes as 1 then 2; a nick name with quotes and a space and a null nick name both
		// survive.
		assertEquals(Arrays.asList(users.get("1").toString(), users.get("2").toString()), SkyShareParam.getUserList());
		// The UserDBInfo(String) constructor parses that text back into a record.
		SkyUserDBManager.UserDBInfo back = new SkyUserDBManager.UserDBInfo(SkyShareParam.getUserList().get(0));
		assertEquals("userId=1, userNickName=甲 \"one\"", back.toPrintString());

		// LAST_USER is written here as raw text through setString, and getLastUser parses it into
		// a user.
		assertNull(SkyShareParam.getLastUser());
		SkyShareParam.setString(cx, SkyShareParam.LAST_USER, users.get("2").toString());
		assertEquals(users.get("2").toPrintString(), SkyShareParam.getLastUser().toPrintString());
	}
}
