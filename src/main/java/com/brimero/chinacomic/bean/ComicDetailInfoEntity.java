/*
 * Models a detail reply for one book. The outer entity holds a DataBean that groups the book's
 * BookInfoBean, the first episode as a VideoEpisodeInfoEntity and a list of ComicInfoEntity
 * recommendations. BookInfoBean is a flat holder with one getter and setter per field, and no
 * method derives one field from another. Many counts and flags are Strings while ids are ints, so
 * a caller needing arithmetic must parse them itself. Every field defaults to null or zero until
 * its setter runs, and nothing here checks what is stored.
 */
package com.brimero.chinacomic.bean;

import java.util.List;

import brimero.baselibrary.net.BaseEntity;

public class ComicDetailInfoEntity extends BaseEntity {

    /**
     * Null until setData runs, so getData().getBook_info() needs a null check at both steps.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups three independent parts; any one of them may be null while the others are set.
     */
    public static class DataBean {

        private BookInfoBean book_info;
        /**
         * Typed with VideoEpisodeInfoEntity, so the shape of the first episode is defined by that
         * class, not here.
         */
        private VideoEpisodeInfoEntity episode_first;
        /**
         * Reuses ComicInfoEntity, the same type SearchResultEntity lists, so a recommended book
         * and a search hit carry the same fields.
         */
        private List<ComicInfoEntity> recommend;

        public BookInfoBean getBook_info() {
            return book_info;
        }

        public void setBook_info(BookInfoBean book_info) {
            this.book_info = book_info;
        }

        public VideoEpisodeInfoEntity getEpisode_first() {
            return episode_first;
        }

        public void setEpisode_first(VideoEpisodeInfoEntity episode_first) {
            this.episode_first = episode_first;
        }

        public List<ComicInfoEntity> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<ComicInfoEntity> recommend) {
            this.recommend = recommend;
        }

        /**
         * Book record. The ints are book_id, cp_id, cp_book_id, type_id, load_status,
         * first_chapter_id, last_chapter_id, has_collect, isScore and is_score. Apart from the
         * update_day list, every other field is a String, including values such as chapter_count,
         * price and score.
         */
        public static class BookInfoBean {

            private int book_id;
            private int cp_id;
            private int cp_book_id;
            private String book_name;
            private String book_name_cn;
            private String pen_name;
            private String pic_author;
            private String word_author;
            private int type_id;
            /**
             * Kept as a String although type_id beside it is an int, so compare it as text or
             * parse it first.
             */
            private String category_id;
            private int load_status;
            private String time_limit;
            private String tag;
            private String is_exclusive;
            private String intro;
            private String cover;
            private String price;
            private String wide_cover;
            private String sex;
            /**
             * Stored as text. Integer.parseInt("12") gives 12, but a null or non-numeric value
             * would throw, so parsing belongs in callers that can handle that.
             */
            private String chapter_count;
            /**
             * first_chapter_id and last_chapter_id are ints that default to 0 when never set,
             * while their matching names are Strings that default to null.
             */
            private int first_chapter_id;
            private int last_chapter_id;
            /**
             * A String here but an int in ComicInfoEntity and in ChapterListEntity's rows, so
             * values from those types cannot be compared directly without converting one side.
             */
            private String is_vip;
            private String chapter_free;
            private String status;
            private String out_time;
            private String cpcreate_at;
            private String create_at;
            private String update_at;
            private String category_name;
            private String copyright;
            private String browse_num;
            private String like_num;
            private String score;
            private String first_chapter_name;
            private String last_chapter_name;
            /**
             * An int with default 0, so a field never set cannot be told apart from one set to 0.
             */
            private int has_collect;
            /**
             * Nullable list of Integers. Unboxing an element that is null would throw.
             */
            private List<Integer> update_day;
            /**
             * isScore and is_score are two separate fields with their own accessors; setting one
             * leaves the other unchanged.
             */
            private int isScore;
            private int is_score;

            public int getBook_id() {
                return book_id;
            }

            public void setBook_id(int book_id) {
                this.book_id = book_id;
            }

            public int getCp_id() {
                return cp_id;
            }

            public void setCp_id(int cp_id) {
                this.cp_id = cp_id;
            }

            public int getCp_book_id() {
                return cp_book_id;
            }

            public void setCp_book_id(int cp_book_id) {
                this.cp_book_id = cp_book_id;
            }

