package com.brimero.chinacomic.bean;

import brimero.baselibrary.net.BaseEntity;

/**
 * 视频漫画的列表的响应解析类
 */
public class VideoComicIndexEntity extends BaseEntity{
}
