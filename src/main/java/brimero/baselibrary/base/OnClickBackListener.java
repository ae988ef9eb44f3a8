/*
 * Single-method callback for handling a page's back action.
 */
package brimero.baselibrary.base;

/**
 * 页面返回键的回调，BaseActivity.setCodeBack 保存它。
 */
public interface OnClickBackListener {

    void onClickBack();
}
