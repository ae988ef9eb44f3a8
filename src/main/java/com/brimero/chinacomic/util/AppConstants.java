/*
 * Holds shared constants: a fixed list of image addresses, a key string for a first-message-read
 * flag, and boxed Integer values for 0 and 1.
 */
package com.brimero.chinacomic.util;

public class AppConstants {
    /**
     * Seventeen addresses in a fixed order, so valid indexes run from 0 to 16.
     */
    public static final String[] IMAGE_URLS = {
            "https://res.images.example//book/00/00/001/961/a5311711681b70274605384ede28bcfd.jpg",
            "https://res.images.example//book/00/00/001/961/0205a887fae23aca430bc47b02ba4b6f.jpg",
            "https://res.images.example//book/00/00/001/961/39366b27c0104cae72ab17a7896c0b41.jpg",
            "https://res.images.example//book/00/00/001/961/052a71ad4326b0255e8a642b6e417c31.jpg",
            "https://res.images.example//book/00/00/001/961/58bd2b5a7df35a4bf9fa21430990131f.jpg",
            "https://res.images.example//book/00/00/001/961/2916f0517bf6aa837e5e7c1c3a2598fb.jpg",
            "https://res.images.example//book/00/00/001/961/4315c5a8d377aa15939b5ca95338606a.jpg",
            "https://res.images.example//book/00/00/001/961/5a9d0a423e6b9a7045fe5c8d70c5602b.jpg",
            "https://res.images.example//book/00/00/001/961/8ccac31f652609eaa4aa9baa77863569.jpg",
            "https://res.images.example//book/00/00/001/961/04adaad2a1e4f1b2c142b31929523a2c.jpg",
            "https://res.images.example//book/00/00/001/961/e6c5cb347721c27b7f0d887e51e86a8a.jpg",
            "https://res.images.example//book/00/00/001/961/bb958b34b3f54c6e419161b97a0b3e72.jpg",
            "https://res.images.example//book/00/00/001/961/dbe402853e932dacb6481b264e723030.jpg",
            "https://res.images.example//book/00/00/001/961/d565b4a7aea56e812f04d4f01f20164e.jpg",
            "https://res.images.example//book/00/00/001/961/6fc699b8a2a4accb86bb80772ab38274.jpg",
            "https://res.images.example//book/00/00/001/961/401b77e2869653d189505105f76bdfe0.jpg",
            "https://res.images.example//book/00/00/001/961/18d6c6fbb36e6e050c24b9ed104ff4a4.jpg",
    };
    /**
     * Computed once at class load from whatever DateUtils.getDateString() returns then. It is
     * never recomputed, so the key keeps that first value for the life of the process.
     */
    public static final String FIRST_MESSAGE_READ_KEY = DateUtils.getDateString() + "_is_first_message_read";
    /**
     * These are boxed objects, so comparisons with other Integer values should use equals rather
     * than ==.
     */
    public static final Integer INT_ZERO = 0;
    public static final Integer INT_ONE = 1;
}
