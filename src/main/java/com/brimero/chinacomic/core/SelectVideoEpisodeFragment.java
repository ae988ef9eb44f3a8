/*
 * Dialog panel on the right edge that shows a video's episodes in a five-column grid and reports
 * which one the user picks. The episodes come from the video_episodes parcelable list in the
 * arguments. A caller sets an EpisodeSelectListener, and a click then closes the dialog and passes
 * the clicked position to it.
 */
package com.brimero.chinacomic.core;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.adapter.VideoEpisodeAdapter;
import com.brimero.chinacomic.base.BaseDialogFragment;
import com.brimero.chinacomic.bean.VideoEpisodeInfoEntity;
import com.brimero.chinacomic.databinding.FragmentSelectVideoEpisodeBinding;

import java.util.List;

import brimero.baselibrary.adapter.BaseAdapterListener;
import brimero.baselibrary.adapter.BaseRecyclerAdapter;

public class SelectVideoEpisodeFragment extends BaseDialogFragment {
    /**
     * Stays null when the fragment has no arguments.
     */
    private List<VideoEpisodeInfoEntity> episodes;
    private VideoEpisodeAdapter adapter;
    private EpisodeSelectListener selectListener;
    private FragmentSelectVideoEpisodeBinding episodeBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_video_episode;
    }

    @Override
    protected void initViews() {
        episodeBinding = (FragmentSelectVideoEpisodeBinding) binding;
        Bundle bundle = getArguments();
        if (bundle != null) {
            episodes = bundle.getParcelableArrayList("video_episodes");
        }
        // Five columns, so for example 23 episodes fill four full rows and three cells of a fifth.
        episodeBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        episodeBinding.recyclerView.setAdapter(adapter = new VideoEpisodeAdapter(R.layout.item_fragment_select_video_episode, 0, episodes));
        adapter.setOnItemClickListener(new BaseAdapterListener<VideoEpisodeInfoEntity>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.BaseViewHolder holder, int position,
                                    VideoEpisodeInfoEntity entity) {
                onEpisodeClick(holder, position, entity);
            }

            public void onEpisodeClick(BaseRecyclerAdapter.BaseViewHolder holder, int position,
                                       VideoEpisodeInfoEntity entity) {
                // Without a listener, clicks are ignored and the dialog stays open. With one, the
                // dialog is dismissed first and then the listener gets the adapter position, which
                // indexes episodes.
                if (selectListener != null) {
                    dismiss();
                    selectListener.onEpisodeSelected(position);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog title and applies the dialog_fragment_style2 theme.
        setStyle(STYLE_NO_TITLE, R.style.dialog_fragment_style2);
    }

    @Override
    protected void setWindowGravity(int gravity) {
        Window win = getDialog().getWindow();
        if (win != null) {
            win.setBackgroundDrawable(new ColorDrawable(getResources()
                    .getColor(R.color.Cr_88000000)));
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams wlp = win.getAttributes();
            // RIGHT with FILL_VERTICAL and a MATCH_PARENT height pins the panel to the right edge
            // at full height, while the WRAP_CONTENT width sizes it to the grid.
            wlp.gravity = Gravity.RIGHT | Gravity.FILL_VERTICAL;
            wlp.verticalMargin = 0.0F;
            wlp.horizontalMargin = 0.0F;
            wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            win.setAttributes(wlp);
        }
    }

    public void setSelectListener(EpisodeSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Receives the zero-based position of the chosen episode.
     */
    public interface EpisodeSelectListener {
        void onEpisodeSelected(int selected);
    }
}
