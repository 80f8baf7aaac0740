/*
 * Holds one static Context for the SDK's code; it stays null until the app assigns it.
 */
package com.obbetia.ui;

import android.content.Context;

/**
 * The Context of the app that uses the SDK, set by that app.
 */
public class SkyContext {
	public static Context context;
}
