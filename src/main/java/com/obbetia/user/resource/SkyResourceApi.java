/*
 * Builds and sends commands to the user-service module. Each method packs media-item fields into a
 * SkyData under keys such as memberType, memberUrl and memberData. It wraps that in a
 * HIGH-priority SkyCmd named by a user-service command enum. Most methods send and return at once
 * through the shared handler. recordHistorySync and getCollectStatus call execCommand instead and
 * read a boolean from the ack's result. Param-based methods first turn a SkyResourceApiParam into
 * an item whose id is the cooperation id joined to the resource id, the same key getCollectStatus
 * sends. The last methods build sample params and drive collect, status and share.
 */
package com.obbetia.user.resource;

import com.obbetia.api.ClientAction;
import com.obbetia.defines.SkyModuleDefs;
import com.obbetia.defines.SkyUserServcieCmdDefs;
import com.obbetia.framework.SkyAck;
import com.obbetia.framework.SkyCmd;
import com.obbetia.framework.SkyCmdHandler;
import com.obbetia.framework.SkyData;
import com.obbetia.logger.Logger;
import com.obbetia.media.SkyMediaItem;
import com.obbetia.media.SkyMediaType;
import com.obbetia.utils.SkyJSONUtil;

import java.util.HashMap;
import java.util.Map;

public class SkyResourceApi {
	/**
	 * A null item is logged and nothing is sent. item.type must be non-null because its toString
	 * is taken.
	 */
	public static void addCollect(SkyMediaItem item) {
		if (item == null) {
			Logger.e("usr-u, item is null");
		} else {
			SkyData oSkyData = new SkyData();
			oSkyData.add("memberType", item.type.toString());
			oSkyData.add("memberData", item.toString());
			SkyCmd oSkyCmd = new SkyCmd(SkyCmd.Priority.HIGH, SkyUserServcieCmdDefs.SkyUserServiceCmdEnum.USERSERVICE_CMD_FAVORITE.toString(),oSkyData);
			SkyCmdHandler.getSkyCmdHandlers().sendCommand(SkyModuleDefs.SKY_SERVICE.SKY_MODULE_USER_SERVICE, oSkyCmd);
		}
	}

	/**
	 * Sends the same two keys as addCollect, under the delete-favorite command.
	 */
	public static void deleleCollect(SkyMediaItem item) {
		if (item == null) {
			Logger.e("usr-u, item is null");
		} else {
			SkyData oSkyData = new SkyData();
			oSkyData.add("memberType", item.type.toString());
			oSkyData.add("memberData", item.toString());
			SkyCmd oSkyCmd = new SkyCmd(SkyCmd.Priority.HIGH, SkyUserServcieCmdDefs.SkyUserServiceCmdEnum.USERSERVICE_CMD_DELETE_FAVORITE.toString(),oSkyData);
			SkyCmdHandler.getSkyCmdHandlers().sendCommand(SkyModuleDefs.SKY_SERVICE.SKY_MODULE_USER_SERVICE, oSkyCmd);
		}
	}

	/**
	 * There is no null check, so type must be non-null. Only memberType is sent, with no item
	 * data.
	 */
	public static void deleleCollectByType(SkyMediaType type) {
		SkyData oSkyData = new SkyData();
		oSkyData.add("memberType", type.toString());
		SkyCmd oSkyCmd = new SkyCmd(SkyCmd.Priority.HIGH, SkyUserServcieCmdDefs.SkyUserServiceCmdEnum.USERSERVICE_CMD_CLEAR_FAVORITES.toString(),oSkyData);
		SkyCmdHandler.getSkyCmdHandlers().sendCommand(SkyModuleDefs.SKY_SERVICE.SKY_MODULE_USER_SERVICE, oSkyCmd);
	}

	/**
	 * Runs through the caller's handler rather than the shared one and waits for an ack. Returns
	 * false when the handler or item is null, or when the ack or its result is null; otherwise it
	 * returns the "resultSign" value.
	 */
	public static boolean recordHistorySync(SkyCmdHandler.ISkyCmdHandler oSkyCmdHandler,SkyMediaItem item) {
		boolean ret = false;
		if (oSkyCmdHandler != null && item != null) {
			SkyData oSkyData = new SkyData();
			oSkyData.add("memberType", item.type.toString());
			oSkyData.add("memberUrl", item.url);
			oSkyData.add("memberData", item.toString());
			SkyCmd oSkyCmd = new SkyCmd(SkyCmd.Priority.HIGH,SkyUserServcieCmdDefs.SkyUserServiceCmdEnum.USERSERVICE_CMD_RECODE_HISTORY.toString(), oSkyData,true);
			SkyAck oSkyAck = oSkyCmdHandler.execCommand(SkyModuleDefs.SKY_SERVICE.SKY_MODULE_USER_SERVICE, oSkyCmd);
			if (oSkyAck != null && oSkyAck.getResult() != null) {
				ret = oSkyAck.getResult().getBoolean("resultSign");
			}
		}
		return ret;
	}

