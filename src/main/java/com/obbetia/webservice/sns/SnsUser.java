/*
 * Typed client for the SNS user endpoint, covering comments, news posts, follows, groups,
 * deliveries, order reminders and site messages. Each remote-call method forwards a fixed remote
 * method name plus its arguments, in declared order, to the inherited callFunc and converts the
 * reply with toInt for single values or toDataTable for rows. The only local logic is joining a
 * type array into a comma list in one get_delivery_news overload; main logs in through User and
 * prints one page of a user's news.
 */
package com.obbetia.webservice.sns;

import com.obbetia.webservice.DataTable;
import com.obbetia.webservice.EntryPoint;
import com.obbetia.webservice.RemoteClient;
import com.obbetia.webservice.User;

public class SnsUser extends RemoteClient {
    public SnsUser() {
        super("http://obbetia.com/sns/sns_user", null);
    }

    public SnsUser(IAsyncCallbackListener asyncCallbackListener) {
        super("http://obbetia.com/sns/sns_user", asyncCallbackListener);
    }

    /**
     * Takes an already resolved entry point, as main obtains from EntryPoint.getEntryPoint, and
     * passes it with the fixed endpoint and false to the parent; no callback listener is set.
     */
    public SnsUser(String entry) {
        super(entry, "http://obbetia.com/sns/sns_user", false);
    }

    // 添加新评论

    public int add_comment(int u_id, int nw_id, String content) {
        // Arguments reach callFunc in the declared order u_id, nw_id, content, and the reply is
        // read back through toInt.
        return callFunc("add_comment", u_id, nw_id, content).toInt();
    }

    // 添加新的评论_2

    public int add_comment_2(int u_id, int target_u_id, int nw_id, String content) {
        // target_u_id travels second, between u_id and nw_id, so swapping the two int user ids
        // compiles fine but sends them in swapped positions.
        return callFunc("add_comment_2", u_id, target_u_id, nw_id, content).toInt();
    }

    // 获取评论列表

    public DataTable get_comment(int nw_id, int page_size, int page_index) {
        // page_size and page_index are forwarded untouched; nothing here checks for zero or
        // negative values, so such input reaches the remote call as given.
        return callFunc("get_comment", nw_id, page_size, page_index).toDataTable();
    }

    // 更新评论状态

    public int update_comment(int cm_id) {
        // Only the comment id is sent; no status value is a parameter of this call.
        return callFunc("update_comment", cm_id).toInt();
    }

    // 获取某条新鲜事的真实评论数量、查看评论记录数量和user_id

    public DataTable get_new_comment(int nw_id, int page_size, int page_index) {
        // Same argument shape as get_comment but a different remote method name, so the two calls
        // are not interchangeable.
        return callFunc("get_new_comment", nw_id, page_size, page_index).toDataTable();
    }

    // 获取别人对自己的所有评论

    public DataTable get_all_comment(int u_id, int page_size, int page_index) {
        // Keyed by u_id where get_comment is keyed by nw_id; the paging pair is passed the same
        // way.
        return callFunc("get_all_comment", u_id, page_size, page_index).toDataTable();
    }

    // 删除评论

    public int delete_comment(int u_cm_id) {
        // Takes u_cm_id, a different id name from the cm_id used by update_comment; both are sent
        // as a lone int.
        return callFunc("delete_comment", u_cm_id).toInt();
    }

    // 发表新鲜事

    public int add_news(String user_id, String content, String res_type, String res, int exist_thumbnail) {
        // user_id is a String here while the comment methods take int ids; the value is passed
        // through without conversion.
        return callFunc("add_news", user_id, content, res_type, res, exist_thumbnail).toInt();
    }

    // 发表新鲜事_2

    public int add_news_2(String user_id, String content, String res_type, String res, int exist_thumbnail, int hide) {
        // Identical to add_news except for hide, appended as the sixth argument.
        return callFunc("add_news_2", user_id, content, res_type, res, exist_thumbnail, hide).toInt();
    }

