package com.brimero.chinacomic.util;

import android.text.TextUtils;

import com.brimero.chinacomic.bean.LoginResponseEntity;

import brimero.baselibrary.util.JsonUtils;

/**
 * Keeps the logged-in user's fields and settings, each under its own preference key.
 */
public class UserUtils {


    /**
     * 设置 登录数据
     *
     * @param loginEntity
     */
    public static void saveLoginData(LoginResponseEntity loginEntity) {
        // loginEntity.getData() must not be null. Fields are saved one key at a time in this
        // order, and the whole response is saved last as JSON.
        setUserId(loginEntity.getData().getUser_id());
        setHeadImg(loginEntity.getData().getHead_img());
        setName(loginEntity.getData().getName());
        setNickName(loginEntity.getData().getNick());
        setAuthorization(loginEntity.getData().getJwt());
        setUserInfo(JsonUtils.toJson(loginEntity));
    }

    /**
     * 获取头像
     */
    public static String getHeadImg() {
        return (String) SpUtils.get("head_img", "");
    }

    /**
     * 设置头像
     *
     * @param headImg
     */
    public static void setHeadImg(String headImg) {
        SpUtils.put("head_img", headImg);
    }


    /**
     * 保存 登录的用户的user数据
     */
    public static void setUserInfo(String userInfoJson) {
        SpUtils.put("user_info", userInfoJson);
    }

    /**
     * 设置 Authorization
     */
    public static void setAuthorization(String authorization) {
        SpUtils.put("Authorization", authorization);
    }


    /**
     * 设置 deviceId
     */
    public static void saveDeviceId(String deviceId) {
        SpUtils.put("deviceId", deviceId);
    }


    /**
     * 获取 deviceId
     */
    public static String getDeviceId() {
        return (String) SpUtils.get("deviceId", "");
    }


    /**
     * 设置 uid
     */
    public static void setUserId(int userId) {
        SpUtils.put("userId", userId);
    }

    public static int getUserId() {
        // Returns 0 when no user id has been stored.
        return (int) SpUtils.get("userId", 0);
    }

    /**
     * 设置 name
     */
    public static void setName(String name) {
        SpUtils.put("name", name);
    }

    /**
     * 获取 name
     */
    public static String getUserName() {
        return (String) SpUtils.get("name", "");
    }

    /**
     * 设置 nickName
     */
    public static void setNickName(String nickName) {
        SpUtils.put("nickName", nickName);
    }

    /**
     * 获取 昵称
     */
    public static String getNickname() {
        return (String) SpUtils.get("nickName", "");
    }

    /**
     * 设置 推送开关
     */
    public static void setPushStatus(boolean pushStatus) {
        SpUtils.put("push_status", pushStatus);
    }

    /**
     * 获取 推送开关 true：表示打开；false：表示关闭
     */
    public static boolean isPushEnabled() {
        // Push stays on until the user turns it off.
        return (boolean) SpUtils.get("push_status", true);
    }

    /**
     * 判定是否登出状态
     */
    public static boolean isLoggedOut() {
        // Counts as logged out only when both head image and nickname are empty. Authorization and
        // userId are not checked.
        return TextUtils.isEmpty(getHeadImg()) && TextUtils.isEmpty(getNickname());

    }

    /**
     * 获取 登录类型 0：游客；其他：社交账号登录
     */
    public static int getLoginType() {
        // The type itself is not stored: a guest keeps an empty head image and nickname, a
        // social login has them (see isLoggedOut), so a social login reports 1.
        return isLoggedOut() ? 0 : 1;
    }

    /**
     * 是否有昵称
     */
    public static boolean hasNickname() {
        return !TextUtils.isEmpty(getNickname());
    }
}
