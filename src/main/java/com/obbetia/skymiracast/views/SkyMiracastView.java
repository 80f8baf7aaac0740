/*
 * Builds the main screen in code as a vertical LinearLayout that fills its parent and has a
 * background image. It holds three TextViews: a white MAC address label at a fixed offset, then
 * the device name and state labels centred beneath it. Margins are multiplied by a resolution
 * factor and text sizes by a dpi factor, both read once from SkyMiracastActivity when the view is
 * constructed. The public setters fill the labels later; the MAC address and device name go
 * through format string resources.
 */
package com.obbetia.skymiracast.views;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetia.miracast.R;
import com.obbetia.skymiracast.MiracastApp;
import com.obbetia.skymiracast.SkyMiracastActivity;
import com.obbetia.skymiracast.utils.Contans;

public class SkyMiracastView extends LinearLayout {

    /**
     * Pixel offsets for the MAC label before scaling; with reslutionDiv 0.5 they become 287 and
     * 357, because the int cast truncates 287.5 and 357.5.
     */
    private static final int MAC_LEFTMARGIN = 575;
    private static final int MAC_TOPMARGIN = 715;
    private float reslutionDiv = 1;
    private float dpiDiv = 1;
    private TextView deviceTextView;
    private TextView macAddressTV;
    private TextView stateTextView;
    public SkyMiracastView(Context context) {
        super(context);
        // Both factors must be read before createViews, which uses them; they are not re-read
        // afterwards, so later changes do not resize the layout.
        reslutionDiv = SkyMiracastActivity.getResolutionDiv();
        dpiDiv = SkyMiracastActivity.getDpiDiv();
        createViews();
    }

    private void createViews() {
        LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(R.drawable.mainbg);
        this.setLayoutParams(linearLayoutParams);
        // The labels are created with the application context rather than this view's context.
        macAddressTV = new TextView(MiracastApp.getInstance());
        macAddressTV.setTextColor(Color.WHITE);
        // setTextSize without a unit is in sp, so the size is 20 sp multiplied by dpiDiv.
        macAddressTV.setTextSize(20 * dpiDiv);
        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        linearLayoutParams.leftMargin = (int) (MAC_LEFTMARGIN * reslutionDiv);
        linearLayoutParams.topMargin = (int)(MAC_TOPMARGIN * reslutionDiv);
        Log.d(Contans.TAG,"--MAC_TOPMARGIN*reslutionDiv--->>>" + MAC_TOPMARGIN * reslutionDiv);

        this.addView(macAddressTV, linearLayoutParams);

        deviceTextView = new TextView(MiracastApp.getInstance());
        deviceTextView.setTextColor(getResources().getColor(R.color.sateTextColor));
        deviceTextView.setTextSize(30 * dpiDiv);
        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // In the vertical layout this margin is measured from the bottom of the MAC label, not
        // from the top of the screen.
        linearLayoutParams.topMargin = (int)(50 * reslutionDiv);
        // Horizontal centring comes from gravity; the MAC label has none and is placed only by its
        // left margin.
        linearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        this.addView(deviceTextView, linearLayoutParams);

        stateTextView = new TextView(MiracastApp.getInstance());
        stateTextView.setTextColor(getResources().getColor(R.color.sateTextColor));
        stateTextView.setTextSize(30 * dpiDiv);
        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.topMargin = (int)(20 * reslutionDiv);
        linearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        this.addView(stateTextView, linearLayoutParams);
    }


    /**
     * The mac_address resource is a format pattern, and String.format inserts the given value into
     * it. The setters depend on createViews, which the constructor always runs first.
     */
    public void setMacTexViewText(String macTexViewText) {
        String result = MiracastApp.getInstance().getResources().getString(R.string.mac_address);
        result = String.format(result, macTexViewText);
        macAddressTV.setText(result);
    }


    public void setDeviceTextViewText(String deviceTextViewText) {
        String result = MiracastApp.getInstance().getResources().getString(R.string.device_name);
        result = String.format(result, deviceTextViewText);
        deviceTextView.setText(result);
    }


    /**
     * The state text is shown as passed, without a format resource.
     */
    public void setStateTextViewText(String stateTextViewText) {
        stateTextView.setText(stateTextViewText);
    }
}
