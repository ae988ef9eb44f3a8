/*
 * Sends up to three separate reports for one StatisticsBean on the IntentService worker thread: a
 * collect request, a read record and a video-play record. start packs the collect flag and the
 * bean into an intent. onHandleIntent stores them in fields, and handleRecords checks each
 * report's own conditions, so any mix of the three may run. A successful collect posts
 * CollectEvent, and errors from all three requests are dropped.
 */
package com.brimero.chinacomic.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.brimero.chinacomic.bean.CollectResponseEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.bean.StatisticsBean;
import com.brimero.chinacomic.event.CollectEvent;
import com.brimero.chinacomic.presenter.BookCollector;
import com.brimero.chinacomic.presenter.core.VideoComicDetailPresenter;
import com.brimero.chinacomic.util.VideoPlayUtils;

import org.greenrobot.eventbus.EventBus;

import brimero.baselibrary.net.JsonCallback;
import brimero.baselibrary.util.LogUtils;

public class StatisticsAndCollectIntentService extends IntentService {
    /**
     * Both are overwritten by each handled intent, and the report methods read them from these
     * fields instead of taking parameters.
     */
    private boolean collectBook;
    private StatisticsBean statistics;

    public StatisticsAndCollectIntentService() {
        super("StatisticsAndCollectIntentService");
    }

    public static void start(Context context,boolean collectBook,StatisticsBean statistics) {
        Intent intent = new Intent(context,StatisticsAndCollectIntentService.class);
        intent.setAction("com.brimero.chinacomic.service.action.statisticsAndCollectBook");
        intent.putExtra("collect_book",collectBook);
        intent.putExtra("statistics_param",statistics);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null){
            final String action = intent.getAction();
            if ("com.brimero.chinacomic.service.action.statisticsAndCollectBook".equals(action)){
                // A missing collect_book extra means no collect request.
                collectBook = intent.getBooleanExtra("collect_book",false);
                statistics = intent.getParcelableExtra("statistics_param");
                // Without a bean nothing is reported, even when collect_book is true.
                if (this.statistics != null){
                    handleRecords();
                }
            }
        }
    }

    private void handleRecords(){
        // The three checks are independent; for example, collect_book true with episode id 0 and
        // no play id sends only the collect.
        if (collectBook && statistics.getBookId() != 0){
            requestCollect();
        }

        // A read record needs a non-zero episode id and a non-empty episode name; the book id is
        // sent as it is, even when it is 0.
        if (statistics.getEpisodeId() != 0 && !TextUtils.isEmpty(statistics.getEpisodeName())){
            reportReadRecord();
        }

        // The play duration is a string that must be non-empty, and it is passed unchanged to
        // addVideoPlayRecord.
        if (statistics.getVideoPlayEpisodeId() != 0 && !TextUtils.isEmpty(statistics.getVideoPlayDuration())){
            reportVideoPlay();
        }
    }
    private void reportVideoPlay() {
        VideoComicDetailPresenter.addVideoPlayRecord(statistics.getBookId(), statistics.getVideoPlayEpisodeId(), statistics.getVideoPlayDuration(), new JsonCallback<CommonResponseEntity>() {
            @Override
            public void onData(CommonResponseEntity entity) {
                // A successful play report is the only place this service clears the play record.
                VideoPlayUtils.clearPlayRecord();
                LogUtils.log("statistics success----------");
            }

            @Override
            public void onError(String eMsg) {

            }
        });
    }

    private void reportReadRecord() {
        // Both callbacks are empty, so the outcome of the read report changes nothing here.
        VideoComicDetailPresenter.postReadRecord(statistics.getBookId(), statistics.getBookName(), statistics.getBookNameCn(), statistics.getEpisodeId(), statistics.getEpisodeName(), new JsonCallback<CommonResponseEntity>() {
            @Override
            public void onData(CommonResponseEntity responseEntity) {

            }

            @Override
            public void onError(String eMsg) {

            }
        });
    }

    private void requestCollect(){
        // This is the same request and event as in CollectBookIntentService, keyed by the bean's
        // book id.
        BookCollector.collect(statistics.getBookId(), new JsonCallback<CollectResponseEntity>() {
            @Override
            public void onData(CollectResponseEntity responseEntity) {
                EventBus.getDefault().post(new CollectEvent());
            }

            @Override
            public void onError(String eMsg) {

            }
        });
    }

}
