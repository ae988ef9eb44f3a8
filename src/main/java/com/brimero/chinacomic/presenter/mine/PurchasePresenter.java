/*
 * Drives coin buying against a PayView in three steps: list the products, create an order for one,
 * then send the purchase proof so the order is paid. getProducts posts with no parameters and
 * reports through responseSuccess. createOrder sends the chosen product id and reports through
 * creatOrderSuccess. pay sends the purchase data, its signature and the order id, and reports
 * through paySuccess or payFail. The presenter keeps no state between calls, so nothing here links
 * the steps. The order id that pay sends comes entirely from its caller, for example one taken
 * from the OrderEntity delivered to creatOrderSuccess.
 */
package com.brimero.chinacomic.presenter.mine;

import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.bean.OrderEntity;
import com.brimero.chinacomic.bean.ProductEntity;
import com.brimero.chinacomic.view.PayView;
import com.brimero.chinacomic.util.RequestParams;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

/**
 * 商品购买
 */
public class PurchasePresenter extends BasePresenter<PayView> {


    public PurchasePresenter(PayView view) {
        super(view);
    }

    public void getProducts(){
        RequestParams requestParamsBuild = new RequestParams();
        // The product list request carries no parameters.
        HttpManager.getInstance().post("https://api.comic.example/ucenter/goodsList",
                requestParamsBuild.build(), new JsonCallback<ProductEntity>() {
                    @Override
                    public void onError(String msg) {
                        view.responseFail(msg);
                    }

                    @Override
                    public void onData(ProductEntity data) {
                        view.responseSuccess(data);
                    }
                });
    }

    /**
     * 创建订单
     * @param productId 商品ID
     */
    public void createOrder(String productId){
       RequestParams requestParamsBuild = new RequestParams();
       // The product id is sent under the key coin_id.
       requestParamsBuild.put("coin_id", productId);

       HttpManager.getInstance().get("https://api.comic.example/ucenter/addOrder",
               requestParamsBuild.build(), new JsonCallback<OrderEntity>() {
                    @Override
                    public void onError(String msg) {
                        // Order failures share responseFail with the product list request.
                        view.responseFail(msg);
                    }

                    @Override
                    public void onData(OrderEntity data) {
                        view.creatOrderSuccess(data);
                    }
               });
    }

    /**
     * 支付
     * @param purchaseData 交易凭证
     * @param signatureData 交易凭证签名
     * @param orderInnerId  订单id
     */
    public void pay(String purchaseData,String signatureData,String orderInnerId){
        RequestParams requestParamsBuild = new RequestParams();
        // The three values go under purchase_data, signature and order_id and are forwarded
        // unchanged.
        requestParamsBuild.put("purchase_data",purchaseData)
                .put("signature",signatureData)
                .put("order_id",orderInnerId);

        HttpManager.getInstance().get("https://api.comic.example/ucenter/pay",
                requestParamsBuild.build(), new JsonCallback<CommonResponseEntity>() {
                    @Override
                    public void onError(String msg) {
                        // Payment errors go to payFail rather than responseFail, which keeps them
                        // apart from listing and ordering errors.
                        view.payFail(msg);
                    }

                    @Override
                    public void onData(CommonResponseEntity data) {
                        // A successful payment reply is delivered through paySuccess as a
                        // CommonResponseEntity.
                        view.paySuccess(data);
                    }
                });

    }
}
