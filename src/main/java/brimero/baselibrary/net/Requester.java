package brimero.baselibrary.net;

import java.util.Map;

/**
 * The contract HttpManager forwards to; results come back as text through StringCallback.
 */
public interface Requester {
    void get(String url, Map<String,Object> params,StringCallback callback);
    void post(String url,Map<String,Object> params,StringCallback callback);

}
