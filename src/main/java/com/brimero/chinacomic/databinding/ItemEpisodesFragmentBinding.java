/*
 * Holds final references to the six views of one chapter row, which the subclass constructor finds
 * and hands in once. It keeps no state and binds nothing itself. The component, root and local
 * field count go straight to ViewDataBinding.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one chapter row of the episodes tab: name, update time, VIP mark and the like and
 * comment counters.
 */
public abstract class ItemEpisodesFragmentBinding extends ViewDataBinding {

    /**
     * Parameters follow the field order, not layout slot order, so a subclass must cast each slot
     * to the matching position. For example, ItemEpisodesFragmentBindingImpl passes slot 6 second
     * as the comment count.
     */
    protected ItemEpisodesFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView chapterNameView
        , TextView commentCountView
        , LinearLayout likeLayout
        , TextView likeCountView
        , TextView updateTimeView
        , ImageView vipIcon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.chapterNameView = chapterNameView;
        this.commentCountView = commentCountView;
        this.likeLayout = likeLayout;
        this.likeCountView = likeCountView;
        this.updateTimeView = updateTimeView;
        this.vipIcon = vipIcon;
    }
    /**
     * The views are final and set only in the constructor, so callers can read or change them but
     * cannot replace them.
     */
    @NonNull
    public final TextView chapterNameView;
    @NonNull
    public final TextView commentCountView;
    @NonNull
    public final LinearLayout likeLayout;
    @NonNull
    public final TextView likeCountView;
    @NonNull
    public final TextView updateTimeView;
    @NonNull
    public final ImageView vipIcon;
}
