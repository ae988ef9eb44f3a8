/*
 * Logs each outgoing request with its Authorization value masked, plus the decoded body for POST
 * requests. It then logs the full response body and returns a rebuilt response carrying the same
 * text.
 */
package brimero.baselibrary.http;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

import brimero.baselibrary.util.LogUtils;

import java.io.IOException;
import java.net.URLDecoder;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        //隐藏Authorization令牌，避免写入日志
        String headers = String.valueOf(request.headers()).replaceAll("(?im)^(Authorization:).*$", "$1 ***");
        String reqUrl = String.format("Sending request %s on %s%n%s",
                request.url(), chain.connection(), headers);
        if (request.method().compareToIgnoreCase("post") == 0) {
            reqUrl = "\n" + reqUrl + "\n" + bodyToString(request);//解决中文乱码问题
        }
        LogUtils.log(reqUrl);  //请求地址

        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();

        // Reading the body consumes it, so a new body is built from this string below; otherwise
        // later readers would get nothing.
        String responseBodyString = responseBody.string();
        LogUtils.log(responseBodyString);  //请求结果

        return response.newBuilder()
                .body(ResponseBody.create(response.body().contentType(), responseBodyString))
                .build();
    }


    /**
     * Writes the request body into a buffer and URL-decodes it so form-encoded text is readable in
     * the log; on an IOException it returns a fixed marker string.
     */
    public static String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final okio.Buffer buffer = new okio.Buffer();
            copy.body().writeTo(buffer);

            return URLDecoder.decode(buffer.readUtf8(), "utf-8");

        } catch (final IOException e) {
            return("did not work");
        }
    }
}
