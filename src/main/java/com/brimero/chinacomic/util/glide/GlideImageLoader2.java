package com.brimero.chinacomic.util.glide;

/**
 * Banner 的图片加载器：即 GlideImageLoader。
 */
public class GlideImageLoader2 extends GlideImageLoader {
}
