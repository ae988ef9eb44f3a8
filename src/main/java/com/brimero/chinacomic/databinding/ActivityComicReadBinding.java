/*
 * Abstract base binding for the comic reader screen that exposes its views as public final fields,
 * each set once by the constructor from values a subclass passes in. The two included bar bindings
 * are registered as contained bindings, so they are tied to this binding.
 */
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
public abstract class ActivityComicReadBinding extends ViewDataBinding {

    protected ActivityComicReadBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ComicReadFootViewBindingImpl layoutFooter
        , ComicReadHeadViewBindingImpl layoutHeader
        , RecyclerView rvContent
        , View statusView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutFooter = layoutFooter;
        // Registering the footer binding as contained links it to this parent binding; the header
        // is registered the same way right after.
        setContainedBinding(this.layoutFooter);
        this.layoutHeader = layoutHeader;
        setContainedBinding(this.layoutHeader);
        this.rvContent = rvContent;
        this.statusView = statusView;
    }
    @NonNull
    public final ComicReadFootViewBindingImpl layoutFooter;
    @NonNull
    public final ComicReadHeadViewBindingImpl layoutHeader;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final View statusView;
}
