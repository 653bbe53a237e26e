package com.example.indianpics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host, Robolectric, as a tap on its launcher icon would, and prints what its
 * first page shows. Not part of the test run: started by the README's command, mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println(activity.getTitle());
        for (String line : describe(activity)) {
            System.out.println("  " + line);
        }
    }

    /** One line for each view of a list page: a banner, a card's title and picture, or a button's text. */
    static List<String> describe(Activity activity) {
        LinearLayout list = activity.findViewById(R.id.picsLayout);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i);
            if (view instanceof AdView) {
                lines.add("[banner]");
            } else if (view instanceof Button) {
                lines.add("[" + ((Button) view).getText() + "]");
            } else {
                RelativeLayout card = (RelativeLayout) view;
                int picture = shadowOf(((ImageView) card.getChildAt(0)).getDrawable()).getCreatedFromResId();
                lines.add(((TextView) card.getChildAt(1)).getText() + " on "
                        + activity.getResources().getResourceEntryName(picture)
                        + (card.getChildAt(2) instanceof Button ? " [card button]" : ""));
            }
        }
        return lines;
    }
}
