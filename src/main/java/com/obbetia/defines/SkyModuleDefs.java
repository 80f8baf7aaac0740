package com.obbetia.defines;

/**
 * @brief: 模块定义，所有的模块定义都需要在这里添加
 */
public class SkyModuleDefs {

    /**
     * Entries follow SKY_SERVICE order, offset by one, from SKY_MODULE_SYSTEM_SERVICE to
     * SKY_MODULE_PUSH_SERVICE. For example, SKY_MODULE_NET_SERVICE has ordinal 7, and index 6 here
     * holds "com.obbetia.tvos.netservice". Modules after SKY_MODULE_PUSH_SERVICE have no entry.
     */
    public static final String SKY_MODULE_PACKAGENAMES[] = {
            "com.obbetia.tvos.systemservice", "com.obbetia.tvos.appservice",
            "com.obbetia.tvos.mediaservice", "com.obbetia.tvos.deservice",
            "com.obbetia.tvos.userservice", "com.obbetia.tvos.tvservice",
            "com.obbetia.tvos.netservice", "com.obbetia.tvos.uiviewservice",
            "com.obbetia.tvos.suiservice", "com.obbetia.tvos.coocaaservice",
            "com.obbetia.tvos.imservice", "com.obbetia.servicesend",
            "com.obbetia.tvos.searchservice","com.obbetia.tvos.pushservice"
    };

    /**
     * Every SKY_SERVICE ordinal is 0 or greater, so -1 can never match a real module.
     */
    public static final int SKY_INVALID_MODULE_ID = -1;

    public enum SKY_SERVICE {
        /**
         * This entry takes ordinal 0. That shifts every real module one place above its
         * SKY_MODULE_PACKAGENAMES index.
         */
        SKY_MODUAL_RANDOM,                    //随机定义一个模块Id
        SKY_MODULE_SYSTEM_SERVICE,            //系统服务
        SKY_MODULE_APP_SERVICE,               //应用服务
        SKY_MODULE_MEDIA_SERVICE,            //媒体服务
        SKY_MODULE_DE_SERVICE,                //数据入口服务
        SKY_MODULE_USER_SERVICE,              //用户端服务
        SKY_MODULE_TV_SERVICE,                //电视服务
        SKY_MODULE_NET_SERVICE,               //数据网络服务
        SKY_MODULE_UIVIEW_SERVICE,            //通用组件服务
        SKY_MODULE_SUI_SERVICE,               //SUI组件服务
        SKY_MODULE_COOCAA_SERVICE,            //酷开业务服务
        SKY_MODULE_IM_SERVICE,                //IM服务
        SKY_MODULE_SERVICE_SEND,

        SKY_MODULE_SEARCH_SERVICE,            //搜索服务
        SKY_MODULE_PUSH_SERVICE,              //推送服务
        //本地播放器
        SKY_MODULE_VIDEO_PLAYER,             //视频播放
        SKY_MODULE_PICTURE_PLAYER,            //图片播放
        SKY_MODULE_MUSIC_PLAYER,              //音乐播放
        SKY_MODULE_HOME,                      //酷开home页
        SKY_MODULE_INFO_SERVICE,              //酷开信息服务
        SKY_MODULE_DEPARTMENT_STORE_SERVICE,  //商城服务

        SKY_MODULE_LAUNCHER,                  //系统Launcher
        SKY_MODULE_FACTORY,                   //工厂
        SKY_MODULE_HOMEPAGE,                  //首页
        SKY_MODULE_RADIO_PLAYER,              //电台
        SKY_MODULE_BROWSER,                    //浏览器
        SKY_MODULE_LOADER_SERVICE,               //加载器服务
        SKY_MODULE_ADSERVICE,                 //广告服务
        SKY_MODULE_MICRO_MSG_SERVICE,         //微投服务

        /**
         * Its ordinal equals the number of entries before it, SKY_MODUAL_RANDOM included. That is
         * 29 now.
         */
        SKY_MODULE_COUNT                      //模块count，所有的模块定义都需要在这个之前添加
    }
}
