package com.obbetia.log;

/**
 * One static LogPackImpl per business type, created when the class loads. Each method fills its
 * array in a fixed order and always appends the current time in milliseconds as the last field.
 */
public class LogSubmitUtil {
	/**
	 * Each logger is named by its BusinessEnum constant's name.
	 */
	private static LogPackImpl ActivityPathLog  = new LogPackImpl(LogPackConstants.BusinessEnum.ActivityPath.toString());
	private static LogPackImpl AppActionLog  = new LogPackImpl(LogPackConstants.BusinessEnum.AppAction.toString());
	private static LogPackImpl BrowserSearchLog  = new LogPackImpl(LogPackConstants.BusinessEnum.BrowserSearch.toString());
	private static LogPackImpl ClientBugSubmitLog  = new LogPackImpl(LogPackConstants.BusinessEnum.ClientBugSubmit.toString());
	private static LogPackImpl DTVCInfoLog  = new LogPackImpl(LogPackConstants.BusinessEnum.DTVCInfo.toString());
	private static LogPackImpl PopFeedbackLog  = new LogPackImpl(LogPackConstants.BusinessEnum.PopFeedback.toString());
	private static LogPackImpl SearchLog  = new LogPackImpl(LogPackConstants.BusinessEnum.Search.toString());
	private static LogPackImpl SystemUpgradeLog  = new LogPackImpl(LogPackConstants.BusinessEnum.SystemUpgrade.toString());
	private static LogPackImpl TVSetUpLog  = new LogPackImpl(LogPackConstants.BusinessEnum.TVSetUp.toString());
	private static LogPackImpl UserCollectionLog  = new LogPackImpl(LogPackConstants.BusinessEnum.UserCollection.toString());
	private static LogPackImpl UserActivityLog  = new LogPackImpl(LogPackConstants.BusinessEnum.UserActivity.toString());
	private static LogPackImpl BrowserNavigationActionLog  = new LogPackImpl(LogPackConstants.BusinessEnum.BrowserNavigationAction.toString());
	

	/**
	 * @param uid 用户id
	 * @param mac 小机的mac地址
	 * @param sysVersion 系统版本号
	 * @param operatePath 操作路径
	 * @param operateModule 要记录操作路径的模块
	 * @param operateTargetType 操作目标类型
	 * @param operateTargetName 操作目标名称
	 */
	public static void ActivityPathLog(
			String uid,
			String mac,
			String sysVersion,
			String operatePath, 
			String operateModule,
			String operateTargetType, 
			String operateTargetName) {
		// Array order is the record layout, so adding or reordering parameters shifts every later
		// field. This one has 8 fields.
		String[] strArray = {
			uid,
			mac,
			sysVersion,
			operatePath, 
			operateModule,
			operateTargetType, 
			operateTargetName,
			String.valueOf(System.currentTimeMillis())};
		
		ActivityPathLog.log(strArray);
	}

	/**
	 * @param appId 应用id
	 * @param appName 应用名
	 * @param action 应用操作
	 */
	public static void AppActionLog(
			String uid,
			String mac,
			String appId,
			String appName,
			String action) {
		// 6 fields: uid and mac first, then the app fields, then the timestamp.
		String[] strArray = {
				uid, 
				mac, 
				appId, 
				appName,
				action, 
				String.valueOf(System.currentTimeMillis())
		};

		AppActionLog.log(strArray);
	}
	
	/**
	 * @param url 网址或搜索内容
	 */
	public static void BrowserSearchLog(
			String uid, 
			String mac,
			String url) {
		// 4 fields: the url or search text sits third, before the timestamp.
		String[] strArray = {
				uid, 
				mac,
				url, 
				String.valueOf(System.currentTimeMillis())
			};
			
		BrowserSearchLog.log(strArray);
	}
	
	/**
	 * @param mac 小机的mac地址
	 * @param sysVersion 系统版本号
	 * @param barcode 电视机的barcode
	 * @param packageName 应用包名
	 * @param model 电视方案
	 * @param type 电视类型
	 * @param svn 
	 * @param tianci tianci的版本号
	 * @param platform 平台名字
	 * @param content bug的详细说明
	 */
	public static void ClientBugSubmitLog(
			String mac, 
			String sysVersion, 
			String barcode, 
			String packageName,
			String model, 
			String type,
			String svn, 
			String tianci,
			String platform,
			String content) {
		// No uid here, and the record starts with mac. 11 fields, with the bug text just before
		// the timestamp.
		String[] strArray = {
				mac, 
				sysVersion, 
				barcode,
				packageName,
				model,
				type,
				svn,
				tianci,
				platform,
				content,
				String.valueOf(System.currentTimeMillis())};
		
		ClientBugSubmitLog.log(strArray);
	}

