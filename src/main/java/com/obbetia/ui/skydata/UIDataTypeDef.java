/*
 * Defines string tags that name kinds of UI data: menu items, info bars, dialogs and toasts,
 * network and WiFi screens, file lists, user account data, launcher sections and online media. The
 * class has no methods and only holds these values. A tag is its exact lowercase value, not its
 * field name, and several values do not spell out their names. The fields are public static but
 * not final, so they are not compile-time constants: each read sees the current value at run time,
 * and none can serve as a switch case label.
 */
package com.obbetia.ui.skydata;

/**
 * All members are static, so no instance is needed to read them; the values below are all distinct
 * from one another, so each one can stand alone as a key.
 */
public class UIDataTypeDef {
	//ITEM
	//菜单项 标题+图标+值列表（序、、、）
	public static String TYPE_MENU_COMPOSITE = "menucompositetype";
	/**
	 * This value starts with the whole value of TYPE_MENU_COMPOSITE, so a startsWith or contains
	 * test on "menucompositetype" matches both; only equals tells them apart.
	 */
	public static String TYPE_MENU_COMPOSITE_SQUARES = "menucompositetypequares";
	//开关性 标题+图标+当前状态
	public static String TYPE_MENU_SWITCH = "menuswitchtype";
	//范围设置 标题+范围
	public static String TYPE_MENU_RANGE = "menurangetype";
	//选择 标题 + 图标 + 值列表（用于数字选择 如：省、市、06...) + 当前值
	public static String TYPE_MENU_PICKER = "menupickertype";
	
	
	//INFOVIEW
	//标题  +  操作提示 + 进度条
	public static String TYPE_INFOBAR_COMPOSITE = "infocompositetype";
	
	//信息告知用类型
	public static String TYPE_INFO_PUSH_DATA = "infopushtype";
	
	//界面状态
	public static String TYPE_STATUS = "statustype";
	
	//开机成功,计时通知等
	public static String TYPE_MENU_DIALOG = "menudialog";
	/**
	 * From here on most values drop the "type" suffix that the menu tags above carry, so the
	 * suffix cannot be used to recognise a tag.
	 */
	public static String TYPE_COUNTDOWN = "countdown";
	public static String TYPE_BLUETOOTH = "bluetooth";

	//蓝牙连接成功等
	public static String TYPE_TOASTFOCUS = "toastfocusdialog";
	//蓝牙连接等待
	public static String TYPE_TOASTUPDATE = "toastupdatedialog";
	public static String TYPE_LOADINGDIALOG = "loadingdialog";
	public static String TYPE_IPSETTING = "ipsetting";
	
	public static String TYPE_PREVIEWDETAIL = "previewdetail";
	public static String TYPE_BANNER = "bannertype";
	public static String TYPE_PREVIEWBAR = "previewbar";
	public static String TYPE_WEBVIEW = "webview";
	public static String TYPE_ROUNDPROGRESS = "roundprogress";
	public static String TYPE_NOSIGNAL = "nosignal";

	public static String TYPE_CHANNEL_INFO = "channelinfo";
	/**
	 * "channelinfo" is a suffix of "dtvchannelinfo", so an endsWith or contains check with
	 * TYPE_CHANNEL_INFO's value also matches this tag.
	 */
	public static String TYPE_DTV_CHANNEL_INFO = "dtvchannelinfo";//dtv搜索新频道
	
	// Menu start.
	public static String TYPE_SHOW_NET_INFO = "shownetinfo";
	//WiFi 选择
	public static String TYPE_WIFISELECT = "wifiselect";
	
	public static String TYPE_SYSTEM_INFO = "systeminfo";
	/**
	 * Contains the whole value of TYPE_SHOW_NET_INFO ("shownetinfo"), so only an exact comparison
	 * separates the two.
	 */
	public static String TYPE_WIFISHOW_NET_INFO = "wifishownetinfo";
	/**
	 * The value is "channaldata" and has no "range" in it; look tags up by value, not by field
	 * name.
	 */
	public static String TYPE_MENU_CHANNALRANGE = "channaldata";
	// Menu end.
	
	public static String TYPE_WIFI_PWD = "wifipwd";
	public static String TYPE_WIFI_NAME_PWD = "wifinamepwd";
	
	//ROOM
	public static String TYPE_FILE_LIST_ITEM_ORDER = "filelistitemorder";
	
	//Root Order
	public static String TYPE_FILE_LIST = "filelisttype";
	public static String TYPE_FILE_LIST_DETAIL = "filelisttypedetail";			//单个子节点下内容排列
	
	//Content Order
	public static String TYPE_FILE_LIST_CONTENT_DETAIL = "filelistcontentdetail";
	
	//登录情况
	public static String TYPE_LOGIN_DATA = "logindatatype";
	
	//播放状态
	public static String TYPE_PLAYSTATUS_DATA = "playstatustype";
	
	//文件搜索
	public static String TYPE_SEARCHVIEW = "searchtype";
	
	// info view
	public static String TYPE_INFOGROUP_VIEW = "infogroupview";
	
	//信息播放器中信息切换
	public static String TYPE_PREVIEW_INDEX = "previewindex";
	
