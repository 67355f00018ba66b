package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Replacement for Banner 1.x, not served here at 1.x: makes a picture's view (null for a plain
 * ImageView) and loads the picture into it.
 */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
