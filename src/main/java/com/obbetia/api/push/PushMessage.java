/*
 * Holds a message's id and creation time; fastjson passes over other fields of a row.
 */
package com.obbetia.api.push;

import com.obbetia.api.BaseModel;

/**
 * One message of a user's inbox, as getUserMessage's rows carry it.
 */
public class PushMessage extends BaseModel {
    public String id;
    public String creat_time;
}
