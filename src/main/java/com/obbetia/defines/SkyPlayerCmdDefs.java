/*
 * Defines the media service player's command set, the string keys under which player data is
 * exchanged, and two enums for player state and display mode. The command enum runs, in order,
 * through track and display commands, play-list setup, loop and transport modes, then music,
 * picture and video groups; the video group ends with query commands whose results have matching
 * getter keys further down. The state and display-mode enums are separate value sets whose
 * ordinals do not line up with the commands.
 */
package com.obbetia.defines;

/**
 * @brief: mediaservice播放器相关的cmd定义
 */
public class SkyPlayerCmdDefs {

     /**
      * Declaration order fixes ordinals: PLAYER_CMD_SET_AUDIO_TRACK is 0 and
      * PLAYER_CMD_SET_SINGLE_CYCLE_MODE is 16, so inserting a constant shifts every later one,
      * while appending keeps existing ordinals. Prefixes mix PLAYER_CMD_ and PLAY_CMD_, so search
      * both forms when looking for a command.
      */
     public enum SkyPlayerCmdEnum {
         PLAYER_CMD_SET_AUDIO_TRACK,
         PLAYER_CMD_SET_SOUND_RIGHT,
         PLAYER_CMD_SET_SOUND_LEFT,
         PLAYER_CMD_SET_SOUND_STEREO,
         PLAYER_CMD_SET_SUBTITLE_TRACK,
         PLAYER_CMD_SET_DISPLAY_16_9,
         PLAYER_CMD_SET_DISPLAY_4_3,
         PLAYER_CMD_SET_DISPLAY_AUTO,
         PLAYER_CMD_GET_DISPLAY_MODE,
         PLAYER_CMD_SET_DISPLAY_MODE,
         PLAYER_CMD_SET_DISPLAY_MOVIE,
         PLAYER_CMD_SET_DISPLAY_SUBTITLE,
         PLAYER_CMD_SET_DISPLAY_PERSONAL,
         //播放器进入之前的SDL缓存
         PLAYER_CMD_SET_PLAY_LIST,
         //与该文件相关联的视频文件，顾名思意运用于Music文件双击播放其相关联的视频
         PLAYER_CMD_SET_RELATE_VIDEO,
//-----------------------------------------------轮询方式有些区别----------------------------------------------------//
         PLAYER_CMD_SET_RANK_MODE,
         PLAYER_CMD_SET_SINGLE_CYCLE_MODE,
         PLAYER_CMD_SET_RANK_CYCLE_MODE,
         PLAYER_CMD_SET_RANDOM_MODE,
         PLAYER_CMD_SET_PLAY_OR_PAUSE,
         PLAYER_CMD_SET_STOP,
//---------------------------------------------------------------------音乐-----------------------------------------------------------//
         PLAYER_CMD_ADD_MUSIC,
         PLAY_CMD_LAST_MUSIC,
         PLAY_CMD_NEXT_MUSIC,
         PLAY_CMD_MUSIC_UI,// 音乐界面
//---------------------------------------------------------------------图片-----------------------------------------------------------//
         PLAY_CMD_PIC_ZOOM,
         PLAY_CMD_PIC_ROTATE,
         PLAY_CMD_PIC_PLAY_TIME_AND_STYLE,// 显示当前界面时长以及页数
         PLAY_CMD_PIC_START_TO_PLAY,// 幻灯片开始播放按钮
         PLAY_CMD_PIC_PLAY_ALPHA,// 幻灯片融合模式
         PLAY_CMD_PIC_PLAY_RANDOM,// 幻灯片随机模式
         PLAY_CMD_PIC_PLAY_SLIDE,// 幻灯片推拉模式
         PLAY_CMD_PIC_PLAY_PAPER,// 幻灯片翻转模式
         PLAY_CMD_PIC_PLAY_INTERVAL_3S,//幻灯片播放间隔3S
         PLAY_CMD_PIC_PLAY_INTERVAL_5S,//幻灯片播放间隔5S
         PLAY_CMD_PIC_PLAY_INTERVAL_10S,//幻灯片播放间隔10S
         PLAY_CMD_PIC_PLAY_INTERVAL_20S,//幻灯片播放间隔20S
//---------------------------------------------------------------------视频-----------------------------------------------------------//
         PLAY_CMD_LAST_MOVIE,
         PLAY_CMD_NEXT_MOVIE,
         PLAY_CMD_SEEK_TO_POS,//seek到指定位置播放
         PLAY_CMD_DMR_LIST,    //投屏播放时播放列表
         PLAY_CMD_SOURCE_RELEASE_END, //播放器源释放完毕
         PLAY_CMD_GET_CURRENT_MEDIAITEM, //获取当前正在播放的媒体数据
         PLAY_CMD_GET_CURRENT_POSITION,//获取当前播放位置
         PLAY_CMD_GET_CURRENT_DURATION,//获取当前播放时长
         PLAY_CMD_GET_PLAYER_STATE,//获取当前播放状态
         PLAY_CMD_GET_PLAYER_IS_PLAYING,//获取当前是否在播放
         /**
          * This single command covers both dimensions, while the results use two separate keys,
          * PLAYER_KEY_GET_PLAYER_WIDTH and PLAYER_KEY_GET_PLAYER_HEIGHT.
          */
         PLAY_CMD_GET_PLAYER_WIDTH_HEIGHT
    }

