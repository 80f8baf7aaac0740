/*
 * deSerialize reads "type" itself and leaves the other keys to the subclass's deCodeSkyData, while
 * toSkyData builds the outgoing form.
 */
package com.obbetia.ui.skydata;

import com.obbetia.framework.SkyData;

/**
 * Base of the UI data messages. A message is built either from its type, to be sent with
 * toSkyData(), or from a received SkyData, which deSerialize() then decodes.
 */
public abstract class UIData {

    private String type;
    private SkyData data;

    public UIData(String type) {
        this.type = type;
    }

    public UIData(SkyData data) {
        // An object made this way has no type until deSerialize runs.
        this.data = data;
    }

    public String getType() {
        return type;
    }

    /**
     * Decodes the SkyData this object was made from. It runs apart from the constructor so that
     * the subclass's field defaults are already set when deCodeSkyData reads over them.
     */
    public void deSerialize() {
        // An object built from its type has no data, so deSerialize does nothing for it.
        if (data == null) {
            return;
        }
        type = data.getString("type");
        deCodeSkyData(data);
    }

    public abstract SkyData toSkyData();

    public abstract void deCodeSkyData(SkyData data);
}