    // 添加新鲜事收藏

    public int add_news_collection(String user_id, int news_id) {
        return callFunc("add_news_collection", user_id, news_id).toInt();
    }

    // 删除新鲜事

    public int delete_news(int nw_id) {
        return callFunc("delete_news", nw_id).toInt();
    }

    // 隐藏和显示新鲜事

    public int hide_news(int nw_id, int hide) {
        // hide is forwarded as a plain int; no check here limits it to particular values.
        return callFunc("hide_news", nw_id, hide).toInt();
    }

    // 获取收藏的新鲜事的id

    public DataTable get_news_collection(int user_id, String type, int page_size, int page_index) {
        // user_id is an int here although add_news_collection takes it as a String, so callers
        // hold the id in both forms.
        return callFunc("get_news_collection", user_id, type, page_size, page_index).toDataTable();
    }

    // 删除新鲜事收藏

    public int delete_news_collection(int u_id, int nw_id) {
        return callFunc("delete_news_collection", u_id, nw_id).toInt();
    }

    // 获取我家朋友动态

    public DataTable get_news(int u_id, String group, String res_type, int page_size, int page_index) {
        // group and res_type sit between u_id and the paging pair; both strings are sent as given,
        // empty ones included.
        return callFunc("get_news", u_id, group, res_type, page_size, page_index).toDataTable();
    }

    // 通过f_id查找新鲜事

    public DataTable get_family_news_byFId(int f_id, String res_type, int page_size, int page_index) {
        // Keyed by f_id instead of u_id, otherwise the same argument layout as get_family_news
        // below.
        return callFunc("get_family_news_byFId", f_id, res_type, page_size, page_index).toDataTable();
    }

    // 获取家庭新鲜事

    public DataTable get_family_news(int u_id, String res_type, int page_size, int page_index) {
        return callFunc("get_family_news", u_id, res_type, page_size, page_index).toDataTable();
    }

    // 获取用户动态

    public DataTable get_user_news(int u_id, String res_type, int page_size, int page_index) {
        // main calls this with u_id 5, an empty res_type, page_size 10 and page_index 0.
        return callFunc("get_user_news", u_id, res_type, page_size, page_index).toDataTable();
    }

    // 获取用户动态和最新的评论

    public DataTable get_user_news_with_comment(int u_id, String res_type, int page_size, int page_index) {
        return callFunc("get_user_news_with_comment", u_id, res_type, page_size, page_index).toDataTable();
    }

    // 获取指定新鲜事

    public DataTable get_specify_news(int nw_id) {
        return callFunc("get_specify_news", nw_id).toDataTable();
    }

    // 以后台的方式推送新鲜事

    public DataTable push_news(String res_type, int page_size) {
        // No user id and no page_index are sent, so only res_type and page_size make up the
        // request.
        return callFunc("push_news", res_type, page_size).toDataTable();
    }

    // 获取我家朋友动态和最新的评论

    public DataTable get_news_with_comment(int u_id, String group, String res_type, int page_size, int page_index) {
        // Same five arguments in the same order as get_news, under a different remote method name.
        return callFunc("get_news_with_comment", u_id, group, res_type, page_size, page_index).toDataTable();
    }

    // 获取全社区新鲜事

    public DataTable get_all_news(String type, int page_size, int page_index) {
        return callFunc("get_all_news", type, page_size, page_index).toDataTable();
    }

    // 获取最新的有评论的新鲜事

    public DataTable get_new_cm_news(int u_id, int page_size, int page_index) {
        return callFunc("get_new_cm_news", u_id, page_size, page_index).toDataTable();
    }

    // 获取最热门的新鲜事

    public DataTable get_hot_news(String type, int page_size, int page_index) {
        return callFunc("get_hot_news", type, page_size, page_index).toDataTable();
    }

    // 获取热门新鲜事总条数

