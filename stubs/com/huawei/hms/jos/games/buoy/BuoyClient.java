// Stand-in for HMS's floating buoy: a small placeholder on the activity.
package com.huawei.hms.jos.games.buoy;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BuoyClient {
    private final TextView buoy;

    /**
     * Unlike HMS, this puts a hidden text label into the activity's own layout.
     */
    public BuoyClient(Activity activity) {
        buoy = new TextView(activity);
        buoy.setText("浮标");
        buoy.setTag("buoy");
        buoy.setTextColor(Color.WHITE);
        buoy.setBackgroundColor(0xFFC62828);
        buoy.setVisibility(View.GONE);
        activity.addContentView(buoy, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void showFloatWindow() {
        buoy.setVisibility(View.VISIBLE);
    }

    public void hideFloatWindow() {
        buoy.setVisibility(View.GONE);
    }
}
