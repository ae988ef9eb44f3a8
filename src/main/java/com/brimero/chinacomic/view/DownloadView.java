/*
 * Callbacks for the download screen. The downloadable episode list arrives through BaseView,
 * alongside the book's chapter list, the success or failure of paying for selected chapters, and
 * the coin count.
 */
package com.brimero.chinacomic.view;

import com.brimero.chinacomic.bean.ChapterListEntity;
import com.brimero.chinacomic.bean.CoinEntity;
import com.brimero.chinacomic.bean.DownloadConsumeEpisodeEntity;
import com.brimero.chinacomic.bean.DownloadEpisodeListEntity;

import brimero.baselibrary.base.mvp.view.BaseView;

public interface DownloadView extends BaseView<DownloadEpisodeListEntity> {

    void getBookEpisodeListSuccess(ChapterListEntity entity);

    void downloadChaptersConsumeSuccess(DownloadConsumeEpisodeEntity episodeEntity);

    void downloadChaptersConsumeFail(String msg);

    void getCoinNumSuccss(CoinEntity entity);
}
