package com.obbetia.system;

import android.view.KeyEvent;

/**
 * Int codes for broadcast keys. The values are not unique. SKY_BROADCAST_KEY_SHARE and
 * SKY_BROADCAST_KEY_HOME_PAGE are both 228. SKY_BROADCAST_KEY_TIANCI is 3, which equals
 * KeyEvent.KEYCODE_HOME and so SKY_BROADCAST_KEY_HOME. A receiver cannot tell such pairs apart by
 * code. A switch cannot list both names of a pair as case labels, since Java rejects duplicate
 * case constants. Volume, mute, channel, the red, green, yellow and blue program keys, signal
 * source, menu and home reference Android's KeyEvent codes directly. Every field is a
 * compile-time constant, so its value is inlined into the classes that use it. Changing a value
 * therefore needs those classes recompiled. Before adding a code, check it against every value
 * already declared here.
 */
public class ObbetiaBroadcastKey {

	/**
	 * 音量加<br>
	 * Volume Up
	 */
	public static final int SKY_BROADCAST_KEY_VOLUME_ADD = KeyEvent.KEYCODE_VOLUME_UP;
	
	/**
	 * 音量减<br>
	 * Volume Down 
	 */
	public static final int SKY_BROADCAST_KEY_VOLUME_REDUCE = KeyEvent.KEYCODE_VOLUME_DOWN;
	
	/**
	 * 设置<br>
	 * Set 
	 */
	public static final int SKY_BROADCAST_KEY_SETTING = 769;
	/**
	 * 屏幕显示<br>
	 * Screen display
	 */
	public static final int SKY_BROADCAST_KEY_SCREEN_DISPLAY = 165;
	/**
	 * Mute<br>
	 * 静音
	 */
	public static final int SKY_BROADCAST_KEY_MUTE = KeyEvent.KEYCODE_VOLUME_MUTE;
	/**
	 * 频道加<br>
	 * Channel up 
	 */
	public static final int SKY_BROADCAST_KEY_CHANNEL_UP = KeyEvent.KEYCODE_CHANNEL_UP;
	/**
	 * 频道减<br>
	 * Channel Down 
	 */
	public static final int SKY_BROADCAST_KEY_CHANNEL_DOWN = KeyEvent.KEYCODE_CHANNEL_DOWN;

	/**
	 * 子母锁<br>
	 * Child lock 
	 */
	public static final int SKY_BROADCAST_KEY_CHILD_LOCK = 256;
	/**
	 * 显示模式<br>
	 * Screen resolution 
	 */
	public static final int SKY_BROADCAST_KEY_DISPLAY_MODE = 232;
	/**
	 * 音响模式<br>
	 * Sound effect 
	 */
	public static final int SKY_BROADCAST_KEY_SOUND_MODE = 231;
	/**
	 * 影像模式<br>
	 * Image mode 
	 */
	public static final int SKY_BROADCAST_KEY_IMAGE_MODE = 230;
	/**
	 * 主页<br>
	 * Main page 
	 */
	public static final int SKY_BROADCAST_KEY_HOME_PAGE = 228;

	/**
	 * 数字键按下<br>
	 * Number key is pressed 
	 */
	public static final int SKY_BROADCAST_KEY_INPUT_NUMBER = 78;
	/**
	 * 菜单键<br>
	 * Menu
	 */
	public static final int SKY_BROADCAST_KEY_MENU = KeyEvent.KEYCODE_MENU;
	/**
	 * recent键长按监听<br>
	 * Long press the "recent" key to monitor 
	 */
	public static final int SKY_BROADCAST_KEY_LONG_MENU = 83;
	/**
	 * 电视节目广播红色按键<br>
	 * TV broadcast red key 
	 */
	public static final int SKY_BROADCAST_RED_KEY_TV_BROADCASTING = KeyEvent.KEYCODE_PROG_RED;
	/**
	 * TV broadcast green key 
	 */
	public static final int SKY_BROADCAST_GREEN_KEY_SOUND_CHANNEL = KeyEvent.KEYCODE_PROG_GREEN;
	/**
	 * TV broadcast yellow Key 
	 */
	public static final int SKY_BROADCAST_YELLOW_KEY_MESSAGEE = KeyEvent.KEYCODE_PROG_YELLOW;
	/**
	 * TV broadcast blue Key 
	 */
	public static final int SKY_BROADCAST_BLUE_KEY_VOD = KeyEvent.KEYCODE_PROG_BLUE;
	/**
	 * 信源切换键<br>
	 *Signal source toggle button 
	 */
	public static final int SKY_BROADCAST_KEY_SIGNAL = KeyEvent.KEYCODE_TV_INPUT;

