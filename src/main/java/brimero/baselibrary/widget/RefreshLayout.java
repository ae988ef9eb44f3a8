/*
 * SmartRefreshLayout under this package's name, with the two constructors needed for creation in
 * code and inflation from XML.
 */
package brimero.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 下拉刷新、上拉加载更多的布局，就是 SmartRefreshLayout。
 */
public class RefreshLayout extends SmartRefreshLayout {

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