	/*
	 * @param mac 小机mac地址
	 * @param dID 电视dID
	 * @param channelInfo 节目信息
	 * 
	 */
	public static void DTVCInfoLog(
			String mac,
			String dID,
			String channelInfo) {
		// Only three caller fields plus the timestamp.
		String[] strArray = {	mac, 
								dID, 
								channelInfo, 
								String.valueOf(System.currentTimeMillis())};
		
		DTVCInfoLog.log(strArray);
	}

	/**
	 * @param uid 用户id
	 * @param mac 小机的mac地址
	 * @param module 模块
	 * @param rsId 资源id
	 * @param rsName 资源名称
	 * @param rsUrl 资源url
	 * @param action 操作的内容
	 */
	public static void PopFeedbackLog(
			String uid, 
			String mac,
			String module, 
			String rsId,
			String rsName, 
			String rsUrl,
			String action) {
		// 8 fields, with the same uid/mac prefix as the other user-facing logs.
		String[] strArray = {
				uid, 
				mac,
				module,
				rsId,
				rsName, 
				rsUrl,
				action,
				String.valueOf(System.currentTimeMillis())
			};

		PopFeedbackLog.log(strArray);
	}

	/**
	 * @param uid
	 * @param mac
	 * @param module 搜索的模块
	 * @param inputKey 用户搜索的关键字
	 * @param hotKey 热词
	 */
	public static void SearchLog(
			String uid,
			String mac,
			String module,
			String inputKey, 
			String hotKey) {
		// 6 fields: the typed keyword comes before the hot word.
		String[] strArray = {
				uid, 
				mac, 
				module, 
				inputKey, 
				hotKey, 
				String.valueOf(System.currentTimeMillis())
		};

		SearchLog.log(strArray);
	}

	/*
	 * @param uid 用户id
	 * @param mac 小机的mac地址
	 * @param oldSys 升级前的系统版本号
	 * @param newSys 升级后的系统版本号
	 * @param target 升级目标
	 * @param isSuccess 升级是否成功
	 */
	public static void SystemUpgradeLog(
			String uid,
			String mac,
			String oldSys,
			String newSys,
			String target,
			String isSuccess) {
		// isSuccess is passed through as the caller's string. 7 fields.
		String[] strArray = { 
								uid, 
								mac, 
								oldSys, 
								newSys, 
								target,
								isSuccess, 
								String.valueOf(System.currentTimeMillis())};

		SystemUpgradeLog.log(strArray);
	}

	/*
	 * @param mac 小机mac地址
	 * @param platform 平台
	 * @param chip 芯片
	 * @param module 设置模块
	 * @param setKey 设置项
	 * @param setValue 设置值
	 */
	public static void TVSetUpLog(
									String mac, 
									String platform, 
									String chip,
									String module, 
									String setKey,
									String setValue) {
		// Starts with mac and has no uid. 7 fields.
		String[] strArray = { 
								mac, 
								platform, 
								chip, 
								module,
								setKey,
								setValue, 
								String.valueOf(System.currentTimeMillis())};

		TVSetUpLog.log(strArray);
	}	
	
	/*
	 * @param uid 用户id
	 * @param mac 小机的mac地址
	 * @param rsType 资源类型
	 * @param rsId 资源id
	 * @param rsName 收藏的影片名称
	 * @param rsUrl 收藏的影片的url
	 * @param action 收藏操作
	 */	
	public static void UserCollectionLog(
											String uid, 
											String mac, 
											String rsType, 
											String rsId,
											String rsName, 
											String rsUrl,
											String action) {
		// 8 fields, ending with action and then the timestamp.
		String[] strArray = { uid, 
								mac, 
								rsType, 
								rsId, 
								rsName, 
								rsUrl,
								action, 
								String.valueOf(System.currentTimeMillis())};

		UserCollectionLog.log(strArray);
	}
	
	/*
	 * @param uid
	 * @param mac
	 * @param module 模块
	 * @param rsId 资源id
	 * @param rsName 资源名称
	 * @param rsUrl 资源url
	 */
	public static void UserActivityLog(
			String uid,
			String mac,
			String module, 
			String rsId, 
			String rsName,
			String rsUrl) {
		// 7 fields, and unlike PopFeedback it has no action field.
		String[] strArray = {
				uid, 
				mac, 
				module,
				rsId,
				rsName,
				rsUrl, 
				String.valueOf(System.currentTimeMillis())
		};

		UserActivityLog.log(strArray);
	}
	
	/*
	 * @param uid 用户id
	 * @param mac 小机的mac地址
	 * @param module 操作的模块
	 * @param rsName 名称
	 * @param rsUrl url
	 * @param hotKey key
	 */		
	public static void BrowserNavigationActionLog(
									String uid, 
									String mac, 
									String module, 
									String rsName,
									String rsUrl, 
									String hotKey) {
		// 7 fields, with hotKey last before the timestamp.
		String[] strArray = { uid, 
								mac, 
								module, 
								rsName, 
								rsUrl,
								hotKey, 
								String.valueOf(System.currentTimeMillis())};
		
		BrowserNavigationActionLog.log(strArray);
	}	
}
