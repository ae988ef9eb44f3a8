/*
 * Each bind tags the ImageView with its URL and then takes the first source that yields a bitmap.
 * The order is the DiskLruCache entry under the URL's hash, then the Base64 content DownloadHelper
 * holds for the URL when useDownloadedImages is set, then a Glide request. Each path applies the
 * bitmap only while the view's tag still matches the URL, and sizes the view to screen width with
 * a height from the bitmap's ratio. A scroll listener added at attach time records the direction,
 * and Glide results fade in only while scrolling down.
 */
package com.brimero.chinacomic.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jakewharton.disklrucache.DiskLruCache;
import lib.diskcache.DiskCacheUtils;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.databinding.AbstractComicImageBinding;
import com.brimero.chinacomic.dao.DownloadHelper;
import com.brimero.chinacomic.util.StorageUtils;
import com.brimero.chinacomic.util.glide.GlideImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.util.LogUtils;
import brimero.baselibrary.util.ScreenUtils;

/**
 * Shows image URLs at screen width, with the height following each image's aspect ratio. Each row
 * tries the disk cache first, then the stored Base64 copy when useDownloadedImages is set, and
 * finally a Glide load.
 */
public class ImageUrlAdapter extends BaseRecyclerAdapter<String> {

    // whether the list is currently scrolling down
    private boolean scrollingDown;
    /**
     * Reopened by initCache on every bind.
     */
    private DiskLruCache cache;
    private Context context;
    private com.bumptech.glide.util.ViewPreloadSizeProvider<String> sizeProvider;
    private boolean useDownloadedImages;

    public ImageUrlAdapter(Context context, int itemLayoutId, int itemBindingId, List<String> list, com.bumptech.glide.util.ViewPreloadSizeProvider<String> sizeProvider, boolean useDownloadedImages) {
        super(itemLayoutId, itemBindingId, list);
        this.context = context;
        this.sizeProvider = sizeProvider;
        this.useDownloadedImages = useDownloadedImages;
    }

    @Override
    public void onBindItem(BaseRecyclerAdapter.BaseViewHolder holder, int position, String item) {
        super.onBindItem(holder, position, item);

        final AbstractComicImageBinding binding = (AbstractComicImageBinding) holder.getBinding();
        final ImageView imageView = binding.imageView;
        final String url = item;
        // The tag marks which URL the view is waiting for. A load that finishes after the view was
        // rebound to another URL finds a different tag and is dropped. The check compares
        // references, so it relies on the same String object from the list.
        imageView.setTag(url);
        initCache();
        // Entries are looked up by DiskCacheUtils.hashKey(url), not by the raw url.
        String key = DiskCacheUtils.hashKey(url);
        try {
            // A snapshot exists only when the cache holds the key, and its stream at index 0 holds
            // the stored file data.
            DiskLruCache.Snapshot snapShot = cache.get(key);
            if (null != snapShot) {
                InputStream is = snapShot.getInputStream(0);
                // 从diskCache中加载图片
                Bitmap bm = BitmapFactory.decodeStream(is);
                // If decoding yields null, the stream is closed and the bind falls through to the
                // next source.
                if (null != bm) {
                    setBitmapToView(imageView, bm, url);
                    is.close();
                    LogUtils.d("TAG", "----------loadFromDisk-----------");
                    return;
                }
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (useDownloadedImages) {
            String base64Content = DownloadHelper.findBitmapContent(url);
            if (!TextUtils.isEmpty(base64Content)) {
                Bitmap bm = StorageUtils.base64ToBitmap(base64Content);
                if (bm != null) {
                    setBitmapToView(imageView, bm, url);
                    return;
                }
            }
        }
        // 从glide加载图片，默认显示图片监听器
        imageView.setImageResource(0);
        // The bitmap is delivered to a custom target, so the tag check and the view sizing happen
        // in onResourceReady rather than in Glide's own view handling.
        GlideImageLoader.with(this.context).asBitmap().transition(com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions.withCrossFade()).centerCrop().load(item).placeholder(R.drawable.default_img).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        int pictureWidth = bitmap.getWidth();
                        int pictureHigh = bitmap.getHeight();
                        // 改变显示的图片的高度
                        // 设置图片的宽度为屏幕的宽度
                        // 计算原图和屏幕的宽度比例
                        float screenAndPictureScale = (float) pictureHigh / pictureWidth;
                        if (url == binding.imageView.getTag()) {
                            // Clearing the tag means only one result is applied per bind, because
                            // any later callback for this view sees null.
                            binding.imageView.setTag(null);
                            if (scrollingDown) {
                                /*
                                 * view 透明度的变化控制
                                 * 进场动画
                                 */
                                AlphaAnimation aa = new AlphaAnimation(0.0F, 1.0F);
                                aa.setFillAfter(true);
                                binding.imageView.startAnimation(aa);
                                aa.setDuration(500);
                            }

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context), (int) (screenAndPictureScale * ScreenUtils.getScreenWidth(context)));
                            binding.imageView.setLayoutParams(params);
                            //显示图片
                            binding.imageView.setImageBitmap(bitmap);
                        }

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }
                });
    }

    /**
     * Applies a cache or Base64 bitmap only if the view is still waiting for this URL, then sizes
     * it to screen width using the same height-over-width rule as the Glide path.
     */
    private void setBitmapToView(ImageView imageView, Bitmap bm, String url) {
        if (url == imageView.getTag()) {
            imageView.setTag(null);
            if (bm != null) {
                //从缓存中加载的图片
                int pictureWidth = bm.getWidth();
                int pictureHigh = bm.getHeight();
                float screenAndPictureScale = (float) pictureHigh / pictureWidth;
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context), (int) (screenAndPictureScale *
                                ScreenUtils.getScreenWidth(context)));
                imageView.setLayoutParams(params);
                imageView.setImageBitmap(bm);
            }
        }
    }

    /**
     * Opens the disk cache through DiskCacheUtils and replaces the field on each call.
     */
    private void initCache() {
        cache = DiskCacheUtils.openDiskCache(context);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // A scroll listener is added on each attach. A dy above 0 counts as scrolling down, so
        // stopping or scrolling up turns the fade-in off.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollingDown = dy > 0;
            }
        });

    }

}
