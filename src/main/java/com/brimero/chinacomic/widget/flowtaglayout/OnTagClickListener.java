package com.brimero.chinacomic.widget.flowtaglayout;

import android.view.View;

/**
 * Told which tag of a FlowTagLayout was tapped.
 */
public interface OnTagClickListener {

    void onTagClick(FlowTagLayout parent, View view, int position);
}
