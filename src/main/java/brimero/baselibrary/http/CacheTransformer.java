package brimero.baselibrary.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class CacheTransformer implements ObservableTransformer {
    private io.reactivex.subjects.BehaviorSubject subscriber;
    private boolean useCache;


    public CacheTransformer(io.reactivex.subjects.BehaviorSubject subscriber,boolean useCache) {
        this.useCache = useCache;
        this.subscriber=subscriber;
    }

    @Override
    public ObservableSource apply(Observable upstream) {
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(useCache ? com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindActivity(subscriber):com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindFragment(subscriber));
    }
}
