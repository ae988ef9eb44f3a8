/*
 * Models the home screen payload as two lists under DataBean: lunbo holds banner entries, each a
 * book_id and a recommend_img string, and block holds modules, each an english_name, a row_num and
 * a list of ComicInfoEntity. The same ComicInfoEntity type also fills the paged lists of
 * ComicsEntity, so a change to that type affects both screens.
 */
package com.brimero.chinacomic.bean;

import java.util.List;

import brimero.baselibrary.net.BaseEntity;

/**
 * Response of home/soundIndex: the banners (lunbo) and the modules (block).
 */
public class HomeEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<LunboBean> lunbo;
        private List<BlockBean> block;

        public List<LunboBean> getLunbo() {
            return lunbo;
        }

        public List<BlockBean> getBlock() {
            return block;
        }

        /**
         * One banner: a tap opens book_id.
         */
        public static class LunboBean {

            private int book_id;
            private String recommend_img;

            public int getBook_id() {
                return book_id;
            }

            public String getRecommend_img() {
                return recommend_img;
            }
        }

        /**
         * One module: row_num items per row.
         */
        public static class BlockBean {

            private String english_name;
            /**
             * row_num stays 0 when the response omits it, so any code laying out rows from it has
             * to handle 0.
             */
            private int row_num;
            private List<ComicInfoEntity> list;

            public String getEnglish_name() {
                return english_name;
            }

            public int getRow_num() {
                return row_num;
            }

            public List<ComicInfoEntity> getList() {
                return list;
            }
        }
    }
}
