/*
 * Callbacks for the message screen: messages arrive through RefreshView, plus the result of
 * changing a message's status.
 */
package com.brimero.chinacomic.view;

import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.bean.MessageEntity;

import brimero.baselibrary.base.mvp.view.RefreshView;

public interface MessageView extends RefreshView<MessageEntity> {

    void messageStatusChangeSuccess(CommonResponseEntity entity);
}
