/*
 * Mutable builder: set the type and target, add the parameters, then compile.
 */
package com.obbetia.user.resource;

import com.obbetia.api.ClientAction;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * How the TV starts a resource: the kind of start, its target package and its parameters.
 * SkyJSONUtil compiles it, through its getters, into the item's action text.
 */
public class SkyResourceAction {
	private ClientAction.actType actionType;
	private String actionTarget;
	/**
	 * Insertion order is kept, so parameters compile in the order added; adding a key again
	 * replaces its value.
	 */
	private Map<String, Object> actionParams = new LinkedHashMap<String, Object>();

	public void setActionType(ClientAction.actType actionType) {
		this.actionType = actionType;
	}

	public void setActionTarget(String actionTarget) {
		this.actionTarget = actionTarget;
	}

	public void addActionParam(String key, Object value) {
		actionParams.put(key, value);
	}

	public ClientAction.actType getActionType() {
		return actionType;
	}

	public String getActionTarget() {
		return actionTarget;
	}

	public Map<String, Object> getActionParams() {
		// Gives the live map, so a caller's changes show in the action.
		return actionParams;
	}
}
