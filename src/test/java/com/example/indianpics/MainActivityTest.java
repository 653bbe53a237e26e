/*
 * Opens MainActivity on a chosen list page through the "page" extra and checks each page's
 * contents, its paging buttons, the loading dialog, the back key, card taps into a gallery, the
 * privacy menu item and the reward callbacks. Start.describe flattens the picsLayout children into
 * one line per view, so a whole page is compared as a single list. tapCard finds a card's button
 * by its position among those children.
 */
package com.example.indianpics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity open(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("page", page);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Taps the card at this position on the page, 0 being the first, and returns what it starts. */
    private Intent tapCard(MainActivity activity, int card) {
        LinearLayout list = activity.findViewById(R.id.picsLayout);
        // The list starts with a banner when there is no Previous Page button, and with the button
        // otherwise; this gives an offset of 0 or 1.
        int previousButton = list.getChildAt(0) instanceof AdView ? 0 : 1;
        ((RelativeLayout) list.getChildAt(previousButton + 2 * card + 1)).getChildAt(2).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherOpensPageZero() {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent from the manifest carries no page extra, yet the test expects the
        // first page's cards.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Each page shows four cards, each after a banner; page 0 ends with Next Page and has no
        // Previous Page button.
        assertEquals(Arrays.asList("[banner]", "Parineeti Chopra on image0019 [card button]",
                "[banner]", "Yami Gautam on image0018 [card button]",
                "[banner]", "Sonam Kapoor on image0017 [card button]",
                "[banner]", "Nargis Fakhri on image0016 [card button]", "[Next Page]"), Start.describe(activity));
    }

    @Test
    public void loadingDialogClosesAfterTwoSeconds() throws InterruptedException {
        open(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Loading Images...", shadowOf((ProgressDialog) dialog).getMessage());
        assertTrue(dialog.isShowing());
        // The test sleeps past the two-second close in real time, then idle() drains the main
        // looper so the close can run.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pageButtonsOpenTheNextAndPreviousPages() {
        MainActivity first = open(0);
        LinearLayout list = first.findViewById(R.id.picsLayout);
        // The last child of page 0 is the Next Page button.
        list.getChildAt(list.getChildCount() - 1).performClick();
        // A page change finishes the current page instead of stacking pages on the back stack.
        assertTrue(first.isFinishing());
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("page", -1));

        // Page 4 is the last page, so it starts with Previous Page, has no Next Page button, and
        // counts its pictures down to image0.
        MainActivity last = open(4);
        assertEquals(Arrays.asList("[Previous Page]", "[banner]", "Disha Patani on image3 [card button]",
                "[banner]", "Bruna Abdullah on image2 [card button]",
                "[banner]", "Priyanka Chopra on image1 [card button]",
                "[banner]", "Nushrat Bharucha on image0 [card button]"), Start.describe(last));
        ((LinearLayout) last.findViewById(R.id.picsLayout)).getChildAt(0).performClick();
        // Previous Page goes from page 4 to page 3.
        assertEquals(3, shadowOf(last).getNextStartedActivity().getIntExtra("page", -1));
    }

    @Test
    public void backKeyDoesNothing() {
        MainActivity activity = open(2);
        activity.onBackPressed();
        // The back key leaves the list page open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cardTapOpensItsGallery() {
        MainActivity activity = open(0);
        Intent gallery = tapCard(activity, 0);
        assertTrue(activity.isFinishing());
        assertEquals(ImagesActivity.class.getName(), gallery.getComponent().getClassName());
        // The key is a string, and its digits are used as they stand.
        assertEquals("019", gallery.getStringExtra("key"));
        assertEquals("Parineeti Chopra", gallery.getStringExtra("title"));
        // The gallery gets the page it was opened from, which is the page its back paths reopen.
        assertEquals(0, gallery.getIntExtra("page", -1));

        Intent below10 = tapCard(open(3), 0);
        // Key "7", below ten, is passed without any padding.
        assertEquals("7", below10.getStringExtra("key"));
        assertEquals("Malvika Sharma", below10.getStringExtra("title"));
        assertEquals(3, below10.getIntExtra("page", -1));
    }

    @Test
    public void privacyItemOpensThePolicy() {
        MainActivity activity = open(0);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.privacy));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The privacy item starts a VIEW intent whose data is the policy address.
        assertEquals("https://privacy.example/policy", browser.getDataString());
    }

    @Test
    public void rewardCallbacksOpenTheLastTappedGallery() {
        // The test taps card 2 on page 1 and keeps the intent that the tap started.
        MainActivity activity = open(1);
        Intent gallery = tapCard(activity, 2);
        activity.onRewarded(null);
        // assertSame checks object identity, so MainActivity restarts the very intent from the
        // last tap; a null reward item is accepted.
        assertSame(gallery, shadowOf(activity).getNextStartedActivity());
        activity.onRewardedVideoAdClosed();
        // Closing the rewarded video starts that same stored intent again.
        assertSame(gallery, shadowOf(activity).getNextStartedActivity());
    }
}
