package com.example.indianpics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.ArrayList;

/**
 * Shows all images for one title in a grid and sends the user back to the list page that opened
 * it.
 */
public class ImagesActivity extends AppCompatActivity {

    private RewardedVideoAd mRewardedVideoAd;
    /**
     * This is the list page that opened this screen. It is passed back to MainActivity so the user
     * returns to the same page rather than page 0.
     */
    private int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Checks if intent extra is given, sets the page number
        if(getIntent().hasExtra("page"))
            page = getIntent().getIntExtra("page", 0);

        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        MobileAds.initialize(this,"ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        setContentView(R.layout.activity_images);
        String key = getIntent().getStringExtra("key");
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        GridView gridView = findViewById(R.id.gridview);
        ConstraintLayout constraintLayout = findViewById(R.id.constview);
        constraintLayout.addView(adView);
        //Adds all images to array
        ArrayList<Bitmap> bitmapList = new ArrayList<>();
        ArrayList<Integer> suffixList = new ArrayList<>();
        Bitmap image;
        // Suffixes 0 to 17 are probed. For key "7" and i 3 the name is "image73". getIdentifier
        // returns 0 for a missing name, so gaps are skipped and the lists hold only the images
        // found and their suffixes, in suffix order.
        for(int i = 0; i < 18; i++){
            if(getResources().getIdentifier("image" + key + Integer.toString(i) , "drawable", getPackageName()) != 0){
                image = BitmapFactory.decodeResource(getResources(),
                        getResources().getIdentifier("image" + key + Integer.toString(i), "drawable", getPackageName()));
                // Each image is shrunk to 250 by 250 before the grid holds it.
                bitmapList.add(Bitmap.createScaledBitmap(image, 250, 250, true));
                suffixList.add(i);
            }
        }
        gridView.setAdapter(new ImageAdapter(this, bitmapList, suffixList, key, title));
    }

    @Override
    public boolean onSupportNavigateUp() {
        //Checks if back button was pressed on actionbar
        finish();
        // This screen finishes before MainActivity starts again with the saved page, so the two
        // back paths below behave the same.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("page", page);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        return true;
    }

    @Override
    public void onBackPressed() {
        //Checks if back key button was pressed
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("page", page);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