	/**
	 * Same payload and command as recordHistorySync, but sent through the shared handler without
	 * waiting for a result.
	 */
	public static void recordHistoryAsync(SkyMediaItem item) {
		if (item == null) {
			Logger.e("usr-u, item is null");
		} else {
			SkyData oSkyData = new SkyData();
			oSkyData.add("memberType", item.type.toString());
			oSkyData.add("memberUrl", item.url);
			oSkyData.add("memberData", item.toString());
			SkyCmd oSkyCmd = new SkyCmd(SkyCmd.Priority.HIGH,SkyUserServcieCmdDefs.SkyUserServiceCmdEnum.USERSERVICE_CMD_RECODE_HISTORY.toString(), oSkyData);
			SkyCmdHandler.getSkyCmdHandlers().sendCommand(SkyModuleDefs.SKY_SERVICE.SKY_MODULE_USER_SERVICE, oSkyCmd);
		}
	}

	/**
	 * The param is dereferenced in getSkyMediaItem without a check, so it must be non-null.
	 */
	public static void recordResource(SkyResourceApiParam sResourceApiParam) {
		SkyMediaItem item = getSkyMediaItem(sResourceApiParam);
		SkyData oSkyData = new SkyData();
		oSkyData.add("memberType", item.type.toString());
		oSkyData.add("memberUrl", item.url);
		oSkyData.add("memberData",item.toString());
		SkyCmd oSkyCmd = new SkyCmd(SkyCmd.Priority.HIGH,SkyUserServcieCmdDefs.SkyUserServiceCmdEnum.USERSERVICE_CMD_RECODE_HISTORY.toString(), oSkyData);
		SkyCmdHandler.getSkyCmdHandlers().sendCommand(SkyModuleDefs.SKY_SERVICE.SKY_MODULE_USER_SERVICE, oSkyCmd);
	}

	/**
	 * Unlike recordResource, no memberUrl is added, matching the payload of addCollect.
	 */
	public static void collectResource(SkyResourceApiParam sResourceApiParam) {
		SkyMediaItem item = getSkyMediaItem(sResourceApiParam);
		SkyData oSkyData = new SkyData();
		oSkyData.add("memberType", item.type.toString());
		oSkyData.add("memberData",item.toString());
		SkyCmd oSkyCmd = new SkyCmd(SkyCmd.Priority.HIGH,SkyUserServcieCmdDefs.SkyUserServiceCmdEnum.USERSERVICE_CMD_FAVORITE.toString(), oSkyData);
		SkyCmdHandler.getSkyCmdHandlers().sendCommand(SkyModuleDefs.SKY_SERVICE.SKY_MODULE_USER_SERVICE, oSkyCmd);
	}

	/**
	 * id and url are the same concatenated key: cooperationId "0002" with resourceId "9527" gives
	 * "00029527". A null part is turned into the text "null" by concatenation. The action object
	 * is converted by SkyJSONUtil's compile into the item's action field.
	 */
	private static SkyMediaItem getSkyMediaItem(SkyResourceApiParam sResourceApiParam) {
		SkyMediaItem item = new SkyMediaItem();
		item.type = SkyMediaType.MEDIA_ACTION;
		item.id = constuctId(sResourceApiParam.cooperationId, sResourceApiParam.resourceId);
		item.name = sResourceApiParam.resourseName;
		item.url = item.id;
		item.iconurl = sResourceApiParam.resourceIconUrl;
		item.action = SkyJSONUtil.getInstance().compile(sResourceApiParam.action);
		Logger.i("usr-u, actionParams = " + item.action);

		return item;
	}
	/**
	 * The serialized item goes under the key "content" rather than memberData, and the share
	 * command carries no memberType.
	 */
	public static void shareResource(SkyResourceApiParam sResourceApiParam) {
		SkyMediaItem item = getSkyMediaItem(sResourceApiParam);
		SkyData data = new SkyData();
		data.add("content",item.toString());
		SkyCmd oSkyCmd = new SkyCmd(SkyCmd.Priority.HIGH,SkyUserServcieCmdDefs.SkyUserServiceCmdEnum.USERSERVICE_CMD_SHARE_CONTENT.toString(),data);
		SkyCmdHandler.getSkyCmdHandlers().sendCommand(SkyModuleDefs.SKY_SERVICE.SKY_MODULE_USER_SERVICE, oSkyCmd);
	}
	/**
	 * Sends only the concatenated id, which is the same value getSkyMediaItem stores as item.id,
	 * so it must be built the same way. Returns false if no ack or result comes back.
	 */
	public static boolean getCollectStatus(SkyResourceApiParam sResourceApiParam) {
		boolean status = false;
		SkyData oSkyData = new SkyData();
		oSkyData.add("memberData", constuctId(sResourceApiParam.cooperationId, sResourceApiParam.resourceId));
		SkyCmd oSkyCmd = new SkyCmd(SkyCmd.Priority.HIGH,SkyUserServcieCmdDefs.SkyUserServiceCmdEnum.USERSERVICE_CMD_CHECK_FAVORITE.toString(), oSkyData);
		SkyAck oSkyAck = SkyCmdHandler.getSkyCmdHandlers().execCommand(SkyModuleDefs.SKY_SERVICE.SKY_MODULE_USER_SERVICE, oSkyCmd);
		if (oSkyAck != null && oSkyAck.getResult() != null) {
			status = oSkyAck.getResult().getBoolean("status");
		}
		return status;
	}
	
