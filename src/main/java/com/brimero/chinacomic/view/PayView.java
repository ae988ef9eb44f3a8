/*
 * Callbacks for the payment screen. Products arrive through BaseView; order creation and payment
 * success or failure each have their own method.
 */
package com.brimero.chinacomic.view;

import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.bean.OrderEntity;
import com.brimero.chinacomic.bean.ProductEntity;

import brimero.baselibrary.base.mvp.view.BaseView;

public interface PayView extends BaseView<ProductEntity> {
    void creatOrderSuccess(OrderEntity entity);

    void paySuccess(CommonResponseEntity commonResponse);

    void payFail(String msg);
}
