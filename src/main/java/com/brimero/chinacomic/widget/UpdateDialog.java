/*
 * Confirm/cancel dialog on the update_dialog layout with an editable title, body, button labels
 * and confirm color. It also controls whether the back key or an outside tap can close it. Setters
 * that touch views need the instance returned by showUpdate or display(), because views are bound
 * in onCreate on first show. The two cancelable setters only change dialog flags and work at any
 * time. Button taps call the UpdateListener, then dismiss.
 */
package com.brimero.chinacomic.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brimero.chinacomic.R;

public class UpdateDialog extends Dialog {

    private TextView content;
    private TextView title;
    private TextView cancel;
    private TextView ok;
    private UpdateListener listener;
    private View divider;

    /**
     * false hides the cancel button and its divider, so confirm is the only button.
     */
    private boolean showCancel;

    public UpdateDialog(Context context, boolean showCancel) {
        super(context, R.style.DialogStyle);
        this.showCancel = showCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
        bindViews();
        if (!showCancel) {
            cancel.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        bindListeners();
        getWindow().setWindowAnimations(R.style.DialogStyle);
    }


    public static UpdateDialog showUpdate(Context context, boolean showCancel) {
        return new UpdateDialog(context, showCancel).display();
    }

    private void bindListeners() {
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                    // With no listener the tap leaves the dialog open; with one, dismiss follows
                    // the callback.
                    dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                    dismiss();
                }
            }
        });
    }

    /**
     * Binds views of the dialog
     */
    private void bindViews() {
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        cancel = findViewById(R.id.not);
        ok = findViewById(R.id.ok);
        divider = findViewById(R.id.divider);
    }

    public UpdateDialog setTitle(String newTitle) {
        title.setText(newTitle);
        return this;
    }

    public UpdateDialog setContent(String newContent) {
        content.setText(newContent);
        return this;
    }

    public UpdateDialog setCancelText(String newCancel) {
        cancel.setText(newCancel);
        return this;
    }

    public UpdateDialog setConfirmText(String newConfirm) {
        ok.setText(newConfirm);
        return this;
    }

    public UpdateDialog display() {
        show();
        return this;
    }

    public UpdateDialog setConfirmTextColor(int newColor) {
        ok.setTextColor(newColor);
        return this;
    }

    public UpdateDialog setListener(UpdateListener newListener) {
        listener = newListener;
        return this;
    }

    /**
     * Controls only taps outside the window; the back key is governed by setDismissable.
     */
    public UpdateDialog setTouchOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * setCancelable(false) stops both the back key and outside taps from closing the dialog, so
     * the buttons become the only way out once a listener is set.
     */
    public UpdateDialog setDismissable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public interface UpdateListener {

        /**
         * Handles the confirm button click event
         */
        void onConfirm();

        /**
         * Handles the cancel button click event
         */
        void onCancel();
    }
}