    /**
     * Audio tracks have list, count and current-index keys; subtitles have count and current-index
     * keys only. Every key string in this class is distinct.
     */
    public static final String PLAYER_KEY_AUDIO_TRACK_LIST = "audioTrackList";//音轨
    public static final String PLAYER_KEY_AUDIO_TRACK_COUNT = "audioTrackCount";
    public static final String PLAYER_KEY_AUDIO_TRACK_CURRENT_INDEX = "audioTrackCurrentIndex";
    //字幕
    public static final String PLAYER_KEY_SUBTITLE_TRACK_COUNT = "subtitleTrackCount";
    public static final String PLAYER_KEY_SUBTITLE_TRACK_CURRENT_INDEX = "subtitleTrackCurrentIndex";
    //播放列表
    public static final String PLAYER_KEY_PLAY_CMD_DMR_LIST = "dmrlist";
    public static final String PLAYER_KEY_PLAY_CMD_DMR_LIST_INDEX = "dmrlistindex";
    //投屏当前媒体信息
    public static final String PLAYER_KEY_PLAY_CMD_DMR_MEDIA_ITEM = "dmrmediaitem";
    //获取当前播放媒体项信息
    public static final String PLAYER_KEY_PLAY_CMD_GET_CURRENT_MEDIAITEM = "getcurrentmediaitem";
    public static final String PLAYER_KEY_GET_CURRENT_POSITION = "getcurrentposition";
    public static final String PLAYER_KEY_GET_CURRENT_DURATION = "getcurrentduration";
    public static final String PLAYER_KEY_GET_PLAYER_STATE = "getplayerstate";
    public static final String PLAYER_KEY_GET_PLAYER_IS_PLAYING = "getplayerisplaying";
    public static final String PLAYER_KEY_GET_PLAYER_WIDTH = "getplayerwidth";
    public static final String PLAYER_KEY_GET_PLAYER_HEIGHT = "getplayerheight";
    public static final String PLAYER_KEY_GET_CURRENT_DISPLAY_MODE = "getcurrentdisplaymode";

	/**
	 * Ordinals run from ONPREPARED at 0 to PLAYING at 5; PAUSE and PLAYING describe playback,
	 * while the first four are named after player callbacks.
	 */
	public enum SkyPlayerState {
		ONPREPARED,
		ONERROR,
		ONCOMPLETION,
		ONINFO, //缓冲类回调ONINFO，之后状态以onError、onCompletion或ONPREPARED告终
		PAUSE,
		PLAYING,
	}
	
	/**
	 * The order differs from the display commands, so a mode cannot be found from a command by
	 * ordinal offset: MODE_PERSONAL is ordinal 3 here, while PLAYER_CMD_SET_DISPLAY_PERSONAL is
	 * ordinal 12.
	 */
	public enum SkyPlayerDisplayMode {
		MODE_16_9,
		MODE_4_3,
		MODE_AUTO,
		MODE_PERSONAL,
		MODE_MOVIE,
		MODE_SUBTITLE,
		MODE_PANORAMA,//全景
	}  
}
