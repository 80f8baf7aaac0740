/*
 * Tests SkyResourceApi's favourite, history and share calls. Before each test it installs
 * TvServiceStub as the process-wide command handler and puts the previous handler back afterwards.
 * The stub records favourites, history entries and shared items, and the assertions read them in
 * the order they arrived.
 */
package com.obbetia.user.resource;

import static org.junit.Assert.*;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obbetia.api.ClientAction;
import com.obbetia.framework.SkyCmdHandler;
import com.obbetia.media.SkyMediaItem;
import com.obbetia.media.SkyMediaType;
import com.obbetia.stubs.TvServiceStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SkyResourceApiTest {
	/**
	 * Captured at construction, before handIn replaces it, so that restore can reinstate it.
	 */
	private final SkyCmdHandler.ISkyCmdHandler saved = SkyCmdHandler.getSkyCmdHandlers();
	private final TvServiceStub tv = new TvServiceStub();

	@Before
	public void handIn() {
		SkyCmdHandler.setSkyCmdHandlers(tv);
	}

	@After
	public void restore() {
		SkyCmdHandler.setSkyCmdHandlers(saved);
	}

	/**
	 * Builds a parameter whose action carries the resource id as mid; such resources are expected
	 * under the key 0002 plus the id, so "1" becomes 00021 and "7" becomes 00027 below.
	 */
	private static SkyResourceApiParam param(String resourceId) {
		SkyResourceAction action = new SkyResourceAction();
		action.setActionType(ClientAction.actType.playerActivity);
		action.setActionTarget("com.voole.webepg");
		action.addActionParam("mid", resourceId);
		return new SkyResourceApiParam(SkyResourceApiParam.COOPERATION_VOOLE, resourceId, "name", "icon", action);
	}

	private static SkyMediaItem item(SkyMediaType type, String id) {
		SkyMediaItem item = new SkyMediaItem();
		item.type = type;
		item.id = id;
		item.url = "url-" + id;
		return item;
	}

	@Test
	public void favourites() {
		// The no-argument collect call adds one favourite, which deleting the action item 00029527
		// removes; 9528 is not that favourite, so its status is false.
		SkyResourceApi.vooleCollect();
		assertTrue(SkyResourceApi.checkCollectStatus());
		assertFalse(SkyResourceApi.getCollectStatus(param("9528")));
		SkyResourceApi.deleleCollect(item(SkyMediaType.MEDIA_ACTION, "00029527"));
		assertFalse(SkyResourceApi.checkCollectStatus());

		SkyResourceApi.addCollect(item(SkyMediaType.MEDIA_ONLINE_MOVIE, "m1"));
		SkyResourceApi.addCollect(item(SkyMediaType.MEDIA_ONLINE_MUSIC, "a1"));
		SkyResourceApi.collectResource(param("1"));
		SkyResourceApiParam m1 = new SkyResourceApiParam();
		m1.setResourceId("m1");
		// With an empty cooperation id the resource id m1 matches the plain movie item added
		// above.
		m1.setCooperationId("");
		assertTrue(SkyResourceApi.getCollectStatus(m1));
		// Deleting by type removes only the movie, leaving a1 and the parameter entry 00021.
		SkyResourceApi.deleleCollectByType(SkyMediaType.MEDIA_ONLINE_MOVIE);
		assertFalse(SkyResourceApi.getCollectStatus(m1));
		assertEquals("[a1, 00021]", tv.favorites.keySet().toString());

		SkyResourceApi.clearDtvLocalFavorates();
		// A single clear call is counted once by the stub.
		assertEquals(1, tv.dtvFavoriteClears);
	}

	@Test
	public void history() {
		SkyResourceApi.recordHistoryAsync(item(SkyMediaType.MEDIA_LOCAL_VIDEO, "v1"));
		SkyResourceApi.recordResource(param("7"));
		assertTrue(SkyResourceApi.recordHistorySync(tv, item(SkyMediaType.MEDIA_LOCAL_AUDIO, "a2")));
		// Items are keyed by url and parameter resources by 0002 plus the id; the async record is
		// expected to have reached the stub by this check, with no wait in between.
		assertEquals("[url-v1, 00027, url-a2]", tv.history.keySet().toString());
		assertEquals("name", tv.history.get("00027").name);

		// A null item or a null handler is ignored: nothing throws, the sync calls return false,
		// and the history keeps its three entries.
		SkyResourceApi.recordHistoryAsync(null);
		assertFalse(SkyResourceApi.recordHistorySync(null, item(SkyMediaType.MEDIA_OTHER, "o")));
		assertFalse(SkyResourceApi.recordHistorySync(tv, null));
		assertEquals(3, tv.history.size());
	}

	@Test
	public void share() {
		// The share call takes no arguments and sends a fixed action item; its action is JSON text
		// whose actionParams.playInfo.vrsTvId is the id without its 0001 prefix (0001673401 gives
		// 673401).
		SkyResourceApi.iqiyiShare();
		SkyMediaItem shared = tv.shared.get(0);
		assertEquals(SkyMediaType.MEDIA_ACTION, shared.type);
		assertEquals("0001673401", shared.id);
		assertEquals("大话西游", shared.name);
		JSONObject action = JSON.parseObject(shared.action);
		assertEquals("playerBroadcast", action.getString("actionType"));
		assertEquals("com.obbetia.iqiyi.player", action.getString("actionTarget"));
		assertEquals("673401", action.getJSONObject("actionParams").getJSONObject("playInfo").getString("vrsTvId"));
	}
}
