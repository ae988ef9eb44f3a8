/*
 * Callbacks for the search screen: the search list arrives through BaseView, and matching book
 * names arrive separately.
 */
package com.brimero.chinacomic.view;

import com.brimero.chinacomic.bean.SearchListEntity;
import com.brimero.chinacomic.bean.SearchResultEntity;

import brimero.baselibrary.base.mvp.view.BaseView;

public interface SearchView extends BaseView<SearchListEntity> {

    void getSearchBookNamesSuccess(SearchResultEntity entity);
}
