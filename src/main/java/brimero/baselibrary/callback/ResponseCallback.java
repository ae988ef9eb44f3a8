/*
 * Generic success or error listener; CallbackObserver delivers String responses through it.
 */
package brimero.baselibrary.callback;

public interface ResponseCallback<T> {

     void onSuccess(T response);
     void onError(Throwable e) ;
}
