/*
 * Binds the paid layout, which has no variables or observable fields. The id table gives eight
 * views slots 1 to 8, and mapBindings collects them from the inflated tree along with the
 * RelativeLayout root in slot 0. The private constructor casts them and passes them to
 * AbstractPaidLayoutBinding. dirtyFlags tracks whether a rebind is pending; invalidateAll sets it
 * and executeBindings clears it.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimero.chinacomic.R;

public class PaidLayoutBinding extends AbstractPaidLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_paid_back, 1);
        viewsWithIds.put(R.id.iv_close_paid_layout, 2);
        viewsWithIds.put(R.id.tv_chapter_name, 3);
        viewsWithIds.put(R.id.tv_lack, 4);
        viewsWithIds.put(R.id.ll_price, 5);
        viewsWithIds.put(R.id.tv_chapter_coin, 6);
        viewsWithIds.put(R.id.tv_my_coin, 7);
        viewsWithIds.put(R.id.tv_purchase, 8);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;
    public PaidLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at index 0 plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private PaidLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not the slot numbers: slot 2
        // (R.id.iv_close_paid_layout) goes before slot 1 (R.id.iv_paid_back). A cast fails if a
        // view in the layout has a different type.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag the root carried for mapBindings; setRootTag then attaches this binding
        // to the root, and invalidateAll schedules the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to super, so there is nothing to observe and no change
        // triggers a rebind.
        return false;
    }
}