    public int get_hot_news_line_number(String type) {
        // Takes the same type argument as get_hot_news but no paging values, and returns one int
        // count.
        return callFunc("get_hot_news_line_number", type).toInt();
    }

    // 增加朋友信息

    public int add_family_follow(int follower_id, int followee_id) {
        // follower_id is sent first and followee_id second; delete_family_follow and
        // update_family_follow keep the same order.
        return callFunc("add_family_follow", follower_id, followee_id).toInt();
    }

    // 删除朋友信息

    public int delete_family_follow(int follower_id, int followee_id) {
        return callFunc("delete_family_follow", follower_id, followee_id).toInt();
    }

    // 获取关注的家庭成员信息

    public DataTable get_family_follow(int f_id, String group, int page_size, int page_index) {
        // Takes a group string before the paging pair, in the same position get_news uses for its
        // group.
        return callFunc("get_family_follow", f_id, group, page_size, page_index).toDataTable();
    }

    // 更新朋友信息

    public int update_family_follow(int follower_id, int followee_id, String group, int readed) {
        // readed is a plain int passed after group; no range is enforced on this side.
        return callFunc("update_family_follow", follower_id, followee_id, group, readed).toInt();
    }

    // 获取被关注的家庭ID

    public DataTable get_family_followed(int f_id, int page_size, int page_index) {
        return callFunc("get_family_followed", f_id, page_size, page_index).toDataTable();
    }

    // 获取未读关注的家庭ID

    public DataTable get_new_family_followed(int f_id, int page_size, int page_index) {
        return callFunc("get_new_family_followed", f_id, page_size, page_index).toDataTable();
    }

    // 获取相互关注的家庭ID

    public DataTable get_mutual_family_follow(int f_id, int page_size, int page_index) {
        return callFunc("get_mutual_family_follow", f_id, page_size, page_index).toDataTable();
    }

    // 获取相互关注的朋友信息

    public DataTable get_mutual_follow_user(int f_id, int page_size, int page_index) {
        return callFunc("get_mutual_follow_user", f_id, page_size, page_index).toDataTable();
    }

    // 获取相互关注的朋友信息总数量

    public int get_mutual_follow_user_line_number(int f_id) {
        // Count counterpart of get_mutual_follow_user, sent with f_id only.
        return callFunc("get_mutual_follow_user_line_number", f_id).toInt();
    }

    // 获取带apk的关注列表中的家庭id、用户名

    public DataTable get_delivery_user(int f_id, int page_size, int page_index) {
        return callFunc("get_delivery_user", f_id, page_size, page_index).toDataTable();
    }

    // 获取带apk的关注列表中的家庭id、用户名记录总数

    public int get_delivery_user_line_number(int f_id) {
        return callFunc("get_delivery_user_line_number", f_id).toInt();
    }

    // 添加转发的评论

    public int add_forward(int u_id, int nw_id, String content) {
        return callFunc("add_forward", u_id, nw_id, content).toInt();
    }

    // 添加转发的评论_2

    public int add_forward_2(int u_id, int nw_id, String content, int hide) {
        // Adds hide as a fourth argument; otherwise the same call as add_forward.
        return callFunc("add_forward_2", u_id, nw_id, content, hide).toInt();
    }

    // 增加群组中的用户信息

    public int add_group_user(int group_id, int user_id, String gr_u_name) {
        return callFunc("add_group_user", group_id, user_id, gr_u_name).toInt();
    }

    // 获取用户sns信息

    public DataTable get_user_snsinfo(int u_id) {
        return callFunc("get_user_snsinfo", u_id).toDataTable();
    }

    // 更新group用户信息

    public int update_group_user(int gr_id, int u_id, String gr_name, int permission) {
        // permission is forwarded as a raw int after gr_name; nothing here validates it.
        return callFunc("update_group_user", gr_id, u_id, gr_name, permission).toInt();
    }

    // 删除group用户信息

