/*
 * Abstract base binding for the episode comment screen. It holds a title bar, a line view, a
 * refreshable list with a status layout, and an included comment input binding, each stored once
 * in a public final field.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brimero.chinacomic.widget.StatusLayout;
import com.brimero.chinacomic.widget.Titlebar;

import brimero.baselibrary.widget.RefreshLayout;

public abstract class ActivityEpisodeCommentBinding extends ViewDataBinding {

    protected ActivityEpisodeCommentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View line
        , CommentInputBaseBinding layoutComment
        , RecyclerView recyclerView
        , RefreshLayout refreshLayout
        , StatusLayout statusLayout
        , Titlebar titleBar
    ) {
        // localFieldCount goes straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.line = line;
        this.layoutComment = layoutComment;
        // The included comment input is registered as contained, so it is linked to this parent
        // binding.
        setContainedBinding(this.layoutComment);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusLayout = statusLayout;
        this.titleBar = titleBar;
    }
    @NonNull
    public final View line;
    /**
     * Typed as CommentInputBaseBinding, the same type the comment detail screen uses for its
     * bottom input.
     */
    @NonNull
    public final CommentInputBaseBinding layoutComment;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final StatusLayout statusLayout;
    @NonNull
    public final Titlebar titleBar;
}
