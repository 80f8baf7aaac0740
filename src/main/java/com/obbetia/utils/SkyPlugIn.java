/*
 * Gives a loaded plugin the one name it is kept under.
 */
package com.obbetia.utils;

/**
 * A plugin that SkyPlugInManager loads from a jar and keeps under its name, the category.
 */
public interface SkyPlugIn {
	String getName();
}