    public int delete_group_user(int gr_id, int u_id) {
        return callFunc("delete_group_user", gr_id, u_id).toInt();
    }

    // 获取群组成员的用户信息

    public DataTable get_group_user(int group_id, int page_size, int page_index) {
        return callFunc("get_group_user", group_id, page_size, page_index).toDataTable();
    }

    // 增加共享资源

    public int add_news_resource(int u_id, String content, String res_type,
                                 String rs_origin, String rs_large, String rs_middle, String rs_small) {
        // Seven arguments in a fixed order, with the four resource strings going as rs_origin,
        // rs_large, rs_middle, rs_small; mixing two of them up still compiles.
        return callFunc("add_news_resource", u_id, content, res_type, rs_origin, rs_large, rs_middle, rs_small).toInt();
    }

    // 获取用户自己创建和所属的个人组的信息

    public DataTable get_user_group(int u_id, int page_size, int page_index) {
        return callFunc("get_user_group", u_id, page_size, page_index).toDataTable();
    }

    // 增加群组信息

    public int add_group(String gr_name, int u_id) {
        return callFunc("add_group", gr_name, u_id).toInt();
    }

    // 获取群组信息

    public DataTable get_group(int gr_id) {
        return callFunc("get_group", gr_id).toDataTable();
    }

    // 删除未被使用的群组

    public int delete_group(int gr_id, int u_id) {
        // Both the group id and the user id are sent, not the group id alone.
        return callFunc("delete_group", gr_id, u_id).toInt();
    }

    // 是否有新新鲜事，包括评论和关注

    public int detect_new_news(int u_id) {
        // The answer comes back as an int via toInt rather than a boolean, so callers compare it
        // themselves.
        return callFunc("detect_new_news", u_id).toInt();
    }

    // 是否有新的家庭，包括家庭成员的评论和转发

    public int detect_new_family_news(int u_id) {
        return callFunc("detect_new_family_news", u_id).toInt();
    }

    // 检测用户sns网址

    public DataTable detect_user_snsinfo(int u_id) {
        // Unlike the two detect_new methods above, this one returns rows through toDataTable.
        return callFunc("detect_user_snsinfo", u_id).toDataTable();
    }

    // 添加推送的新鲜事

    public int add_delivery_news(int u_id, String target_ids, String content,
                                 String res_type, String res, int exist_thumbnail, String expired_date, int direct_play) {
        // target_ids and expired_date are plain strings handed on without parsing, so no format
        // check happens on this side.
        return callFunc("add_delivery_news", u_id, target_ids, content, res_type, res, exist_thumbnail, expired_date, direct_play).toInt();
    }

    // 获取推送的新鲜事

    public DataTable get_delivery_news(String u_id, String type) {
        // String-u_id overload: the type string is sent as is, while the int overload below builds
        // it from an array.
        return callFunc("get_delivery_news", u_id, type).toDataTable();
    }

    // 获取推送的新鲜事(new)

    public DataTable get_delivery_news(int u_id, String[] type) {
        // Joins the non-null, non-empty entries with commas and skips the rest; for {"a", null,
        // "", "b"} t becomes a,b, and an array with no usable entries leaves t empty.
        String t = "";
        // A null array throws NullPointerException at type.length before any remote call.
        for (int i = 0; i < type.length; i++) {
            if (type[i] != null && !type[i].isEmpty()) {
                // The comma is added only once t already holds an entry, so no leading or doubled
                // comma appears.
                if (!t.equals("")) t += ",";
                t += type[i];
            }
        }
        // Sent under the same remote name as the String overload, but with u_id as an int.
        return callFunc("get_delivery_news", u_id, t).toDataTable();
    }

    // 设置推送的新鲜事为已读

    public int set_delivery_news_readed(int dn_id) {
        return callFunc("set_delivery_news_readed", dn_id).toInt();
    }

    // 设置所有推送的新鲜事为已读

