/*
 * Holds a search reply as a flat list of ComicInfoEntity with no paging fields. The list is null
 * until setData is called.
 */
package com.brimero.chinacomic.bean;

import java.util.List;

import brimero.baselibrary.net.BaseEntity;

public class SearchResultEntity extends BaseEntity {

    private List<ComicInfoEntity> data;

    public List<ComicInfoEntity> getData() {
        return data;
    }

    public void setData(List<ComicInfoEntity> data) {
        this.data = data;
    }
}
