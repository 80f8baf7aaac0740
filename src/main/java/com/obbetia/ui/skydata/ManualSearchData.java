/*
 * Carries four integer settings (i_qam, i_sqpresent, i_dbm, i_sdbm) along with a callback command,
 * its parameters and the SKY_SERVICE that should receive it. toSkyData writes every value into a
 * SkyData under fixed string keys, and deCodeSkyData reads the same keys back, so the key names in
 * the two methods must stay identical.
 */
package com.obbetia.ui.skydata;

import com.obbetia.defines.SkyModuleDefs.SKY_SERVICE;
import com.obbetia.framework.SkyData;

public class  ManualSearchData extends UIData {

	public ManualSearchData() {
		super(UIDataTypeDef.TYPE_MANUALSEARCH_DATA);
	}
	/**
	 * These fields are package-private, with i_qam starting at 16 and the other three at 0; each
	 * accessor reads or writes its field directly with no range check.
	 */
	int i_qam = 16, i_sqpresent = 0, i_dbm = 0, i_sdbm = 0;
	
	private String cmd = "", cmdparams = "";
	private SKY_SERVICE cmdService = SKY_SERVICE.SKY_MODULE_UIVIEW_SERVICE;
	
	public ManualSearchData(SkyData recdata) {
		super(recdata);
	}

	@Override
	public SkyData toSkyData() {

		SkyData data = new SkyData();
		data.add("type", getType());

		data.add("i_qam", i_qam);
		data.add("i_sqpresent", i_sqpresent);
		data.add("i_dbm", i_dbm);
		data.add("i_sdbm", i_sdbm);
		data.add("cmd", getCmd());
		data.add("cmdservice", getService().toString());
		data.add("cmdparams", getCmdparams());
		return data;
	}

	@Override
	public void deCodeSkyData(SkyData data) {

		i_qam = data.getInt("i_qam");
		i_sqpresent = data.getInt("i_sqpresent");
		i_dbm = data.getInt("i_dbm");
		i_sdbm = data.getInt("i_sdbm");
		
		// The stored service string must exactly match the name of a SKY_SERVICE constant, which
		// holds as long as that enum's toString returns the constant name; otherwise valueOf
		// throws.
		setCmd(data.getString("cmd"), data.getString("cmdparams"), SKY_SERVICE.valueOf(data.getString("cmdservice")));
	}
	
	public int getQam() {
		return i_qam;
	}

	public void setQam(int qam) {
		this.i_qam = qam;
	}
	
	public void setQpresent(int sqpresent) {
		this.i_sqpresent = sqpresent;
	}
	
	public int getQpresent() {
		return i_sqpresent;
	}
	
	public void setDbm(int dbm) {
		this.i_dbm = dbm;
	}
	
	public int getDbm() {
		return i_dbm;
	}
	
	public void setSDbm(int dbm) {
		this.i_sdbm = dbm;
	}
	
	public int getSDbm() {
		return i_sdbm;
	}
	
	public void setCmd(String cmd, String cmdparams, SKY_SERVICE service) {
		
		if (cmd != null) {
			this.cmd = cmd;
		}
		
		this.cmdService = service;
		this.cmdparams = cmdparams;
	}
	
	public String getCmd() {
		return cmd;
	}
	
	public SKY_SERVICE getService() {
		return cmdService;
	}
	
	public String getCmdparams() {
		return cmdparams;
	}

}
