// Stand-in for the bottom tab bar library's PageNavigationView (material style): a row of tabs,
// icon over title, built through material().
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PageNavigationView extends LinearLayout {
    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MaterialBuilder material() {
        return new MaterialBuilder();
    }

    public class MaterialBuilder {
        private final List<Tab> tabs = new ArrayList<>();
        private int defaultColor = Color.GRAY;
        private boolean tintIcon = true;

        public MaterialBuilder addItem(int drawable, int checkedDrawable, String title, int checkedColor) {
            tabs.add(new Tab(drawable, checkedDrawable, title, checkedColor));
            return this;
        }

        public MaterialBuilder setDefaultColor(int color) {
            defaultColor = color;
            return this;
        }

        /** Message badges are not used here, so their colour has nothing to paint. */
        public MaterialBuilder setMessageBackgroundColor(int color) {
            return this;
        }

        public MaterialBuilder dontTintIcon() {
            tintIcon = false;
            return this;
        }

        public NavigationController build() {
            removeAllViews();
            NavigationController controller = new NavigationController(tabs, defaultColor, tintIcon);
            for (int i = 0; i < tabs.size(); i++) {
                Tab tab = tabs.get(i);
                LinearLayout item = new LinearLayout(getContext());
                item.setOrientation(VERTICAL);
                item.setGravity(Gravity.CENTER);
                item.addView(tab.icon = new ImageView(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
                item.addView(tab.title = new TextView(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                tab.title.setText(tab.text);
                final int index = i;
                item.setOnClickListener(v -> controller.select(index, true));
                addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            controller.select(0, false);
            return controller;
        }
    }

    static class Tab {
        final int drawable, checkedDrawable, checkedColor;
        final String text;
        ImageView icon;
        TextView title;

        Tab(int drawable, int checkedDrawable, String text, int checkedColor) {
            this.drawable = drawable;
            this.checkedDrawable = checkedDrawable;
            this.text = text;
            this.checkedColor = checkedColor;
        }
    }
}
