/*
 * Mutable holder for the resource fields that SkyResourceApi turns into a media item. Its fields
 * are public and can be filled by the full constructor or by setters; setName and setIconUrl write
 * resourseName and resourceIconUrl. The cooperation constants are joined with resourceId to form
 * item ids.
 */
package com.obbetia.user.resource;

public class SkyResourceApiParam {
	public final static String COOPERATION_IQIYI = "0001";
	public final static String COOPERATION_VOOLE = "0002";
	public final static String COOPERATION_ICNTV = "0003";
	public String cooperationId;
	public String resourceId;
	public String resourseName;
	public String resourceIconUrl;
	public SkyResourceAction action;
	
	public SkyResourceApiParam() {
		
	}
	
	/**
	 * name and iconUrl land in resourseName and resourceIconUrl.
	 */
	public SkyResourceApiParam(String cooperationId, String resourceId,
			String name, String iconUrl, SkyResourceAction action) {
		super();
		this.cooperationId = cooperationId;
		this.resourceId = resourceId;
		this.resourseName = name;
		this.resourceIconUrl = iconUrl;
		this.action = action;
	}
	
	public void setCooperationId(String cooperationId) {
		this.cooperationId = cooperationId;
	}
	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}
	public void setName(String name) {
		this.resourseName = name;
	}
	public void setIconUrl(String iconUrl) {
		this.resourceIconUrl = iconUrl;
	}
	public void setAction(SkyResourceAction action) {
		this.action = action;
	}
}
