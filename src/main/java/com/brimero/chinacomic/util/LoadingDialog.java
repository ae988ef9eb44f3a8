/*
 * Builds a loading dialog showing a rotating progress image. Touching outside never dismisses it,
 * and back cancels it only when isCancel is true.
 */
package com.brimero.chinacomic.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.brimero.chinacomic.R;

public class LoadingDialog {

    /**
     * 创建加载框
     */
    public static Dialog createLoadingDialog(Context context, boolean isCancel) {
        // The context is cast to Activity, so it must be one. Null or a finishing activity returns
        // null, which callers must check before showing.
        if (context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(
                R.layout.progress_dialog, null);// 得到加载view
        ImageView imageView = view.findViewById(R.id.iv_progress);
        Animation loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.progress_dialog_rotate);
        // The animation starts on the image before the dialog exists; the caller still has to call
        // show on the returned dialog.
        imageView.startAnimation(loadingAnimation);
        Dialog loadingDialog = new Dialog(context, R.style.Loading_dialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(isCancel);
        // 设置布局
        loadingDialog.setContentView(view);
        return loadingDialog;
    }
}
