/*
 * Checks that SkyLoaderApi passes a module name and version to the global command handler. It
 * skips a null module, and does nothing while no handler is set. The original handler is restored
 * in finally so later tests see it unchanged.
 */
package com.obbetia.system;

import static org.junit.Assert.*;

import com.obbetia.defines.SkyLoaderServiceDefs.LoaderModule;
import com.obbetia.framework.SkyCmdHandler;
import com.obbetia.stubs.TvServiceStub;

import org.junit.Test;

public class SkyLoaderApiTest {
	@Test
	public void registersNameAndVersionAndSkipsNullModuleOrHandler() {
		SkyCmdHandler.ISkyCmdHandler saved = SkyCmdHandler.getSkyCmdHandlers();
		TvServiceStub tv = new TvServiceStub();
		try {
			SkyCmdHandler.setSkyCmdHandlers(tv);
			SkyLoaderApi.registerLoaderModule(LoaderModule.SKY_SDK, "1.0.2");
			SkyLoaderApi.registerLoaderModule(null, "9");
			// Only the SKY_SDK call is recorded; the null-module call left no entry.
			assertEquals("{SKY_SDK=1.0.2}", tv.modules.toString());

			SkyCmdHandler.setSkyCmdHandlers(null);
			SkyLoaderApi.registerLoaderModule(LoaderModule.SKY_MIRACAST, "2");
			// With the handler cleared, the SKY_MIRACAST registration never reaches the stub.
			assertEquals(1, tv.modules.size());
		} finally {
			SkyCmdHandler.setSkyCmdHandlers(saved);
		}
	}
}
