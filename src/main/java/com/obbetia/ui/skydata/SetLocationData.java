/*
 * Holds a chosen province, city and view type plus a callback command, its parameters and the
 * target SKY_SERVICE. toSkyData writes all six strings and the service name under fixed keys.
 * deCodeSkyData reads those keys and routes them through setCmd, so decoding follows the same null
 * rules as a direct call.
 */
package com.obbetia.ui.skydata;

import com.obbetia.defines.SkyModuleDefs.SKY_SERVICE;
import com.obbetia.framework.SkyData;

/**
 * 功能描述：请求返回数据：省份， 城市
 */
public final class SetLocationData extends UIData {

	/**
	 * Every string starts empty, so a fresh instance encodes empty values rather than nulls.
	 */
	private String province = "",// 省
			city = "", // 市
			view_type="",
			cmd = "",// 回调命令
			cmdParams = ""; // 回调参数

	
	private SKY_SERVICE cmdService = SKY_SERVICE.SKY_MODULE_UIVIEW_SERVICE;

	public SetLocationData() {
		super(UIDataTypeDef.TYPE_SET_LOCATION);
	}
	public SetLocationData(SkyData recdata) {
		super(recdata);
	}

	public String getProvince() {
		return this.province;
	}

	public String getCity() {
		return this.city;
	}
	
	public String getViewType() {
		return this.view_type;
	}

	public void setViewType(String view_type) {
		this.view_type = view_type;
	}

	@Override
	public SkyData toSkyData() {
		SkyData set_location_data = new SkyData();
		set_location_data.add("type", getType());
		set_location_data.add("cmd", cmd);
		set_location_data.add("cmdservice", cmdService.toString());
		set_location_data.add("cmdparams", cmdParams);
		set_location_data.add("province", province);
		set_location_data.add("city", city);
		set_location_data.add("view_type", view_type);
		return set_location_data;
	}

	@Override
	public void deCodeSkyData(SkyData data) {
		// Decoding throws an exception if the cmdservice string names no SKY_SERVICE constant.
		this.setCmd(data.getString("cmd"), data.getString("cmdparams"), SKY_SERVICE
				.valueOf(data.getString("cmdservice")), data.getString("province"),
				data.getString("city"), data.getString("view_type")); 
	}

	/**
	 * 设置回调命令，必须设置，其他参数可选
	 */
	public SetLocationData setCmd(String cmd, String cmdParams, SKY_SERVICE service, String province, String city, String view_type) {
		// Only cmd and service keep their old values on null. Every other argument replaces its
		// field as given, even a null.
		if (cmd != null) {
			this.cmd = cmd;
		}

		if (service != null) {
			this.cmdService = service;
		}
		this.cmdParams = cmdParams;
		this.province = province;
		this.city = city;
		this.view_type = view_type;
		// Returning this lets a caller create and fill the object in one expression, e.g. new
		// SetLocationData().setCmd(...).
		return this;
	}
}
