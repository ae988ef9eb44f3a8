package brimero.baselibrary.http;

import a.a.f_2;

import e.b.e_2;
import e.b.i;
import e.b.o;
import e.b.u;
import e.b.w;

import java.util.Map;

public interface ApiService {

    @e_2
    @o
    f_2<String> postWithToken(@i(a="Authorization")String token,
                      @w String url,
                      @e.b.d_2 Map<String, Object> parameters
    );

    @e_2
    @o
    f_2<String> post(@w String url,
                @e.b.d_2 Map<String, Object> parameters
    );

    @e.b.f_2
    f_2<String> getWithToken(@i(a="Authorization")String token,
                        @w String url,
                        @u Map<String, Object> parameters
    );

}
