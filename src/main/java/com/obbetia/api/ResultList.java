/*
 * Generic holder for the rows of a reply; T is the model of one row, such as PushMessage.
 */
package com.obbetia.api;

import java.util.List;

/**
 * A rows reply {"result":[...]}, parsed with fastjson into its list.
 */
public class ResultList<T> extends BaseModel {
    public List<T> result;
}
