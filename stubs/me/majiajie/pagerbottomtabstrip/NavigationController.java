// Stand-in for the bottom tab bar library's controller: which tab is selected, and who is told.
package me.majiajie.pagerbottomtabstrip;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class NavigationController {
    private final List<PageNavigationView.Tab> tabs;
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
    private final int defaultColor;
    private final boolean tintIcon;
    private int selected = -1;

    NavigationController(List<PageNavigationView.Tab> tabs, int defaultColor, boolean tintIcon) {
        this.tabs = tabs;
        this.defaultColor = defaultColor;
        this.tintIcon = tintIcon;
    }

    public void setSelect(int index) {
        select(index, false);
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    void select(int index, boolean tellListeners) {
        int old = selected;
        if (index == old) {
            if (tellListeners) for (OnTabItemSelectedListener l : listeners) l.onRepeat(index);
            return;
        }
        selected = index;
        for (int i = 0; i < tabs.size(); i++) {
            PageNavigationView.Tab tab = tabs.get(i);
            boolean checked = i == index;
            int color = checked ? tab.checkedColor : defaultColor;
            tab.icon.setImageResource(checked ? tab.checkedDrawable : tab.drawable);
            if (tintIcon) tab.icon.setColorFilter(color);
            tab.title.setTextColor(color);
            tab.title.setSelected(checked);
        }
        if (tellListeners) for (OnTabItemSelectedListener l : listeners) l.onSelected(index, old);
    }
}
