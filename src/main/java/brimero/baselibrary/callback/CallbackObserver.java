/*
 * Adapts an RxJava stream of String responses to a ResponseCallback: each emitted item is passed
 * on as a success, an error is passed on unchanged, and the handle kept from onSubscribe is
 * disposed when the stream completes.
 */
package brimero.baselibrary.callback;

import io.reactivex.Observer;

public class CallbackObserver implements Observer {

    private ResponseCallback callback;
    private io.reactivex.disposables.Disposable disposable;

    @Override
    public void onNext(Object o) {
        // The cast fits the Observable String results that ApiService declares.
        onSuccess((String) o);
    }

    public CallbackObserver(ResponseCallback responseCallback) {
        this.callback = responseCallback;
    }


    @Override
    public void onError(Throwable e) {

        if (callback != null) {
            callback.onError(e);
        }

    }

    @Override
    public void onComplete() {
        disposable.dispose();
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        disposable = d;

    }

    public void onSuccess(String response) {
        if (null != callback) {
            callback.onSuccess(response);
        }
    }
}
