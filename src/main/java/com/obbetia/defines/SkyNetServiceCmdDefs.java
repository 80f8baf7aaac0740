/*
 * Defines the network service's command set as one enum, plus the string keys and values that go
 * with those commands. The enum lists, in order, request commands for connection setup, status,
 * detection, UPnP, transfer tasks and traffic statistics, then broadcast notifications, then three
 * task-outcome commands. The string constants name the keys under which arguments and results for
 * these commands are carried, grouped by topic: transfer tasks, network status, certification,
 * traffic statistics and UPnP mapping. Nothing here holds state; every member is a compile-time
 * constant.
 */
package com.obbetia.defines;

/*
 * @brief: netservice业务外部接口cmd定义，应用端可以通过该枚举来查找对应到netservice访问并处理的对应的逻辑
 */
public class SkyNetServiceCmdDefs {
    /**
     * Declaration order fixes each ordinal: the 36 request commands take ordinals 0 to 35, the
     * broadcast group starts at NETSERVICE_BCT_CMD_SERVER_CONNECTED with ordinal 36, and the last
     * of the 50 constants, NETSERVICE_CMD_NET_COMPLETING, has ordinal 49. Inserting a constant
     * anywhere shifts every later ordinal, while appending at the end leaves existing ordinals
     * unchanged. The final three constants keep the NETSERVICE_CMD_ prefix even though they come
     * after the broadcast group.
     */
    public enum SkyNetServiceCmdEnum {
        //查询当前APP alive
        NETSERVICE_CMD_NET_APP_ISALIVE,
        //启动TVAPP的网络设置Activity
        NETSERVICE_CMD_NET_SETTING,
        //hal层获取指定有线接口是否有LINK或IP的变化的通知(有线固定ip)
        NETSERVICE_CMD_CONNECT_STATIC,
        //hal层获取指定有线接口是否有LINK或IP的变化的通知
        NETSERVICE_CMD_START_ETH_DHCP,
        //启动Wifi查询SSID代码
        NETSERVICE_CMD_CHECK_WIFI,
        //启动Wifi查询并连接SSID代码
        NETSERVICE_CMD_SEARCH_AND_CONNECT_WIFI,
        //指定无密码AP连接
        NETSERVICE_CMD_CONNECT_AP,
        //指定有密码AP连接
        NETSERVICE_CMD_CONNECT_AP_WITH_PWD,
        //点击toast
        NETSERVICE_CMD_CLICK_TOAST,
        //点击toast自动切换动态获取ip，静态获取IP失败，转而进行动态获取IP
        NETSERVICE_CMD_CLICK_TOAST_CONNECT_STATICIP_FAIL,
        //ip分配方式改变，自动连接（无密码），手动连接（有密码）
        NETSERVICE_CMD_IPASSIGNED_CHANGED,
        //手动连接ip
        NETSERVICE_CMD_MANUAL_IP_SETTING,
        //获取连接状态
        NETSERVICE_CMD_GET_CONNECT_STATUS,
        //获取网络详细连接状态
        NETSERVICE_CMD_GET_CONCRETE_STATUS,
        //网络认证
        NETSERVICE_CMD_NET_CERTIFICATION,
        //网速检测
        NETSERVICE_CMD_DETECT_NET_SPEED,
        //下载流量检测
        NETSERVICE_CMD_DETECT_DOWNLOAD_FLOW,
        //wifi热点设备检测
        NETSERVICE_CMD_DETECT_WIFI_DEVICE,
        //上传流量检测
        NETSERVICE_CMD_DETECT_UPLOAD_FLOW,
        //获取网络类型
        NETSERVICE_CMD_GET_NET_TYPE,
        //网络UPNP端口检测
        NETSERVICE_CMD_CHECK_UPNP,
        //网络UPNP端口获取
        NETSERVICE_CMD_GET_MAPPING_INFO,
        //添加任务
        NETSERVICE_CMD_TASK_ADD,
        //删除任务
        NETSERVICE_CMD_TASK_DELETE,
        //暂停任务
        NETSERVICE_CMD_TASK_PAUSE,
        //继续任务
        NETSERVICE_CMD_TASK_RESUME,
        //恢复任务
        NETSERVICE_CMD_TASK_RECOVER,
        //获取单个任务信息
        NETSERVICE_CMD_GET_TASK_INFO,
        //获取所有任务信息
        NETSERVICE_CMD_GET_TASKS_INFO,
        //获取单个运行任务信息
        NETSERVICE_CMD_GET_RUNNING_TASK_INFO,
        //获取所有正在运行任务信息
        NETSERVICE_CMD_GET_RUNNING_TASKS_INFO,
        //开启/关闭流量统计
        NETSERVICE_CMD_SET_TRAFFIC_STATS,
        //获取连接后IP相关信息
        NETSERVICE_CMD_GET_IPINFO,
        //获取连接后运营商相关信息
        NETSERVICE_CMD_GET_PROVIDERINFO,
        //保存encry certification
        NETSERVICE_CMD_CERTIFICATION_BACK,
        //获取Wifi热点名及密码
        NETSERVICE_CMD_GET_WIFIHOT_NAME_PASSWORD,