    public int set_all_delivery_news_readed(int u_id) {
        return callFunc("set_all_delivery_news_readed", u_id).toInt();
    }

    // 添加新鲜事并推送

    public int add_news_and_deliver(int u_id, String target_ids, String content,
                                    String res_type, String res, int exist_thumbnail, int hide, int direct_play) {
        // Takes hide and direct_play together, unlike add_delivery_news, which has expired_date
        // and direct_play but no hide.
        return callFunc("add_news_and_deliver", u_id, target_ids, content, res_type, res, exist_thumbnail, hide, direct_play).toInt();
    }

    // 获取所有推送信息

    public DataTable get_all_delivery_news(String u_id, String dn_type,
                                           int page_size, int page_index) {
        // dn_type is sent as one string; unlike the int get_delivery_news overload, no array
        // joining happens here.
        return callFunc("get_all_delivery_news", u_id, dn_type, page_size, page_index).toDataTable();
    }

    // 统计推送信息条数

    public int get_all_delivery_news_line_number(String u_id, String dn_type) {
        // Count counterpart of get_all_delivery_news, taking the same u_id and dn_type without
        // paging.
        return callFunc("get_all_delivery_news_line_number", u_id, dn_type).toInt();
    }

    // 添加新的bdn评论

    public int add_bdn_comment(int u_id, int bdn_id, String content) {
        return callFunc("add_bdn_comment", u_id, bdn_id, content).toInt();
    }

    // 获取bdn的评论列表

    public DataTable get_bdn_comment(int bdn_id, int page_size, int page_index) {
        return callFunc("get_bdn_comment", bdn_id, page_size, page_index).toDataTable();
    }

    // 统计bdn评论人数

    public int get_bdn_comment_line_number(int bdn_id) {
        return callFunc("get_bdn_comment_line_number", bdn_id).toInt();
    }

    // 删除bdn评论

    public int delete_bdn_comment(int bc_id) {
        return callFunc("delete_bdn_comment", bc_id).toInt();
    }

    // 添加新订单提醒

    public int add_user_order(int u_id, String command, String url, String info,
                              String time) {
        // time is a String sent unparsed, so no date check happens on this side.
        return callFunc("add_user_order", u_id, command, url, info, time).toInt();
    }

    // 添加新订单提醒（带封面）

    public int add_user_order_with_thumbnail(int u_id, String command,
                                             String url, String info, String time, String thumbnail) {
        // Same as add_user_order with thumbnail appended as the sixth argument.
        return callFunc("add_user_order_with_thumbnail", u_id, command, url, info, time, thumbnail).toInt();
    }

    // 获取用户订单

    public DataTable get_user_order(String u_id, int page_size, int page_index) {
        // u_id is a String for the order queries, while add_user_order takes it as an int.
        return callFunc("get_user_order", u_id, page_size, page_index).toDataTable();
    }

    // 统计用户订单总数

    public int get_user_order_line_number(String u_id) {
        return callFunc("get_user_order_line_number", u_id).toInt();
    }

    // 获取当天未读以后的未读用户订单

    public DataTable get_unreaded_user_order(String u_id, int page_size,
                                             int page_index) {
        return callFunc("get_unreaded_user_order", u_id, page_size, page_index).toDataTable();
    }

    // 统计当天未读的用户订单的总数

    public int get_unreaded_user_order_line_number(String u_id) {
        return callFunc("get_unreaded_user_order_line_number", u_id).toInt();
    }

    // 获取当天的以前的和当天未读以后的所有用户订单

    public DataTable get_all_user_order(String u_id, int page_size, int page_index) {
        return callFunc("get_all_user_order", u_id, page_size, page_index).toDataTable();
    }

    // 统计当天未读以前的和当天未读以后的所有的用户订单的总数

    public int get_all_user_order_line_number(String u_id) {
        return callFunc("get_all_user_order_line_number", u_id).toInt();
    }

    // 获取用户订单相对时间

