/*
 * Shows a paid-reading dialog whose charge text opens PurchaseActivity. initViews casts the base
 * binding and attaches the click, which goes through onPayClick to openPurchase.
 */
package com.brimero.chinacomic.core;

import android.view.View;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.base.BaseDialogFragment;
import com.brimero.chinacomic.databinding.FragmentPaidReadBinding;
import com.brimero.chinacomic.mine.PurchaseActivity;
import com.brimero.chinacomic.util.ActivityNavigator;

/**
 * 付费阅读
 */

public class PaidReadDialogFragment extends BaseDialogFragment {
    private FragmentPaidReadBinding paidReadBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_paid_read;
    }

    @Override
    protected void initViews() {
        // The cast requires the layout's binding to be FragmentPaidReadBinding.
        paidReadBinding = (FragmentPaidReadBinding) binding;
        // The tapped view is passed along but not used; every tap opens the purchase screen.
        paidReadBinding.chargeText.setOnClickListener(view -> onPayClick(view));
    }

    private void onPayClick(View view) {
        openPurchase();
    }

    private void openPurchase() {
        ActivityNavigator.startActivity(getActivity(),PurchaseActivity.class);
    }

}
