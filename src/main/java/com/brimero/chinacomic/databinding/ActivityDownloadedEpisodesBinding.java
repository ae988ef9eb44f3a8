/*
 * Abstract base binding for the downloaded episodes screen. It holds a title bar, a list, a
 * download-more text and two memory usage texts, each stored once in a public final field.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brimero.chinacomic.widget.Titlebar;

public abstract class ActivityDownloadedEpisodesBinding extends ViewDataBinding {

    /**
     * The arguments come from the subclass's slot array. The used and left memory texts are
     * separate parameters, so passing them in the wrong order would swap the fields.
     */
    protected ActivityDownloadedEpisodesBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , Titlebar titleBar
        , TextView downloadMoreText
        , TextView leftMemoryText
        , TextView usedMemoryText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.downloadMoreText = downloadMoreText;
        this.leftMemoryText = leftMemoryText;
        this.usedMemoryText = usedMemoryText;
    }
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Titlebar titleBar;
    @NonNull
    public final TextView downloadMoreText;
    @NonNull
    public final TextView leftMemoryText;
    @NonNull
    public final TextView usedMemoryText;
}
