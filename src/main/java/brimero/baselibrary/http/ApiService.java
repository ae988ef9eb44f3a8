/*
 * Declares three Retrofit endpoints whose target URL is given on each call; each returns the raw
 * response body as an Observable String.
 */
package brimero.baselibrary.http;

import io.reactivex.Observable;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.Map;

public interface ApiService {

    /**
     * Params are form-encoded into the request body, and the token goes verbatim into the
     * Authorization header.
     */
    @FormUrlEncoded
    @POST
    Observable<String> postWithToken(@Header("Authorization")String token,
                      @Url String url,
                      @retrofit2.http.FieldMap Map<String, Object> parameters
    );

    @FormUrlEncoded
    @POST
    Observable<String> post(@Url String url,
                @retrofit2.http.FieldMap Map<String, Object> parameters
    );

    /**
     * Here params are appended to the query string instead of a body.
     */
    @retrofit2.http.GET
    Observable<String> getWithToken(@Header("Authorization")String token,
                        @Url String url,
                        @QueryMap Map<String, Object> parameters
    );

}
