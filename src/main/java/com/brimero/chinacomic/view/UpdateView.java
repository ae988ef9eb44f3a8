/*
 * Callbacks for update checks. Login responses arrive through BaseView, with separate methods for
 * version-update results and for the update status of collected comics.
 */
package com.brimero.chinacomic.view;

import com.brimero.chinacomic.bean.CollectionUpdateEntity;
import com.brimero.chinacomic.bean.LoginResponseEntity;
import com.brimero.chinacomic.bean.VersionUpdateEntity;

import brimero.baselibrary.base.mvp.view.BaseView;

public interface UpdateView extends BaseView<LoginResponseEntity> {

    void checkVersionUpdateSuccess(VersionUpdateEntity entity);

    void getUpdateStatusSuccess(CollectionUpdateEntity entity);
}
