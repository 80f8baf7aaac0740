/*
 * Describes a current integer value within an inclusive min..max range, a voice-box origin flag,
 * and a callback command with its parameters and target SKY_SERVICE. toSkyData writes these under
 * fixed keys and deCodeSkyData restores them, setting the range bounds before the current value. A
 * single shared instance is also available through getShortcatVoiceInstance.
 */
package com.obbetia.ui.skydata;

import com.obbetia.defines.SkyModuleDefs.SKY_SERVICE;
import com.obbetia.framework.SkyData;

public class ShortCutVoiceData extends UIData {

    private String cmd = "",    // 回调命令
            cmdparams = "";     // 回调参数

    /**
     * Shared instance, created on the first getShortcatVoiceInstance call. Later calls ignore
     * their arguments, so after a call with (0, 100, 30), a call with (0, 10, 5) still returns the
     * object holding 30.
     */
    private static ShortCutVoiceData instance;
    private SKY_SERVICE cmdService = SKY_SERVICE.SKY_MODULE_UIVIEW_SERVICE;
    private int currentVal = 50, min = 0, max = 100;
    private boolean isVoiceBoxData = false;

    public ShortCutVoiceData() {
        super(UIDataTypeDef.TYPE_SHORTCUT_VOICE);
        this.min = 0;
        this.max = 100;
        this.currentVal = 50;
        this.isVoiceBoxData = false;
    }

    /**
     * The constructors accept _current without checking it against the range, so new
     * ShortCutVoiceData(0, 10, 50) holds 50 even though setCurrentVal would reject that value.
     */
    public ShortCutVoiceData(int _min, int _max, int _current) {
        super(UIDataTypeDef.TYPE_SHORTCUT_VOICE);
        this.min = _min;
        this.max = _max;
        this.currentVal = _current;
        this.isVoiceBoxData = false;
    }

    public ShortCutVoiceData(int _min, int _max, int _current, boolean isVoiceBoxData) {
        super(UIDataTypeDef.TYPE_SHORTCUT_VOICE);
        this.min = _min;
        this.max = _max;
        this.currentVal = _current;
        this.isVoiceBoxData = isVoiceBoxData;
    }

    public ShortCutVoiceData(SkyData recdata) {
        super(recdata);
    }

    public static ShortCutVoiceData getShortcatVoiceInstance(int _min, int _max, int _current) {
        if (instance == null)
            instance = new ShortCutVoiceData(_min, _max, _current);
        return instance;
    }

    @Override
    public SkyData toSkyData() {
        SkyData data = new SkyData();
        data.add("cmd", getCmd());
        data.add("cmdservice", getService().toString());
        data.add("cmdparams", getCmdparams());

        data.add("type", getType());

        data.add("curval", getCurrentVal());
        // The voice-box flag and range bounds are sent along with the value, so the receiver can
        // rebuild the same range check.
        data.add("isvoiceboxdata", isVoiceBoxData());
        data.add("min", this.min);
        data.add("max", this.max);
        return data;
    }

    @Override
    public void deCodeSkyData(SkyData data) {
        // Order matters. min and max are decoded first, so curval is range-checked against the
        // received range. For example, with 0..100 held, a received curval 150 with max 200 is
        // kept.
        setCmd(data.getString("cmd"), data.getString("cmdparams"), SKY_SERVICE.valueOf(data.getString("cmdservice")));
        this.min = data.getInt("min");
        this.max = data.getInt("max");
        setCurrentVal(data.getInt("curval"));
        setVoiceBoxData(data.getBoolean("isvoiceboxdata"));
    }

    public int getCurrentVal() {
        return currentVal;
    }

    /**
     * Bounds are inclusive and out-of-range values are dropped silently. With a range of 0..100, 0
     * and 100 are stored, while -1 or 101 leave the old value in place.
     */
    public void setCurrent(int cur) {
        if (cur < min || cur > max)
            return;
        this.currentVal = cur;
    }

    /**
     * @return min
     */
    public int getMin() {
        return min;
    }

    /**
     * @return max
     */
    public int getMax() {
        return max;
    }

    /**
     * Applies the same inclusive check as setCurrent. deCodeSkyData relies on it, so a received
     * curval outside the received min..max is discarded.
     */
    public void setCurrentVal(int currentVal) {
        if (currentVal < min || currentVal > max)
            return;
        this.currentVal = currentVal;
    }

    /**
     * Sets the callback command; a null command or service keeps the current one.
     */
    public void setCmd(String cmd, String cmdparams, SKY_SERVICE service) {

        if (cmd != null)
            this.cmd = cmd;

        if (service != null)
            this.cmdService = service;

        // Unlike cmd and service, the parameters are replaced even when the argument is null.
        this.cmdparams = cmdparams;
    }

    /**
     * Gets the callback service which should receive the command.
     *
     * @return SKY_SERVICE
     */
    public SKY_SERVICE getService() {
        return cmdService;
    }

    /**
     * @return callback command parameters
     */
    public String getCmdparams() {
        return this.cmdparams;
    }

    /**
     * @return callback command
     */
    public String getCmd() {
        return this.cmd;
    }

    public boolean isVoiceBoxData() {
        return isVoiceBoxData;
    }

    /**
     * 当前数据是否是语音盒子传过来的数据
     */
    public void setVoiceBoxData(boolean isVoiceBoxData) {
        this.isVoiceBoxData = isVoiceBoxData;
    }
}
