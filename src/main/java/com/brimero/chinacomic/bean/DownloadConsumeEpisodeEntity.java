/*
 * Carries a batch of chapters for a single book: DataListBean names the book once by id, name and
 * cover, and its list holds one DataBean per chapter with id, name and content. Because the book
 * details sit at the list level rather than on each chapter, a consumer storing chapters has to
 * pair each one with these parent fields itself. Nothing in this class decodes content.
 */
package com.brimero.chinacomic.bean;

import java.util.List;

import brimero.baselibrary.net.BaseEntity;

/**
 * Response of book/downChapter: the paid-for chapters with their encrypted content.
 */
public class DownloadConsumeEpisodeEntity extends BaseEntity {

    private DataListBean data;

    public DataListBean getData() {
        return data;
    }

    public static class DataListBean {

        private int book_id;
        private String book_name;
        private String cover;
        private List<DataBean> data;

        public int getBook_id() {
            return book_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getCover() {
            return cover;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * content is AES encrypted; it decrypts to a JSON array of image URLs.
         */
        public static class DataBean {

            private int chapter_id;
            private String chapter_name;
            private String content;

            public int getChapter_id() {
                return chapter_id;
            }

            public String getChapter_name() {
                return chapter_name;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
