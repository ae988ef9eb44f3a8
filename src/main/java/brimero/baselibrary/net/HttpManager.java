/*
 * Process-wide singleton that forwards get and post to whichever Requester was last set.
 */
package brimero.baselibrary.net;

import java.util.Map;

public class HttpManager implements Requester {

    private Requester requester;

    private HttpManager (){

    }

    public static HttpManager getInstance() {

        return HttpManagerHolder.instance;
    }

    /**
     * Must be called before get or post; with no requester set, both throw a NullPointerException.
     */
    public void setRequester(Requester requester) {
        this.requester = requester;
    }


    @Override
    public void get(String url, Map<String, Object> params, StringCallback callback) {
        requester.get(url,params,callback);
    }

    @Override
    public void post(String url, Map<String, Object> params, StringCallback callback) {
        requester.post(url,params,callback);
    }
    private static class HttpManagerHolder {
        private static final HttpManager instance = new HttpManager();
    }
}
