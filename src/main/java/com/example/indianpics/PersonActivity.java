package com.example.indianpics;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows one picture of a gallery, drawable "image" + key, under its title.
 */
public class PersonActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        // The key is the gallery key followed by the image's suffix, so "72" shows image72.
        String key = getIntent().getStringExtra("key");
        setTitle(getIntent().getStringExtra("title"));
        ImageView imageView = findViewById(R.id.personImage);
        imageView.setImageResource(getResources().getIdentifier("image" + key, "drawable", getPackageName()));
    }
}