            public String getBook_name() {
                return book_name;
            }

            public void setBook_name(String book_name) {
                this.book_name = book_name;
            }

            public String getBook_name_cn() {
                return book_name_cn;
            }

            public void setBook_name_cn(String book_name_cn) {
                this.book_name_cn = book_name_cn;
            }

            public String getPen_name() {
                return pen_name;
            }

            public void setPen_name(String pen_name) {
                this.pen_name = pen_name;
            }

            public String getPic_author() {
                return pic_author;
            }

            public void setPic_author(String pic_author) {
                this.pic_author = pic_author;
            }

            public String getWord_author() {
                return word_author;
            }

            public void setWord_author(String word_author) {
                this.word_author = word_author;
            }

            public int getType_id() {
                return type_id;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public int getLoad_status() {
                return load_status;
            }

            public void setLoad_status(int load_status) {
                this.load_status = load_status;
            }

            public String getTime_limit() {
                return time_limit;
            }

            public void setTime_limit(String time_limit) {
                this.time_limit = time_limit;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getIs_exclusive() {
                return is_exclusive;
            }

            public void setIs_exclusive(String is_exclusive) {
                this.is_exclusive = is_exclusive;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getWide_cover() {
                return wide_cover;
            }

            public void setWide_cover(String wide_cover) {
                this.wide_cover = wide_cover;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getChapter_count() {
                return chapter_count;
            }

            public void setChapter_count(String chapter_count) {
                this.chapter_count = chapter_count;
            }

            public String getFirst_chapter_name() {
                return first_chapter_name;
            }

            public void setFirst_chapter_name(String first_chapter_name) {
                this.first_chapter_name = first_chapter_name;
            }

            public int getFirst_chapter_id() {
                return first_chapter_id;
            }

            public void setFirst_chapter_id(int first_chapter_id) {
                this.first_chapter_id = first_chapter_id;
            }

            public String getLast_chapter_name() {
                return last_chapter_name;
            }

            public void setLast_chapter_name(String last_chapter_name) {
                this.last_chapter_name = last_chapter_name;
            }

            public int getLast_chapter_id() {
                return last_chapter_id;
            }

            public void setLast_chapter_id(int last_chapter_id) {
                this.last_chapter_id = last_chapter_id;
            }

            public String getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(String is_vip) {
                this.is_vip = is_vip;
            }

            public String getChapter_free() {
                return chapter_free;
            }

            public void setChapter_free(String chapter_free) {
                this.chapter_free = chapter_free;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * Declared to return Object although the field is a String, so callers get Object and
             * need a cast or toString() to use it as text.
             */
            public Object getOut_time() {
                return out_time;
            }

            public void setOut_time(String out_time) {
                this.out_time = out_time;
            }

            public String getCpcreate_at() {
                return cpcreate_at;
            }

            public void setCpcreate_at(String cpcreate_at) {
                this.cpcreate_at = cpcreate_at;
            }

            /**
             * Like getOut_time, this returns Object over a String field.
             */
            public Object getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public String getUpdate_at() {
                return update_at;
            }

            public void setUpdate_at(String update_at) {
                this.update_at = update_at;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getCopyright() {
                return copyright;
            }

            public void setCopyright(String copyright) {
                this.copyright = copyright;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getBrowse_num() {
                return browse_num;
            }

            public void setBrowse_num(String browse_num) {
                this.browse_num = browse_num;
            }

            public String getLike_num() {
                return like_num;
            }

            public void setLike_num(String like_num) {
                this.like_num = like_num;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            /**
             * Reads isScore only, never is_score.
             */
            public int getIsScore() {
                return isScore;
            }

            public void setIsScore(int isScore) {
                this.isScore = isScore;
            }

            /**
             * Reads is_score only; the separate isScore field is not consulted.
             */
            public int getIs_score() {
                return is_score;
            }

            public void setIs_score(int is_score) {
                this.is_score = is_score;
            }

            public int getHas_collect() {
                return has_collect;
            }

            public void setHas_collect(int has_collect) {
                this.has_collect = has_collect;
            }

            /**
             * Returns the held list reference itself, so changes a caller makes to it are seen by
             * this object.
             */
            public List<Integer> getUpdate_day() {
                return update_day;
            }

            public void setUpdate_day(List<Integer> update_day) {
                this.update_day = update_day;
            }
        }

    }
}