	/**
	 * The payload is empty; the command name alone selects the action.
	 */
	public static void clearDtvLocalFavorates() {
		SkyData oSkyData = new SkyData();
		SkyCmd oSkyCmd = new SkyCmd(SkyCmd.Priority.HIGH,SkyUserServcieCmdDefs.SkyUserServiceCmdEnum.USERSERVICE_CMD_DELETE_ALL_DTV_FAVORITE.toString(), oSkyData);
		SkyCmdHandler.getSkyCmdHandlers().sendCommand(SkyModuleDefs.SKY_SERVICE.SKY_MODULE_USER_SERVICE, oSkyCmd);
	}
	
	/**
	 * Plain concatenation without a separator, so "1"+"23" and "12"+"3" both produce "123".
	 */
	private static String constuctId(String cooperationId, String resourceId) {
		return cooperationId + resourceId;
	}
	
	
	
	
	/** test code **/
	
	public static void main(String[] args) {
		// Runs only the collect sample below.
		vooleCollect();
	}
	
	/**
	 * Builds a sample param with a player-activity action and sends it as a favorite; its key is
	 * "0002" + "9527" = "00029527".
	 */
	public static void vooleCollect() {
		SkyResourceApiParam sResourceApiParam = new SkyResourceApiParam();
		sResourceApiParam.setCooperationId(SkyResourceApiParam.COOPERATION_VOOLE);
		sResourceApiParam.setResourceId("9527");
		sResourceApiParam.setName("唐伯虎点秋香");
		String iconUrl = "http://www.iconurl.com";
		sResourceApiParam.setIconUrl(iconUrl);
		String pkgName = "com.voole.webepg";
		SkyResourceAction action = new SkyResourceAction();
		action.setActionType(ClientAction.actType.playerActivity);
		action.setActionTarget(pkgName);
		action.addActionParam("mid", "9527");
		sResourceApiParam.setAction(action);
		SkyResourceApi.collectResource(sResourceApiParam);
	}
	
	/**
	 * Queries the status for the same "00029527" key that vooleCollect stores.
	 */
	public static boolean checkCollectStatus() {
		SkyResourceApiParam sResourceApiParam = new SkyResourceApiParam();
		sResourceApiParam.setCooperationId(SkyResourceApiParam.COOPERATION_VOOLE);
		sResourceApiParam.setResourceId("9527");
		return SkyResourceApi.getCollectStatus(sResourceApiParam);
	}

	
	/**
	 * Here the action param is a whole map of play fields rather than a single string, and the
	 * resource is sent through shareResource.
	 */
	public static void iqiyiShare() {
		String cooperationId = SkyResourceApiParam.COOPERATION_IQIYI;
		String resourceId = "673401";
		SkyResourceApiParam sResourceApiParam = new SkyResourceApiParam();
		sResourceApiParam.setCooperationId(cooperationId);
		sResourceApiParam.setResourceId(resourceId);
		sResourceApiParam.setName("大话西游");
		String iconUrl = "http://www.iconurl.com";
		sResourceApiParam.setIconUrl(iconUrl);
		SkyResourceAction action = new SkyResourceAction();
		Map<String, String> playInfo = new HashMap<String, String>();
		playInfo.put("version", "v1.0");
		playInfo.put("playType", "recommendation");
		playInfo.put("vrsAlbumId", "541615");//系列id
		playInfo.put("vrsTvId", resourceId);//视频id
		playInfo.put("customer", "obbetia");
		playInfo.put("device", "TV");//必须要加上
		String pkgName = "com.obbetia.iqiyi.player";
		action.setActionTarget(pkgName);
		action.setActionType(ClientAction.actType.playerBroadcast);
		action.addActionParam("playInfo", playInfo);
		sResourceApiParam.setAction(action);
		SkyResourceApi.shareResource(sResourceApiParam);
	}
	
}
