/*
 * Lists the user service's commands in one enum: favourites (add, delete, clear, check, delete all
 * DTV ones), history and sharing content.
 */
package com.obbetia.defines;

/**
 * @brief: UserService外部接口对应的Cmd命令
 */
public class SkyUserServcieCmdDefs {
    public enum SkyUserServiceCmdEnum {
        USERSERVICE_CMD_FAVORITE,
        USERSERVICE_CMD_DELETE_FAVORITE,
        USERSERVICE_CMD_CLEAR_FAVORITES,
        USERSERVICE_CMD_CHECK_FAVORITE,
        USERSERVICE_CMD_DELETE_ALL_DTV_FAVORITE,
        USERSERVICE_CMD_RECODE_HISTORY,
        USERSERVICE_CMD_SHARE_CONTENT,
    }
}
