/*
 * Sends user behaviour data (bug reports, content and action lists, user info) to the remote bi
 * service through the inherited callFunc, each payload first serialized to JSON by SkyJSONUtil.
 * Every report method is gated by the shared sw flag: while it is false nothing is sent and false
 * is returned. Callers therefore cannot tell a disabled switch from a failed call.
 */
package com.obbetia.api.bi;

import com.obbetia.utils.SkyJSONUtil;
import com.obbetia.webservice.RemoteClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户行为收集入口类
 *
 */
public class BehaviorCollect extends RemoteClient {

    /**
     * Read by every report method on each call, so setSwitchState can turn reporting on or off
     * after construction.
     */
    public boolean sw = false;

    public BehaviorCollect(IAsyncCallbackListener listener, boolean sw) {
        super("http://obbetia.com/bi/bi", listener);
        this.sw = sw;
    }

    /**
     * Unlike the other two constructors, this one passes an explicit entry point ahead of the
     * service URL, as main does to reach a different endpoint.
     */
    public BehaviorCollect(String entryPoint, boolean sw) {
        super(entryPoint, "http://obbetia.com/bi/bi", false);
        this.sw = sw;
    }

    public BehaviorCollect(boolean sw) {
        super("http://obbetia.com/bi/bi", null);
        this.sw = sw;
    }

    public void setSwitchState(boolean sw) {
        this.sw = sw;
    }

    public boolean getSwitchState() {
        return this.sw;
    }

    /**
     * 上报bug
     *
     * @param bug
     * @return true表示成功，否则false
     */
    public boolean bugReport(Bug bug) {
        if(sw == true) {
            return callFunc("bugReport", SkyJSONUtil.getInstance().compile(bug)).toBoolean();
        }
        return false;
    }

    /**
     * 上报用户行为
     *
     * @param c
     * @return true表示成功，否则false
     */
    public boolean contentReport(List<Content> c) {
        if(sw == true) {
            // The whole list goes out as one JSON array in a single call, and toBoolean turns the
            // server's reply into the result.
            return callFunc("contentReport", SkyJSONUtil.getInstance().compile(c)).toBoolean();
        }
        return false;
    }

    /**
     * 上报用户动作
     *
     * @param a
     * @return true表示成功，否则false
     */
    public boolean actionReport(List<Action> a) {
        if(sw == true) {
            return callFunc("actionReport", SkyJSONUtil.getInstance().compile(a)).toBoolean();
        }
        return false;
    }

    /**
     * 更新用户信息
     *
     * @param u
     * @return true表示成功，否则false
     */
    public boolean updateUserInfo(UserInfo u) {
        if(sw == true) {
            return callFunc("updateUserInfo", SkyJSONUtil.getInstance().compile(u)).toBoolean();
        }
        return false;
    }

    public static void main(String[] args) {
        String entryPoint = "http://beta.api.example/webservices/webservice_ep.php";
        BehaviorCollect api = new BehaviorCollect(entryPoint, true);

        Content d = new Content();
        d.u_id = "123";
        d.dev_id = "mac_0001230123";
        d.beginTime = "2012-10-18 17:11:43";
        d.content = "在线酷影/电影/蜘蛛侠";
        d.endTime = "2012-10-18 17:11:43";
        // sign takes the enum constant's name, here Media_Play_Path.
        d.sign = Content.SignEnum.Media_Play_Path.toString();

        List<Content> testList = new ArrayList<Content>();
        testList.add(d);
        System.out.println(api.contentReport(testList));
    }
}
