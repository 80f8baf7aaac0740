package com.obbetia.webservice.media;

import com.obbetia.webservice.DataTable;
import com.obbetia.webservice.RemoteClient;

/**
 * Base client for media services; each method calls the remote function of its own name and
 * converts the reply. Subclasses pass their own namespace.
 */
public class TVMedia extends RemoteClient {
	

	
	/**
	 * Defaults to the tvmedia namespace with no listener.
	 */
	public TVMedia() {
		super("http://obbetia.com/media/tvmedia", null);
	}
	
	
	public TVMedia(String namespace, IAsyncCallbackListener listener) {
		super(namespace, listener);
	}
	
	public TVMedia(String entryPoint, String namespace, boolean server_direct) {
		super(entryPoint, namespace, server_direct);
	}

	/**
	 * Static, so subclass register methods hide it rather than override it; TVMedia.register()
	 * always does nothing.
	 */
	protected static void register() {
		
	}
	
	@Override
	public String toString(){
		return "TvMedia";
	}
	
	/**
	 * 提交当前更新频率列表到服务器缓存
	 * @param f_id	频率编号
	 * @param channels	以[Channel]内容(\n分割)
	 * @return	更新的频道数
	 */
	public int submit_tv_channels(String f_id, String channels) {
		// f_id is a String here; MobeeMedia adds an int overload that sends the same function
		// name.
		return callFunc("submit_tv_channels", f_id, channels).toInt();
	}
	
	/**
	 * 提交当前更新频率列表到服务器缓存
	 * @param f_id	频率编号
	 * @param channels	以[Channel]内容(\n分割)
	 * @return	更新的频道数
	 */
	public int submit_tv_channels(String f_id, String channels, int s_type) {
		return callFunc("submit_tv_channels", f_id, channels, s_type).toInt();
	}
	
	public int send_download_sms_to(String phoneNum) {
		return callFunc("send_download_sms_to", phoneNum).toInt();
	}
	
	/**
	 * 获取视频详细信息
	 * @param p_sourceid
	 * @return
	 */
	public DataTable GetDetail(String p_sourceid) {
		return callFunc("GetDetail", p_sourceid).toDataTable();
	}
	
	/**
	 * 获取热门及推荐内容
	 * @param p_type
	 * @return
	 */
	public DataTable GetRecommends(int p_type) {
		return callFunc("GetRecommends", p_type).toDataTable();
	}
	
	/**
	 * 获取相关视频
	 * @param p_sourceid
	 * @return
	 */
	public DataTable GetRelateds(String p_sourceid) {
		return callFunc("GetRelateds", p_sourceid).toDataTable();
	}
	
	
	/**
	 * 获取分类节目列表（包括电影、电视剧）
	 * @param p_categoryid
	 * @param p_showtime
	 * @param p_endtime
	 * @return
	 */
	public DataTable GetCategory(String p_categoryid, String p_showtime, String p_endtime) {
		return callFunc("GetCategory", p_categoryid, p_showtime, p_endtime).toDataTable();
	}
	

	/**
	 * 获取直播频道分类列表
	 * @param p_categoryid
	 * @return
	 */
	public DataTable GetChannel_Categorys(String p_categoryid) {
		return callFunc("GetChannel_Categorys", p_categoryid).toDataTable();
	}

	/**
	 * 获取频道信息
	 * @param p_channelname
	 * @return
	 */
	public DataTable GetChannel(String p_channelname) {
		return callFunc("GetChannel", p_channelname).toDataTable();
	}

	/**
	 * 获取频道节目列表（包括电影、电视剧）
	 * @param p_categoryid
	 * @param p_showtime
	 * @param p_endtime
	 * @param p_page
	 * @param p_pagesize
	 * @return
	 */
	public DataTable ListSources(String p_categoryid, String p_showtime, String p_endtime, int p_page, int p_pagesize) {
		return callFunc("ListSources", p_categoryid, p_showtime, p_endtime, p_page, p_pagesize).toDataTable();
	}
	
	

	/**
	 * 获取频道节目列表总数
	 * @param p_categoryid
	 * @param p_showtime
	 * @param p_endtime
	 * @return
	 */
	public int ListSourcesCount(String p_categoryid, String p_showtime, String p_endtime) {
		// Takes the ListSources filters without paging, to size the pages: for example, 120 rows
		// at p_pagesize 50 give 3 pages.
		return callFunc("ListSourcesCount", p_categoryid, p_showtime, p_endtime).toInt();
	}
	

	/**
	 * 根据频道信息获取所有点播电视剧列表
	 * @param p_channelid
	 * @param p_showtime
	 * @param p_endtime
	 * @param p_page
	 * @param p_pagesize
	 * @return
	 */
	public DataTable ListSourcesByChannel(String p_channelid, String p_showtime, String p_endtime, int p_page, int p_pagesize) {
		return callFunc("ListSourcesByChannel", p_channelid, p_showtime, p_endtime, p_page, p_pagesize).toDataTable();
	}
	
	/**
	 * 根据频道信息获取所有点播电视剧列表总数
	 * @param p_channelid
	 * @param p_showtime
	 * @param p_endtime
	 * @return
	 */
	public int ListSourcesByChannelCount(String p_channelid, String p_showtime, String p_endtime) {
		// Same filters as ListSourcesByChannel, without paging.
		return callFunc("ListSourcesByChannelCount", p_channelid, p_showtime, p_endtime).toInt();
	}
	
	
	/**
	 * 获取直播频道列表
	 * @param p_categoryid
	 * @param p_page
	 * @param p_pagesize
	 * @return
	 */
	public DataTable ListChannels(String p_categoryid, int p_page, int p_pagesize) {
		return callFunc("ListChannels", p_categoryid, p_page, p_pagesize).toDataTable();
	}
	
	
	/**
	 * 获取直播频道列表总数
	 * @param p_categoryid
	 * @return
	 */
	public int ListChannelsCount(String p_categoryid) {
		// Count for ListChannels with the same p_categoryid.
		return callFunc("ListChannelsCount", p_categoryid).toInt();
	}

	
	/**
	 * 获取频道满意度
	 * @param p_channelid
	 * @return
	 */
	public DataTable GetSatisfaction(String p_channelid) {
		return callFunc("GetSatisfaction", p_channelid).toDataTable();
	}
	
	/**
	 * 创建打开新频道记录（用于统计新频道次数）
	 * @param p_channelid
	 * @return
	 */
	public int WatchNumer(String p_channelid) {
		// Unlike the Get and List calls, this writes a record rather than only reading.
		return callFunc("WatchNumer", p_channelid).toInt();
	}

}
