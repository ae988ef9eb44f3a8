/*
 * Callbacks a presenter uses to deliver a request's success, failure or end of refresh.
 */
package brimero.baselibrary.base.mvp.view;

/**
 * 界面回调：请求成功、请求失败、结束刷新或加载更多。
 * 没有刷新控件的界面不需要结束刷新，所以 finishRefreshOrLoadMore 默认什么也不做。
 */
public interface BaseView<T> {

    void responseSuccess(T data);

    void responseFail(String message);

    default void finishRefreshOrLoadMore() {
    }
}
