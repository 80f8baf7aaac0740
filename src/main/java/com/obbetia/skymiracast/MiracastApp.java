/*
 * Holds the running Application in a static field, set in attachBaseContext, for getInstance to
 * hand out as a Context.
 */
package com.obbetia.skymiracast;

import android.app.Application;
import android.content.Context;

public class MiracastApp extends Application{

	private static MiracastApp instance;
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		instance = this;
	}

	public static MiracastApp getInstance(){
		return instance;
	}
}
