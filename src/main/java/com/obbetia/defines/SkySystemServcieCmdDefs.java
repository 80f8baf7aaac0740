/*
 * Lists the system service's commands as one enum.
 */
package com.obbetia.defines;

/**
 * @brief: SystemService外部接口对应的Cmd命令
 */
public class SkySystemServcieCmdDefs {
    public enum SkySystemServiceCmdEnum {
        SYSTEMSERVICE_CMD_CLICK_MENU,
    }
}
