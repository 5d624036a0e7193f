/*
 * Splits parallel lists of names and icon ids into ViewPager pages of eight. Each page is a new
 * RecyclerView in a four-column vertical staggered grid with its own ImageCheckAdapter for that
 * slice. Because every page has its own adapter, the one-checked-box rule holds per page, not
 * across pages.
 */
package app.chat.gift.picker;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GridPagerAdapter extends PagerAdapter {

    public final int pageCount;

    public final List<String> items;

    public final List<Integer> icons;
    public final int pageSize = 4 * 2;
    public final Context context;
    public final ViewPager viewPager;

    public GridPagerAdapter(ViewPager viewPager, List<String> data, List<Integer> icons) {
        context = viewPager.getContext();
        // The names are copied, but icons keeps the caller's list and must hold at least as many
        // entries, since both are sliced with the same bounds.
        items = new ArrayList<String>(data);
        this.icons=icons;
        this.viewPager = viewPager;
        // Ceiling division: 19 items give (19 + 7) / 8 = 3 pages, and 0 items give 0.
        pageCount = ((data.size() + pageSize - 1) / pageSize);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The page object returned by instantiateItem is the view itself.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The end is clamped to the list size, so for 19 items page 2 covers indexes 16 to 18.
        int endIndex = (position + 1) * pageSize;
        if (endIndex > items.size()) {
            endIndex = items.size();
        }
        List<String> pageItems = items.subList(position * pageSize, endIndex);
        List<Integer> pageIcons=icons.subList(position*pageSize,endIndex);
        RecyclerView recyclerView = new RecyclerView(context);
        int spanCount = 4;
        int orientation = StaggeredGridLayoutManager.VERTICAL;
        StaggeredGridLayoutManager layoutManager =
                                                   new StaggeredGridLayoutManager(spanCount, orientation);
        recyclerView.setLayoutManager(layoutManager);
        ImageCheckAdapter pageAdapter = new ImageCheckAdapter(pageItems,pageIcons);
        recyclerView.setAdapter(pageAdapter);
        container.addView(recyclerView);
        return recyclerView;
    }
    //每一个item对象都是一个recyclerview，已经设置了adapter，展示分配后的gift列表
    //进行图片和chexkbox的显示设置


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }
}