    public int get_user_order_rest_time(String u_id) {
        // Returns a single int via toInt, with no unit conversion on this side.
        return callFunc("get_user_order_rest_time", u_id).toInt();
    }

    // 设置用户提醒订单为已读

    public int set_user_order_readed(String od_id) {
        // od_id is a String here, but update_user_order and delete_user_order take it as an int.
        return callFunc("set_user_order_readed", od_id).toInt();
    }

    // 设置用户过期提醒订单为已读

    public int set_expired_user_order_readed(String u_id) {
        return callFunc("set_expired_user_order_readed", u_id).toInt();
    }

    // 更新用户订单

    public int update_user_order(int od_id, String command, String url,
                                 String info, String time) {
        return callFunc("update_user_order", od_id, command, url, info, time).toInt();
    }

    // 删除用户订单

    public int delete_user_order(int od_id) {
        return callFunc("delete_user_order", od_id).toInt();
    }

    // 删除所有用户订单

    public int delete_all_user_order(int u_id) {
        return callFunc("delete_all_user_order", u_id).toInt();
    }

    // 发送站内短信

    public int send_message(int from_u_id, int to_u_id, String message) {
        // from_u_id is sent before to_u_id; swapping them still compiles since both are int.
        return callFunc("send_message", from_u_id, to_u_id, message).toInt();
    }

    // 获取用户的短信

    public DataTable get_message(int u_id, String ms_type, int page_size, int page_index) {
        return callFunc("get_message", u_id, ms_type, page_size, page_index).toDataTable();
    }

    // 统计用户短信总行数

    public int get_message_line_number(int u_id, String ms_type) {
        return callFunc("get_message_line_number", u_id, ms_type).toInt();
    }

    // 设置用户短信为已读

    public int set_message_readed(int ms_id) {
        return callFunc("set_message_readed", ms_id).toInt();
    }

    // 删除用户短信

    public int delete_message(int ms_id, String ms_type) {
        // ms_type must be sent along with ms_id; the id alone is not the full argument list.
        return callFunc("delete_message", ms_id, ms_type).toInt();
    }

    // 删除所有用户短信

    public int delete_all_message(int u_id) {
        return callFunc("delete_all_message", u_id).toInt();
    }

    // 获取两个用户之间的站内短信

    public DataTable get_user_message(int u_id, int target_u_id, int page_size, int page_index) {
        return callFunc("get_user_message", u_id, target_u_id, page_size, page_index).toDataTable();
    }

    // 统计两个用户之间的站内短信总量

    public int get_user_message_line_number(int u_id, int target_u_id) {
        return callFunc("get_user_message_line_number", u_id, target_u_id).toInt();
    }

    // 获取与用户有过站内短信的用户

    public DataTable get_message_user(int u_id, int page_size, int page_index) {
        return callFunc("get_message_user", u_id, page_size, page_index).toDataTable();
    }

    // 统计与用户有过站内短信的用户总量

    public int get_message_user_line_number(int u_id) {
        return callFunc("get_message_user_line_number", u_id).toInt();
    }

    /**
     * Manual check rather than part of the client calls: it resolves one entry point, logs in, and
     * prints one page of news.
     */
    public static void main(String args[]) {
        System.out.println("Begin Test.");
        // One resolved entry point is shared by both the SnsUser and the User client below.
        String entryPoint = EntryPoint.getEntryPoint("ws.service.example");
        SnsUser snsuser = new SnsUser(entryPoint);

        String email = "demo_user";
        String pwd = "PASSWORD_PLACEHOLDER";
        User user = new User(entryPoint);
        // stores the login result in the shared session used by later calls
        session = user.login(email, pwd);
        // u_id is fixed at 5 and not read from the login result.
        int u_id = 5;
        System.out.println(session);

        DataTable dt = snsuser.get_user_news(u_id, "", 10, 0);
        System.out.println(dt.printAsString());
    }
}
