package com.obbetia.interfaces;

/**
 * The player service of a provider. No provider offers one yet: getPlayerService() gives null.
 */
public interface IPlayerService {
}
