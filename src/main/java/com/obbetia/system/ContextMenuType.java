/*
 * Lists context and source kinds as bare constants; ordinals follow declaration order, so
 * inserting or reordering entries shifts the ordinals of later ones.
 */
package com.obbetia.system;

public enum ContextMenuType{
        eHomeMenu,
        eVideo_Player,
        eAudio_Player_front,
        eAudio_Player_bg,
        ePicture_Player,
        eVideo_Pictrue_Player,
        eTv,
        eDtv,
        eSource,
        eComplicateContext,
        eNull,
    	av,
    	yuv,
    	hdmi,
    	vga,
    	ipLive,
    	qiyi,
    	ecoocaalauncher
}
