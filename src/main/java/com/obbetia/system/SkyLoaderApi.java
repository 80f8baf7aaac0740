/*
 * Builds a registration request for the loader service: the module name and version go into a
 * SkyData, which is wrapped in a high-priority command and sent through the handler returned by
 * SkyCmdHandler.
 */
package com.obbetia.system;

import com.obbetia.defines.SkyLoaderServiceDefs;
import com.obbetia.defines.SkyModuleDefs;
import com.obbetia.framework.SkyCmd;
import com.obbetia.framework.SkyCmdHandler;
import com.obbetia.framework.SkyData;

public class SkyLoaderApi {
    /**
     * 注册模块信息<br>
     * Register module information
     * 
     * @param module 模块名称<br>
     *            Module name
     * @param ver 模块版本<br>
     *            Module version
     */
    public static void registerLoaderModule(SkyLoaderServiceDefs.LoaderModule module, String ver) {
        // A null module makes the call do nothing; ver is not checked here.
        if (null != module) {
            SkyData data = new SkyData();
            data.add(SkyLoaderServiceDefs.LoaderKeys.MODULE_NAME.toString(), module.toString());
            data.add(SkyLoaderServiceDefs.LoaderKeys.MODULE_VERSION.toString(), ver);
            SkyCmd cmd = new SkyCmd(SkyCmd.Priority.HIGH,
                    SkyLoaderServiceDefs.SkyLoaderServiceCmdEnum.LOADERSERVICE_CMD_REG_UPGRADE_PACKAGE.toString(), data);
            // If no handler is returned, the built command is dropped without being sent.
            SkyCmdHandler.ISkyCmdHandler cmdHandler = SkyCmdHandler.getSkyCmdHandlers();
            if (null != cmdHandler) {
                try {
                    cmdHandler.sendCommand(SkyModuleDefs.SKY_SERVICE.SKY_MODULE_LOADER_SERVICE, cmd);
                } catch (Exception e) {
                }
            }
        }
    }
}
