package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Views of the reader: the page list, the status-bar spacer and the included header and footer
 * bars.
 */
public abstract class RecyclerBindingBase extends ViewDataBinding {

    protected RecyclerBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ChapterBarBinding layoutFooter
        , TitleBarBinding layoutHeader
        , RecyclerView rvContent
        , View statusView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutFooter = layoutFooter;
        setContainedBinding(this.layoutFooter);
        this.layoutHeader = layoutHeader;
        setContainedBinding(this.layoutHeader);
        this.rvContent = rvContent;
        this.statusView = statusView;
    }
    @NonNull
    public final ChapterBarBinding layoutFooter;
    @NonNull
    public final TitleBarBinding layoutHeader;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final View statusView;
}
