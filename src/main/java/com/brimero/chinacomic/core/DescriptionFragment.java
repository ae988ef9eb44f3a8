package com.brimero.chinacomic.core;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.adapter.ComicInfoAdapter;
import com.brimero.chinacomic.base.BaseFragment;
import com.brimero.chinacomic.base.FragmentNavigator;
import com.brimero.chinacomic.bean.ComicDetailInfoEntity;
import com.brimero.chinacomic.bean.ComicInfoEntity;
import com.brimero.chinacomic.bean.ScoreEntity;
import com.brimero.chinacomic.databinding.FragmentDescriptionBinding;
import com.brimero.chinacomic.event.CollectEvent;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.GridSpacingDecoration;
import com.brimero.chinacomic.util.TextViewUtils;
import com.brimero.chinacomic.widget.ScoreDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import brimero.baselibrary.adapter.BaseAdapterListener;
import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.util.DensityUtils;

/**
 * 漫画详情
 */

public class DescriptionFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Cast from the base class's dataBinding in initData; every view write goes through it.
     */
    private FragmentDescriptionBinding binding;
    private ComicInfoAdapter adapter;
    private List<ComicInfoEntity> datas;
    /**
     * Taken from the host activity; when null no views are filled and the score row ignores taps.
     */
    private ComicDetailInfoEntity.DataBean comicDetailBean;
    /**
     * Set in setComicInfo and passed to ScoreDialog as the target id, so it stays 0 if the bean
     * was null.
     */
    private int bookId;

    @Override
    protected void initTitleBar() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_description;
    }


    @Override
    protected void initListener() {
        binding.llScore.setOnClickListener(this);
        // A tapped recommendation opens a new ComicDetailActivity for that book, passing its id
        // under "book_id".
        adapter.setOnItemClickListener(new BaseAdapterListener<ComicInfoEntity>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.BaseViewHolder viewHolder, int position, ComicInfoEntity data) {
                openComicDetail(viewHolder, position, data);
            }

            private void openComicDetail(BaseRecyclerAdapter.BaseViewHolder viewHolder, int position, ComicInfoEntity data) {
                Map<String, Object> bundleExtra = new HashMap<>();
                bundleExtra.put("book_id", data.getBook_id());
                ActivityNavigator.startActivityWithExtras(mContext, bundleExtra, ComicDetailActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        binding = (FragmentDescriptionBinding) dataBinding;
        // The cast requires the host to be ComicDetailActivity.
        comicDetailBean = ((ComicDetailActivity) mContext).getDataBean();
        // Keeps the grid from taking part in nested scrolling, so it scrolls with its parent.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The 3 dp gap is converted to pixels for the current screen density before being given to
        // the decoration.
        GridSpacingDecoration decoration = new GridSpacingDecoration(3, DensityUtils.dp2px(getContext(), 3.0F), false);
        binding.recyclerView.addItemDecoration(decoration);
        // datas is still unset here; the real list reaches the adapter through setData in
        // setComicInfo.
        adapter = new ComicInfoAdapter(R.layout.item_main_home_grid3, 5, datas);
        binding.recyclerView.setAdapter(adapter);

        if (comicDetailBean != null) {
            setComicInfo();
        }

    }

    private void setComicInfo() {
        // Every field is read from book_info, and the recommended list comes from the bean itself.
        bookId = comicDetailBean.getBook_info().getBook_id();
        // The raw update-day value is turned into readable weekday text by TextViewUtils before
        // being placed in the string resource.
        binding.tvUpdateDay.setText(getString(R.string.update_on_days, TextViewUtils.formatWeekDays(mContext, comicDetailBean.getBook_info().getUpdate_day())));
        binding.tvIntro.setText(comicDetailBean.getBook_info().getIntro());
        binding.tvCopyright.setText(getString(R.string.copy_right, comicDetailBean.getBook_info().getCopyright()));
        binding.tvBrowseNum.setText(String.valueOf(comicDetailBean.getBook_info().getBrowse_num()));
        binding.tvLikeNum.setText(String.valueOf(comicDetailBean.getBook_info().getLike_num()));
        binding.tvScore.setText(comicDetailBean.getBook_info().getScore());
        datas = comicDetailBean.getRecommend();
        adapter.setData(datas);
    }

    @Override
    protected void clickBack() {
        // Removes all three detail fragments from FragmentNavigator before finishing the host,
        // matching the same sequence in EpisodesFragment.
        FragmentNavigator.removeFragment(DescriptionFragment.class);
        FragmentNavigator.removeFragment(EpisodesFragment.class);
        FragmentNavigator.removeFragment(ComicDetailCommentFragment.class);
        mContext.finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_score:
                if (comicDetailBean != null && comicDetailBean.getBook_info() != null) {
                    // isScore 0 means not yet scored; any other value only shows the
                    // already-scored hint.
                    if (comicDetailBean.getBook_info().getIsScore() == 0) {
                        showScoreDialog();
                    } else {
                        showToast(getString(R.string.have_scored_hint));
                    }
                }
                break;
        }
    }

    private void showScoreDialog() {
        // The dialog is given bookId so the submitted score goes to this book.
        ScoreDialog scoreDialog = ScoreDialog.showScore(mContext);
        scoreDialog.setTargetId(bookId);
        scoreDialog.setListener(new ScoreDialog.ScoreListener() {
            @Override
            public void onSubmitSucceeded(ScoreEntity scoreEntity) {
                if (scoreEntity != null && scoreEntity.getData() != null) {
                    // Marking the book scored locally makes the next tap show the hint instead of
                    // reopening the dialog.
                    comicDetailBean.getBook_info().setIsScore(1);
                    // Shows the score returned by the server, which can differ from the score
                    // first displayed.
                    binding.tvScore.setText(scoreEntity.getData().getScore());
                    showToast(getString(R.string.success));
                }
            }

            @Override
            public void onSubmitFailed() {
                // A failed submit shows the same already-scored hint as a tap on a scored book.
                showToast(getString(R.string.have_scored_hint));
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard stops a second registration when onStart runs again, since EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread because it writes to a view. The event's num is shown as the
     * like count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectEvent(CollectEvent collectRecord) {
        if (collectRecord != null) {
            binding.tvLikeNum.setText(String.valueOf(collectRecord.getNum()));
        }
    }
}
