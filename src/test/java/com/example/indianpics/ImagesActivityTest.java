/*
 * Drives ImagesActivity under Robolectric with an intent that carries a gallery key, a title and
 * the list page it came from. The tests then check the gallery's action bar and banner, its grid
 * of square picture cells, the return to the list, and how a tapped cell hands its key and title
 * to PersonActivity. Each test opens a fresh activity through open, so no state carries over
 * between tests.
 */
package com.example.indianpics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImagesActivityTest {

    /**
     * setup() runs create, start and resume, so the grid and its adapter exist before any
     * assertion; page 1 is the page that the back paths must reopen.
     */
    private ImagesActivity open(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagesActivity.class)
                .putExtra("key", key).putExtra("title", "Malvika Sharma").putExtra("page", 1);
        return Robolectric.buildActivity(ImagesActivity.class, intent).setup().get();
    }

    @Test
    public void galleryShowsTheKeysPicturesInSquareCells() {
        ImagesActivity activity = open("7");
        ActionBar bar = activity.getSupportActionBar();
        assertEquals("Malvika Sharma", bar.getTitle());
        // Display options are a bit mask, and a nonzero AND means the up arrow is switched on.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(((ConstraintLayout) activity.findViewById(R.id.constview)).getChildAt(1) instanceof AdView);

        GridView grid = activity.findViewById(R.id.gridview);
        ListAdapter adapter = grid.getAdapter();
        // Key "7" has exactly three pictures, so the grid has three cells.
        assertEquals(3, adapter.getCount());
        // A null convertView makes the adapter build a new cell instead of reusing one.
        View cell = adapter.getView(0, null, grid);
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) ((RelativeLayout) cell).getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(250, bitmap.getWidth());
        assertEquals(250, bitmap.getHeight());
        // The first cell holds key 7's first picture, image70.
        Bitmap image70 = ((BitmapDrawable) activity.getResources().getDrawable(R.drawable.image70)).getBitmap();
        // Comparing the top-left pixel checks that the decoded cell bitmap comes from image70
        // without comparing whole bitmaps.
        assertEquals(image70.getPixel(0, 0), bitmap.getPixel(0, 0));
        // Width is exact at 300 and height is unspecified; the cell measures its height from the
        // width spec, so it reports 300 by 300.
        cell.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(300, cell.getMeasuredHeight());
    }

    /**
     * A -1 default makes a missing page extra fail the check instead of passing as zero.
     */
    private void assertReturnsToPageOne(ImagesActivity activity) {
        assertTrue(activity.isFinishing());
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("page", -1));
    }

    @Test
    public void upArrowAndBackKeyReturnToTheListPage() {
        ImagesActivity up = open("7");
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(up).clickMenuItem(android.R.id.home));
        assertReturnsToPageOne(up);
        ImagesActivity back = open("7");
        back.onBackPressed();
        assertReturnsToPageOne(back);
    }

    @Test
    public void cellTapOpensThePicture() {
        ImagesActivity activity = open("7");
        GridView grid = activity.findViewById(R.id.gridview);
        ((RelativeLayout) grid.getAdapter().getView(1, null, grid)).getChildAt(1).performClick();
        // The started key joins the gallery key "7" and the cell index 1 to make "71".
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("71", intent.getStringExtra("key"));
        assertEquals("Malvika Sharma", intent.getStringExtra("title"));

        // PersonActivity is built from the exact intent that the tap started, so its extras pass
        // through unchanged.
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class, intent).setup().get();
        assertEquals("Malvika Sharma", person.getSupportActionBar().getTitle());
        ImageView picture = person.findViewById(R.id.personImage);
        // getCreatedFromResId shows the resource found by the name "image" + key is image71.
        assertEquals(R.drawable.image71, shadowOf(picture.getDrawable()).getCreatedFromResId());

        // Key 9 has image90, image91, image92 and image94, so its fourth cell opens image94.
        ImagesActivity gapped = open("9");
        grid = gapped.findViewById(R.id.gridview);
        ((RelativeLayout) grid.getAdapter().getView(3, null, grid)).getChildAt(1).performClick();
        // Cell index 3 gives "94", not "93", so cells follow the pictures that exist rather than
        // index arithmetic.
        assertEquals("94", shadowOf(gapped).getNextStartedActivity().getStringExtra("key"));
    }
}
