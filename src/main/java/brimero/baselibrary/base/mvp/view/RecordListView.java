package brimero.baselibrary.base.mvp.view;

/**
 * 可刷新的记录列表界面。
 */
public interface RecordListView<T> extends RefreshView<T> {
}
