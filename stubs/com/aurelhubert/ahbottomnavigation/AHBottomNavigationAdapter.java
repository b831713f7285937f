/*
 * Stand-in for com.aurelhubert:ahbottomnavigation's AHBottomNavigationAdapter: reads a menu
 * resource and adds one tab per item, with its title and icon, to an AHBottomNavigation. The colours
 * serve the library's coloured mode, which the app does not turn on.
 */
package com.aurelhubert.ahbottomnavigation;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;

public class AHBottomNavigationAdapter {
    private final Menu menu;

    public AHBottomNavigationAdapter(Activity activity, int menuRes) {
        menu = new PopupMenu(activity, null).getMenu();
        activity.getMenuInflater().inflate(menuRes, menu);
    }

    public void setupWithBottomNavigation(AHBottomNavigation navigation, int[] colors) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            navigation.addItem(String.valueOf(item.getTitle()), item.getIcon());
        }
    }
}
