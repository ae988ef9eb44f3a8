/*
 * Dialog for rating a book with a star bar and sending the score to the server. The book id comes
 * from the book_id argument. Moving the bar updates a status label from the score_status array and
 * slides it under the chosen star. Submit sends the whole-number rating through BookScoreRequest,
 * and on either answer the dialog closes, telling the ScoreCallback whether the score was saved or
 * the request failed.
 */
package com.brimero.chinacomic.core;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.base.BaseDialogFragment;
import com.brimero.chinacomic.bean.ScoreEntity;
import com.brimero.chinacomic.databinding.FragmentVideoComicScoreBinding;
import com.brimero.chinacomic.presenter.core.BookScoreRequest;

import brimero.baselibrary.net.JsonCallback;
import brimero.baselibrary.util.ScreenUtils;

public class VideoComicScoreFragment extends BaseDialogFragment {
    /** 漫画id */
    private int bookId;
    private ScoreCallback scoreCallback;
    private FragmentVideoComicScoreBinding scoreBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_comic_score;
    }

    @Override
    protected void initViews() {
        scoreBinding = (FragmentVideoComicScoreBinding) binding;
        if (getArguments() != null) {
            // getInt returns 0 when the key is missing, and bookId also stays 0 without arguments.
            bookId = getArguments().getInt("book_id");
        }
        initListeners();
    }

    @Override
    protected void setWindowGravity(int gravity) {
        Window window = getDialog().getWindow();
        if (window != null && getActivity() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            window.setBackgroundDrawableResource(R.color.Cr_88000000);
            window.getDecorView().setPadding(0, 0, 0, 0);//消除边距
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The window starts 245dp from the top and fills the rest of the screen height; no
            // navigation bar height is added here.
            lp.height = ScreenUtils.getScreenHeight(getActivity()) - ScreenUtils.dp2px(getActivity(), 245);
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            lp.y = ScreenUtils.dp2px(getActivity(), 245);
            lp.gravity = Gravity.TOP;
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void initListeners() {
        scoreBinding.closeImage.setOnClickListener(this::onCloseClick);
        final String[] scoreStatuses = getResources().getStringArray(R.array.score_status);
        scoreBinding.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A rating of 0 keeps the previous label. Star n picks status n-1 and moves the
                // label (n-1) times 171 pixels to the right; for example, a rating of 3 gives
                // index 2 and a margin of 342, and 2.5 truncates to index 1 and 171.
                if (rating > 0) {
                    scoreBinding.statusText.setText(scoreStatuses[(int) (rating - 1)]);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                            scoreBinding.statusText.getLayoutParams();
                    lp.leftMargin = (int) (rating - 1) * 171;
                    scoreBinding.statusText.setLayoutParams(lp);
                }
            }
        });
        scoreBinding.submitText.setOnClickListener(this::onSubmitClick);
    }

    private void onSubmitClick(View v) {
        submitScore();
    }

    private void submitScore() {
        // The float rating is truncated, so 3.5 stars sends 3. A score of 0 shows the no-score
        // hint and sends nothing.
        int score = (int) scoreBinding.ratingBar.getRating();
        if (score == 0) {
            if (getContext() != null) {
                showToast(getContext().getString(R.string.no_score_hint));
            }
            return;
        }
        // An error is reported as onScoreCancelled. Both paths call the callback before dismiss,
        // and either path closes the dialog.
        BookScoreRequest.scoreBook(bookId, score, new JsonCallback<ScoreEntity>() {
            @Override
            public void onData(ScoreEntity entity) {
                if (scoreCallback != null) {
                    scoreCallback.onScoreSubmitted(entity);
                }
                dismiss();
            }

            @Override
            public void onError(String msg) {
                if (scoreCallback != null) {
                    scoreCallback.onScoreCancelled();
                }
                dismiss();
            }
        });
    }

    public void setScoreCallback(ScoreCallback callback) {
        scoreCallback = callback;
    }

    /**
     * onScoreSubmitted receives the server's ScoreEntity; onScoreCancelled means the score request
     * failed.
     */
    public interface ScoreCallback {
        void onScoreSubmitted(ScoreEntity entity);

        void onScoreCancelled();
    }
}
