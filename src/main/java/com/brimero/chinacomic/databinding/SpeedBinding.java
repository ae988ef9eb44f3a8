/*
 * Binds a layout of speed and quality text views with no variables. mapBindings fills ten slots:
 * nine views found by ID go to AbstractSpeedBinding, and the LinearLayout root stays here. Once
 * built, only the dirty flag changes; invalidateAll sets it, and executeBindings clears it without
 * writing to any view.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimero.chinacomic.R;

public class SpeedBinding extends AbstractSpeedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_speed, 1);
        viewsWithIds.put(R.id.tv_speed1, 2);
        viewsWithIds.put(R.id.tv_speed2, 3);
        viewsWithIds.put(R.id.tv_speed3, 4);
        viewsWithIds.put(R.id.tv_speed4, 5);
        viewsWithIds.put(R.id.tv_speed5, 6);
        viewsWithIds.put(R.id.tv_quality1, 7);
        viewsWithIds.put(R.id.tv_quality2, 8);
        // ll_speed takes slot 1, the five speed views take slots 2 to 6, and the three quality
        // views take slots 7 to 9. Slot 0 is the root.
        viewsWithIds.put(R.id.tv_quality3, 9);
    }
    // views
    @NonNull
    private final LinearLayout speedLayout;

    private long dirtyFlags = -1;
    public SpeedBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine IDs listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private SpeedBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives ll_speed, then the quality views (slots 7 to 9), then the speed views
        // (slots 2 to 6), which is not slot order. For example, the argument after ll_speed is
        // slot 7, tv_quality1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.speedLayout = (android.widget.LinearLayout) bindings[0];
        this.speedLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 keeps hasPendingBindings true until the pass runs.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts every id and stores nothing.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
