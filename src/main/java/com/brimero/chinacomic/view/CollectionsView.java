/*
 * Callbacks for the collections screen: the comic list arrives through BaseView, and deletion
 * results arrive separately.
 */
package com.brimero.chinacomic.view;

import com.brimero.chinacomic.bean.ComicsEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;

import brimero.baselibrary.base.mvp.view.BaseView;

public interface CollectionsView extends BaseView<ComicsEntity> {
    void delCollectionsSuccess(CommonResponseEntity entity);
}
