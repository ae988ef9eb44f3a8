/*
 * Wraps Glide for three uses: an instance made by with(context) keeps that context for bitmap
 * requests and cache trimming, the static load methods fetch a URL into an ImageView using the
 * view's own context, and Banner calls displayImage with a context it passes in. blur does not go
 * through Glide at all: it shrinks a bitmap, runs a horizontal and then a vertical box blur over
 * its pixel array and shows the result.
 */
package com.brimero.chinacomic.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.youth.banner.loader.ImageLoader;

/**
 * Glide图片加载：with(context) 取得加载器（asBitmap、内存缓存），静态的 load/blur，
 * 以及 Banner 的图片加载（displayImage）。
 */
public class GlideImageLoader extends ImageLoader {

    /**
     * Set only by with(context); asBitmap, clearMemory and trimMemory need an instance made there,
     * while displayImage uses the context it is given.
     */
    private Context context;

    public static GlideImageLoader with(Context context) {
        GlideImageLoader loader = new GlideImageLoader();
        loader.context = context;
        return loader;
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return Glide.with(context).asBitmap();
    }

    /**
     * 清空内存缓存
     */
    public void clearMemory() {
        Glide.get(context).clearMemory();
    }

    /**
     * 按内存等级释放内存缓存
     */
    public void trimMemory(int level) {
        Glide.get(context).trimMemory(level);
    }

    /**
     * Banner 加载图片
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    public static void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * 加载图片，加载中和失败时显示placeholderId
     */
    public static void load(ImageView imageView, String url, int placeholderId) {
        Glide.with(imageView.getContext()).load(url).placeholder(placeholderId).error(placeholderId).into(imageView);
    }

    /**
     * 高斯模糊效果：先按sampling缩小，再以radius做模糊，显示到imageView
     */
    public static void blur(ImageView imageView, Bitmap source, int radius, int sampling) {
        if (source == null) {
            return;
        }
        // Dividing by sampling cuts the pixel count, and Math.max keeps each side at least 1, e.g.
        // a 300x2 bitmap with sampling 4 becomes 75x1.
        int width = Math.max(1, source.getWidth() / sampling);
        int height = Math.max(1, source.getHeight() / sampling);
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        // 两遍盒式模糊（横向、纵向）
        boxBlur(pixels, width, height, radius, true);
        boxBlur(pixels, width, height, radius, false);
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        imageView.setImageBitmap(blurred);
    }

    private static void boxBlur(int[] pixels, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            // Each row or column is copied into line first, so every average in this pass reads
            // unblurred values even as pixels is overwritten.
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clamped at the ends of the line, so edge pixels average fewer
                // neighbours: with radius 2, pixel 0 averages indices 0 to 2 and count is 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = line[k];
                    a += (c >>> 24) & 0xff;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                // Each channel is averaged on its own and repacked as ARGB; writing back into
                // pixels means the vertical pass reads the horizontal result.
                int color = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
                pixels[horizontal ? l * width + i : i * width + l] = color;
            }
        }
    }
}
