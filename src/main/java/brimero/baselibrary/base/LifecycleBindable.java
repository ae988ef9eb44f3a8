package brimero.baselibrary.base;

/**
 * 标记可以把请求绑定到自身生命周期的界面（BaseFragment 把 lifecycleSubject 交给 DefaultRequester）。
 */
public interface LifecycleBindable {
}
