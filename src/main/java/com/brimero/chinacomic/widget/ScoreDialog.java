/*
 * Lets the user rate a target with a star bar and sends the whole-star score over the network
 * through BookScoreRequest. The close button dismisses without sending anything. Submit truncates
 * the rating, rejects zero with a toast, and otherwise sends the score for targetId. Either
 * network outcome notifies the optional ScoreListener and then dismisses, so the dialog closes
 * after success and failure alike.
 */
package com.brimero.chinacomic.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.base.BaseDialog;
import com.brimero.chinacomic.bean.ScoreEntity;
import com.brimero.chinacomic.presenter.core.BookScoreRequest;

import brimero.baselibrary.net.JsonCallback;
import brimero.baselibrary.util.ToastUtils;

public class ScoreDialog extends BaseDialog {


    private ImageView closeButton;
    private RatingBar ratingBar;
    private TextView submitButton;
    private ScoreListener listener;
    /**
     * Id sent with the score; it stays 0 unless setTargetId is called before submitting.
     */
    private int targetId;

    public ScoreDialog(@NonNull Context context) {
        this(context, 0);
    }

    public ScoreDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_score_layout;
    }

    @Override
    protected void initView() {
        closeButton = findViewById(R.id.iv_close);
        ratingBar = findViewById(R.id.rating_bar);
        submitButton = findViewById(R.id.tv_submit);
    }

    public static ScoreDialog showScore(Context context) {
        return (ScoreDialog) new ScoreDialog(context).showDialog();
    }

    @Override
    protected void initData() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitScore();
            }
        });

    }

    private void submitScore() {
        // The cast drops the fraction: 3.5 stars sends 3, and 0.5 stars becomes 0 and is rejected
        // below.
        int score = (int) ratingBar.getRating();
        if (score == 0) {
            ToastUtils.show(getContext(), getContext().getString(R.string.no_score_hint));
            return;
        }
        BookScoreRequest.scoreBook(targetId, score, new JsonCallback<ScoreEntity>() {
            @Override
            public void onData(ScoreEntity scoreEntity) {
                if (listener != null) {
                    listener.onSubmitSucceeded(scoreEntity);
                }
                dismiss();
            }

            @Override
            public void onError(String message) {
                if (listener != null) {
                    listener.onSubmitFailed();
                }
                dismiss();
            }
        });
    }

    public ScoreDialog setTargetId(int targetId) {
        this.targetId = targetId;
        return this;
    }

    /**
     * Must be set before the request returns to receive its result; with a null listener the
     * dialog still dismisses on either outcome.
     */
    public void setListener(ScoreListener listener) {
        this.listener = listener;
    }

    public interface ScoreListener {
        void onSubmitSucceeded(ScoreEntity scoreEntity);

        void onSubmitFailed();
    }
}
