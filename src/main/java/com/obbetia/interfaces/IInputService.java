/*
 * Declares the remote control calls: key presses, mouse buttons and moves, wheel steps, text
 * entry, and the sensor's position and accuracy; the interface holds no state.
 */
package com.obbetia.interfaces;

import com.obbetia.system.ObbetiaKeyMap;

/**
 * Remote input to the connected device: keys, mouse, wheel, text and the sensor's position.
 */
public interface IInputService {
	void pressKey(ObbetiaKeyMap.ObbetiaKey key);

	void downKey(ObbetiaKeyMap.ObbetiaKey key);

	void upKey(ObbetiaKeyMap.ObbetiaKey key);

	void mouseDown(int xoffset, int yoffset);

	void mouseUp(int xoffset, int yoffset);

	void mouseMove(int xoffset, int yoffset);

	void mouseMoveTo(int xoffset, int yoffset);

	void mouseKeyDown(ObbetiaKeyMap.ObbetiaKey key);

	void mouseKeyUp(ObbetiaKeyMap.ObbetiaKey key);

	void mouseKeyClick(ObbetiaKeyMap.ObbetiaKey key);

	void rollUp();

	void rollDown();

	void summitText(String text);

	void changePosition(float x, float y, float z);

	void changeAccuracy(int accuracy);
}
