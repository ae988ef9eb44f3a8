/*
 * Builds the row in code from two framework attributes of the XML tag: a TextView pinned to the
 * left edge and an ImageView pinned to the right, each placed by RelativeLayout rules.
 */
package com.brimero.chinacomic.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimero.chinacomic.R;

/**
 * One entry row: the text given as android:text on the left and the image given as android:src
 * on the right, both centred vertically.
 */
public class TextImageHorizontalView extends RelativeLayout {

    /**
     * Sorted by attribute id, as obtainStyledAttributes requires: src comes before text.
     */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    /**
     * With no attribute set both lookups find nothing, so the row starts with no text and no
     * image.
     */
    public TextImageHorizontalView(Context context) {
        this(context, null);
    }

    public TextImageHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The indices follow the order of ATTRS: 0 is src and 1 is text. A missing attribute reads
        // as null, which leaves that child empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ATTRS);
        TextView textView = new TextView(context);
        textView.setText(typedArray.getText(1));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(ContextCompat.getColor(context, R.color.Cr_222222));
        textView.setTextSize(15);
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(typedArray.getDrawable(0));
        // Both values are read before recycle, because a TypedArray must not be used after it is
        // recycled.
        typedArray.recycle();

        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(ALIGN_PARENT_LEFT, TRUE);
        textParams.addRule(CENTER_VERTICAL, TRUE);
        addView(textView, textParams);

        LayoutParams imageParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
        imageParams.addRule(CENTER_VERTICAL, TRUE);
        addView(imageView, imageParams);
    }
}
