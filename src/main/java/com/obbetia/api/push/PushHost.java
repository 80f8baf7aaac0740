/*
 * Holds one user's push target, filled by fastjson from the reply's fields.
 */
package com.obbetia.api.push;

import com.obbetia.api.BaseModel;

/**
 * getPushHost's reply: the user and the url that pushes reach it at.
 */
public class PushHost extends BaseModel {
    public String u_id;
    public String url;
}
