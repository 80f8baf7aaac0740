/*
 * Model of one reported bug: its user, device, text and time.
 */
package com.obbetia.api.bi;

import com.obbetia.api.BaseModel;

/**
 * 上报的bug信息
 */
public class Bug extends BaseModel {
    public String u_id;
    public String dev_id;
    public String content;
    public String time;
}
