package brimero.baselibrary.base.mvp.view;

/**
 * 分页加载的界面。
 */
public interface PageView<T> extends BaseView<T> {
}
