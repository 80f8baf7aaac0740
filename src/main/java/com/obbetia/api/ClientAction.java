/*
 * Names the kinds of start a client action can take, as one enum.
 */
package com.obbetia.api;

/**
 * How a client starts the content an action names.
 */
public class ClientAction {
    public enum actType {
        playerActivity,
        playerBroadcast,
    }
}