	/**
	 * 主页键<br>
	 * Home
	 */
	public static final int SKY_BROADCAST_KEY_HOME = KeyEvent.KEYCODE_HOME;
	/**
	 * 低电池电量提示<br>
	 * Low battery 
	 */
	public static final int SKY_BROADCAST_KEY_LOW_POWER = 140;
	/**
	 * 确认码 check_code
	 */
	public static final int SKY_BROADCAST_KEY_CHECK_CODE = 141;
	/**
	 * 耳机插入提示<br>
	 * Earphone plug Wedge 
	 */
	public static final int SKY_BROADCAST_KEY_HEADPHONE_INSERT = 137;
	/**
	 * 耳机拔出提示<br>
	 * Earphone removal 
	 */
	public static final int SKY_BROADCAST_KEY_HEADPHONE_PULLOUT = 138;
	/**
	 * 电源按键<br>
	 * Power switch 
	 */
	public static final int SKY_BROADCAST_KEY_POWER = 28;
	/**
	 * 搜索,see key 
	 */
	public static final int SKY_BROADCAST_KEY_SEARCH = 768;
	/**
	 * 本地媒体 key 
	 */
	public static final int SKY_BROADCAST_KEY_LOCAL_MEDIA = 767;
	
	/**
	 * 我的历史 key
	 */
	public static final int SKY_BROADCAST_KEY_MY_HISTORY = 770;
	//add smart sound bar mode
	/**
	 * SoundBar模式<br>
	 * SoundBar Mode
	 */
	public static final int SKY_BROADCAST_KEY_SOUNDBAR_MODE = 771;
	/**
	 * 电视模式<br>
	 * TV Mode
	 */
	public static final int SKY_BROADCAST_KEY_TV_MODE = 772;

    /**
     * 天词按键<br>
     * The keycodes of the current version are 3
     */
    public static final int SKY_BROADCAST_KEY_TIANCI = 3;
	
	/**
	 * 共持长按确认键
	 */
	public static final int SKY_BROADCAST_KEY_COMMON_LONG_ENTER = 744;

	/**
	 * 中断讯飞语音录入
	 */
	
	public static final int SKY_BROADCAST_KEY_VOICE_CANCEL = 758;
	/**
	 * 广告时间显示
	 */
	public static final int SKY_BROADCAST_KEY_AD_TIME = 756;
	
	
	/**按共持的key定义
	 */
	public static final int SKY_BROADCAST_KEY_SHARE = 228;
	
	/**
	 * 长按共持的home键
	 */
	public static final int SKY_BROADCAST_KEY_LONG_HOME = 761;
	
	/**
	 * 长按共持的返回键
	 */
	public static final int SKY_BROADCAST_KEY_LONG_BACK = 762;
	
	
	/**
	 * 长按共持的ok键
	 */
	public static final int SKY_BROADCAST_KEY_LONG_ENTER = 763;
	
	/**
	 * 语音按键,共持出厂模式
	 * @hide
	 */
	public static final int SKY_BROADCAST_KEY_VOICE = 227;
	
