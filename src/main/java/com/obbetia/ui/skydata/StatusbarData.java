/*
 * Describes one status-bar item: a title, usually the name of a StatusComponentEnum constant, a
 * display kind from StatusItemTypeEnum, and the icon or text content for that kind, plus an
 * optional interval and Wi-Fi intensity name. toSkyData writes only the fields that are set.
 * deCodeSkyData overwrites only the fields present in the received data, so decoding merges into
 * whatever the object already holds.
 */
package com.obbetia.ui.skydata;

import com.obbetia.framework.SkyData;

public class StatusbarData extends UIData {

    /**
     * Constructors store only toString() of the constant, so a receiver sees plain names such as
     * WIFI or USB.
     */
    public static enum StatusComponentEnum {// 标题，如图标等
        PATH,// 面包屑导航
        CALENDAR, // 日历
        WEATHER, // 天气
        PUSH,// 推送
        USER, // 用户
        USB,// usb接入
        SD, // sd卡插入
        WIFI, // wifi电波信号
        ETH, // 以太网连接状态
        DISCONNECTED, // 已断网
        NETWORK, // 网络连接状态
        DOWNLOAD,//下载
        LOADING,//通用loading
        MUSICNAME,//主页音乐名
        WIFIAP,//是否开启wifi热点
        BLUETOOTH, // 蓝牙状态
        PM            //主页PM
    }

    // 显示类型，icon或者text
    public static enum StatusItemTypeEnum{
        TEXT,
        ICON,
        /**
         * Constructors put content into mIcon only for ICON and into mText only for TEXT; for ANIM
         * the content argument is dropped.
         */
        ANIM
    }

    public static enum NetworkStatusEnum{
        NO_WIRE,                // 无网线
        BOTH_DISCONNECTED_WIFI,   // 双网未连接
        BOTH_DISCONNECTED_ETH,   // 双网未连接
        LAN_CONNECTED_WIFI,       // 只连接无线网
        LAN_CONNECTED_ETH,       // 只连接以太网
        WIFI_CONNECTED,
        ETH_CONNECTED

    }

    /**
     * Used only through its toString() name, which is kept in mIntensity and only when the item
     * type is ICON.
     */
    public static enum WifiIntensityEnum{
        LEVEL_0,
        LEVEL_1,
        LEVEL_2,
        LEVEL_3,
        LEVEL_4
    }

    public static enum WeatherEnum{
        SUNNY,
        CLOUDY,
        OVERCAST, // 晴天、多云、阴
        RAIN_SHOWER, //阵雨
        RAIN_THUNDER, // 雷阵雨
        RAIN_HAILSTONE, //冰雹
        RAIN_ICE,
        SLEET, //雨夹雪
        RAIN_LIGHT, //小雨
        RAIN_MODERATE, //中雨
        RAIN_HEAVY, //大雨
        RAIN_VERY_HEAVY, //暴雨
        RAIN_DOWNPOUR, //大暴雨
        RAIN_STORM,  //特大暴雨
        SNOW_SHOWER, //阵雪
        SNOW_LIGHT, //小雪
        SNOW_MODERATE, //中雪
        SNOW_HEAVY, //大雪， 暴雪
        SNOW_STORM, //暴雪
        FOG, // 雾
        SAND_STORM,  // 沙尘暴
        DUSTY, //浮尘
        SAND_BLOWING , // 扬沙
        SAND_STORM_STRONG, // 强沙尘暴
        RAIN_LIGHT_TO_MODERATE, //小雨to中雨
        RAIN_MODERATE_TO_HEAVY, //中雨to大雨
        RAIN_HEAVY_TO_STORM, // 大雨to暴雨
        SNOW_LIGHT_TO_MODERATE, //小雪to中雪
        SNOW_MODERATE_TO_HEAVY, // 中雪to大雪
        SNOW_HEAVY_TO_STORM, //大雪to暴雪
    }

    /**
     * These fields stay null until a constructor or decode sets them, and null fields are left out
     * of the encoded SkyData.
     */
    private String mTitle;
    private String mIcon;
    private String mText;
    private StatusItemTypeEnum mType;
    private int interval = 0;
    private String mIntensity;

