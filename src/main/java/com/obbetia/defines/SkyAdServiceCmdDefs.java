/*
 * Defines the ad service's two command constants and the string key that carries the current
 * action.
 */
package com.obbetia.defines;

/**
 * @brief: AdService外部接口对应的Cmd命令
 */
public class SkyAdServiceCmdDefs {
    public enum SkyAdServiceCmdEnum {
        ADSERVICE_CMD_SET_CURRENT_ACTION,
        ADSERVICE_CMD_PUSH_UPDATE_ADS,
    }

    public static final String ADSERVICE_KEY_CURRENT_ACTION = "currentAction";
}
