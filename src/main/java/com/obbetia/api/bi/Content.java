/*
 * Plain record of one user action on the set-top box, all as strings: who (u_id, dev_id), what
 * (content, sign) and when (beginTime, endTime).
 */
package com.obbetia.api.bi;

import com.obbetia.api.BaseModel;

/**
 * 记录用户在机顶盒端行为操作（如播放，点播）的上报信息，主要包括用户ID, MAC号，行为信息，开始时间和结束时间
 *
 */
public class Content extends BaseModel {
    public String sign; 
    public String u_id;
    public String dev_id;
    public String content;
    public String beginTime;
    public String endTime;
    
    public enum SignEnum {
    	Media_Play_Path;
    }

    public Content() {

    }

    /**
     * Leaves sign null; it is set separately, for example from SignEnum.
     */
    public Content(String u_id, String dev_id, String content, String beginTime, String endTime) {
        super();
        this.u_id = u_id;
        this.dev_id = dev_id;
        this.content = content;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }


}
