/*
 * Builds its views from the layout binding in initViews and gathers the five speed and three
 * quality TextViews into arrays, so that a view's array index is the value it reports and stores.
 * The speed choice is read from and written to VideoPlayUtils, which initViews consults on each
 * opening to mark the current speed. Quality is only passed to the listener and is never stored or
 * highlighted. onCreate sets the no-title style before the dialog exists, and setWindowGravity
 * later sizes its window.
 */
package com.brimero.chinacomic.core;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.base.BaseDialogFragment;
import com.brimero.chinacomic.databinding.AbstractSpeedBinding;
import com.brimero.chinacomic.util.VideoPlayUtils;

/**
 * Right-side dialog of the full-screen player: five speeds (index 0 to 4) and three qualities
 * (index 0 to 2). The chosen speed index is stored as the play speed type and marked selected; a
 * tap reports the index to the listener and dismisses the dialog.
 */
public class VideoPlayerSettingFragment extends BaseDialogFragment implements View.OnClickListener {
    private AbstractSpeedBinding settingBinding;
    private PlayerSettingListener listener;
    private TextView[] speedViews;
    private TextView[] qualityViews;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_player_setting;
    }

    @Override
    protected void initViews() {
        // The cast requires the base class to have inflated this fragment's layout into binding;
        // any other binding type fails here with a ClassCastException.
        settingBinding = (AbstractSpeedBinding) binding;
        speedViews = new TextView[]{settingBinding.tvSpeed1, settingBinding.tvSpeed2, settingBinding.tvSpeed3, settingBinding.tvSpeed4, settingBinding.tvSpeed5};
        qualityViews = new TextView[]{settingBinding.tvQuality1, settingBinding.tvQuality2, settingBinding.tvQuality3};
        int speedType = VideoPlayUtils.getPlaySpeedType();
        // If the stored speed type lies outside 0 to 4, no index matches and no speed view is
        // marked selected.
        for (int i = 0; i < speedViews.length; i++) {
            speedViews[i].setSelected(i == speedType);
            speedViews[i].setOnClickListener(this);
        }
        for (TextView qualityView : qualityViews) {
            qualityView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Speed views are checked first, and a match returns before the quality loop runs.
        // Example: tapping tvSpeed3 matches i = 2, so 2 is stored, only index 2 is selected, and 2
        // is reported.
        for (int i = 0; i < speedViews.length; i++) {
            if (v == speedViews[i]) {
                VideoPlayUtils.setPlaySpeedType(i);
                for (int j = 0; j < speedViews.length; j++) {
                    speedViews[j].setSelected(j == i);
                }
                // The listener is optional; without one the speed is still stored, but the player
                // is not told.
                if (listener != null) {
                    listener.onSpeedSelected(i);
                }
                // dismissAllowingStateLoss closes the dialog even after the host's state has been
                // saved, where plain dismiss would throw.
                dismissAllowingStateLoss();
                return;
            }
        }
        // Quality taps are reported only; no selection state is changed or stored for them.
        for (int i = 0; i < qualityViews.length; i++) {
            if (v == qualityViews[i]) {
                if (listener != null) {
                    listener.onQualitySelected(i);
                }
                dismissAllowingStateLoss();
                return;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before the dialog is created, for the style to take effect.
        setStyle(STYLE_NO_TITLE, R.style.dialog_fragment_style2);
    }

    @Override
    protected void setWindowGravity(int gravity) {
        // getDialog() must already return the created dialog here, so this can only run after the
        // dialog exists.
        Window win = getDialog().getWindow();
        if (win != null) {
            // Replaces the default window background with the Cr_88000000 color resource.
            win.setBackgroundDrawable(new ColorDrawable(getResources()
                    .getColor(R.color.Cr_88000000)));
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams wlp = win.getAttributes();
            // Anchored to the right edge at full screen height, with width taken from content.
            wlp.gravity = Gravity.RIGHT | Gravity.FILL_VERTICAL;
            wlp.verticalMargin = 0.0F;
            wlp.horizontalMargin = 0.0F;
            wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            win.setAttributes(wlp);
        }
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    public void setListener(PlayerSettingListener listener) {
        this.listener = listener;
    }

    /**
     * which is the zero-based array index: 0 to 4 for speed and 0 to 2 for quality.
     */
    public interface PlayerSettingListener {
        void onSpeedSelected(int which);

        void onQualitySelected(int which);
    }
}
