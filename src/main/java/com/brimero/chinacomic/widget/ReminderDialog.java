/*
 * Confirm/cancel dialog on the reminder_dialog layout where only the body text is configurable.
 * onCreate binds the views, hides cancel and its divider when showCancel is false, wires the
 * buttons and sets the window animation. showReminder creates and shows the dialog in one call, so
 * the returned instance is ready for setContent and setListener.
 */
package com.brimero.chinacomic.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brimero.chinacomic.R;

public class ReminderDialog extends Dialog {

    private TextView content;
    private TextView title;
    private TextView cancel;
    private TextView ok;
    private ReminderListener listener;
    private View divider;

    /**
     * Fixed at construction; false leaves the confirm button as the only action.
     */
    private boolean showCancel;

    public ReminderDialog(Context context, boolean showCancel) {
        super(context, R.style.DialogStyle);
        this.showCancel = showCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminder_dialog);
        bindViews();
        if (!showCancel){
            cancel.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        bindListeners();
        getWindow().setWindowAnimations(R.style.DialogStyle);
    }

    public static ReminderDialog showReminder(Context context, boolean showCancel) {
        return new ReminderDialog(context, showCancel).display();
    }

    private void bindListeners() {
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping does nothing until a listener is set; then the callback runs first and
                // the dialog is dismissed after it.
                if (listener != null) {
                    listener.onConfirm();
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

    /**
     * content is bound in onCreate, so call this on the instance returned by showReminder or
     * display().
     */
    public ReminderDialog setContent(String newContent) {
        content.setText(newContent);
        return this;
    }

    public ReminderDialog display() {
        show();
        return this;
    }

    public ReminderDialog setListener(ReminderListener newListener) {
        listener = newListener;
        return this;
    }

    public interface ReminderListener {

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
