/*
 * Keeps each command it is handed in public fields that are read back after the run; sendCommand
 * goes through execCommand and drops its ack, and both lock the stub, so commands apply one at a
 * time. Recording a url again moves it to the end of history, since it is removed before it is
 * put. main registers the stub before it loads the named class.
 */
package com.obbetia.stubs;

import com.obbetia.defines.SkyLoaderServiceDefs;
import com.obbetia.defines.SkyModuleDefs;
import com.obbetia.defines.SkyUserServcieCmdDefs.SkyUserServiceCmdEnum;
import com.obbetia.framework.SkyAck;
import com.obbetia.framework.SkyCmd;
import com.obbetia.framework.SkyCmdHandler;
import com.obbetia.framework.SkyData;
import com.obbetia.logger.Logger;
import com.obbetia.media.SkyMediaItem;
import com.obbetia.user.SkyUserUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the TV's service side that SkyCmdHandler hands commands to: the user service
 * (favourites by item id, history by url, shared content, clears of the DTV favourites) and the
 * loader service (registered modules and their versions). In-process, no network.
 * Run a program's main with it handed in: main(CLASS, ARGS...).
 */
public class TvServiceStub implements SkyCmdHandler.ISkyCmdHandler {
	public final Map<String, SkyMediaItem> favorites = new LinkedHashMap<String, SkyMediaItem>();
	public final Map<String, SkyMediaItem> history = new LinkedHashMap<String, SkyMediaItem>();
	public final List<SkyMediaItem> shared = new ArrayList<SkyMediaItem>();
	public final Map<String, String> modules = new LinkedHashMap<String, String>();
	public int dtvFavoriteClears = 0;

	@Override
	public synchronized void sendCommand(SkyModuleDefs.SKY_SERVICE target, SkyCmd cmd) {
		execCommand(target, cmd);
	}

	@Override
	public synchronized SkyAck execCommand(SkyModuleDefs.SKY_SERVICE target, SkyCmd cmd) {
		Logger.i("stub, " + target + " <- " + cmd.getCmd() + " " + cmd.getParams());
		SkyData p = cmd.getParams();
		if (target == SkyModuleDefs.SKY_SERVICE.SKY_MODULE_LOADER_SERVICE) {
			if (SkyLoaderServiceDefs.SkyLoaderServiceCmdEnum.LOADERSERVICE_CMD_REG_UPGRADE_PACKAGE.toString().equals(cmd.getCmd())) {
				modules.put(p.getString(SkyLoaderServiceDefs.LoaderKeys.MODULE_NAME.toString()),
						p.getString(SkyLoaderServiceDefs.LoaderKeys.MODULE_VERSION.toString()));
			}
			return null;
		}
		if (target != SkyModuleDefs.SKY_SERVICE.SKY_MODULE_USER_SERVICE) {
			return null;
		}
		SkyUserServiceCmdEnum kind;
		try {
			kind = SkyUserServiceCmdEnum.valueOf(cmd.getCmd());
		} catch (IllegalArgumentException e) {
			Logger.i("stub, not kept: " + cmd.getCmd());
			return null;
		}
		SkyMediaItem item;
		switch (kind) {
		case USERSERVICE_CMD_FAVORITE:
			item = SkyUserUtil.parseItem(p.getString("memberData"));
			if (item != null) {
				favorites.put(item.id, item);
			}
			return null;
		case USERSERVICE_CMD_DELETE_FAVORITE:
			item = SkyUserUtil.parseItem(p.getString("memberData"));
			if (item != null) {
				favorites.remove(item.id);
			}
			return null;
		case USERSERVICE_CMD_CLEAR_FAVORITES:
			favorites.values().removeIf(f -> String.valueOf(f.type).equals(p.getString("memberType")));
			return null;
		case USERSERVICE_CMD_DELETE_ALL_DTV_FAVORITE:
			dtvFavoriteClears++;
			return null;
		case USERSERVICE_CMD_CHECK_FAVORITE:
			SkyData status = new SkyData();
			status.add("status", favorites.containsKey(p.getString("memberData")));
			return new SkyAck(status);
		case USERSERVICE_CMD_RECODE_HISTORY:
			item = SkyUserUtil.parseItem(p.getString("memberData"));
			boolean kept = item != null && p.getString("memberUrl") != null;
			if (kept) {
				history.remove(p.getString("memberUrl"));
				history.put(p.getString("memberUrl"), item);
			}
			return new SkyAck(SkyUserUtil.constuctSkyData(kept));
		case USERSERVICE_CMD_SHARE_CONTENT:
			item = SkyUserUtil.parseItem(p.getString("content"));
			if (item != null) {
				shared.add(item);
			}
			return null;
		default:
			return null;
		}
	}

	/** Hands a new stand-in in, runs CLASS's main with the other arguments and prints what it kept. */
	public static void main(String[] args) throws Exception {
		TvServiceStub stub = new TvServiceStub();
		SkyCmdHandler.setSkyCmdHandlers(stub);
		String[] rest = java.util.Arrays.copyOfRange(args, 1, args.length);
		Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object) rest);
		Logger.i("stub, favorites = " + stub.favorites.values());
		Logger.i("stub, history = " + stub.history.values());
		Logger.i("stub, shared = " + stub.shared);
		Logger.i("stub, modules = " + stub.modules);
	}
}
