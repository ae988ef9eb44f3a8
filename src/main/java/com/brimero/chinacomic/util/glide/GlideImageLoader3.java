package com.brimero.chinacomic.util.glide;

/**
 * 静态图片加载方法（load、loadImage、display、blur）：即 GlideImageLoader。
 */
public class GlideImageLoader3 extends GlideImageLoader {
}
