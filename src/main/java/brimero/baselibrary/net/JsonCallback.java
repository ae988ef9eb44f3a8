/*
 * Parses a JSON response into a typed entity and routes it: code 200 goes to onData, and any other
 * code goes to onError with either the code or the message.
 */
package brimero.baselibrary.net;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonCallback<T extends BaseEntity> implements StringCallback {
    @Override
    public void onSuccess(String string) {
        Gson gson=new Gson();
        // Requires a subclass that names a concrete type directly, as in new JsonCallback<X>(){};
        // otherwise the casts in getTypeArgument throw before the try block is reached.
        Class<?> clazz = getTypeArgument(this);
        try {
            T  base = (T) gson.fromJson(string, clazz);
            if (base!=null){
                if (base.getCode()==200){
                    onData(base);
                }else {
                    // Code 20007 is reported as the text "20007" instead of its message.
                    if (base.getCode()==20007){
                        onError(String.valueOf(base.getCode()));
                    }else {
                        onError(base.getMessage());
                    }
                }
            }else {
                onError(string);
            }
        }catch (Exception e){
            // If Gson fails, the fields are read loosely: a missing code reads as 0, and a missing
            // message makes the JSONException report its own text.
            try {
                JSONObject jo=new JSONObject(string);
                int code = jo.optInt("code");
                String message = (String) jo.get("message");
                if (code==20007){
                    onError(String.valueOf(code));
                } else {
                    onError(message);
                }

            } catch (JSONException e1) {
                e1.printStackTrace();
                onError(e1.toString());
            }
            e.printStackTrace();
        }

    }

    private Class<?> getTypeArgument(Object o) {
        ParameterizedType superclass = (ParameterizedType) o.getClass().getGenericSuperclass();
        return (Class<?>) superclass.getActualTypeArguments()[0];
    }

    public abstract void onData(T result);
}
