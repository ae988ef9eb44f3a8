/*
 * Holds one page of a chapter listing. The outer object extends BaseEntity and carries a single
 * DataListBean, which keeps the paging counters page, num and total beside a list of DataBean
 * rows, one per chapter. Values arrive only through the setters and leave unchanged through the
 * getters. No method checks ranges or relates the counters to the list's size. Each row also
 * carries an isSelected flag that no other field feeds.
 */
package com.brimero.chinacomic.bean;

import java.util.List;

import brimero.baselibrary.net.BaseEntity;

public class ChapterListEntity extends BaseEntity {

    /**
     * Null until setData is called, so a caller reading getData().getData() must check both levels
     * for null.
     */
    private DataListBean data;

    public DataListBean getData() {
        return data;
    }

    public void setData(DataListBean data) {
        this.data = data;
    }


    /**
     * Paging wrapper whose counters are stored exactly as given. For example, total=45 with num=20
     * does not make this class compute a page count; any such arithmetic happens in callers.
     */
    public static class DataListBean {

        private int page;
        private int num;
        private int total;
        /**
         * The chapter rows of this page. It is null when never set, and an empty list is kept as
         * it is.
         */
        private List<DataBean> data;


        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }


        /**
         * One chapter entry. Flags such as is_vip, is_consume and is_dianzan are plain ints, not
         * booleans, so callers compare them with numbers. like_num is an int, while like_fake_num
         * and update_at are Strings kept unparsed.
         */
        public static class DataBean {

            private int chapter_id;
            private String chapter_name;
            private int book_id;
            private int like_num;
            private String like_fake_num;
            private String update_at;
            private int is_vip;
            private int dianzan_num;
            private int comment_num;
            private int is_consume;
            private int is_dianzan;
            /**
             * Unlike the other fields it is camelCase and boolean. It starts false for every new
             * row and changes only through setSelected.
             */
            private boolean isSelected;

            public int getChapter_id() {
                return chapter_id;
            }

            public void setChapter_id(int chapter_id) {
                this.chapter_id = chapter_id;
            }

            public String getChapter_name() {
                return chapter_name;
            }

            public void setChapter_name(String chapter_name) {
                this.chapter_name = chapter_name;
            }

            public int getBook_id() {
                return book_id;
            }

            public void setBook_id(int book_id) {
                this.book_id = book_id;
            }

            public int getLike_num() {
                return like_num;
            }

            public void setLike_num(int like_num) {
                this.like_num = like_num;
            }

            public String getLike_fake_num() {
                return like_fake_num;
            }

            public void setLike_fake_num(String like_fake_num) {
                this.like_fake_num = like_fake_num;
            }

            public String getUpdate_at() {
                return update_at;
            }

            public void setUpdate_at(String update_at) {
                this.update_at = update_at;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }

            public int getDianzan_num() {
                return dianzan_num;
            }

            public void setDianzan_num(int dianzan_num) {
                this.dianzan_num = dianzan_num;
            }

            public int getComment_num() {
                return comment_num;
            }

            public void setComment_num(int comment_num) {
                this.comment_num = comment_num;
            }

            public int getIs_consume() {
                return is_consume;
            }

            public void setIs_consume(int is_consume) {
                this.is_consume = is_consume;
            }

            public int getIs_dianzan() {
                return is_dianzan;
            }

            public void setIs_dianzan(int is_dianzan) {
                this.is_dianzan = is_dianzan;
            }

            public boolean isSelected() {
                return isSelected;
            }

            /**
             * Assigns the field without this., which works because the parameter is named
             * selected, not isSelected.
             */
            public void setSelected(boolean selected) {
                isSelected = selected;
            }
        }
    }
}
