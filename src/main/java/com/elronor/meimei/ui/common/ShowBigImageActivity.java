/*
 * Opens a full-screen pager on a black background with one image page for each URL passed in the
 * intent, and builds all of it in code without a layout file. jumpFrom stores the URL list under
 * EXTRA_URLS, and onCreate reads that list back. The inline adapter creates a zoomable view for
 * each page only when the pager asks for it, loads that page's URL with Glide, and sends taps on
 * any page to one CloseClickListener shared by every page.
 */
package com.elronor.meimei.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.elronor.meimei.widget.ZoomableDraweeView;

import java.util.ArrayList;

import app.chat.gift.image.CloseClickListener;

/**
 * Shows a user's photos full screen, one page each, zoomable; a tap closes the screen.
 */
public class ShowBigImageActivity extends Activity {
    /**
     * jumpFrom writes the list under this key and onCreate reads it back under the same key, so
     * the two must match.
     */
    public static final String EXTRA_URLS = "urls";

    public static void jumpFrom(Context context, ArrayList<String> urls) {
        Intent intent = new Intent(context, ShowBigImageActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when the activity starts without the extra, and getCount then reports zero
        // pages.
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        final CloseClickListener closeListener = new CloseClickListener(this);
        ViewPager pager = new ViewPager(this);
        // Opaque black: the alpha byte is FF.
        pager.setBackgroundColor(0xFF000000);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The null check keeps the pager empty when the extra is missing, so
                // instantiateItem is never called on a null list.
                return urls == null ? 0 : urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key object, so checking
                // identity is enough here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The variable is final so the tap listener can pass this same view to the shared
                // close listener.
                final ZoomableDraweeView image = new ZoomableDraweeView(container.getContext());
                image.setOnClickListener(new ZoomableDraweeView.OnTapListener() {
                    @Override
                    public void onClick() {
                        closeListener.onClick(image);
                    }
                });
                // Glide is bound to the activity, so each load follows the activity's lifecycle.
                Glide.with(ShowBigImageActivity.this).load(urls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The key object is the view, so the view is removed directly and the position is
                // not needed.
                container.removeView((View) object);
            }
        });
        setContentView(pager);
    }
}
