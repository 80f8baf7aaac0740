/*
 * Defines resource-manager messages between the media service and applications: one enum for
 * requests and notices, one for actions sent to the resource holder, and a key for the package
 * name.
 */
package com.obbetia.defines;

public class SkyResourceManagerCmdDefs {
    public static final String PACKAGE_NAME = "packageName";

    public enum ResourceManagerCmdEnum {
        //mediaservice向所有app发送请求 释放资源
        Request_Release_Resource,
        //mediaserv向资源占用者通知所持有资源已被占用(透传)
        callBack_Has_Resource,

    };

    public enum ApplicationActionCmdEnum {
        //通知源占用者恢复资源
        MediaServcie_ResourceManager_Resume,
        //通知源占用者暂停播放
        MediaServcie_ResourceManager_Pause,
        //通知源占用者释放资源
        MediaServcie_ResourceManager_Release,
        //通知资源占用者从不可见转为可见状态
        MediaServcie_ResourceManager_RestartToVisible,
        //通知源占用者恢复并重新到前台
        MediaServcie_ResourceManager_RestartToForground,
    };
}
