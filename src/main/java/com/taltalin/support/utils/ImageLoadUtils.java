package com.taltalin.support.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows images with Universal-Image-Loader (uris such as http://, file://, drawable://); the
 * placeholder shows while loading, for an empty uri and on failure.
 */
public class ImageLoadUtils {
    /**
     * A single stateless instance; every method builds its options from scratch, so calls never
     * affect each other.
     */
    private static final ImageLoadUtils INSTANCE = new ImageLoadUtils();

    public static ImageLoadUtils getInstance() {
        return INSTANCE;
    }

    /**
     * One placeholder covers loading, an empty uri and failure; cache switches memory and disk
     * caching on or off together.
     */
    private DisplayImageOptions options(int placeholder, boolean cache, BitmapDisplayer displayer) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(cache)
                .cacheOnDisk(cache)
                .displayer(displayer)
                .build();
    }

    public void loadImageView(ImageView imageView, String uri, int placeholder) {
        ImageLoader.getInstance().displayImage(uri, imageView, options(placeholder, true, new SimpleBitmapDisplayer()));
    }

    public void loadImageView(ImageView imageView, String uri, int placeholder, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, options(placeholder, true, new SimpleBitmapDisplayer()), listener);
    }

    /**
     * isNetwork false: uri is a local file path (or uri), shown uncached since the file may be
     * rewritten under the same name.
     */
    public void loadImageView(ImageView imageView, String uri, int placeholder, boolean isNetwork) {
        if (!isNetwork && uri != null && !uri.contains("://")) {
            uri = "file://" + uri;
        }
        // isNetwork also serves as the cache flag, so local files are cached neither in memory nor
        // on disk.
        ImageLoader.getInstance().displayImage(uri, imageView, options(placeholder, isNetwork, new SimpleBitmapDisplayer()));
    }

    public void loadCircleImageView(ImageView imageView, String uri, int placeholder) {
        ImageLoader.getInstance().displayImage(uri, imageView, options(placeholder, true, new CircleBitmapDisplayer()));
    }

    public void loadRoundedImageView(ImageView imageView, String uri, int placeholder, int dimenRadiusRes) {
        // The dimension is read in pixels: for example, 8 dp at density 2 gives a radius of 16.
        int radius = imageView.getResources().getDimensionPixelSize(dimenRadiusRes);
        ImageLoader.getInstance().displayImage(uri, imageView, options(placeholder, true, new RoundedBitmapDisplayer(radius)));
    }
}
