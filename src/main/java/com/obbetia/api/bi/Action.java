/*
 * Model of one reported user action, with its user, device and time.
 */
package com.obbetia.api.bi;

import com.obbetia.api.BaseModel;

/**
 * 上报的用户动作
 */
public class Action extends BaseModel {
    public String u_id;
    public String dev_id;
    public String action;
    public String time;
}
