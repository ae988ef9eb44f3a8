/*
 * Shows the fragment_share layout as a dialog; initViews attaches no data or listeners.
 */
package com.brimero.chinacomic.core;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.base.BaseDialogFragment;

public class ShareFragment extends BaseDialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share;
    }

    @Override
    protected void initViews() {

    }
}
