package com.obbetia.service.skydata;

import com.obbetia.defines.SkyModuleDefs;
import com.obbetia.defines.SkyNetServiceCmdDefs;
import com.obbetia.defines.SkySystemServcieCmdDefs;
import com.obbetia.framework.SkyData;

import java.util.List;

/**
 * This class is used to create data for System Service BTW UI Module and Launcher Module, etc.
 *
 * 该类用于创建System Service与UI模块、Launcher模块之间使用的数据
 */
public class SystemServiceSkyData {

	/**
	 * These values are the literal keys written into the serialized inner data. Changing one
	 * changes what every receiver must look up, so the sender and receivers have to change
	 * together.
	 */
	public static final String MENU_NAME_KEY = "menuname";
	public static final String COMMAND_KEY = "command";
	public static final String TARGET_KEY = "target";
	public static final String IS_FLIPOUT_KEY = "isflipout";
	public static final String IS_FROM_PLUGIN = "isfromplugin";
    public static final String SHOW_UI_TYPE = "nextstepshowuitype";
	public static final String CONTEXT_MENU_KEY = "contexttype";

	/**
	 * Used to create data to System Service
	 * 创建一个给System service使用的数据
	 */
	public static SkyData getFeedBackData() {
		// Each call creates new objects and reads no shared state, so a caller can change the
		// returned data without affecting later calls.
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_FEEDBACK");//添加menu名
		data.add(COMMAND_KEY, "SYSTEMSERVICE_CMD_FEEDBACK");//添加命令
		// The target string is whatever the module enum value's toString returns. Renaming the
		// enum constant therefore changes the target text that is sent.
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_SYSTEM_SERVICE.toString());//添加target名
        data.add(IS_FLIPOUT_KEY, true);//添加翻转动画使能
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		// The outer SkyData holds only one key, "CMDPARAMSKEY". Its value is the whole inner data
		// converted to a String, not the inner object. A receiver has to parse that string back to
		// read menuname, command or target. So every key must be added to data before this
		// toString call, because anything added to data afterwards is not carried. Every menu
		// getter in this class ends with this same wrapping step.
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给System Service模块使用的数据

	/**
	 * Used to create data to Media Service Module
	 * 创建一个给Media Service模块使用的数据
	 */
	public static SkyData getWebNavigationData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_WEB_NAVIGATION");//添加menu名
		data.add(COMMAND_KEY, "MEDIASERVICE_CMD_BROWSER_MEDIA_ONLINE_WEB");//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_MEDIA_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, true);//添加翻转动画使能
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给Media Service模块使用的数据

	/**
	 * Used to create data to System Service Module
	 * 创建一个给System Service模块使用的数据
	 */
	public static SkyData getTwoDimensionCodeData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_TWODIMENSIONCODE");//添加menu名
		// The command here is the same literal as the menu name, not a value from the command
		// definitions. The TV name, recovery, local upgrade, online upgrade and Bluetooth getters
		// follow the same pattern, so renaming the menu string alone would leave the command
		// unchanged.
		data.add(COMMAND_KEY, "SKY_CFG_TV_TWODIMENSIONCODE");//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_SYSTEM_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, true);//添加翻转动画使能
		// isfromplugin is written as false only here and in the TV name, online browser, history
		// and favorite getters. The other getters omit the key, so a receiver finds it absent
		// rather than false for them.
		data.add(IS_FROM_PLUGIN, false);//是否从插件调用
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给System Service模块使用的数据

	/**
	 * Used to create data to System Service Module
	 * 创建一个给System Service模块使用的数据
	 */
	public static SkyData getTVNameData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_TVNAME");//添加menu名
		data.add(COMMAND_KEY, "SKY_CFG_TV_TVNAME");//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_SYSTEM_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, true);//添加翻转动画使能
		data.add(IS_FROM_PLUGIN, false);//是否从插件调用
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给System Service模块使用的数据

