/*
 * Shows a list of video episodes as a five-column grid in a popup and reports which cell the user
 * taps. The adapter is built in initData over the list passed to the constructor, so initData must
 * run before initListener or setEpisodes, which both use it. Taps are forwarded as a position to
 * an optional EpisodeSelectListener, and the close button dismisses the popup.
 */
package com.brimero.chinacomic.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.adapter.VideoEpisodeSizeAdapter;
import com.brimero.chinacomic.base.BasePopupWindow;
import com.brimero.chinacomic.bean.VideoEpisodeInfoEntity;

import java.util.List;

import brimero.baselibrary.adapter.BaseAdapterListener;
import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.util.DensityUtils;

public class EpisodeSelectPopup extends BasePopupWindow<List<VideoEpisodeInfoEntity>> {

    private ImageView closeButton;
    private RecyclerView episodeList;
    private VideoEpisodeSizeAdapter episodeAdapter;
    /**
     * Optional; while it is null, episode taps are ignored.
     */
    private EpisodeSelectListener listener;

    public EpisodeSelectPopup(Activity activity, View parent, List<VideoEpisodeInfoEntity> data) {
        super(activity, parent, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_select_episode;
    }

    @Override
    protected void initView(View view) {
        closeButton = view.findViewById(R.id.iv_close);
        episodeList = view.findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        // Five columns per row, so position 11 lands in the third row, second column (11 / 5 = 2,
        // 11 % 5 = 1, both counted from zero).
        episodeList.setLayoutManager(new GridLayoutManager(activity, 5));
        episodeList.setAdapter(episodeAdapter = new VideoEpisodeSizeAdapter(R.layout.item_select_video_detail_episode,
                0, data, 1));
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    protected void initListener() {
        closeButton.setOnClickListener(view -> onCloseClick(view));
        episodeAdapter.setOnItemClickListener(new BaseAdapterListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.BaseViewHolder baseViewHolder, int itemPosition, Object o) {
                selectEpisode(baseViewHolder, itemPosition, (VideoEpisodeInfoEntity) o);
            }

            // Only the adapter position reaches the listener; the item object is not passed on.
            void selectEpisode(BaseRecyclerAdapter.BaseViewHolder baseViewHolder, int itemPosition, VideoEpisodeInfoEntity data) {
                if (listener != null) {
                    listener.onEpisodeClick(itemPosition);
                }
            }
        });
    }

    /**
     * Replaces the adapter's data, so the adapter from initData must already exist.
     */
    public void setEpisodes(List<VideoEpisodeInfoEntity> data) {
        episodeAdapter.setData(data);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the height is set so the popup fills from the anchor's visible bottom edge
        // to the screen bottom; e.g. a 2000 px screen with the anchor ending at 600 px gives a
        // 1400 px popup. Below API 24 the current height is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? DensityUtils.getScreenHeight(anchor.getContext())
                    : anchor.getResources().getDisplayMetrics().heightPixels;
            height -= visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    public void setListener(EpisodeSelectListener listener) {
        this.listener = listener;
    }


    public interface EpisodeSelectListener {
        void onEpisodeClick(int position);
    }
}
