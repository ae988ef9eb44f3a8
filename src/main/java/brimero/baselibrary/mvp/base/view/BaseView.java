package brimero.baselibrary.mvp.base.view;

/**
 * brimero.baselibrary.base.mvp.view.BaseView 的另一个名字。
 */
public interface BaseView<T> extends brimero.baselibrary.base.mvp.view.BaseView<T> {
}