	/**
	 * Used to create data to System Service Module
	 * 创建一个给System Service模块使用的数据
	 */
	public static SkyData getRecoveryData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_RECOVERY");//添加menu名
		data.add(COMMAND_KEY, "SKY_CFG_TV_RECOVERY");//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_SYSTEM_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, true);
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给System Service模块使用的数据

	/**
	 * Used to create data to Media Module
	 * 创建一个给Media Service模块使用的数据
	 */
	public static SkyData getOnlineBrowerData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_WEB_NAVIGATION");//添加menu名
		// The menu name, command, target, isflipout and context type are the same as in
		// getWebNavigationData. The only difference is the isfromplugin flag below, so the two
		// serialized strings differ just by that key.
		data.add(COMMAND_KEY, "MEDIASERVICE_CMD_BROWSER_MEDIA_ONLINE_WEB");//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_MEDIA_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, true);//添加翻转动画使能
        data.add(IS_FROM_PLUGIN, false);
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给Media Service模块使用的数据

	/**
	 * Used to create data to Media Service Module
	 * 创建一个给Media Service模块使用的数据
	 */
	public static SkyData getLocalMediaData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_LOCAL_MEDIA");//添加menu名
		data.add(COMMAND_KEY, "MEDIASERVICE_CMD_BROWSER_MEDIA_LOCAL");//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_MEDIA_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, true);//添加翻转动画使能
        data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给Media Service模块使用的数据

	/**
	 * Used to create data to User Service Module
	 * 创建一个给User Service模块使用的数据
	 */
	public static SkyData getMyHistoryData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_MY_HISTORY");//添加menu名
		// The history and favorite getters are the only ones that target the user service. They
		// differ from each other only in menu name and command.
		data.add(COMMAND_KEY, "USERSERVICE_CMD_GET_MY_HISTORIES");//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_USER_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, true);//添加翻转动画使能
        data.add(IS_FROM_PLUGIN, false);//是否从插件调用
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给User Service模块使用的数据

	/**
	 * Used to create data to User Service Module
	 * 创建一个给User Service模块使用的数据
	 */
	public static SkyData getMyFavoriteData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_MY_FAVORITE");//添加menu名
		data.add(COMMAND_KEY, "USERSERVICE_CMD_GET_ALL_FAVORITES");//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_USER_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, true);//添加翻转动画使能
        data.add(IS_FROM_PLUGIN, false);//是否从插件调用
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给User Service模块使用的数据

	/**
	 * Used to create data to System Service Module
	 * 创建一个给System Service模块使用的数据
	 */
	public static SkyData getOnlineAuditionData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_ONLINE_AUDITION");//添加menu名
		// Every getter that sends SYSTEMSERVICE_CMD_CLICK_MENU sets isflipout to false, and every
		// getter that sends any other command sets it to true. Among the click-menu getters the
		// command and target are identical, so only the menu name and the optional extra keys tell
		// the entries apart.
		data.add(COMMAND_KEY, SkySystemServcieCmdDefs.SkySystemServiceCmdEnum.SYSTEMSERVICE_CMD_CLICK_MENU.toString());//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_SYSTEM_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, false);//添加翻转动画使能
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给System Service模块使用的数据

	/**
	 * Used to create data to System Service Module
	 * 创建一个给System Service模块使用的数据
	 */
	public static SkyData getPictureSetData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_PICTURE_SETTING");//添加menu名
		data.add(COMMAND_KEY, SkySystemServcieCmdDefs.SkySystemServiceCmdEnum.SYSTEMSERVICE_CMD_CLICK_MENU.toString());//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_SYSTEM_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, false);//添加翻转动画使能
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
        // "menushowdialog" is added only by the picture, 3D, sound and system setting getters. The
        // other click-menu getters leave SHOW_UI_TYPE out entirely rather than sending a different
        // value, so a receiver sees the key as absent for them.
        data.add(SHOW_UI_TYPE, "menushowdialog");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给System Service模块使用的数据

