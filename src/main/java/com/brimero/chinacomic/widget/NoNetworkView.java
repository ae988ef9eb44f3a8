package com.brimero.chinacomic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * The state view of StatusLayout when there is no network. Its children come from the layout and
 * are stacked in the centre; StatusLayout makes the whole view the reload button.
 */
public class NoNetworkView extends LinearLayout {

    public NoNetworkView(Context context) {
        this(context, null);
    }

    public NoNetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }
}
