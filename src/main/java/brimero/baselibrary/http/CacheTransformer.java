package brimero.baselibrary.http;

import a.a.f_2;
import a.a.i_2;
import a.a.j_2;

public class CacheTransformer implements j_2 {
    private a.a.j.a_2 subscriber;
    private boolean useCache;


    public CacheTransformer(a.a.j.a_2 subscriber,boolean useCache) {
        this.useCache = useCache;
        this.subscriber=subscriber;
    }

    @Override
    public i_2 a(f_2 upstream) {
        return upstream.b(a.a.i.a_2.a())
                .c(a.a.i.a_2.a())
                .a(a.a.a.b.a_2.a())
                .a(useCache ? com.b.a.a.c_2.a(subscriber):com.b.a.a.c_2.b(subscriber));
    }
}
