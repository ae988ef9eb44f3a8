/*
 * Builds a white title bar entirely in code inside this RelativeLayout. It holds a hidden left
 * text button, a back icon on the left, a centered bold title, and a text button, text view and
 * icon on the right. The constructor reads the TopBar XML attributes with fallbacks, creates and
 * styles the children, adds them, and routes clicks to one TopbarClickListener: left views call
 * onLeftClick and right views call onRightClick. Chained setters change the title, icons and right
 * text later. Measuring first lets AutoLayoutHelper rescale children outside the layout editor.
 */
package com.brimero.chinacomic.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.base.BaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoLayoutHelper;

import brimero.baselibrary.util.DensityUtils;

/**
 * Title bar for the application, with additional parameter, [leftTextSize], [rightText],
 * [rightTextColor], [rightTextSize], [title], [titleTextSize], [titleColor]
 */
public class Titlebar extends RelativeLayout {

    private Button leftButton;
    private TextView titleView;
    private Button rightButton;
    private TextView rightTextView;

    private String titleText;
    private String leftText;
    private String rightText;

    private float leftTextSize;
    private int leftTextColor;

    private float rightTextSize;
    private float titleTextSize;

    private int rightTextColor;
    private int titleColor;

    private RelativeLayout.LayoutParams leftButtonParams;
    private RelativeLayout.LayoutParams rightButtonParams;
    private RelativeLayout.LayoutParams titleParams;
    private RelativeLayout.LayoutParams rightTextParams;
    private RelativeLayout.LayoutParams backParams;
    private RelativeLayout.LayoutParams rightIconParams;
    private ImageView backIcon;
    private ImageView rightIcon;
    /**
     * Single receiver for clicks from every child; while it is null, every tap except the back
     * icon's does nothing.
     */
    private TopbarClickListener listener;
    private Context context;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Titlebar(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        TypedArray typedArray =
                context.obtainStyledAttributes(attributeSet, R.styleable.TopBar);

        // Missing attributes fall back to defaults: right text and title use the Cr_222222 color,
        // right text is 14 dp and title 17 sp (both converted to pixels), and the left text color
        // is 0, which is fully transparent.
        this.leftTextColor = typedArray.getColor(R.styleable.TopBar_tbLeftTextColor, 0);
        this.leftText = typedArray.getString(R.styleable.TopBar_tbLeftText);
        this.leftTextSize = typedArray.getDimension(R.styleable.TopBar_tbLeftTextSize, 0);
        this.rightTextColor = typedArray.getColor(R.styleable.TopBar_tbRightTextColor, getResources().getColor(R.color.Cr_222222));
        this.rightTextSize = typedArray.getDimension(R.styleable.TopBar_tbRightTextSize, DensityUtils.dp2px(context, 14));
        this.rightText = typedArray.getString(R.styleable.TopBar_tbRightText);
        this.titleTextSize = typedArray.getDimension(R.styleable.TopBar_tbTitleSize, DensityUtils.sp2px(context, 17));
        this.titleColor = typedArray.getColor(R.styleable.TopBar_tbTitleTextColor, getResources().getColor(R.color.Cr_222222));
        // The title comes from the standard android:title attribute declared in the TopBar
        // styleable.
        this.titleText = typedArray.getString(R.styleable.TopBar_android_title);

        // Recycled once all values are copied into fields; the array must not be read after this.
        typedArray.recycle();
        this.leftButton = new Button(context);
        this.rightButton = new Button(context);
        this.backIcon = new ImageView(context);
        this.rightIcon = new ImageView(context);
        this.titleView = new TextView(context);
        this.rightTextView = new TextView(context);

        leftButton.setTextColor(leftTextColor);
        leftButton.setGravity(Gravity.CENTER);

        // setTextSize(float) treats 16 as scaled pixels.
        leftButton.setTextSize(16);
        leftButton.setText(leftText);
        // Starts hidden, and nothing in this class makes it visible again, so the back icon is
        // what normally receives left taps.
        leftButton.setVisibility(GONE);


        // A non-empty tbRightText shows the right button with that text; a missing or empty value
        // hides the button.
        if (!TextUtils.isEmpty(rightText)) {
            setRightButtonVisible(true);
            rightButton.setTextColor(rightTextColor);
            rightButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            rightButton.setTextSize(16);
            rightButton.setGravity(Gravity.CENTER);
            rightButton.setPadding(DensityUtils.dp2px(getContext(),10)
                    , DensityUtils.dp2px(getContext(), 2)
                    , DensityUtils.dp2px(getContext(), 10)
                    , DensityUtils.dp2px(getContext(), 15));
            rightButton.setText(rightText);
        } else {
            setRightButtonVisible(false);
        }

        titleView.setText(titleText);
        titleView.setTextColor(titleColor);
        // Setting the size on the paint applies the pixel value from getDimension directly,
        // whereas TextView.setTextSize would read the number as sp.
        titleView.getPaint().setTextSize(titleTextSize);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setGravity(Gravity.CENTER);
        // Single line with middle ellipsis and a 13 em cap, so a long title keeps its start and
        // end and loses the middle.
        titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        titleView.setSingleLine(true);
        titleView.setMaxEms(13);


        // rightTextView stays visible; it is left empty while the right button shows rightText, so
        // the text does not appear twice. setRightText fills it.
        rightTextView.setText(rightButton.getVisibility() == VISIBLE ? null : rightText);
        // Same color and pixel size as the right text settings, capped at 8 ems with middle
        // ellipsis.
        rightTextView.setTextColor(rightTextColor);
        rightTextView.getPaint().setTextSize(rightTextSize);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        rightTextView.setSingleLine(true);
        rightTextView.setMaxEms(8);
        rightTextView.setPadding(DensityUtils.dp2px(getContext(),10)
                ,DensityUtils.dp2px(getContext(),2)
                , DensityUtils.dp2px(getContext(), 15)
                ,DensityUtils.dp2px(getContext(),2));
        this.setBackgroundColor(getResources().getColor(android.R.color.white));

        // Children are added in this order, and later ones draw over earlier ones: left button,
        // right button, title, right text, back icon, right icon. The right button and right text
        // view both align to the right edge and overlap.
        leftButtonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        leftButtonParams.addRule(ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        addView(leftButton, leftButtonParams);

        rightButtonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rightButtonParams.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        addView(rightButton, rightButtonParams);

        titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Centered in the full bar width, independent of the side views, so a wide title can run
        // under them.
        titleParams.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
        addView(titleView, titleParams);

        rightTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rightTextParams.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        addView(rightTextView, rightTextParams);

        // set back

        backParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The back icon is fixed at 41 by 21 dp and vertically centered at the left; its 10 dp
        // side padding leaves 21 dp of width for the image.
        backParams.addRule(ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        backParams.width = DensityUtils.dp2px(getContext(), 41);
        backParams.height = DensityUtils.dp2px(getContext(), 21);
        backIcon.setLayoutParams(backParams);
        backIcon.setPadding(DensityUtils.dp2px(getContext(), 10), 0,
                DensityUtils.dp2px(getContext(), 10), DensityUtils.dp2px(getContext(), 0));
        backIcon.setImageResource(R.mipmap.back);
        addView(backIcon, backParams);

        // set up right icon
        rightIconParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Added without alignment rules, so it sits at the top-left until setRightIcon gives it
        // params aligned to the right edge.
        addView(rightIcon, rightIconParams);

        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });

        // The back icon finishes the host when the context is a BaseActivity and still calls
        // onLeftClick afterwards, so the listener sees the tap after finish() has been requested.
        backIcon.setOnClickListener(v -> {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).finish();
            }
            if (listener != null) {
                listener.onLeftClick();
            }
        });

        rightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
        // The right button, right text and right icon all report onRightClick, so the listener
        // cannot tell which one was tapped.
        rightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
    }

    /**
     * click listener for the buttons
     */
    public interface TopbarClickListener {
        /**
         * event when click the left button
         */
        void onLeftClick();

        /**
         * event when the click the right button
         */
        void onRightClick();
    }

    /**
     * binding the click process with the button
     *
     * @param listener
     */
    public void setOnTopbarClickListener(TopbarClickListener listener) {
        // Replaces any earlier listener; with null, only the back icon still acts, by finishing a
        // BaseActivity.
        this.listener = listener;
    }

    /**
     * set back button visibility
     *
     * @param visible
     */
    public Titlebar setBackVisible(boolean visible) {
        if (visible) {
            backIcon.setVisibility(VISIBLE);
        } else {
            backIcon.setVisibility(GONE);
        }
        return this;
    }

    public Titlebar setRightButtonVisible(boolean visible) {
        rightButton.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public Titlebar setRightText(int id) {
        rightTextView.setText(id);
        return this;
    }

    public String getRightText() {
        // Reads rightTextView, so when tbRightText came from XML and the right button shows it,
        // this returns an empty string until setRightText is called.
        return rightTextView.getText().toString();
    }


    public Titlebar setBackIcon(int icon) {
        // Rebuilds the same 41 by 21 dp left-aligned, vertically centered params and padding the
        // constructor uses, then swaps only the image.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        params.width = DensityUtils.dp2px(getContext(), 41);
        params.height = DensityUtils.dp2px(getContext(), 21);
        backIcon.setLayoutParams(params);
        backIcon.setPadding(DensityUtils.dp2px(getContext(), 10), 0,
                DensityUtils.dp2px(getContext(), 10), DensityUtils.dp2px(getContext(), 0));
        backIcon.setImageResource(icon);
        return this;
    }

    public Titlebar setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
        // The icon takes the full bar height at the right edge with 10 dp left and 20 dp right
        // padding; it draws above the right button and text because it was added last.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        rightIcon.setLayoutParams(params);
        rightIcon.setPadding(DensityUtils.dp2px(getContext(), 10), 0,
                DensityUtils.dp2px(getContext(), 20), 0);
        return this;
    }

    public Titlebar setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public Titlebar setTitleRes(int stringRes) {
        titleView.setText(stringRes);
        return this;
    }

    public ImageView getRightIv() {
        return rightIcon;
    }

    private final AutoLayoutHelper autoLayoutHelper = new AutoLayoutHelper(this);

    @Override
    public AutoRelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated into this bar from XML receive AutoRelativeLayout.LayoutParams built
        // from their attributes.
        return new AutoRelativeLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped in the layout editor; the adjustment runs before super.onMeasure so measuring
        // uses the adjusted params.
        if (!isInEditMode()) {
            autoLayoutHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