	/**
	 * Used to create data to Media Service Module
	 * 创建一个给Media Service模块使用的数据
	 */
	public static SkyData getTVInfoData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_INFO");//添加menu名
		// The media getters, including this one, all target the media service with isflipout set
		// to true. Their menu name and command are what separate info, movie, music, local media
		// and web browsing.
		data.add(COMMAND_KEY, "MEDIASERVICE_CMD_BROWSER_MEDIA_ONLINE_INFO");//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_MEDIA_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, true);
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给Media Service模块使用的数据

	/**
	 * Used to create data to System Service Module
	 * 创建一个给System Service模块使用的数据
	 */
	public static SkyData get3DData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_THREED_SETTING");//添加menu名
		data.add(COMMAND_KEY, SkySystemServcieCmdDefs.SkySystemServiceCmdEnum.SYSTEMSERVICE_CMD_CLICK_MENU.toString());//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_SYSTEM_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, false);
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
        data.add(SHOW_UI_TYPE, "menushowdialog");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给System Service模块使用的数据

	/**
	 * Used to create data to System Service Module
	 * 创建一个给System service使用的数据
	 */
	public static SkyData getSoundSettingData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_SOUND_SETTING");//添加menu名
		data.add(COMMAND_KEY, SkySystemServcieCmdDefs.SkySystemServiceCmdEnum.SYSTEMSERVICE_CMD_CLICK_MENU.toString());//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_SYSTEM_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, false);//添加翻转动画使能
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		data.add(SHOW_UI_TYPE, "menushowdialog");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给System Service模块使用的数据

	/**
	 * Used to create data to Media Service Module
	 * 创建一个给Media Service模块使用的数据
	 */
	public static SkyData getTVMovieData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_MOVIE");//添加menu名
		data.add(COMMAND_KEY, "MEDIASERVICE_CMD_BROWSER_MEDIA_ONLINE_MOVIE");//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_MEDIA_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, true);//添加翻转动画使能
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给Media Service模块使用的数据

	/**
	 * Used to create data to System Service Module
	 * 创建一个给System Service模块使用的数据
	 */
	public static SkyData getSettingData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_SETTING");//添加menu名
		data.add(COMMAND_KEY, SkySystemServcieCmdDefs.SkySystemServiceCmdEnum.SYSTEMSERVICE_CMD_CLICK_MENU.toString());//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_SYSTEM_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, false);//添加翻转动画使能
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给System Service模块使用的数据

	/**
	 * Used to create data to Media Service Module
	 * 创建一个给Media Service模块使用的数据
	 */
	public static SkyData getTVMusicData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_MUSIC");//添加menu名
		data.add(COMMAND_KEY, "MEDIASERVICE_CMD_BROWSER_MEDIA_ONLINE_MUSIC");//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_MEDIA_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, true);//添加翻转动画使能
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给Media Service模块使用的数据

	/**
	 * Used to create data to System Service Module
	 * 创建一个给System Service模块使用的数据
	 */
	public static SkyData getTVSharpnessData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_SHARPNESS");//添加menu名
		data.add(COMMAND_KEY, SkySystemServcieCmdDefs.SkySystemServiceCmdEnum.SYSTEMSERVICE_CMD_CLICK_MENU.toString());//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_SYSTEM_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, false);//添加翻转动画使能
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给System Service模块使用的数据

	/**
	 * Used to create data to System Service Module
	 * 创建一个给System Service模块使用的数据
	 */
	public static SkyData getLocalInfoData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_LOCAL_INFORMATION");//添加menu名
		// This command is a plain literal instead of an enum value, so the compiler cannot check
		// that it matches a command the system service knows.
		data.add(COMMAND_KEY, "SYSTEMSERVICE_CMD_GET_LOCAL_INFORMATION");//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_SYSTEM_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, true);//添加翻转动画使能
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给System Service模块使用的数据

