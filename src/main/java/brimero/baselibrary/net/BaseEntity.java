package brimero.baselibrary.net;

import java.io.Serializable;

/**
 * 响应的外层结构 {code, message, data}。JsonCallback 读取 code 和 message，data 由各个子类自己声明。
 * Serializable 让子类可以整体放进 CacheManager 的对象缓存。
 */
public class BaseEntity implements Serializable {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
