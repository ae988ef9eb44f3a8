/*
 * Holds the account returned by the sign-in and sign-out calls: user_id, the jwt token, name, nick
 * and head_img, all read-only. name and nick are separate fields, so choosing which one to display
 * is up to the caller.
 */
package com.brimero.chinacomic.bean;

import brimero.baselibrary.net.BaseEntity;

/**
 * Response of user/login and user/logout. jwt becomes the Authorization header.
 */
public class LoginResponseEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int user_id;
        private String jwt;
        private String name;
        private String nick;
        private String head_img;

        public int getUser_id() {
            return user_id;
        }

        public String getJwt() {
            return jwt;
        }

        public String getName() {
            return name;
        }

        public String getNick() {
            return nick;
        }

        public String getHead_img() {
            return head_img;
        }
    }
}