	/**
	 * Used to create data to System Service Module
	 * 创建一个给System Service模块使用的数据
	 */
	public static SkyData getLocalUpGradeData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_UPDATE_LOCAL");//添加menu名
		data.add(COMMAND_KEY, "SKY_CFG_TV_UPDATE_LOCAL");//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_SYSTEM_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, true);//添加翻转动画使能
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给System Service模块使用的数据

	/**
	 * Used to create data to System Service Module
	 * 创建一个给System Service模块使用的数据
	 */
	public static SkyData getOnlineUpGradeData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_UPDATE_ONLINE");//添加menu名
		data.add(COMMAND_KEY, "SKY_CFG_TV_UPDATE_ONLINE");//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_SYSTEM_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, true);//添加翻转动画使能
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给System Service模块使用的数据

	/**
	 * Used to create data to Net Service Module
	 * 创建一个给Net Service模块使用的数据
	 */
	public static SkyData getNetSetData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_NET_SETTING");//添加menu名
		// This is the only getter whose command comes from SkyNetServiceCmdDefs and whose target
		// is the net service module.
		data.add(COMMAND_KEY, SkyNetServiceCmdDefs.SkyNetServiceCmdEnum.NETSERVICE_CMD_NET_SETTING.toString());//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_NET_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, true);//添加翻转动画使能
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给Net Service模块使用的数据

	/**
	 * Used to create data to System Service Module
	 * 创建一个给System Service模块使用的数据
	 */
	public static SkyData getBlueToothData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_BLUETOOTH");//添加menu名
		data.add(COMMAND_KEY, "SKY_CFG_TV_BLUETOOTH");//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_SYSTEM_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, true);//添加翻转动画使能
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给System Service模块使用的数据

	/**
	 * Used to create data to System Service Module
	 * 创建一个给System Service模块使用的数据
	 */
	public static SkyData getTVColorData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_COLOR");//添加menu名
		data.add(COMMAND_KEY, SkySystemServcieCmdDefs.SkySystemServiceCmdEnum.SYSTEMSERVICE_CMD_CLICK_MENU.toString());//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_SYSTEM_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, false);//添加翻转动画使能
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给System Service模块使用的数据

	/**
	 * Used to create data to System Service Module
	 * 创建一个给System Service模块使用的数据
	 */
	public static SkyData getVolumeData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_VOLUME");//添加menu名
		data.add(COMMAND_KEY, SkySystemServcieCmdDefs.SkySystemServiceCmdEnum.SYSTEMSERVICE_CMD_CLICK_MENU.toString());//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_SYSTEM_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, false);//添加翻转动画使能
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给System Service模块使用的数据

	/**
	 * Used to create data to System Service Module
	 * 创建一个给System Service模块使用的数据
	 */
	public static SkyData getSystemSettingData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_SYSTEM_SETTING");//添加menu名
		data.add(COMMAND_KEY, SkySystemServcieCmdDefs.SkySystemServiceCmdEnum.SYSTEMSERVICE_CMD_CLICK_MENU.toString());//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_SYSTEM_SERVICE.toString());//添加target名
        data.add(IS_FLIPOUT_KEY, false);//添加翻转动画使能
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		data.add(SHOW_UI_TYPE, "menushowdialog");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给System Service模块使用的数据

	/**
	 * Used to create data to System Service Module
	 * 创建一个给System Service模块使用的数据
	 */
	public static SkyData getTVBlackLightData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_MANUAL_BACKLIGHT_ADJUST");//添加menu名
		data.add(COMMAND_KEY, SkySystemServcieCmdDefs.SkySystemServiceCmdEnum.SYSTEMSERVICE_CMD_CLICK_MENU.toString());//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_SYSTEM_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, false);//添加翻转动画使能
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给System Service模块使用的数据

