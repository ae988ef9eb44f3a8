package brimero.baselibrary.base.mvp.presenter;

/**
 * 所有 Presenter 的基类。BaseActivity/BaseFragment 通过反射用 V 作为参数类型的构造方法创建它，
 * 请求结果通过 view 回调给界面。
 */
public class BasePresenter<V> {

    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }
}