    public StatusbarData(SkyData data) {
        super(data);
    }

    public StatusbarData(StatusComponentEnum title) {
        super(UIDataTypeDef.TYPE_STATUS);
        // A null title throws NullPointerException here, as does a null type in the constructors
        // that call type.equals.
        mTitle =  title.toString();
    }

    public StatusbarData(StatusComponentEnum title, StatusItemTypeEnum type, String content) {
        super(UIDataTypeDef.TYPE_STATUS);
        mTitle =  title.toString();
        mType = type;

        if(type.equals(StatusItemTypeEnum.ICON))
            mIcon = content;
        else if (type.equals(StatusItemTypeEnum.TEXT))
            mText = content;
    }

    /**
     * The String-title constructors allow titles outside StatusComponentEnum; this one leaves the
     * type and content null.
     */
    public StatusbarData(String title) {
        super(UIDataTypeDef.TYPE_STATUS);
        this.mTitle = title;
    }

    public StatusbarData(StatusComponentEnum title, StatusItemTypeEnum type, String content, int time) {
        super(UIDataTypeDef.TYPE_STATUS);
        mTitle =  title.toString();
        mType = type;
        interval = time;

        if(type.equals(StatusItemTypeEnum.ICON))
            mIcon = content;
        else if (type.equals(StatusItemTypeEnum.TEXT))
            mText = content;
    }

    public StatusbarData(StatusComponentEnum title, StatusItemTypeEnum type, String content, WifiIntensityEnum intensity) {
        super(UIDataTypeDef.TYPE_STATUS);
        mTitle =  title.toString();
        mType = type;

        if(type.equals(StatusItemTypeEnum.ICON)) {
            mIcon = content;
            // Intensity is read only on the ICON branch, so a TEXT item ignores it, and a null
            // intensity fails only for an ICON item.
            mIntensity = intensity.toString();
        } else if (type.equals(StatusItemTypeEnum.TEXT))
            mText = content;
    }

    public StatusbarData(String title, StatusItemTypeEnum type, String content) {
        super(UIDataTypeDef.TYPE_STATUS);
        this.mTitle = title;
        this.mType = type;

        if(type.equals(StatusItemTypeEnum.ICON))
            mIcon = content;
        else if (type.equals(StatusItemTypeEnum.TEXT))
            mText = content;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getIcon() {
        return mIcon;
    }

    public String getText() {
        return mText;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int time) {
        this.interval = time;
    }

    public StatusItemTypeEnum getStatusItemType() {
        return mType;
    }

    public String getIntensity() {
        return mIntensity;
    }

    @Override
    public SkyData toSkyData() {

        SkyData data = new SkyData();

        if (getType() != null)
            data.add("type", getType());
        if (mTitle != null)
            data.add("title", mTitle);
        if (mText != null)
            data.add("text", mText);
        if (mIcon != null)
            data.add("icon", mIcon);
        if (mType != null)
            data.add("itemtype", mType.toString());
        // Only positive intervals are written, which matches deCodeSkyData: it accepts only a
        // positive interval and otherwise keeps the one it already holds.
        if (interval > 0)
            data.add("interval", interval);
        if (mIntensity != null)
            data.add("intensity", mIntensity);

        return data;
    }

    @Override
    public void deCodeSkyData(SkyData data) {

        // Each key is applied only when it is present and non-null, so an object that already has
        // text keeps it if the data carries only a new icon.
        if (data.getString("title") != null)
            mTitle = data.getString("title");

        if (data.getString("text") != null)
            mText = data.getString("text");

        if (data.getString("icon") != null)
            mIcon = data.getString("icon");

        // itemtype must be exactly TEXT, ICON or ANIM, as toSkyData writes it; any other string
        // makes valueOf throw.
        if (data.getString("itemtype") != null)
            mType = StatusItemTypeEnum.valueOf(data.getString("itemtype"));

        if (data.getInt("interval") > 0)
            interval = data.getInt("interval");

        if (data.getString("intensity") != null)
            mIntensity = data.getString("intensity");
    }
}
