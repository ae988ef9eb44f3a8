package com.youth.banner.listener;

/**
 * Banner 1.x (not served; small working replacement): told which page of the banner was clicked.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
