/*
 * Modal confirm/cancel dialog with a title, body text and an optional cancel button. Its views
 * exist only after onCreate, which Dialog runs when it is first shown. The chained setters are
 * therefore meant for the instance returned by showPermission or display(). Button taps go to a
 * PermissionListener, and the dialog closes after the listener runs.
 */
package com.brimero.chinacomic.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brimero.chinacomic.R;

public class PermissionDialog extends Dialog {


    private TextView contentView;
    private TextView titleView;
    private TextView cancelButton;
    private TextView confirmButton;
    private PermissionListener listener;
    private View divider;

    /**
     * Read in onCreate; false hides both the cancel button and its divider, leaving confirm as the
     * only action.
     */
    private boolean showCancel;

    public PermissionDialog(Context context, boolean showCancel) {
        super(context, R.style.DialogStyle);
        this.showCancel = showCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permisson_dialog);
        bindViews();
        if (!showCancel) {
            cancelButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        bindListeners();
        // The same style resource is also applied as the window animation set.
        getWindow().setWindowAnimations(R.style.DialogStyle);
    }


    /**
     * Creates and shows the dialog in one call, so the returned instance already has its views
     * bound and can be configured by chaining.
     */
    public static PermissionDialog showPermission(Context context, boolean showCancel) {
        return new PermissionDialog(context, showCancel).display();
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing and the dialog stays open; with one, the
                // callback runs before dismiss.
                if (listener != null) {
                    listener.onConfirm();
                    dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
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
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        cancelButton = findViewById(R.id.not);
        confirmButton = findViewById(R.id.ok);
        divider = findViewById(R.id.divider);
    }

    /**
     * titleView is null until onCreate, so calling this or any other view setter before display()
     * throws a NullPointerException.
     */
    public PermissionDialog setTitle(String newTitle) {
        titleView.setText(newTitle);
        return this;
    }

    public PermissionDialog setContent(String newContent) {
        contentView.setText(newContent);
        return this;
    }

    public PermissionDialog setConfirmText(String newConfirm) {
        confirmButton.setText(newConfirm);
        return this;
    }

    public PermissionDialog display() {
        show();
        return this;
    }

    public PermissionDialog setTitleColor(int newColor) {
        titleView.setTextColor(newColor);
        return this;
    }

    public PermissionDialog setContentColor(int newColor) {
        contentView.setTextColor(newColor);
        return this;
    }

    public PermissionDialog setConfirmTextColor(int newColor) {
        confirmButton.setTextColor(newColor);
        return this;
    }

    public PermissionDialog setListener(PermissionListener newListener) {
        listener = newListener;
        return this;
    }

    public interface PermissionListener {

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
