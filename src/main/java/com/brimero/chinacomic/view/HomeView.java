/*
 * Callbacks for the home screen: the home data arrives through RefreshView, and login results
 * arrive separately.
 */
package com.brimero.chinacomic.view;

import com.brimero.chinacomic.bean.HomeEntity;
import com.brimero.chinacomic.bean.LoginResponseEntity;

import brimero.baselibrary.base.mvp.view.RefreshView;

public interface HomeView extends RefreshView<HomeEntity> {

    void loginSuccess(LoginResponseEntity entity);
}
