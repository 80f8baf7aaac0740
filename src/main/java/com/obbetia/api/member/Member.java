/*
 * Client for the remote member service that stores a user's favourites (collect) and recently
 * played items (history). Each boolean method sends its arguments through the inherited callFunc,
 * takes the reply as text and parses it with fastjson, treating an empty reply or any parse error
 * as false. The list methods parse the reply into a ResultList whose elements are Member objects,
 * so the class doubles as the record type. Its public fields content, creat_time, type and url
 * hold one item's data, while the DataTable variants return the reply without JSON parsing.
 */
package com.obbetia.api.member;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.obbetia.api.ResultList;
import com.obbetia.webservice.DataTable;
import com.obbetia.webservice.RemoteClient;

public class Member extends RemoteClient {

    /**
     * Filled only in Member objects built by parsing a getMemberCollect or getMemberHistroy reply;
     * the constructors leave them null on a client instance.
     */
    public String content;
    public String creat_time;
    public String type;
    public String url;


    /**
     * Uses the default entry point with no callback listener, the same as calling Member(null).
     */
    public Member() {
        super("http://obbetia.com/member/member", null);
    }

    public Member(IAsyncCallbackListener listener) {
        super("http://obbetia.com/member/member", listener);
    }


    /**
     * Passes an explicit entry point ahead of the service URL, as main does to target another
     * endpoint.
     */
    public Member(String entryPoint) {
        super(entryPoint, "http://obbetia.com/member/member", false);
    }

    

    /**
     * addMemberCollect 增加用户收藏
     *
     * @param u_id
     * @param jsonContentStr
     * @return
     */

