package brimero.baselibrary.callback;

import a.a.k;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class CallbackObserver implements k {

    private ResponseCallback callback;
    private a.a.b.b_2 disposable;

    @Override
    public void a_(Object o) {
        String str = (String) o;

        onSuccess(str);
    }

    public CallbackObserver(ResponseCallback responseCallback) {
        this.callback = responseCallback;
    }


    @Override
    public void a(Throwable e) {

        if (!(e instanceof SocketTimeoutException)) {
            boolean isConnectError = e instanceof ConnectException;
        }
        if (callback != null) {
            callback.onError(e);
        }

    }

    @Override
    public void g_() {
        disposable.a();
    }

    @Override
    public void a(a.a.b.b_2 d) {
        disposable = d;

    }

    public void onSuccess(String response) {
        if (null != callback) {
            callback.onSuccess(response);
        }
    }
}
