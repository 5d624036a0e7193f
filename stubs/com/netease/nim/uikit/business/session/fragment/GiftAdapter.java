// Stands in for the IM UI kit's gift pager: gifts in pages of 4 x 2, each with its picture, name and price; a tap picks the gift and stores its index as "gift_check" in the app's preferences.
package com.netease.nim.uikit.business.session.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends PagerAdapter {
    public static final String KEY_GIFT_CHECK = "gift_check";
    public static final int COLUMNS = 4;
    public static final int PAGE_SIZE = COLUMNS * 2;

    private final Context context;
    private final List<String> names;
    private final List<String> icons;
    private final List<String> prices;
    private final List<View> cells = new ArrayList<>();
    private int checked = -1;

    public GiftAdapter(ViewPager viewPager, List<String> names, List<String> icons, List<String> prices) {
        this.context = viewPager.getContext();
        this.names = new ArrayList<>(names);
        this.icons = new ArrayList<>(icons);
        this.prices = new ArrayList<>(prices);
        for (int i = 0; i < names.size(); i++) {
            cells.add(null);
        }
    }

    @Override
    public int getCount() {
        return (names.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int page) {
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        int end = Math.min((page + 1) * PAGE_SIZE, names.size());
        int cellWidth = context.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        for (int i = page * PAGE_SIZE; i < end; i++) {
            View cell = createCell(i);
            grid.addView(cell, new ViewGroup.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            cells.set(i, cell);
        }
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
        int end = Math.min((page + 1) * PAGE_SIZE, names.size());
        for (int i = page * PAGE_SIZE; i < end; i++) {
            cells.set(i, null);
        }
        container.removeView((View) object);
    }

    private View createCell(final int index) {
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(context);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        cell.addView(icon, new LinearLayout.LayoutParams(size, size));
        Glide.with(context).load(icons.get(index)).into(icon);
        TextView name = new TextView(context);
        name.setText(names.get(index));
        name.setGravity(Gravity.CENTER);
        cell.addView(name);
        TextView price = new TextView(context);
        price.setText(prices.get(index));
        price.setTextColor(Color.GRAY);
        price.setGravity(Gravity.CENTER);
        cell.addView(price);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(index);
            }
        });
        paint(cell, index == checked);
        return cell;
    }

    /** Picks the gift at this index of the whole list. */
    public void setChecked(int index) {
        int previous = checked;
        checked = index;
        if (previous >= 0 && cells.get(previous) != null) {
            paint(cells.get(previous), false);
        }
        if (cells.get(index) != null) {
            paint(cells.get(index), true);
        }
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putInt(KEY_GIFT_CHECK, index).apply();
    }

    private static void paint(View cell, boolean checked) {
        cell.setBackgroundColor(checked ? Color.rgb(0xFF, 0xE0, 0xE6) : Color.TRANSPARENT);
    }
}