	/**
	 * Used to create data to System Service Module
	 * 创建一个给System Service模块使用的数据
	 */
	public static SkyData getBrightnessData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_BRIGHTNESS");//添加menu名
		data.add(COMMAND_KEY, SkySystemServcieCmdDefs.SkySystemServiceCmdEnum.SYSTEMSERVICE_CMD_CLICK_MENU.toString());//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_SYSTEM_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, false);//添加翻转动画使能
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给System Service模块使用的数据

	/**
	 * Used to create data to System Service Module
	 * 创建一个给System Service模块使用的数据
	 */
	public static SkyData getContrastData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_CONTRAST");//添加menu名
		data.add(COMMAND_KEY, SkySystemServcieCmdDefs.SkySystemServiceCmdEnum.SYSTEMSERVICE_CMD_CLICK_MENU.toString());//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_SYSTEM_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, false);//添加翻转动画使能
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给System Service模块使用的数据

	/**
	 * Used to create data to System Service Module
	 * 创建一个给System Service模块使用的数据
	 */
	public static SkyData getTVDNRData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_DNR");//添加menu名
		data.add(COMMAND_KEY, SkySystemServcieCmdDefs.SkySystemServiceCmdEnum.SYSTEMSERVICE_CMD_CLICK_MENU.toString());//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_SYSTEM_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, false);//添加翻转动画使能
		data.add(CONTEXT_MENU_KEY, "eHomeMenu");
		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给System Service模块使用的数据

	/**
	 * Used to create data to System Service Module
	 * 创建一个给System Service模块使用的数据
	 */
	public static SkyData getThemeData() {
		SkyData data = new SkyData();//创建data使用的工厂
		data.add(MENU_NAME_KEY, "SKY_CFG_TV_THEME_SETTING");//添加menu名
		data.add(COMMAND_KEY, SkySystemServcieCmdDefs.SkySystemServiceCmdEnum.SYSTEMSERVICE_CMD_CLICK_MENU.toString());//添加命令
		data.add(TARGET_KEY, SkyModuleDefs.SKY_SERVICE.SKY_MODULE_SYSTEM_SERVICE.toString());//添加target名
		data.add(IS_FLIPOUT_KEY, false);//添加翻转动画使能
		// This is the only getter that uses the context type "mLauncherMenu" and the SHOW_UI_TYPE
		// "menucompositetypequares". Every other getter sends "eHomeMenu" and either
		// "menushowdialog" or no SHOW_UI_TYPE.
		data.add(CONTEXT_MENU_KEY, "mLauncherMenu");
		data.add(SHOW_UI_TYPE, "menucompositetypequares");
		// "xmlpath" and "displaymode" have no key constants in this class and appear only in this
		// getter. A receiver must look them up by these literal strings, so renaming one here
		// means changing the reader as well.
		data.add("xmlpath","/skydir/menu/launcher_menu.xml");
		data.add("displaymode","dialog");

		SkyData sData = new SkyData();
		sData.add("CMDPARAMSKEY", data.toString());//将例子data转成String后，重新添加入sData。
		return sData;
	}//创建一个给System Service模块使用的数据

	/**
	 * Returns a new SkyData that holds only the given list under "broadcastkeylist". Unlike the
	 * menu getters, it is not wrapped under "CMDPARAMSKEY" and has no menuname, command or target.
	 */
	public static SkyData getEnableKeysData(List<String> enabledKeysList) {
		SkyData data = new SkyData();
		data.add("broadcastkeylist", enabledKeysList);
		return data;
	}

	/**
	 * This builds exactly the same key and shape as getEnableKeysData. The data alone therefore
	 * does not say whether the listed keys are to be enabled or disabled; that has to come from
	 * how the caller sends it.
	 */
	public static SkyData getDisableKeysData(List<String> disabledKeysList) {
		SkyData data = new SkyData();
		data.add("broadcastkeylist", disabledKeysList);
		return data;
	}
}
