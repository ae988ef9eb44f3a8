/*
 * Takes a book id from a start intent and, on the IntentService worker thread, asks BookCollector
 * to collect that book. startCollect builds the intent whose action and book_id extra
 * onHandleIntent checks, and the id is kept in the bookId field so requestCollect can read it
 * without a parameter.
 */
package com.brimero.chinacomic.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.brimero.chinacomic.bean.CollectResponseEntity;
import com.brimero.chinacomic.event.CollectEvent;
import com.brimero.chinacomic.presenter.BookCollector;

import org.greenrobot.eventbus.EventBus;

import brimero.baselibrary.net.JsonCallback;

/**
 * Sends a collect request for one book on the worker thread. Success posts CollectEvent, and errors
 * are dropped.
 */
public class CollectBookIntentService extends IntentService {
    /**
     * Overwritten by each handled intent before collectBook runs, so it holds the last handled id
     * between intents.
     */
    private int bookId;
    public CollectBookIntentService() {
        super("collectBookService");
    }

    public static void startCollect(Context context,int bookId) {
        Intent intent = new Intent(context,CollectBookIntentService.class);
        intent.setAction("com.brimero.chinacomic.service.action.collectBook");
        intent.putExtra("book_id",bookId);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null){
            final String action = intent.getAction();
            if ("com.brimero.chinacomic.service.action.collectBook".equals(action)){
                // A missing extra reads as 0, and 0 counts as no book, so no request is sent.
                bookId = intent.getIntExtra("book_id",0);
                if (bookId != 0){
                    collectBook();
                }
            }
        }
    }

    private void collectBook() {
        requestCollect();
    }

    private void requestCollect(){
        // The CollectEvent carries no data, so subscribers learn that a collect succeeded but not
        // for which book.
        BookCollector.collect(bookId, new JsonCallback<CollectResponseEntity>() {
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
