package com.mivadex.yqfun.gamebox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivadex.yqfun.gamebox.ui.StartAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app started as Android starts it, under Robolectric, with the stand-in server up: the
 * launch screen's protocol, 同意, then the home screen. Prints the texts that each screen shows,
 * and [image] for each image that it shows.
 * Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        Waits.server();
        StartAdActivity start = Robolectric.buildActivity(StartAdActivity.class).setup().get();
        PopupWindow protocol = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        print("Launch screen, protocol popup", protocol.getContentView());
        protocol.getContentView().findViewById(R.id.sure).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(screen, next).setup().get();
        Waits.until(() -> !Waits.loadingShown() && home.findViewById(R.id.item_game_icon) != null
                && ((ImageView) home.findViewById(R.id.item_game_icon)).getDrawable() != null);
        print("Home screen", home.getWindow().getDecorView());
    }

    private static void print(String screen, View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + screen + " ==" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append("\n").append(((TextView) view).getText());
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) texts.append("\n[image]");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
