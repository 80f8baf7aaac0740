/*
 * Model of reported user information, keyed by user and device.
 */
package com.obbetia.api.bi;

import com.obbetia.api.BaseModel;

/**
 * 上报的用户信息
 */
public class UserInfo extends BaseModel {
    public String u_id;
    public String dev_id;
    public String info;
}
