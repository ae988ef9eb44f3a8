/*
 * Base class for a consume-record row that holds five final TextViews, for book name, chapter
 * name, coin label, coin amount and creation time, plus a protected record field. The constructor
 * forwards the binding arguments to ViewDataBinding and then stores the views.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Views of one consume-record row. dataBean holds the bound record that the subclass reads.
 */
public abstract class ConsumeRecordItemBindingBase extends ViewDataBinding {

    /**
     * The five TextViews share a type and are taken in alphabetical order. A subclass that passes
     * them in layout order still compiles but shows each value in the wrong label.
     */
    protected ConsumeRecordItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView bookNameText
        , TextView chapterNameText
        , TextView coinLabelText
        , TextView coinText
        , TextView createAtText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bookNameText = bookNameText;
        this.chapterNameText = chapterNameText;
        this.coinLabelText = coinLabelText;
        this.coinText = coinText;
        this.createAtText = createAtText;
    }

    /**
     * Starts null. This class declares it but never sets or reads it.
     */
    protected com.brimero.chinacomic.bean.ConsumeRecordEntity.DataListBean.DataBean dataBean;

    @NonNull
    public final TextView bookNameText;
    @NonNull
    public final TextView chapterNameText;
    @NonNull
    public final TextView coinLabelText;
    @NonNull
    public final TextView coinText;
    @NonNull
    public final TextView createAtText;
}
