/*
 * Tunes Glide's global setup: memory cache and bitmap pool sizes taken from device-based defaults,
 * a fixed-size internal disk cache, and ARGB_8888 decoding. The OkHttp network stack is inherited
 * from OkHttpGlideModule through the super calls.
 */
package com.miravex.wallet.img;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;

public class MyGlideModule extends OkHttpGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

        // The factor 1 keeps MemorySizeCalculator's defaults; raise or lower it to scale each
        // cache.
        int customMemoryCacheSize = 1 * defaultMemoryCacheSize;
        int customBitmapPoolSize = 1 * defaultBitmapPoolSize;

        builder.setBitmapPool(new LruBitmapPool(customBitmapPoolSize));
        builder.setMemoryCache(new LruResourceCache(customMemoryCacheSize));
        // 528428800 bytes is about 504 MiB, kept in the app's internal cache directory.
        int diskCacheSize = 528428800; //应用内部磁盘缓存大小
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context,diskCacheSize));

        // ARGB_8888 uses 4 bytes per pixel, so a 1000 by 1000 image takes about 4 MB in memory.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);

        super.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        super.registerComponents(context, glide);
    }
}
