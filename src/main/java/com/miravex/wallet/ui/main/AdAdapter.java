/*
 * Feeds an endless ad carousel to a ViewPager. Whenever it holds any ads it reports an almost
 * unbounded page count, and it maps each page position back onto the ad list by remainder. Each
 * page inflates an item layout, loads its image with Glide into a fixed-size bitmap target, and
 * passes clicks on with the raw pager position. While none mode is on, which is the default,
 * getItemPosition returns POSITION_NONE so a data change rebuilds every page.
 */
package com.miravex.wallet.ui.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miravex.wallet.R;
import com.miravex.wallet.interfaces.OnItemClickListener;
import com.miravex.wallet.net.resp.AdResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

public class AdAdapter extends PagerAdapter {
    public static final String TAG = AdAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * While true, getItemPosition makes the pager drop and recreate every page when its data
     * changes.
     */
    private boolean isNoneMode = true;

    private int imgWidth, imgHeight;

    /**
     * 广告对象集合
     */
    private ArrayList<AdResponse.Ad> mAds = new ArrayList<>();

    /**
     * 自定义item点击事件
     */
    private OnItemClickListener mOnItemClickListener;

    public AdAdapter(Context context, int width, int height) {
        mContext = context;
        imgWidth = width;
        imgHeight = height;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Copies into the adapter's own list, so later edits to the caller's list don't show; a null
     * list empties the carousel. It does not notify the pager itself.
     */
    public void setList(ArrayList<AdResponse.Ad> ads) {
        mAds.clear();
        if (ads != null) {
            mAds.addAll(ads);
        }
    }

    /**
     * Returns the internal list itself, so edits through it change what the pager shows.
     */
    public List<AdResponse.Ad> getAds() {
        return mAds;
    }

    @Override public int getCount() {
        // Integer.MAX_VALUE pages make the carousel look endless. With no ads the count is 0, so
        // instantiateItem, which divides by the list size, is never reached.
        return mAds.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(mContext, R.layout.layout_ad_item, null);
        final ImageView image = (ImageView) view.findViewById(R.id.iv_ad);

        int trueSize = mAds.size();
        // Example: with 3 ads, position 7 gives 7 % 3 = 1, the second ad.
        int truePosition = position % trueSize;
        String adImg = mAds.get(truePosition).getAdImg();

        // The SimpleTarget asks Glide for a bitmap of the width and height given to the
        // constructor and sets it on the ImageView once ready.
        Glide.with(mContext).load(adImg).asBitmap().centerCrop().into(new SimpleTarget<Bitmap>(imgWidth, imgHeight) {
            @Override public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                image.setImageBitmap(bitmap);
            }
        });

        // The listener is read when the page is inflated, so one set later only reaches pages
        // created afterwards.
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The position passed is the pager position, not truePosition, so a listener
                    // has to take it modulo getTrueSize to find the ad.
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
        }
        container.addView(view);

        return view;
    }

    @Override public int getItemPosition(Object object) {
        return isNoneMode() ? POSITION_NONE : super.getItemPosition(object);
    }

    private boolean isNoneMode() {
        return isNoneMode;
    }

    public void setNoneMode(boolean isNoneMode) {
        this.isNoneMode = isNoneMode;
    }

    /**
     * The real number of ads, unlike getCount.
     */
    public int getTrueSize() {
        return mAds.size();
    }
}
