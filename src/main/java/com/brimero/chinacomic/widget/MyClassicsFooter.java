package com.brimero.chinacomic.widget;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * The load-more footer of every refresh layout of the app (see ComicApplication): the classic
 * footer with its arrow, progress and state text.
 */
public class MyClassicsFooter extends ClassicsFooter implements RefreshFooter {

    public MyClassicsFooter(Context context) {
        super(context);
    }
}
