package brimero.baselibrary.http;

import c.aa;
import c.ac;
import c.ad;
import c.u;

import brimero.baselibrary.util.LogUtil;

import java.io.IOException;
import java.net.URLDecoder;

public class LoggingInterceptor implements u {
    @Override
    public ac a(u.a_2 chain) throws IOException {
        aa request = chain.a();

        long t1 = System.currentTimeMillis();
        //隐藏Authorization令牌，避免写入日志
        String headers = String.valueOf(request.c()).replaceAll("(?im)^(Authorization:).*$", "$1 ***");
        String reqUrl = String.format("Sending request %s on %s%n%s",
                request.a(), chain.b(), headers);
        if (request.b().compareToIgnoreCase("post") == 0) {
            reqUrl = "\n" + reqUrl + "\n" + bodyToString(request);//解决中文乱码问题
        }
        LogUtil.log(new Object[]{reqUrl});  //请求地址

        ac response = chain.a(request);
        long t2 = System.currentTimeMillis();
        ad responseBody = response.g();

        String responseBodyString = responseBody.e();
        LogUtil.log(responseBodyString);  //请求结果

        return response.h()
                .a(ad.a(response.g().a(), responseBodyString))
                .a();
    }


    public static String bodyToString(final aa request) {
        try {
            final aa copy = request.e().a();
            final d.c_2 buffer = new d.c_2();
            copy.d().a(buffer);

            return URLDecoder.decode(buffer.o(), "utf-8");

        } catch (final IOException e) {
            return("did not work");
        }
    }
}