	////////////////////感应//////////////////
	/**
	 * 全体
	 */
	public static final int SKY_BROADCAST_KEY_SENSE_ALL = 247;
	/**
	 * 菜单MENU
	 */
	public static final int SKY_BROADCAST_KEY_SENSE_MENU = 248;
	/**
	 * 确认
	 */
	public static final int SKY_BROADCAST_KEY_SENSE_CONFIRM = 249;
	/**
	 * 返回
	 */
	public static final int SKY_BROADCAST_KEY_SENSE_BACK = 250;
	/**
	 * 音量+
	 */
	public static final int SKY_BROADCAST_KEY_SENSE_VOLUME_ADD = 251;
	/**
	 * 音量-
	 */
	public static final int SKY_BROADCAST_KEY_SENSE_VOLUME_REDUCE = 252;
	/**
	 * 频道+
	 */
	public static final int SKY_BROADCAST_KEY_SENSE_CHANNEL_ADD = 253;
	/**
	 * 频道-
	 */
	public static final int SKY_BROADCAST_KEY_SENSE_CHANNEL_REDUCE = 254;
	/**
	 * 退出房间
	 */
	public static final int SKY_BROADCAST_KEY_SENSE_LEAVE = 255;
	
	
	/////////////////////////////工厂及测试所用KEY///////////////////////
	/**
	 * 电老化模式
	 */
	public static final int SKY_BROADCAST_KEY_FACTORY_AGING_MODE = 706;
	/**
	 * 工厂模式
	 */
	public static final int SKY_BROADCAST_KEY_FACTORY_FACTORY_MODE = 700;
	/**
	 * 恢复出厂设置
	 */
	public static final int SKY_BROADCAST_KEY_FACTORY_RESET = 701;
	/**
	 * 信道加<br>
	 * Channel up
	 */
	public static final int SKY_BROADCAST_KEY_FACTORY_SOURCE_ADD = 702;
	/**
	 * 信道减<br>
	 * Channel Down
	 */
	public static final int SKY_BROADCAST_KEY_FACTORY_SOURCE_REDUCE = 703;
	/**
	 * 脱机模式
	 */
	public static final int SKY_BROADCAST_KEY_FACTORY_OUTSET = 704;
	/**
	 * 总线off模式
	 */
	public static final int SKY_BROADCAST_KEY_FACTORY_BUS_OFF = 705;
	
	// AV source
	public static final int SKY_BROADCAST_KEY_FACTORY_SOURCE_AV1 = 708;
	
	// AV source
	public static final int SKY_BROADCAST_KEY_FACTORY_SOURCE_AV2 = 710;
	
	// DTV source
	public static final int SKY_BROADCAST_KEY_FACTORY_SOURCE_DTV = 712;
	
	// YUV source
	public static final int SKY_BROADCAST_KEY_FACTORY_SOURCE_YUV = 713;
	
	// VGA source
	public static final int SKY_BROADCAST_KEY_FACTORY_SOURCE_VGA = 715;

	/**
	 * HDMI1 to HDMI3 take 716, 717 and 718, directly before ATV at 719. Another HDMI input needs a
	 * code outside this run.
	 */
	public static final int SKY_BROADCAST_KEY_FACTORY_SOURCE_HDMI1 = 716;
	
	public static final int SKY_BROADCAST_KEY_FACTORY_SOURCE_HDMI2 = 717;
	
	public static final int SKY_BROADCAST_KEY_FACTORY_SOURCE_HDMI3 = 718;
	
	// ATV source
	public static final int SKY_BROADCAST_KEY_FACTORY_SOURCE_ATV = 719;
	
	// U盘播放<br>
	// U disk to play
	public static final int SKY_BROADCAST_KEY_FACTORY_UPLAYER = 720;
	
	/**
	 * 网络测试開機menu
	 * @hide
	 */	
	public static final int SKY_BROADCAST_KEY_FACTORY_NET_TEST = 721;

	/**
	 * 梦幻面板
	 */
	public static final int SKY_BROADCAST_KEY_FACTORY_DREAM_PANEL = 722;
	
	/**
	 * 条形码
	 * @hide
	 */
	public static final int SKY_BROADCAST_KEY_FACTORY_BARCODE = 726;
	
	/**
	 * 条形码往前
	 */
	public static final int SKY_BROADCAST_KEY_FACTORY_SEARCH_UP = 727;
	
	/**
	 * 条形码向后
	 */
	public static final int SKY_BROADCAST_KEY_FACTORY_SEARCH_DOWN = 728;
	
	/**
	 * 蓝牙测试
	 */
	public static final int SKY_BROADCAST_KEY_FACTORY_BLUETOOTH = 781;
	
	
	/**
	 * STB
	 */
	public static final int SKY_BROADCAST_KEY_STB = 780;
	
}
