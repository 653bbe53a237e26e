/*
 * Feeds a grid from two parallel lists: bitmapList holds the pictures and suffixList holds, at the
 * same positions, the numeric suffix each picture was found under. Each cell is a square layout
 * with the picture cropped to fill it and a ripple button laid over it. Tapping the button opens
 * PersonActivity with the gallery key joined to that suffix, plus the title.
 */
package com.example.indianpics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter{
    private Context context;
    private ArrayList<Bitmap> bitmapList;
    /**
     * Must stay the same length and order as bitmapList, since getView reads both lists at the
     * same position.
     */
    private ArrayList<Integer> suffixList;
    private String key, title;


    public ImageAdapter(Context context, ArrayList<Bitmap> bitmapList, ArrayList<Integer> suffixList, String key, String title){
        this.context = context;
        this.bitmapList = bitmapList;
        this.suffixList = suffixList;
        this.key = key;
        this.title = title;
    }
    @Override
    public int getCount() {
        return bitmapList.size();
    }

    @Override
    public Object getItem(int position) {
        // No item objects or ids are exposed; the grid is driven only by getCount and getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    //Builds a square cell showing the bitmap at this position, covered by a clickable button
    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        // The recycled view passed in is ignored, so every call builds a fresh image, layout and
        // button.
        ImageView imageView = new ImageView(context);
        SquareRelativeLayout relLayout = new SquareRelativeLayout(context);
        Button button = new Button(context);

        // The button is fixed at 700 pixels high, whatever size the square cell takes.
        RelativeLayout.LayoutParams buttonparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                700);
        RelativeLayout.LayoutParams imgparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        button.setLayoutParams(buttonparams);
        button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ripple));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                Intent intent = new Intent(context.getApplicationContext(), PersonActivity.class);
                // The extra is the gallery key followed by the suffix of the cell's image. For
                // example, key "7" and suffix 2 give "72".
                intent.putExtra("key", key + suffixList.get(pos));
                intent.putExtra("title", title);
                context.startActivity(intent);
            }
        });
        imageView.setImageBitmap(bitmapList.get(pos));
        imageView.setLayoutParams(imgparams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        relLayout.addView(imageView);
        relLayout.addView(button);
        return relLayout;
    }

}