        //Broadcast Cmd，不是AIDL cmd
        //连上后台服务器
        NETSERVICE_BCT_CMD_SERVER_CONNECTED,
        //后台服务器断开
        NETSERVICE_BCT_CMD_SERVER_DISCONNECTED,
        //NET连接成功（ConnectivityManager connect）
        NETSERVICE_BCT_CMD_NET_CONNECTED,
        //NET正在连接（ConnectivityManager connecting）
        NETSERVICE_BCT_CMD_NET_CONNECTING,
        //NET断开成功（ConnectivityManager disconnect）
        NETSERVICE_BCT_CMD_NET_DISCONNECTED,

        //连接物理接口成功（接口激活成功，但是暂时无IP）
        NETSERVICE_BCT_CMD_NET_PHYSICAL_CONNECTED,
        //断开物理接口成功（接口去激活成功）
        NETSERVICE_BCT_CMD_NET_PHYSICAL_DISCONNECTED,

        //有线已连接成功
        NETSERVICE_BCT_CMD_NET_ETH_CONNECT_SUCCEED,
        //无线已连接成功
        NETSERVICE_BCT_CMD_NET_WIFI_CONNECT_SUCCEED,
        //有线已连接失败
        NETSERVICE_BCT_CMD_NET_ETH_CONNECT_FAILED,
        //无线已连接失败
        NETSERVICE_BCT_CMD_NET_WIFI_CONNECT_FAILED,
        
        //网络任务结束
        NETSERVICE_CMD_NET_TASKFINISHED,
        //网络任务失败
        NETSERVICE_CMD_NET_TASKFAILED,
        //网络下载完成
        NETSERVICE_CMD_NET_COMPLETING,
    }

    // 网络上/下载事务相关的定义
    public final static String NETSERVICE_VALUE_TASK_MODULE_NAME = "taskManager";
    /**
     * Unlike the string constants around it, this value is an int.
     */
    public final static int NETSERVICE_VALUE_TASK_PLUGIN_CALLBACK_TIME = 3000;
    /**
     * By name, this value and the upload value below pair with NETSERVICE_KEY_TASK_SET and differ
     * only in transfer direction.
     */
    public final static String NETSERVICE_VALUE_TASK_SET_DOWNLOAD = "download";
    public final static String NETSERVICE_VALUE_TASK_SET_UPLOAD = "upload";

    // 网络状态相关的Key定义
    public final static String NETSERVICE_KEY_WIFIDEVICE_EXIST = "isWifiDeviceExist";//返回布尔值
    public final static String NETSERVICE_KEY_NETSTATUS = "netstatus";//0无网络连接，1已连接
    public final static String NETSERVICE_KEY_CONCRETE_STATUS = "concreteStatus";//0禁用, 10断开，13无IP,15可上WAN认证,17未进行WAN认证,19WAN认证失败,22已获取IP，未进行LAN认证,24已认证但没有网络,25可以上网
    public final static String NETSERVICE_KEY_PROVIDERINFO = "providerInfo";
    /**
     * Keys match only as exact, case-sensitive strings, so mixed spellings such as "ipinfo" beside
     * "providerInfo", or "iscertificatied" below, must be used exactly as written; every key
     * string in this class is distinct.
     */
    public final static String NETSERVICE_KEY_IPINFO = "ipinfo";
    public final static String NETSERVICE_KEY_WIFIHOTNAME = "apName";
    public final static String NETSERVICE_KEY_WIFIHOTPASSWORD = "apPassword";

    // 网络凭证校验相关的Key定义
    public final static String NETSERVICE_KEY_ISCERTIFICATIED = "iscertificatied";//0无，1需要登录认证，2不需要认证
    public final static String NETSERVICE_KEY_WHO_CERTIFICATION = "whocomecerti";//0认证中心，1第三方Act

    // 网络上/下载事务相关的Cmd对应的Key值定义
    public final static String NETSERVICE_KEY_TASK_SOURCE = "taskSource";
    /**
     * By name, this key takes one of the two task-set values above, "download" or "upload".
     */
    public final static String NETSERVICE_KEY_TASK_SET = "taskSet";
    public final static String NETSERVICE_KEY_TASK_ID = "taskID";
    public final static String NETSERVICE_KEY_TASK_INFO = "taskInfo";
    public final static String NETSERVICE_KEY_TASK_ERROR = "taskError";
    public final static String NETSERVICE_KEY_TASK_RESULTURL = "taskResultURL";

    // 网络流量统计相关的Key定义
    public final static String NETSERVICE_KEY_TRAFFIC_SWITCH = "switch";//true开启 false关闭
    /**
     * By name, this key pairs with the "switch" key above for NETSERVICE_CMD_SET_TRAFFIC_STATS;
     * the key text "switch" has no prefix, so it must be spelled exactly.
     */
    public final static String NETSERVICE_KEY_TRAFFIC_INTERVAL_TIME = "intervalTime";

    // UPNP端口映射相关
    public final static String NETSERVICE_KEY_NET_UPNP_STATUS = "netUpnpStatus";  //绑定状态
    public final static String NETSERVICE_KEY_NET_LOCAL_PORT = "localPort";  //协商的端口
    public final static String NETSERVICE_KEY_NET_MAPPING_INFO = "netMappingInfo"; //返回Json数组
    /**
     * This key sits under the UPnP heading, but by name it goes with NETSERVICE_CMD_GET_NET_TYPE.
     */
    public final static String NETSERVICE_KEY_NET_TYPE = "netType";
}
