package com.obbetia.api.push;

import com.alibaba.fastjson.TypeReference;
import com.obbetia.api.ResultList;
import com.obbetia.utils.SkyJSONUtil;
import com.obbetia.webservice.RemoteClient;

import java.util.List;

public class PushApi extends RemoteClient {
	/**
	 * Sent as the last argument of getPushHost, after the user id.
	 */
	static final String version = "1.0";

	public PushApi() {
		super("http://obbetia.com/push/push", null);
	}
	
	public PushApi(String entryPoint) {
		super(entryPoint, "http://obbetia.com/push/push", false);
	}
	
	public PushApi(IAsyncCallbackListener listener) {
		super("http://obbetia.com/push/push", listener);
	}

	/**
	 * 消息主推
	 * @param u_id 接收人的用户id
	 * @param recive_ids 接收者ID
	 * @param res_title 推送的标题
	 * @param res_content 推送的内容
	 * @param res_type 播放资源类型
	 * @param res_url 播放资源URL
	 * @param exist_thumbnail 资源是否存在缩略图
	 * @param expired_date 资源失效时间
	 * @param direct_play 该资源是否直接播放
	 * 
	 * @return true表示成功,否则false
	 */
	public boolean pushDeliveryNews(int u_id, String recive_ids, String res_title, 
			String res_content, String res_type, String res_url, String exist_thumbnail,
			String expired_date, String direct_play) {
		// Arguments go to the server positionally in this order, so reordering parameters changes
		// their meaning remotely. exist_thumbnail and direct_play are strings; main passes "1" and
		// "0".
		return callFunc("pushDeliveryNews", u_id, recive_ids, res_title, res_content,
				res_type, res_url, exist_thumbnail, expired_date, direct_play).toBoolean();
	}
	
	/**
	 * 消息点播
	 * @param u_id 消息接收者的用户id
	 * @param res_type 播放资源类型
	 * @param res_url 播放资源URL
	 * @param title 直播标题
	 * @param content 直播内容
	 * @param time 时间
	 * 
	 * @return 
	 * 
	 */
	public boolean pushOrderNews(int u_id, String res_type, String res_url, String title,
			String content, String time) {
		return callFunc("pushOrderNews", u_id, res_type, res_url, title,
				content, time).toBoolean();
	}
	
	/**
	 * 标记收件箱中每条消息的阅读状态
	 * @param u_id 标记某个用户的消息
	 * @param msgId 消息ID
	 * @param type 消息的类型
	 * 
	 * @return true表示成功,否则false
	 */
	public boolean setReaded(int u_id, String msgId, String type) {
		return callFunc("setReaded", u_id, msgId, type).toBoolean();
	}
	
	/**
	 * 获取当前用户信息以及推送url
	 * @param u_id 当前用户ID
	 * 
	 * @return class PushHost
	 */
	public PushHost getPushHost(int u_id) {
		// Whatever SkyJSONUtil.parseObject returns for an empty or invalid reply is passed
		// straight to the caller.
		String json = callFunc("getPushHost", u_id, version).toString();
		return SkyJSONUtil.getInstance().parseObject(json, new TypeReference<PushHost>(){});
	}
	
	/**
	 * 获取当前用户的收件箱消息
	 * @param u_id 用户id
	 * @param type 消息类型
	 * @param page_size 每页大小
	 * @param page_index 当前页
	 * 
	 * @return class ResultList<PushMessage>
	 */
	public ResultList<PushMessage> getUserMessage(int u_id, List<String> type, int page_size,
			int page_index) {
		// The type list is serialized to JSON and sent as a single argument. The user id and
		// paging values go as plain values.
		String json = callFunc("getUserMessage", u_id, SkyJSONUtil.getInstance().compile(type),
				page_size, page_index).toString();
		return SkyJSONUtil.getInstance().parseObject(json, 
				new TypeReference<ResultList<PushMessage>>(){});
	}
	

	/**
	 * Manual run: pushes one item from one user id to another. The current time is appended to the
	 * title so each run sends a distinct title.
	 */
	public static void main(String[] args) {
		
		PushApi api = new PushApi();
		
    	//主推:手机端主推
        long now = System.currentTimeMillis();
        boolean sent = api.pushDeliveryNews(11003800, "11003806", "非常24小时-"+now, 
        		"该剧讲述的是城市24小时中的危机故事", "vid", 
        		"http://meta.video.qiyi.com/251/206917fdeaeb39004d4303785afc7735.m3u8", "1", "", "0");
        if (sent) {
        	System.out.println("pushDeliveryNews() succeed...");
        } else {
        	System.out.println("pushDeliveryNews() failed...");
        }

	}
}
