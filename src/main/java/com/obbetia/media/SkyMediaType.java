/*
 * Lists the media kinds; SkyMediaItem stores one by its name.
 */
package com.obbetia.media;

/**
 * The kinds of media item.
 */
public enum SkyMediaType {
	MEDIA_LOCAL_VIDEO,
	MEDIA_LOCAL_AUDIO,
	MEDIA_ONLINE_MOVIE,
	MEDIA_ONLINE_MUSIC,
	MEDIA_PHONE_VIDEO,
	MEDIA_OTHER,
	MEDIA_ACTION,
}