    public boolean addMemberCollect(String u_id, String jsonContentStr) {
        // Starts false so that an empty or missing reply yields false without any parsing.
        boolean result = false;

        String json = callFunc("addMemberCollect", u_id, jsonContentStr).toString();
        // Null or empty text skips parsing; for example, a reply of true parses to true, while
        // empty text returns false.
        if (json != null && !json.equals("")) {
            try {
                // Any exception, including a reply that is not a JSON boolean, is swallowed and
                // reported as false, so false means either refused or unreadable.
                result = JSON.parseObject(json, boolean.class);
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }

    /**
     * deleteMemberCollect 删除用户收藏
     * 删除用户最近收藏
     *
     * @param u_id
     * @param url
     * @return
     */
    public boolean deleteMemberCollect(String u_id, String url) {

        // Same parse-to-boolean pattern as addMemberCollect; the item to remove is identified by
        // its url.
        boolean result = false;

        String json = callFunc("deleteMemberCollect", u_id, url).toString();
        if (json != null && !json.equals("")) {
            try {
                result = JSON.parseObject(json, boolean.class);
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }

    /**
     * deleteMemberHistroy 删除用户上次播放时间
     * 删除用户最近播放
     *
     * @param u_id
     * @param url
     * @return
     */
    public boolean deleteMemberHistroy(String u_id, String url) {

        // Removes one history entry by url, mirroring deleteMemberCollect.
        boolean result = false;

        String json = callFunc("deleteMemberHistroy", u_id, url).toString();
        if (json != null && !json.equals("")) {
            try {
                result = JSON.parseObject(json, boolean.class);
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }

    /**
     * deleteMemberCollectAll 删除全部收藏
     *
     * @param u_id
     * @param type
     * @return
     */
    public boolean deleteMemberCollectAll(String u_id, String type) {

        // Sends type with the user id to clear favourites; the reply is parsed exactly as in
        // addMemberCollect.
        boolean result = false;

        String json = callFunc("deleteMemberCollectAll", u_id, type).toString();
        if (json != null && !json.equals("")) {
            try {
                result = JSON.parseObject(json, boolean.class);
            } catch (Exception e) {
                result = false;
            }
        }

        return result;

    }

    /**
     * getMemberCollect 获取用户收藏
     *
     * @param u_id
     * @param type
     * @param page_size
     * @param page_index
     */
    public ResultList<Member> getMemberCollect(String u_id, String type, int page_size, int page_index) {

        // Stays null when the reply is empty or unparsable, so callers must check both the list
        // and its result field, as main does.
        ResultList<Member> list = null;

        // page_size and page_index go to the server unchanged; no range check happens here.
        String json = callFunc("getMemberCollect", u_id, type, page_size, page_index).toString();
        if (json != null && !json.equals("")) {
            try {
                // The anonymous TypeReference keeps the generic element type, so each entry is
                // built as a Member with its fields filled from the record.
                list = JSON.parseObject(json, new TypeReference<ResultList<Member>>() {});
            } catch (Exception e) {
                list = null;
            }
        }

        return list;

    }

    public DataTable getMemberCollectDataTable(String u_id, String type, int page_size, int page_index) {
        // Returns the reply converted by toDataTable, skipping the fastjson step and its
        // null-on-failure handling.
        return callFunc("getMemberCollectDataTable", u_id, type, page_size, page_index).toDataTable();
    }

    /**
     * addMemberHistroy 添加用户最近播放
     *
     * @param u_id
     * @param jsonContentStr
     * @return
     */
    public boolean addMemberHistroy(String u_id, String jsonContentStr) {
        // Adds a history item from a caller-built JSON string and parses the reply to a boolean,
        // like addMemberCollect.
        boolean result = false;

        String json = callFunc("addMemberHistroy", u_id, jsonContentStr).toString();
        if (json != null && !json.equals("")) {
            try {
                result = JSON.parseObject(json, boolean.class);
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }

    /**
     * getMemberHistroy 用户最近播放
     * @param u_id
     * @param type
     * @param page_size
     * @param page_index
     * @return
     */
    public ResultList<Member> getMemberHistroy(String u_id, String type, int page_size, int page_index) {
        // Same null-on-empty-or-failure rule as getMemberCollect.
        ResultList<Member> list = null;

        String json = callFunc("getMemberHistroy", u_id, type, page_size, page_index).toString();
        if (json != null && !json.equals("")) {
            try {
                list = JSON.parseObject(json, new TypeReference<ResultList<Member>>() {});
            } catch (Exception e) {
                list = null;
            }
        }
        return list;
    }

    public DataTable getMemberHistroyDataTable(String u_id, String type, int page_size, int page_index) {
        // History counterpart of getMemberCollectDataTable.
        return callFunc("getMemberHistroyDataTable", u_id, type, page_size, page_index).toDataTable();
    }

    /**
     * updateMemberHistroy 更新用户最近播放
     *
     * @param jsonContentStr
     * @return
     */
    public boolean updateMemberHistroy(String jsonContentStr) {
        boolean result = false;

        // Sends only the JSON content, without a user id argument.
        String json = callFunc("updateMemberHistroy", jsonContentStr).toString();
        if (json != null && !json.equals("")) {
            try {
                result = JSON.parseObject(json, boolean.class);
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }

    /**
     * deleteMemberHistroyAll 清空用户最近播放
     *
     * @param u_id
     * @param type
     * @return
     */
    public boolean deleteMemberHistroyAll(String u_id, String type) {

        boolean result = false;

        // Clears history for the user and type, using the same boolean parsing as
        // deleteMemberCollectAll.
        String json = callFunc("deleteMemberHistroyAll", u_id, type).toString();
        if (json != null && !json.equals("")) {
            try {
                result = JSON.parseObject(json, boolean.class);
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }

    /**
     * 判断收藏夹中是否含有该元素
     *
     * @param u_id
     * @param msgId
     * @return
     */
    public boolean hadCollect(String u_id, int msgId) {

        boolean result = false;

        // msgId goes as an int; an empty or unreadable reply reads as false, the same as an item
        // not found in the favourites.
        String json = callFunc("hadCollect", u_id, msgId).toString();
        if (json != null && !json.equals("")) {
            try {
                result = JSON.parseObject(json, boolean.class);
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }


    public static void main(String[] args) {

        String entryPoint = "http://beta.api.example/webservices/webservice_ep.php";
        Member api = new Member(entryPoint);
        String strCon = "H4sIAAAAAAAAAE2RS27bMBCGT+OtRhL1NEGkSIwCAdJs3KwNPiYWa0oUSKqOl+2yz03RTRe9QQ/Q89RIjlEqLRJvBgQ4+OZ/vPDBLXXAPhxGZBk12of1JK55j4wKbQyjo8MrJ2+cYV0I4xLAOJn43cG7kEjbg7eTkwjBjvHjGvdQtSSJTzpy53EdeJh8JONdcJzdf/l4/PDj+OsrHQ0/ROhFh3L3tCT5GLQdGES+0g6U3Q/GcrWJvI3kssMnupZ2mJ5F6X5bJLu9VEOym/Y2kcOyycAH7h5Hh1x5yIsUyhrqHLKWkDwlbfJm3NJH7wWVs5QVD/yce2Qp7bG37hD0HMXJJc6lMiI5uQQRJkWaF+S2anJRkqyRhbzN6zLlaYZKQZlVQhSlAIf/4+I5kBryCkhTF2nZVHWaRDLViuVtVjXUT+K1DgavYiNsUZ4vytVcxUkPo5m2+llEL+xd9AovDffdbOPMabUgq1c368uLDcnaoqnauRQcwuWKUYNvMdYbY44DvXT6X/Z0mMs/fn735/en+28/H95/p38BRiDdZiYCAAA=";


        String s = "[{\"content\":\"" + strCon
                + "\",\"sign\":\"\",\"type\":\"MEDIA_ONLINE_MUSIC\",\"url\":\"http://aacdlb.cdn.kuwo.cn/933cb0243f682b5318c4cf2750a01edd/516bb45b/resource/a2/37/26/3874058670.aac\"}]";
        System.out.println(api.deleteMemberCollect("11204", "http://aacdlb.cdn.kuwo.cn/dd4d27a010d8732b333d2101738a49a0/519decca/resource/a3/4/62/1627639775.aac"));
        ResultList<Member> collects = api.getMemberCollect("11204", "", 20, 0);
        // getMemberCollect returns null on an empty or failed reply, and result may be null too,
        // so both are checked before the loop.
        if (collects != null && null != collects.result) {
            for (int i = 0; i < collects.result.size(); i++) {
                System.out.println(collects.result.get(i).creat_time);
                System.out.println(collects.result.get(i).type + ", " + collects.result.get(i).url);
            }
        }

        System.out.println("==E==");

    }
}
