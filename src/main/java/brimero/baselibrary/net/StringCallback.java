package brimero.baselibrary.net;

/**
 * Receives a response as text; errors also arrive as a plain string.
 */
public interface StringCallback {

    void onSuccess(String string);

    void onError(String string);

}
