package brimero.baselibrary.base.mvp.view;

/**
 * 可下拉刷新、上拉加载更多的界面。
 */
public interface RefreshView<T> extends PageView<T> {
}
