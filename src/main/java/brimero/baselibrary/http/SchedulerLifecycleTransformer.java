/*
 * Applies the shared threading and lifecycle setup to an Observable. Subscription and disposal run
 * on the RxJava io scheduler, results arrive on the Android main thread, and RxLifecycle ends the
 * stream when lifecycleSubject emits the matching end event.
 */
package brimero.baselibrary.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class SchedulerLifecycleTransformer implements ObservableTransformer {
    private io.reactivex.subjects.BehaviorSubject lifecycleSubject;
    /**
     * True binds with Activity lifecycle events, false with Fragment events; the subject passed in
     * must emit that same event type.
     */
    private boolean activityLifecycle;


    public SchedulerLifecycleTransformer(io.reactivex.subjects.BehaviorSubject lifecycleSubject,boolean activityLifecycle) {
        this.activityLifecycle = activityLifecycle;
        this.lifecycleSubject=lifecycleSubject;
    }

    @Override
    public ObservableSource apply(Observable upstream) {
        // observeOn precedes the lifecycle compose, so the stream is cut off on the main thread
        // where the events are handled.
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(activityLifecycle ? com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindActivity(lifecycleSubject):com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindFragment(lifecycleSubject));
    }
}
