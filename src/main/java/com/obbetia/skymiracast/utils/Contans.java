/*
 * Constants shared across the app: a debug log switch and log tag, two message codes, a fallback
 * screen width, bit flags that describe what changed, and string keys for connection state, a
 * status-changed broadcast action and Wi-Fi display settings.
 */
package com.obbetia.skymiracast.utils;

public interface Contans {

    //打印log开关
    public static final boolean DEBUG = true;
    public static final String TAG = "SkyMiracast";

    public static final int WIFI_DISENABLE_MESSAGE = 0x01;
    public static final int UPDATE_DEVICENAME_MESSAGE = 0x02;
    /**
     * Fallback width in pixels that getScreenWidth returns when no default display is available.
     */
    public static final int BASEWIDTH = 1920;

    public static final int ROUTE_TYPE_REMOTE_DISPLAY = 1 << 2;
    
    /**
     * Each change flag is a separate bit, so several can be OR-ed together; CHANGE_ALL is ~0,
     * which sets all 32 bits, so a bitwise test against any flag succeeds.
     */
    public static final int CHANGE_SETTINGS = 1 << 0;
    public static final int CHANGE_ROUTES = 1 << 1;
    public static final int CHANGE_WIFI_DISPLAY_STATUS = 1 << 2;
    public static final int CHANGE_ALL = ~0;

    public final static String MIRACAST_RX_CONNECTION_ENABLE = "Miracast_Rx_Connection_Enable";
    public final static String MIRACAST_RX_CONNECTION_DISABLE = "Miracast_Rx_Connection_Disable";

    public final static String ACTION_WIFI_DISPLAY_STATUS_CHANGED =
            "android.hardware.display.action.WIFI_DISPLAY_STATUS_CHANGED";

    public static final String WIFI_DISPLAY_ON = "wifi_display_on";
    public static final String WIFI_DISPLAY_WPS_CONFIG = "wifi_display_wps_config";
    public static final String WIFI_DISPLAY_CERTIFICATION_ON = "wifi_display_certification_on";
}
