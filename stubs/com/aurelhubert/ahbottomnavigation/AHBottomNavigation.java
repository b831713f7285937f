/*
 * Stand-in for com.aurelhubert:ahbottomnavigation's AHBottomNavigation, whose published builds need
 * the pre-AndroidX support library: a row of tabs, each an icon over its title, the selected one in
 * the accent colour and the others in the inactive colour. The app's window does not draw under the
 * navigation bar, so translucent navigation adds no inset here.
 */
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends LinearLayout {

    public enum TitleState { SHOW_WHEN_ACTIVE, ALWAYS_SHOW, ALWAYS_HIDE }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<TextView> tabs = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private int accentColor = Color.BLACK;
    private int inactiveColor = Color.GRAY;
    private int currentItem = 0;
    private OnTabSelectedListener listener;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    void addItem(String title, Drawable icon) {
        final int position = tabs.size();
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        if (icon != null) {
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
            icon = icon.mutate();
            icon.setBounds(0, 0, size, size);
            tab.setCompoundDrawables(null, icon, null, null);
        }
        tab.setOnClickListener(v -> selectTab(position));
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        tabs.add(tab);
        titles.add(title);
        refresh();
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        refresh();
    }

    public void setTranslucentNavigationEnabled(boolean enabled) {
    }

    public void setAccentColor(int color) {
        accentColor = color;
        refresh();
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        refresh();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** Selects the tab; useCallback false skips the listener. */
    public void setCurrentItem(int position, boolean useCallback) {
        if (useCallback) {
            selectTab(position);
        } else {
            currentItem = position;
            refresh();
        }
    }

    private void selectTab(int position) {
        if (listener != null && !listener.onTabSelected(position, position == currentItem)) {
            return;
        }
        currentItem = position;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            boolean selected = i == currentItem;
            int color = selected ? accentColor : inactiveColor;
            boolean showTitle = titleState == TitleState.ALWAYS_SHOW
                    || (titleState == TitleState.SHOW_WHEN_ACTIVE && selected);
            tab.setText(showTitle ? titles.get(i) : "");
            tab.setTextColor(color);
            Drawable icon = tab.getCompoundDrawables()[1];
            if (icon != null) {
                icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
