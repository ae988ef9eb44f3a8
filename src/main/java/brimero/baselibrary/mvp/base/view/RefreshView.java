package brimero.baselibrary.mvp.base.view;

/**
 * brimero.baselibrary.base.mvp.view.RefreshView 的另一个名字。
 */
public interface RefreshView<T> extends BaseView<T>, brimero.baselibrary.base.mvp.view.RefreshView<T> {
}
