package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Banner 1.x (not served; small working replacement): loads one banner item into its image view.
 * The app's loader (util.glide.GlideImageLoader) fills displayImage; the banner makes the views.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
