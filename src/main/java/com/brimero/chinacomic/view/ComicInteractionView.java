/*
 * Callbacks for the comic interaction screen, which loads detail info through RefreshView. It also
 * receives results for collecting, popularity, comment lists, play and read records, the episode
 * list, posting comments and appraising comments, each on its own method.
 */
package com.brimero.chinacomic.view;

import com.brimero.chinacomic.bean.CollectResponseEntity;
import com.brimero.chinacomic.bean.ComicDetailInfoEntity;
import com.brimero.chinacomic.bean.CommentListEntity;
import com.brimero.chinacomic.bean.CommentResponseEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.bean.VideoComicEpisodeEntity;

import brimero.baselibrary.base.mvp.view.RefreshView;

public interface ComicInteractionView extends RefreshView<ComicDetailInfoEntity> {
    void collectSuccess(CollectResponseEntity entity);

    void increaseBookPopularity(CommonResponseEntity entity);

    void getCommentListSuccess(CommentListEntity entity);

    void postPlayRecordSuccess(CommonResponseEntity entity);

    void postReadRecordSuccess(CommonResponseEntity entity);

    void getEpisodeListSuccess(VideoComicEpisodeEntity entity);

    void commentSuccess(CommentResponseEntity entity);

    void commentAppraiseSuccess(CommonResponseEntity entity);
}
