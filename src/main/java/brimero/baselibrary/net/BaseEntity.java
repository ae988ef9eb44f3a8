package brimero.baselibrary.net;

/**
 * 与 BaseResponse 是同一个响应外层结构，只是名字不同。
 */
public class BaseEntity extends BaseResponse {
}
