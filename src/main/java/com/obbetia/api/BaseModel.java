/*
 * Gives every api model one Serializable base with a fixed serialVersionUID.
 */
package com.obbetia.api;

import java.io.Serializable;

/**
 * Base of the api models: plain objects whose public fields fastjson writes and fills by name.
 */
public class BaseModel implements Serializable {
    private static final long serialVersionUID = 1L;
}