	public static String TYPE_MINILOADING = "miniloading";
	/**
	 * "toast" also appears inside "minitoasttype", "toastfocusdialog" and "toastupdatedialog", so
	 * only an exact equals check picks out TYPE_TOAST.
	 */
	public static String TYPE_TOAST = "toast";
	
	public static String TYPE_MINI_TOAST = "minitoasttype";


	//语音短按
	public static String TYPE_SHORTCUT_VOICE = "shortcatvoicetype";
	
	//java中专网络媒体
	public static String TYPE_FILELIST_FILTER = "filelistfiltertype";   //filter中网络媒体类型
	public static String TYPE_FILELIST_FILTER_CONTENT = "filelistfiltercontenttype";  //filter中网络，媒体内容类型
	
	//动态隐藏标签条注册localName
	public static String TYPE_LOCALNAME_DATA = "localnametype";
	
	//后缀提示
	public static String TYPE_RING_RIGHTVIEW = "ringrighttype";
	
	//音量
	public static String TYPE_MUTEBAR_VIEW = "mutebartype";
	
	//二维码界面
	public static String TYPE_TWO_DIMENTION_VIEW = "twodimentional";
	
	// tvd lan push java类型
	public static String TYPE_TVDLANPUSH_VIEW = "tvdlanpush";
	
	// 分享网页类型
	public static String TYPE_SHARE_WEBVIEW = "sharewebdata";
	
	// 直播排序类型
	public static String TYPE_TVPROGRAMORDER_DATA = "tvprogramorder";
	
	//web js 定制页面
	public static String TYPE_COMMON_WEBVIEW = "commonwebdata";
	
	//子菜单数据
	public static String TYPE_FILELIST_EXCONTENTDATA  = "filelistexcontentdata";
	
	//二步验证的密码框数据
	public static String TYPE_USERSET_DATA = "usersetdata";
	
	//用户绑定数据类型
	public static String TYPE_USERBIND_DATA = "userbinddata";
	
	//用户登陆后信息
	public static String TYPE_USERINFO_DATA = "userinfodata";
	
	//修改用户信息
	public static String TYPE_USEREDIT_DATA = "usereditdata";
	
	//分享接口数据
	public static String TYPE_USERSHARE_DATA = "usersharedata";
	//本地管理
	public static String TYPE_COMMON_PWD_DATA = "commonpwddata";
	
	//输入密码框
	public static String TYPE_BOTTOM_INFO_DATA = "bottominfodata";
	
	//首页数据
	//banner
	public static String TYPE_LAUNCHER_DATA = "launcherdata";
	
	//泡泡框
	public static String TYPE_LAUNCHER_MESSAGE = "launchermessagedata";
	//娱乐互动
	public static String TYPE_LAUNCHER_ENTERTAINMENT = "launcherentertainmentdata";
	
	//我的足迹
	public static String TYPE_LAUNCHER_HISTORY = "launcherhistorydata";
	
	//收藏
	public static String TYPE_LAUNCHER_COLLECTION = "launchercollectiondata";
	
	//状态条
	public static String TYPE_LAUNCHER_STATUS_DATA = "launcherstatusdata";
	
	// 语音View
	public static String TYPE_VOICE_VIEW_DATA = "voiceviewdata";

	//提示短和长按
	public static String TYPE_SIDE_KEY_TIP = "sidekeytip";

	//scrollview二级菜单
	public static String TYPE_MENU_SHOW_RING = "menushowring";
	public static String TYPE_MENU_SHOW_DIALOG = "menushowdialog";

	/**
	 * Here the values do not repeat the field names: TYPE_UPGRADE_DIALOG_DATA is "upgradedata" and
	 * TYPE_WIFISETTING_DATA is "wifisettingdata".
	 */
	public static String TYPE_UPGRADE_DIALOG_DATA = "upgradedata";
	public static String TYPE_WIFISETTING_DATA = "wifisettingdata";

	//底部提示
	public static String TYPE_SKY_BOTTOM_TIPS = "buttomtipsdata";
	// 儿童锁
	public static String TYPE_CHILDREN_LOCK = "childrenlockdata";
	
	/**
	 * Contains "manualsearch", which is also the start of TYPE_MANUALSEARCH_DATA's value, so a
	 * partial match on that text finds both.
	 */
	public static String TYPE_DTV_CHANNEL_MANUAL_SEARCH = "dtvchannelmanualsearch";
	//云共享
	public static String TYPE_CLOUDSHARE = "cloudshare";	
	//局域网视频
	public static String TYPE_CLOUDREGIST = "cloudregist";
	//mediaitem data
	public static String TYPE_ONLINE_MEDIA_ITEM = "onlinemediaitem";
	
	// 云直播目录
	public static String TYPE_ONLINE_CATEGORY = "onlinemediacategory";
	
	// 云直播热门推荐
	public static String TYPE_ONLINE_HOT_MEDIA = "onlinehotmedia";
	
	// 支持在画面上画竖直的线
	public static String TYPE_LINE_FOR4K = "drawline";
	
	// 显示的数据格式
	public static String TYPE_HINTINFO_DATE = "hintinfodata";
	
	// 页面数据格式
	public static String TYPE_MANUALSEARCH_DATA = "manualsearchdata";
	
	// DLNA信息显示
	public static String TYPE_DLNA_DETAIL = "dlnadetail";
	
	// 设置地理位置的类型
	public static String TYPE_SET_LOCATION = "setlocation";
}
