/*
 * Media client bound to the beemedia service namespace that reuses TVMedia's remote calls: each
 * method forwards its arguments through callFunc to a remote function of the same name and
 * converts the reply to a DataTable or int. The register overloads build an instance, keep it in
 * the static value field and register it with TvMediaFac under key "1", so each call replaces
 * value. main runs a sample of the queries against a given entry point and prints the results.
 */
package com.obbetia.webservice.media;

import com.obbetia.webservice.DataTable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Mobee的实现
 *
 */
public class MobeeMedia extends TVMedia {

	/**
	 * Instance most recently built by a register overload; null until one runs.
	 */
	public static MobeeMedia value = null;

	public MobeeMedia() {
		super("http://obbetia.com/media/beemedia", null);
	}

	public MobeeMedia(IAsyncCallbackListener listener) {
		super("http://obbetia.com/media/beemedia", listener);
	}
	
	public MobeeMedia(String entryPoint) {
		// Passes false for the server_direct flag that TVMedia forwards to RemoteClient.
		super(entryPoint, "http://obbetia.com/media/beemedia", false);
	}

	protected static void register() {
		value =  new MobeeMedia();
		TvMediaFac.register("1", value);
	}

	protected static void register(IAsyncCallbackListener listener) {
		value = new MobeeMedia(listener);
		TvMediaFac.register("1", value);
	}
	
	protected static void register(String entryPoint) {
		value = new MobeeMedia(entryPoint);
		TvMediaFac.register("1", value);
	}

	@Override
	public String toString() {
		return "MobeeMedia ";
	}
	
	/**
	 * 提交当前更新频率列表到服务器缓存
	 * @param f_id	频率编号
	 * @param channels	以[Channel]内容(\n分割)
	 * @return	更新的频道数
	 */
	public int submit_tv_channels(int f_id, String channels) {
		// These take an int f_id, so they overload TVMedia's String-keyed versions rather than
		// override them, and both send the same remote function name.
		return callFunc("submit_tv_channels", f_id, channels).toInt();
	}
	
	/**
	 * 提交当前更新频率列表到服务器缓存
	 * @param f_id	频率编号
	 * @param channels	以[Channel]内容(\n分割)
	 * @return	更新的频道数
	 */
	public int submit_tv_channels(int f_id, String channels, int s_type) {
		return callFunc("submit_tv_channels", f_id, channels, s_type).toInt();
	}
		
	/**
	 * 获取视频详细信息
	 * @param p_sourceid
	 * @return
	 */
	@Override
	public DataTable GetDetail(String p_sourceid) {
		// The overrides forward exactly as TVMedia does, under this client's namespace.
		return callFunc("GetDetail", p_sourceid).toDataTable();
	}

	/**
	 * 获取热门及推荐内容
	 * @param p_type
	 * @return
	 */
	@Override
	public DataTable GetRecommends(int p_type) {
		return callFunc("GetRecommends", p_type).toDataTable();
	}
	
	/**
	 * 获取相关视频
	 * @param p_sourceid
	 * @return
	 */
	@Override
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
	@Override
	public DataTable GetCategory(String p_categoryid, String p_showtime, String p_endtime) {
		return callFunc("GetCategory", p_categoryid, p_showtime, p_endtime).toDataTable();
	}
	

	/**
	 * 获取直播频道分类列表
	 * @param p_categoryid
	 * @return
	 */
	@Override
	public DataTable GetChannel_Categorys(String p_categoryid) {
		return callFunc("GetChannel_Categorys", p_categoryid).toDataTable();
	}

	/**
	 * 获取频道信息
	 * @param p_channelname
	 * @return
	 */
	@Override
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
	@Override
	public DataTable ListSources(String p_categoryid, String p_showtime, String p_endtime, int p_page, int p_pagesize) {
		// p_page and p_pagesize are sent as given, for example page 1 with size 50 as in main.
		return callFunc("ListSources", p_categoryid, p_showtime, p_endtime, p_page, p_pagesize).toDataTable();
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
	@Override
	public DataTable ListSourcesByChannel(String p_channelid, String p_showtime, String p_endtime, int p_page, int p_pagesize) {
		return callFunc("ListSourcesByChannel", p_channelid, p_showtime, p_endtime, p_page, p_pagesize).toDataTable();
	}

	/**
	 * 获取直播频道列表
	 * @param p_categoryid
	 * @param p_page
	 * @param p_pagesize
	 * @return
	 */
	@Override
	public DataTable ListChannels(String p_categoryid, int p_page, int p_pagesize) {
		return callFunc("ListChannels", p_categoryid, p_page, p_pagesize).toDataTable();
	}
	
	
	/**
	 * 获取频道满意度
	 * @param p_channelid
	 * @return
	 */
	@Override
	public DataTable GetSatisfaction(String p_channelid) {
		return callFunc("GetSatisfaction", p_channelid).toDataTable();
	}
	
	/**
	 * 创建打开新频道记录（用于统计新频道次数）
	 * @param p_channelid
	 * @return
	 */
	@Override
	public int WatchNumer(String p_channelid) {
		// The int reply is returned directly, with no table conversion.
		return callFunc("WatchNumer", p_channelid).toInt();
	}
	


	public static void main(String[] args) {
		String entryPoint = "http://ep.example/webservices/webservice_ep.php";
		MobeeMedia media = new MobeeMedia(entryPoint);
		
		// Results are collected in call order and printed together after all queries return.
		ArrayList<DataTable> list = new ArrayList<DataTable>();
		DataTable dtl = media.GetDetail("10132");
		
		list.add(dtl);
		
		
		dtl = media.GetRelateds("5562");
		
		list.add(dtl);
		
		
		// Null start and end times are passed to the service unchanged.
		dtl = media.GetCategory("0", null, null);
		list.add(dtl);
		
		dtl = media.GetChannel_Categorys("0");
		list.add(dtl);
		
		dtl = media.ListChannels("1", 1, 50);
		list.add(dtl);
		
		String starttime;
		String endtime;
		// yyyy-MM-dd gives date-only strings for the showtime and endtime parameters.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date now = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(now);
		// Both add calls move the same calendar, while starttime formats now itself, so endtime
		// falls three days after starttime.
		cal.add(Calendar.DAY_OF_MONTH, 1);
		sdf.format(cal.getTime());
		cal.add(Calendar.DAY_OF_MONTH, 2);
		starttime = sdf.format(now);
		endtime = sdf.format(cal.getTime());
		
		dtl = media.ListSources("2002", starttime, endtime, 1, 50);
		list.add(dtl);
		
		dtl = media.ListSourcesByChannel("1", starttime, endtime, 1, 50);
		list.add(dtl);
		
		// Looks the channel up by its name rather than by an id.
		dtl = media.GetChannel("中央一台");
		list.add(dtl);
		
		dtl = media.GetSatisfaction("1");
		list.add(dtl);
		for(DataTable dt : list){
			System.out.println(dt.printAsString());
		}
		
		// WatchNumer returns an int, so it is printed directly instead of being added to the list.
		System.out.println(media.WatchNumer("1"));
	}
}
