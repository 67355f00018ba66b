package com.youth.banner.listener;

/**
 * Replacement for Banner 1.x, not served here at 1.x: told which picture was clicked.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
