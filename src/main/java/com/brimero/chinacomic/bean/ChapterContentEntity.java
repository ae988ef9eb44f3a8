/*
 * Models one chapter fetch as four parts under DataBean: current is the chapter being read, before
 * and next point to neighbouring chapters, and info holds the book's two names and its cover.
 * DataBean and all four nested beans implement Serializable, so a DataBean can be written out and
 * read back whole, and every field reachable from it must stay Serializable for that to keep
 * working.
 */
package com.brimero.chinacomic.bean;

import java.io.Serializable;

import brimero.baselibrary.net.BaseEntity;

/**
 * Response of book/content/get. The reader caches the whole object with Java serialization,
 * so every nested bean is Serializable too.
 */
public class ChapterContentEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private CurrentBean current;
        /**
         * If the response omits before or next entirely, getBefore or getNext returns null rather
         * than a bean with chapter_id 0, so callers need to check for both cases before reading
         * the id.
         */
        private BeforeBean before;
        private NextBean next;
        private InfoBean info;

        public CurrentBean getCurrent() {
            return current;
        }

        public BeforeBean getBefore() {
            return before;
        }

        public NextBean getNext() {
            return next;
        }

        public InfoBean getInfo() {
            return info;
        }

        /**
         * content is AES encrypted; it decrypts to a JSON array of image URLs.
         */
        public static class CurrentBean implements Serializable {

            /**
             * Fields absent from the response keep Java defaults, null for Strings and 0 for ints,
             * so a missing chapter_id reads the same as the 0 that marks an absent neighbour.
             */
            private int chapter_id;
            private String chapter_name;
            /**
             * is_vip is kept as an int rather than a boolean, so callers compare it to a number
             * instead of testing it directly.
             */
            private int is_vip;
            private String content;

            public int getChapter_id() {
                return chapter_id;
            }

            public String getChapter_name() {
                return chapter_name;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * chapter_id 0 means there is no previous chapter.
         */
        public static class BeforeBean implements Serializable {

            private int chapter_id;
            private String chapter_name;

            public int getChapter_id() {
                return chapter_id;
            }

            public String getChapter_name() {
                return chapter_name;
            }
        }

        /**
         * chapter_id 0 means there is no next chapter.
         */
        public static class NextBean implements Serializable {

            private int chapter_id;
            private String chapter_name;

            public int getChapter_id() {
                return chapter_id;
            }

            public String getChapter_name() {
                return chapter_name;
            }
        }

        public static class InfoBean implements Serializable {

            private String book_name;
            /**
             * book_name and book_name_cn are separate fields with no fallback between them; either
             * may be null while the other is set.
             */
            private String book_name_cn;
            private String cover;

            public String getBook_name() {
                return book_name;
            }

            public String getBook_name_cn() {
                return book_name_cn;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
