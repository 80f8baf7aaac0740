package com.obbetia.log;

public class LogPackConstants {
    /**
     * LogSubmitUtil passes each constant's name via toString() to LogPackImpl, so renaming a
     * constant changes the category name that gets logged.
     */
    public enum BusinessEnum {
        UserActivity,//用户活跃
        AppAction,//应用使用情况
        TVSetUp,//用户设置
        PopFeedback,//弹窗反馈
        ActivityPath,//用户活动轨迹
        ResourceDetail,//资源节目详情
        BugList,//BUG清单
        TVInfo,//电视机信息
        UserSession,//用户会话信息
        AccessStat,//流量统计
        PHPFunction,//php系统使用情况
        UserCollection,//用户收藏
        UserOnline,//用户登录
        AccountRegister,//账号注册
        Search,//搜索情况
        SystemUpgrade,//系统升级
        DTVCInfo,//DTVC节目信息
        ClientBugSubmit,//客户端提交bug
        BrowserSearch,//浏览器搜索
        BrowserNavigationAction//浏览器导航操作
    }
}
