/*
 * Builds one page of a paged list of picture cards, chosen by the "page" extra, and moves between
 * pages by finishing itself and restarting with a new page number. Each page shows four entries,
 * each an ad banner followed by a card made of an image, a caption from titles and a ripple
 * button. Tapping a card opens ImagesActivity with a key derived from the entry index, the title
 * and the current page. A progress dialog covers the screen while the page is built, and a timer
 * dismisses it after two seconds.
 */
package com.example.indianpics;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity implements RewardedVideoAdListener{
    /**
     * Indexed by entry number 0 to 19; entry i's caption is titles[i], and the same index picks
     * its drawable and its gallery key.
     */
    String[] titles = { //String array to get all titles correct
            "Nushrat Bharucha",
            "Priyanka Chopra",
            "Bruna Abdullah",
            "Disha Patani",
            "Deepika Padukone",
            "Aditi Budhathaoki",
            "Malagha Jaberi",
            "Malvika Sharma",
            "Nidhhi Agerwal",
            "Katrina Kaif",
            "Shraddha Kapoor",
            "Anushka Sharma",
            "Alia Bhatt",
            "Esha Gupta",
            "Kriti Sanon",
            "Ileana D'Cruz",
            "Nargis Fakhri",
            "Sonam Kapoor",
            "Yami Gautam",
            "Parineeti Chopra"

    };

    ProgressDialog dialog;
    AdRequest adRequest;
    /**
     * Set by a card tap and read again by the reward callbacks; it is null until a card has been
     * tapped.
     */
    Intent clickedIntent;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        //Sets the page number obtained from the next button
        int page;
        // Without the extra, the first page, 0, is shown.
        if(getIntent().hasExtra("page")){
            page = getIntent().getIntExtra("page", 0);
        } else {
            page = 0;
        }

        MobileAds.initialize(this,"ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        adRequest = new AdRequest.Builder().build();


        Button previous = new Button(this);
        previous.setText("Previous Page");
        previous.setTextColor(Color.WHITE);
        previous.setTypeface(null, Typeface.BOLD);
        previous.getBackground().setColorFilter(0xff424242, PorterDuff.Mode.MULTIPLY);
        RelativeLayout.LayoutParams paramsPrev = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                200);
        RelativeLayout.LayoutParams paramsNext = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                300);
        previous.setLayoutParams(paramsPrev);
        // Captured by the click listener below; for page 2 it restarts this activity on page 1.
        // The button is added only when page is above 0, so page -1 is never requested.
        Intent prevPage = new Intent(MainActivity.this, MainActivity.class);
        prevPage.putExtra("page", page - 1);
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(prevPage);
            }
        });

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading Images...");
        // Not cancelable, so the back key cannot dismiss it; only the timer at the end of onCreate
        // does.
        dialog.setCancelable(false);
        dialog.setInverseBackgroundForced(true);
        dialog.show();

        // These arrays are indexed by the entry number i itself, so only the four slots for the
        // current page are filled.
        RelativeLayout[] relLayouts = new RelativeLayout[100];
        RelativeLayout.LayoutParams relparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        Button[] buttons = new Button[100];
        RelativeLayout.LayoutParams buttonparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                700);
        buttonparams.setMargins(-100, 20, -100, -100);
        ImageView[] images = new ImageView[100];
        TextView[] textViews = new TextView[100];
        RelativeLayout.LayoutParams textparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        textparams.setMargins(0, 20, 0, 0);

        AdView[] adViews = new AdView[100];

        LinearLayout linearLayout = findViewById(R.id.picsLayout);
        RelativeLayout.LayoutParams imgparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                600);
        imgparams.setMargins(0, 20, 0, 0);
        int identifier;
        int imageNum;
        //Adds previous button
        if(page > 0){
            linearLayout.addView(previous);
        }
        //Each page shows four entries, counting down from the last title; each entry is an ad banner followed by an image card
        imageNum = 19 - page * 4;
        // For page 0 the loop runs i = 19, 18, 17, 16; for page 4 it runs 3, 2, 1, 0, so pages 0
        // to 4 cover all twenty titles once.
        for(int i = imageNum; i > imageNum - 4; i--){
            // Each entry gets its own banner, all loading the one shared adRequest, placed above
            // its card.
            adViews[i] = new AdView(this);
            adViews[i].setAdSize(AdSize.BANNER);
            adViews[i].setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            adViews[i].loadAd(adRequest);
            linearLayout.addView(adViews[i]);

            relLayouts[i] = new RelativeLayout(this);
            relLayouts[i].setLayoutParams(relparams);
            images[i] = new ImageView(this);
            //Gets proper image ID
            identifier = (i >= 10 ? getResources().getIdentifier("image"+ "00" + Integer.toString(i), "drawable", getPackageName())
                    : getResources().getIdentifier("image" + Integer.toString(i), "drawable", getPackageName()));

            // Two-digit indices use "image00" plus the index, so i = 15 gives "image0015", while
            // single digits give names such as "image7".
            images[i].setImageResource(identifier);
            images[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            images[i].setLayoutParams(imgparams);

            //Creates textview on image
            textViews[i] = new TextView(this);
            textViews[i].setText(titles[i]);
            textViews[i].setTextSize(18);
            textViews[i].setTextColor(Color.WHITE);
            textViews[i].setPadding(45, 25, 25, 25);
            // The caption sits on a translucent dark strip that textparams aligns to the card's
            // bottom left.
            textViews[i].setBackgroundColor(0x68000000);
            textViews[i].setLayoutParams(textparams);

            buttons[i] = new Button(this);
            buttons[i].setLayoutParams(buttonparams);
            buttons[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.ripple));
            //Intent through new activity
            final int index = i;
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickedIntent = new Intent(getApplicationContext(), ImagesActivity.class);
                    // The key follows the drawable naming: i = 15 gives "015", which
                    // ImagesActivity extends to names such as "image0153"; i = 7 gives "7".
                    if (index >= 10) {
                        clickedIntent.putExtra("key", "0" + Integer.toString(index));
                    } else {
                        clickedIntent.putExtra("key", Integer.toString(index));
                    }
                    clickedIntent.putExtra("title", titles[index]);
                    // The current page is passed along so that ImagesActivity can send it back and
                    // this screen reopens on the same page.
                    clickedIntent.putExtra("page", page);
                    finish();
                    startActivity(clickedIntent);
                }
            });

            //Creates relative layouts
            relLayouts[i].addView(images[i]);
            relLayouts[i].addView(textViews[i]);
            // The button is added last so that it lies over the image and caption and receives the
            // taps.
            relLayouts[i].addView(buttons[i]);

            //Adds images to linear layout
            linearLayout.addView(relLayouts[i]);
        }

        Button nextButton = new Button(this);
        nextButton.setText("Next Page");
        nextButton.setTextColor(Color.WHITE);
        nextButton.setTypeface(null, Typeface.BOLD);
        nextButton.getBackground().setColorFilter(0xff424242, PorterDuff.Mode.MULTIPLY);
        nextButton.setLayoutParams(paramsNext);
        // For page 1 this restarts the activity on page 2.
        Intent nextPageIntent = new Intent(getApplicationContext(), MainActivity.class);
        nextPageIntent.putExtra("page", page + 1);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(nextPageIntent);
            }
        });
        //Adds next button
        if(page <= 3) {
            // Shown only on pages 0 to 3, so page 4, holding entries 3 down to 0, is the last
            // page.
            linearLayout.addView(nextButton);
        }
    // One-shot timer: after 2000 ms it cancels the loading dialog and then itself, which ends the
    // timer's thread.
    final Timer t = new Timer();
        t.schedule(new TimerTask() {
            public void run() {
                dialog.cancel();
                t.cancel();
            }
        }, 2000);
    }

    /**
     * The back key is ignored on this screen; pages are left only through the buttons and cards.
     */
    @Override
    public void onBackPressed() {}

    //Creates menu to load privacy policy
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.privacy_menu, menu);
        return true;
    }
    /**
     * Only the privacy item is handled, by opening the policy page through an ACTION_VIEW intent;
     * other items return false and fall through to default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.privacy){
            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy"));
            startActivity(browser);
            return true;
        }
        return false;
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * Closing a rewarded video and earning a reward both start clickedIntent, which leads to the
     * same gallery that the last tapped card opened.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        startActivity(clickedIntent);
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        //Passes on intent when reward is achieved
        startActivity(clickedIntent);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
