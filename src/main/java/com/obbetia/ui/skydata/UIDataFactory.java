/*
 * Turns a SkyData payload into a typed UIData object by reading its "type" string and choosing the
 * matching data class. The one static method returns null for a null payload or a missing type,
 * logs the type it received, and then walks an ordered chain of comparisons against UIDataTypeDef
 * constants. The first branch that matches builds its class around the same SkyData and calls
 * deSerialize on it before returning, so callers get an object that has already gone through
 * deserialization. A type that matches no branch falls through the whole chain and also yields
 * null, so from the return value alone a caller cannot tell a null payload, a missing type and an
 * unknown type apart.
 */
package com.obbetia.ui.skydata;

import android.util.Log;

import com.obbetia.framework.SkyData;

/**
 * UI统一反序列化工厂;
 */
public class UIDataFactory {

    /**
     * Log tag for both the debug and the info messages below; filtering logcat by it shows every
     * type string the factory receives.
     */
    private static final String TAG = "uidev";

    /**
     * Builds a fresh object on each call and keeps no state between calls. For example, a payload
     * whose "type" equals TYPE_MENU_SWITCH gets a new SwitchMenuData wrapping that payload, which
     * is deserialized and then returned. Any type not listed in the chain returns null, so a new
     * type needs both a constant and its own branch here before the factory can produce it.
     */
    public static UIData getUIData(SkyData data) {
        // Stays null unless some branch assigns it, and that null is what an unrecognised type
        // ends up returning.
        UIData uidata = null;
        // This guard has to come before the first getString call, which would otherwise be made on
        // a null reference and throw NullPointerException.
        if (null == data) {
            Log.d(TAG, "getUIData = null");
            return null;
        }
        // A payload without a type string stops here and is logged at info level, one level above
        // the debug message used for a null payload. This check also means every comparison below
        // sees a non-null value. Each comparison puts the constant on the left, so a null would
        // simply fail to match rather than throw.
        if (data.getString("type") == null) {
            Log.i(TAG, "factory receive data, type = null !!!!!!!!!!");
            return null;
        } else {
            // Logged for every payload that has a type, including ones that go on to match no
            // branch, which makes unknown types visible in the log even though the method quietly
            // returns null for them.
            Log.i(TAG, "factory receive data, type = " + (data.getString("type")));
        }
        // Each branch reads the "type" key again instead of reusing one local value, and the
        // branches are tested top to bottom. The first match wins, so if two constants ever held
        // the same string, only the earlier branch could be reached.
        if (UIDataTypeDef.TYPE_MENU_COMPOSITE.equals(data.getString("type"))) {
            // The same two steps repeat in every branch: construct around the whole SkyData, then
            // call deSerialize. The object is returned only after deSerialize has run. Nothing in
            // this method catches an exception thrown during deserialization, so any such
            // exception leaves getUIData without a result.
            CompositeMenuData commenudata = new CompositeMenuData(data);
            commenudata.deSerialize();
            uidata = commenudata;
        } else if (UIDataTypeDef.TYPE_MENU_COMPOSITE_SQUARES.equals(data.getString("type"))) {
            CompositeMenuData commenudata = new CompositeMenuData(data);
            commenudata.deSerialize();
            uidata = commenudata;

        } else if (UIDataTypeDef.TYPE_MENU_SWITCH.equals(data.getString("type"))) {
            SwitchMenuData switchdata = new SwitchMenuData(data);
            switchdata.deSerialize();
            uidata = switchdata;
        } else if (UIDataTypeDef.TYPE_MENU_RANGE.equals(data.getString("type"))) {
            RangeMenuData rangedata = new RangeMenuData(data);
            rangedata.deSerialize();
            uidata = rangedata;
        } else if (UIDataTypeDef.TYPE_MENU_PICKER.equals(data.getString("type"))) {
            PickerMenuData pickmenudata = new PickerMenuData(data);
            pickmenudata.deSerialize();
            uidata = pickmenudata;
        } else if (UIDataTypeDef.TYPE_MENU_DIALOG.equals(data.getString("type"))) {
            RingBaseData basedata = new RingBaseData(data);
            basedata.deSerialize();
            uidata = basedata;
        } else if (UIDataTypeDef.TYPE_MENU_CHANNALRANGE.equals(data.getString("type"))) {
            // The channel-range menu type gets its own class, separate from the plain
            // RangeMenuData branch above it.
            ChannalRangeData changerangedata = new ChannalRangeData(data);
            changerangedata.deSerialize();
            uidata = changerangedata;
        } else if (UIDataTypeDef.TYPE_INFOBAR_COMPOSITE.equals(data.getString("type"))) {
            CompositeInfoData infodata = new CompositeInfoData(data);
            infodata.deSerialize();
            uidata = infodata;
        }

        else if (UIDataTypeDef.TYPE_STATUS.equals(data.getString("type"))) {
            StatusbarData statusdata = new StatusbarData(data);
            statusdata.deSerialize();
            uidata = statusdata;
        }

        else if (UIDataTypeDef.TYPE_COUNTDOWN.equals(data.getString("type"))) {
            CountDownData countDownData = new CountDownData(data);
            countDownData.deSerialize();
            uidata = countDownData;
        } else if (UIDataTypeDef.TYPE_TOASTFOCUS.equals(data.getString("type"))) {
            ToastFocusData toastFocusData = new ToastFocusData(data);
            toastFocusData.deSerialize();
            uidata = toastFocusData;
        } else if (UIDataTypeDef.TYPE_TOASTUPDATE.equals(data.getString("type"))) {
            ToastUpdateData toastUpdateData = new ToastUpdateData(data);
            toastUpdateData.deSerialize();
            uidata = toastUpdateData;
        } else if (UIDataTypeDef.TYPE_LOADINGDIALOG.equals(data.getString("type"))) {
            LoadingViewData loadingViewData = new LoadingViewData(data);
            loadingViewData.deSerialize();
            uidata = loadingViewData;
        } else if (UIDataTypeDef.TYPE_TOAST.equals(data.getString("type"))) {
            ToastData toastData = new ToastData(data);
            toastData.deSerialize();
            uidata = toastData;
        } else if (UIDataTypeDef.TYPE_IPSETTING.equals(data.getString("type"))) {
            // The settings-style types from here on (IP, Bluetooth, network info) each have one
            // class of their own.
            IPSettingData ipSettingData = new IPSettingData(data);
            ipSettingData.deSerialize();
            uidata = ipSettingData;
        } else if (UIDataTypeDef.TYPE_BLUETOOTH.equals(data.getString("type"))) {
            BluetoothSettingData bluetoothSettingData = new BluetoothSettingData(data);
            bluetoothSettingData.deSerialize();
            uidata = bluetoothSettingData;
        } else if (UIDataTypeDef.TYPE_SHOW_NET_INFO.equals(data.getString("type"))) {
            ShowNetInfoData showNetInfoData = new ShowNetInfoData(data);
            showNetInfoData.deSerialize();
            uidata = showNetInfoData;
        } else if (UIDataTypeDef.TYPE_WIFISELECT.equals(data.getString("type"))) {
            // Wi-Fi selection, password, name-plus-password and settings are four separate types
            // and classes in this chain. None of them falls back to another when its own constant
            // does not match.
            WifiSelectData wifiData = new WifiSelectData(data);
            wifiData.deSerialize();
            uidata = wifiData;
        } else if (UIDataTypeDef.TYPE_WIFI_PWD.equals(data.getString("type"))) {
            WifiPwdData wifiPwdData = new WifiPwdData(data);
            wifiPwdData.deSerialize();
            uidata = wifiPwdData;
        } else if (UIDataTypeDef.TYPE_COMMON_PWD_DATA.equals(data.getString("type"))) {
            // Common password data is a separate type from the Wi-Fi password branch just above.
            CommonPwdData commonPwdData = new CommonPwdData(data);
            commonPwdData.deSerialize();
            uidata = commonPwdData;
        } else if (UIDataTypeDef.TYPE_BANNER.equals(data.getString("type"))) {
            BannerData bennerdata = new BannerData(data);
            bennerdata.deSerialize();
            uidata = bennerdata;
        } else if (UIDataTypeDef.TYPE_PREVIEWBAR.equals(data.getString("type"))) {
            PreViewData previewData = new PreViewData(data);
            previewData.deSerialize();
            uidata = previewData;
        } else if (UIDataTypeDef.TYPE_WEBVIEW.equals(data.getString("type"))) {
            // Three web view types are handled in this chain, TYPE_WEBVIEW here and the share and
            // common ones further down, each with its own class.
            WebViewData webviewData = new WebViewData(data);
            webviewData.deSerialize();
            uidata = webviewData;
        } else if (UIDataTypeDef.TYPE_ROUNDPROGRESS.equals(data.getString("type"))) {
            RoundProgressData roundProgressData = new RoundProgressData(data);
            roundProgressData.deSerialize();
            uidata = roundProgressData;
        } else if (UIDataTypeDef.TYPE_NOSIGNAL.equals(data.getString("type"))) {
            NosignalData noSignalData = new NosignalData(data);
            noSignalData.deSerialize();
            uidata = noSignalData;
        } else if (UIDataTypeDef.TYPE_CHANNEL_INFO.equals(data.getString("type"))) {
            ChannelInfoData channelInfoData = new ChannelInfoData(data);
            channelInfoData.deSerialize();
            uidata = channelInfoData;
        } else if (UIDataTypeDef.TYPE_DTV_CHANNEL_INFO.equals(data.getString("type"))) {
            // The DTV channel info type is checked separately from TYPE_CHANNEL_INFO and maps to
            // its own class.
            DTVChannelInfoData dtvChannelInfoData = new DTVChannelInfoData(data);
            dtvChannelInfoData.deSerialize();
            uidata = dtvChannelInfoData;
        } else if (UIDataTypeDef.TYPE_INFO_PUSH_DATA.equals(data.getString("type"))) {
            PushInfoData pushInfoData = new PushInfoData(data);
            pushInfoData.deSerialize();
            uidata = pushInfoData;
        } else if (UIDataTypeDef.TYPE_MINILOADING.equals(data.getString("type"))) {
            MiniLoadingData miniLoadingData = new MiniLoadingData(data);
            miniLoadingData.deSerialize();
            uidata = miniLoadingData;
        }else if (UIDataTypeDef.TYPE_FILE_LIST.equals(data.getString("type"))) {
            // File list, its detail, filter, extra content, content detail and item order are all
            // separate types scattered through the chain, each with its own data class.
            FileListData fileListData = new FileListData(data);
            fileListData.deSerialize();
            uidata = fileListData;
        } else if (UIDataTypeDef.TYPE_FILE_LIST_DETAIL.equals(data.getString("type"))) {
            FileListDetailData fileListDetailData = new FileListDetailData(data);
            fileListDetailData.deSerialize();
            uidata = fileListDetailData;
        } else if (UIDataTypeDef.TYPE_SYSTEM_INFO.equals(data.getString("type"))) {
            SystemInfoData systemInfoData = new SystemInfoData(data);
            systemInfoData.deSerialize();
            uidata = systemInfoData;
        } else if (UIDataTypeDef.TYPE_LOGIN_DATA.equals(data.getString("type"))) {
            LoginData logindata = new LoginData(data);
            logindata.deSerialize();
            uidata = logindata;
        } else if (UIDataTypeDef.TYPE_PLAYSTATUS_DATA.equals(data.getString("type"))) {
            PlayStatusData playstatusdata = new PlayStatusData(data);
            playstatusdata.deSerialize();
            uidata = playstatusdata;
        } else if (UIDataTypeDef.TYPE_SEARCHVIEW.equals(data.getString("type"))) {
            SearchViewData searchdata = new SearchViewData(data);
            searchdata.deSerialize();
            uidata = searchdata;
        } else if (UIDataTypeDef.TYPE_INFOGROUP_VIEW.equals(data.getString("type"))) {
            InfoGroupData infoGroupData = new InfoGroupData(data);
            infoGroupData.deSerialize();
            uidata = infoGroupData;
        } else if (UIDataTypeDef.TYPE_PREVIEW_INDEX.equals(data.getString("type"))) {
            PreViewIndexData preindexdata = new PreViewIndexData(data);
            preindexdata.deSerialize();
            uidata = preindexdata;
        } else if (UIDataTypeDef.TYPE_MINI_TOAST.equals(data.getString("type"))) {
            MiniToastData minitoastdata = new MiniToastData(data);
            minitoastdata.deSerialize();
            uidata = minitoastdata;
        } else if (UIDataTypeDef.TYPE_SHORTCUT_VOICE.equals(data.getString("type"))) {
            ShortCutVoiceData shortcatvoicedata = new ShortCutVoiceData(data);
            shortcatvoicedata.deSerialize();
            uidata = shortcatvoicedata;
        } else if (UIDataTypeDef.TYPE_FILELIST_FILTER.equals(data.getString("type"))) {
            FileListFilterData filefilterdata = new FileListFilterData(data);
            filefilterdata.deSerialize();
            uidata = filefilterdata;
        } else if (UIDataTypeDef.TYPE_WIFI_NAME_PWD.equals(data.getString("type"))) {
            WifiNamePwdData wifiNamePwdData = new WifiNamePwdData(data);
            wifiNamePwdData.deSerialize();
            uidata = wifiNamePwdData;
        } else if (UIDataTypeDef.TYPE_LOCALNAME_DATA.equals(data.getString("type"))) {
            LocalNameData localnameData = new LocalNameData(data);
            localnameData.deSerialize();
            uidata = localnameData;
        } else if (UIDataTypeDef.TYPE_RING_RIGHTVIEW.equals(data.getString("type"))) {
            // The ring right view type maps to SkyRingRightData.
            SkyRingRightData ringRightData = new SkyRingRightData(data);
            ringRightData.deSerialize();
            uidata = ringRightData;
        } else if (UIDataTypeDef.TYPE_MUTEBAR_VIEW.equals(data.getString("type"))) {
            MuteBarData mutebarData = new MuteBarData(data);
            mutebarData.deSerialize();
            uidata = mutebarData;
        } else if (UIDataTypeDef.TYPE_TWO_DIMENTION_VIEW.equals(data.getString("type"))) {
            // The two-dimension view type maps to TwoDimData.
            TwoDimData twodimData = new TwoDimData(data);
            twodimData.deSerialize();
            uidata = twodimData;
        } else if (UIDataTypeDef.TYPE_SHARE_WEBVIEW.equals(data.getString("type"))) {
            SkyShareWebData shareweb = new SkyShareWebData(data);
            shareweb.deSerialize();
            uidata = shareweb;
        } else if (UIDataTypeDef.TYPE_TVDLANPUSH_VIEW.equals(data.getString("type"))) {
            DlanPushData dlanpushData = new DlanPushData(data);
            dlanpushData.deSerialize();
            uidata = dlanpushData;
        } else if (UIDataTypeDef.TYPE_TVPROGRAMORDER_DATA.equals(data.getString("type"))) {
            TVProgramOrderData orderData = new TVProgramOrderData(data);
            orderData.deSerialize();
            uidata = orderData;
        } else if (UIDataTypeDef.TYPE_COMMON_WEBVIEW.equals(data.getString("type"))) {
            SkyCommonWebData webData = new SkyCommonWebData(data);
            webData.deSerialize();
            uidata = webData;
        } else if (UIDataTypeDef.TYPE_FILELIST_EXCONTENTDATA.equals(data.getString("type"))) {
            FileListExContentData excontentdata = new FileListExContentData(data);
            excontentdata.deSerialize();
            uidata = excontentdata;
        } else if (UIDataTypeDef.TYPE_USERSET_DATA.equals(data.getString("type"))) {
            // The user set, bind, info, edit and share types form a run of branches, one class
            // each.
            UserSetData userdata = new UserSetData(data);
            userdata.deSerialize();
            uidata = userdata;
        } else if (UIDataTypeDef.TYPE_USERBIND_DATA.equals(data.getString("type"))) {
            UserBindData userbinddata = new UserBindData(data);
            userbinddata.deSerialize();
            uidata = userbinddata;
        } else if (UIDataTypeDef.TYPE_USERINFO_DATA.equals(data.getString("type"))) {
            UserInfoData userinfodata = new UserInfoData(data);
            userinfodata.deSerialize();
            uidata = userinfodata;
        } else if (UIDataTypeDef.TYPE_USEREDIT_DATA.equals(data.getString("type"))) {
            UserEditData usereditdata = new UserEditData(data);
            usereditdata.deSerialize();
            uidata = usereditdata;
        } else if (UIDataTypeDef.TYPE_USERSHARE_DATA.equals(data.getString("type"))) {
            UserShareData usershare = new UserShareData(data);
            usershare.deSerialize();
            uidata = usershare;
        } else if (UIDataTypeDef.TYPE_BOTTOM_INFO_DATA.equals(data.getString("type"))) {
            BottomInfoBarData bottominfodata = new BottomInfoBarData(data);
            bottominfodata.deSerialize();
            uidata = bottominfodata;
        } else if (UIDataTypeDef.TYPE_LAUNCHER_DATA.equals(data.getString("type"))) {
            // Only TYPE_LAUNCHER_DATA maps to LauncherData; the grid types in the next branch and
            // the status type after it use other classes.
            LauncherData launcherdata = new LauncherData(data);
            launcherdata.deSerialize();
            uidata = launcherdata;
        }
        else if (UIDataTypeDef.TYPE_LAUNCHER_COLLECTION.equals(data.getString("type"))
                || UIDataTypeDef.TYPE_LAUNCHER_ENTERTAINMENT.equals(data.getString("type"))
                || UIDataTypeDef.TYPE_LAUNCHER_HISTORY.equals(data.getString("type"))
                || UIDataTypeDef.TYPE_LAUNCHER_MESSAGE.equals(data.getString("type"))) {
            // This is the only branch tested against several constants at once. Collection,
            // entertainment, history and message payloads all become LauncherGridData, and the
            // factory does not distinguish between them. Because the launcher data branch is
            // tested first, a type equal to both would never reach this one.
            LauncherGridData launchergriddata = new LauncherGridData(data);
            launchergriddata.deSerialize();
            uidata = launchergriddata;
        } else if (UIDataTypeDef.TYPE_LAUNCHER_STATUS_DATA.equals(data.getString("type"))) {
            StatusLauncherData launcherstatusdata = new StatusLauncherData(data);
            launcherstatusdata.deSerialize();
            uidata = launcherstatusdata;
        } else if (UIDataTypeDef.TYPE_VOICE_VIEW_DATA.equals(data.getString("type"))) {
            VoiceViewData voiceViewData = new VoiceViewData(data);
            voiceViewData.deSerialize();
            uidata = voiceViewData;
        } else if (UIDataTypeDef.TYPE_SIDE_KEY_TIP.equals(data.getString("type"))) {
            SideKeyTipData sidekeytipdata = new SideKeyTipData(data);
            sidekeytipdata.deSerialize();
            uidata = sidekeytipdata;
        } else if (UIDataTypeDef.TYPE_UPGRADE_DIALOG_DATA.equals(data.getString("type"))) {
            UpgradeData upgradedata = new UpgradeData(data);
            upgradedata.deSerialize();
            uidata = upgradedata;
        } else if (UIDataTypeDef.TYPE_WIFISETTING_DATA.equals(data.getString("type"))) {
            WifiSettingData wifisettingdata = new WifiSettingData(data);
            wifisettingdata.deSerialize();
            uidata = wifisettingdata;
        } else if (UIDataTypeDef.TYPE_WIFISHOW_NET_INFO.equals(data.getString("type"))) {
            // The Wi-Fi network info type has its own class, separate from the ShowNetInfoData
            // branch earlier in the chain.
            WifiShowNetInfoData wifiNetInfodata = new WifiShowNetInfoData(data);
            wifiNetInfodata.deSerialize();
            uidata = wifiNetInfodata;
        } else if (UIDataTypeDef.TYPE_CHILDREN_LOCK.equals(data.getString("type"))) {
            ChildrenLockData childrenlockdata = new ChildrenLockData(data);
            childrenlockdata.deSerialize();
            uidata = childrenlockdata;
        } else if (UIDataTypeDef.TYPE_SKY_BOTTOM_TIPS.equals(data.getString("type"))) {
            BottomTipsData bottomtips = new BottomTipsData(data);
            bottomtips.deSerialize();
            uidata = bottomtips;
        } else if (UIDataTypeDef.TYPE_DTV_CHANNEL_MANUAL_SEARCH.equals(data.getString("type"))) {
            // The DTV manual channel search type is distinct from TYPE_MANUALSEARCH_DATA further
            // down, and the two map to different classes.
            DtvChannelManualSearchData channelmanualsearchdata = new DtvChannelManualSearchData(data);
            channelmanualsearchdata.deSerialize();
            uidata = channelmanualsearchdata;
        } else if (UIDataTypeDef.TYPE_CLOUDSHARE.equals(data.getString("type"))) {
            CloudShareData sharedata = new CloudShareData(data);
            sharedata.deSerialize();
            uidata = sharedata;
        } else if (UIDataTypeDef.TYPE_CLOUDREGIST.equals(data.getString("type"))) {
            // The cloud register type is mapped to CloudLoginData.
            CloudLoginData registdata = new CloudLoginData(data);
            registdata.deSerialize();
            uidata = registdata;
        } else if (UIDataTypeDef.TYPE_FILE_LIST_CONTENT_DETAIL.equals(data.getString("type"))) {
            FileListContentDetailData detaildata = new FileListContentDetailData(data);
            detaildata.deSerialize();
            uidata = detaildata;
        } else if (UIDataTypeDef.TYPE_ONLINE_CATEGORY.equals(data.getString("type"))) {
            OnlineCategoryData onlinecategorydata = new OnlineCategoryData(data);
            onlinecategorydata.deSerialize();
            uidata = onlinecategorydata;
        } else if (UIDataTypeDef.TYPE_ONLINE_MEDIA_ITEM.equals(data.getString("type"))) {
            OnlineMediaItemData onlinemediaitemdata = new OnlineMediaItemData(data);
            onlinemediaitemdata.deSerialize();
            uidata = onlinemediaitemdata;
        } else if (UIDataTypeDef.TYPE_ONLINE_HOT_MEDIA.equals(data.getString("type"))) {
            OnlineHotMediaData onlinehotmediadata = new OnlineHotMediaData(data);
            onlinehotmediadata.deSerialize();
            uidata = onlinehotmediadata;
        } else if (UIDataTypeDef.TYPE_FILE_LIST_ITEM_ORDER.equals(data.getString("type"))) {
            FileListOrderData listorderdata = new FileListOrderData(data);
            listorderdata.deSerialize();
            uidata = listorderdata;
        } else if (UIDataTypeDef.TYPE_LINE_FOR4K.equals(data.getString("type"))) {
            // The 4K line type maps to DrawLineData.
            DrawLineData linedata = new DrawLineData(data);
            linedata.deSerialize();
            uidata = linedata;
        } else if (UIDataTypeDef.TYPE_HINTINFO_DATE.equals(data.getString("type"))) {
            // TYPE_HINTINFO_DATE maps to HintInfoData.
            HintInfoData hintInfoData = new HintInfoData(data);
            hintInfoData.deSerialize();
            uidata = hintInfoData;
        } else if (UIDataTypeDef.TYPE_MANUALSEARCH_DATA.equals(data.getString("type"))) {
            ManualSearchData manualdata = new ManualSearchData(data);
            manualdata.deSerialize();
            uidata = manualdata;
        } else if (UIDataTypeDef.TYPE_DLNA_DETAIL.equals(data.getString("type"))) {
            DlnaDetailData dlnaDetailData = new DlnaDetailData(data);
            dlnaDetailData.deSerialize();
            uidata = dlnaDetailData;
        } else if (UIDataTypeDef.TYPE_SET_LOCATION.equals(data.getString("type"))) {
                // This is the last branch. It has no trailing else, so any type that gets past
                // this comparison leaves uidata at null.
                SetLocationData setLocationData = new SetLocationData(data);
                setLocationData.deSerialize();
                uidata = setLocationData;
        }
        // By this point uidata holds either the one deserialized object from the matching branch
        // or null when no branch matched. The caller has to check for null before using it.
        return uidata;
    }

}
