/*
 * Shows one consumption record from a DataBean: book name, the coin amount with a minus sign in
 * front, and the creation time. The public constructor maps six views, four by layout tag and two
 * by id, and the private constructor clears the tags and requests a first bind. setDataBean stores
 * the record and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings writes all three
 * texts when either bit is set.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.brimero.chinacomic.R;

public class ConsumeRecordItemBinding extends ConsumeRecordItemBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The coin and chapter-name views are found by id and placed in slots 4 and 5; the other
        // slots come from layout tags.
        sViewsWithIds.put(R.id.tv_coin, 4);
        sViewsWithIds.put(R.id.tv_chapter_name, 5);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ConsumeRecordItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ConsumeRecordItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 5, 4, 3 and 1 are passed, in that order, as the base class's five TextViews;
        // slot 0 is the root layout.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.bookNameText.setTag(null);
        this.coinText.setTag(null);
        this.createAtText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. A non-DataBean value throws ClassCastException at the
        // cast, and any other id returns false.
        if (2 == variableId) {
            setDataBean((com.brimero.chinacomic.bean.ConsumeRecordEntity.DataListBean.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the record, sets bit 0x1, notifies property 2 and schedules a rebind; null is
     * accepted.
     */
    public void setDataBean(@Nullable com.brimero.chinacomic.bean.ConsumeRecordEntity.DataListBean.DataBean dataBean) {
        this.dataBean = dataBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting the flags under the lock keeps a concurrent setDataBean from
            // losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataBeanBookName = null;
        java.lang.String coinString = null;
        com.brimero.chinacomic.bean.ConsumeRecordEntity.DataListBean.DataBean dataBean = this.dataBean;
        int dataBeanCoin = 0;
        java.lang.String dataBeanCreateAt = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null record the name and time stay null and the coin stays 0, so the coin
                // text reads "-0".
                if (dataBean != null) {
                    // read dataBean.bookName
                    dataBeanBookName = dataBean.getBook_name();
                    // read dataBean.coin
                    dataBeanCoin = dataBean.getCoin();
                    // read dataBean.createAt
                    dataBeanCreateAt = dataBean.getCreate_at();
                }


                // read ("-") + (dataBean.coin)
                coinString = ("-") + (dataBeanCoin);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.bookNameText, dataBeanBookName);
            TextViewBindingAdapter.setText(this.coinText, coinString);
            TextViewBindingAdapter.setText(this.createAtText, dataBeanCreateAt);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
