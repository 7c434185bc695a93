/*
 * Holds one eagerly created instance that lazily builds, then reuses, a Glide request. The request
 * fetches an image from a String model and yields a BitmapFactory.Options instead of a bitmap.
 */
package com.miravex.wallet.img;

import android.graphics.BitmapFactory;

import com.miravex.wallet.MyApplication;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.model.stream.StreamStringLoader;

import java.io.InputStream;

public class ImgUtils {

    private volatile static ImgUtils singleton = new ImgUtils();

    public static ImgUtils getInstance() {
        return singleton;
    }

    private ImgUtils() {
    }

    private GenericRequestBuilder<String, InputStream, BitmapFactory.Options, BitmapFactory.Options> mSizeRequest;

    /**
     * Built on the first call and cached in mSizeRequest, so later calls return the same builder.
     */
    public GenericRequestBuilder<String, InputStream, BitmapFactory.Options, BitmapFactory.Options> getSizeRequest() {
        if (mSizeRequest == null) {
            // With the SOURCE disk strategy, StreamEncoder writes the fetched stream to the disk
            // cache and decoding happens from there, which is why only a cache decoder is set.
            mSizeRequest = Glide.with(MyApplication.getInstance())
                    .using(new StreamStringLoader(MyApplication.getInstance()), InputStream.class)
                    .from(String.class)
                    .as(BitmapFactory.Options.class)
                    .sourceEncoder(new StreamEncoder())
                    .cacheDecoder(new BitmapSizeDecoder())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(new LoggingListener<String, BitmapFactory.Options>());
        }
        return mSizeRequest;
    }
}
