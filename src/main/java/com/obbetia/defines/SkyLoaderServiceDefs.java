/*
 * Groups the loader service's command, parameter key and module names as three enums.
 */
package com.obbetia.defines;

/**
 * @brief: LoaderService外部接口对应的Cmd命令、参数键和模块
 */
public class SkyLoaderServiceDefs {
    /**
     * The modules that register their name and version with the loader service.
     */
    public enum LoaderModule {
        SKY_SDK,
        SKY_MIRACAST,
    }

    /**
     * Keys under which a registration carries the module's name and version.
     */
    public enum LoaderKeys {
        MODULE_NAME,
        MODULE_VERSION,
    }

    public enum SkyLoaderServiceCmdEnum {
        LOADERSERVICE_CMD_REG_UPGRADE_PACKAGE,
    }
}
