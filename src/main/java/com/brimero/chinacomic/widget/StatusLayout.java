package com.brimero.chinacomic.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.callback.Callback;
import com.brimero.chinacomic.databinding.AbstractEmptyStateBinding;

/**
 * Shows the state of a screen over its content: 0 no network (a tap on it asks for a reload), 1
 * nothing to show, -1 the content itself. The state views come from R.layout.status_layout and
 * are added on first use, so they lie above the children given in XML.
 */
public class StatusLayout extends FrameLayout {

    private static final int STATUS_NO_NETWORK = 0;
    private static final int STATUS_EMPTY = 1;

    private AbstractEmptyStateBinding binding;
    private Callback reloadCallback;

    public StatusLayout(Context context) {
        super(context);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private AbstractEmptyStateBinding getBinding() {
        if (binding == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.status_layout, this, true);
            // Hidden until setStatus picks a state, so the content stays visible meanwhile.
            binding.getRoot().setVisibility(GONE);
            binding.noNetworkView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reloadCallback != null) {
                        reloadCallback.onCompleted();
                    }
                }
            });
        }
        return binding;
    }

    /**
     * Any value other than 0 and 1 shows the content.
     */
    public void setStatus(int status) {
        AbstractEmptyStateBinding states = getBinding();
        states.getRoot().setVisibility(status == STATUS_NO_NETWORK || status == STATUS_EMPTY ? VISIBLE : GONE);
        states.noNetworkView.setVisibility(status == STATUS_NO_NETWORK ? VISIBLE : GONE);
        states.emptyView.setVisibility(status == STATUS_EMPTY ? VISIBLE : GONE);
    }

    /**
     * The callback runs on each tap of the no-network view.
     */
    public void setOnReloadClickListener(Callback callback) {
        this.reloadCallback = callback;
        getBinding();
    }
}
