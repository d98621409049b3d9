/*
 * Shows one learning category as a grid of pictures and opens the item screen for the picture
 * tapped. onCreate reads the "position" extra and fills imgArr with that category's drawables.
 * Only then does it hand the grid an ImageAdapter, which reads imgArr on every call, so the array
 * must be set before setAdapter. A tap forwards the category number and the tapped index to
 * CatDetailsActivity. A position that no branch matches falls through to the months list: 0 (the
 * default when the extra is missing), 1, 14 and anything else.
 */
package com.lorvomex.preschoollearningapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorvomex.preschoollearningapp.base.BaseActivity;

/**
 * Shows the pictures of the category picked by the "position" extra (the coach tapped). A tap on
 * a picture opens CatDetailsActivity on that item.
 */
public class CatListActivity extends BaseActivity {
    /**
     * Package-private; the tests reach its adapter and call performItemClick on it directly.
     */
    GridView gridView;

    /**
     * The same pictures, in the same order, as CatDetailsActivity's imgArr for that category, so
     * index i here opens item i there.
     */
    int[] imgArr = new int[]{};

    /**
     * Kept in a field so the click listener can forward the same category number that chose
     * imgArr.
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must also come ahead of setContentView, since window features can no longer be requested
        // once content has been added.
        hideStatusBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.catlist_main);
        // With no extra this is 0, which matches no branch below, so the months list is shown.
        position = getIntent().getIntExtra("position", 0);

        // Each branch is keyed on the coach number sent by the home screen. The array's length
        // becomes the grid's item count, for example 10 for position 3.
        if (position == 2) { //Alphabet
            imgArr = new int[]{R.drawable.abc_in_1, R.drawable.abc_in_2, R.drawable.abc_in_3, R.drawable.abc_in_4, R.drawable.abc_in_5, R.drawable.abc_in_6, R.drawable.abc_in_7, R.drawable.abc_in_8, R.drawable.abc_in_9, R.drawable.abc_in_10, R.drawable.abc_in_11, R.drawable.abc_in_12, R.drawable.abc_in_13, R.drawable.abc_in_14, R.drawable.abc_in_15, R.drawable.abc_in_16, R.drawable.abc_in_17, R.drawable.abc_in_18, R.drawable.abc_in_19, R.drawable.abc_in_20, R.drawable.abc_in_21, R.drawable.abc_in_22, R.drawable.abc_in_23, R.drawable.abc_in_24, R.drawable.abc_in_25, R.drawable.abc_in_26};
        } else if (position == 3) { //Number
            imgArr = new int[]{R.drawable.num_in_1, R.drawable.num_in_2, R.drawable.num_in_3, R.drawable.num_in_4, R.drawable.num_in_5, R.drawable.num_in_6, R.drawable.num_in_7, R.drawable.num_in_8, R.drawable.num_in_9, R.drawable.num_in_10};
        } else if (position == 4) { //Animals
            imgArr = new int[]{R.drawable.ani_1, R.drawable.ani_2, R.drawable.ani_3, R.drawable.ani_4, R.drawable.ani_5, R.drawable.ani_6, R.drawable.ani_7, R.drawable.ani_8, R.drawable.ani_9, R.drawable.ani_10, R.drawable.ani_11, R.drawable.ani_12, R.drawable.ani_13, R.drawable.ani_14, R.drawable.ani_15, R.drawable.ani_16, R.drawable.ani_17, R.drawable.ani_18, R.drawable.ani_19, R.drawable.ani_20, R.drawable.ani_21, R.drawable.ani_22, R.drawable.ani_23, R.drawable.ani_24, R.drawable.ani_25, R.drawable.ani_26, R.drawable.ani_27, R.drawable.ani_28, R.drawable.ani_29, R.drawable.ani_30, R.drawable.ani_31};
        } else if (position == 5) { //BIRDS
            // bird_27 sits before bird_26 here, at indices 25 and 26. The index is passed on as it
            // stands, so CatDetailsActivity must keep the same order (the list test compares both
            // arrays element by element).
            imgArr = new int[]{R.drawable.bird_1, R.drawable.bird_2, R.drawable.bird_3, R.drawable.bird_4, R.drawable.bird_5, R.drawable.bird_6, R.drawable.bird_7, R.drawable.bird_8, R.drawable.bird_9, R.drawable.bird_10, R.drawable.bird_11, R.drawable.bird_12, R.drawable.bird_13, R.drawable.bird_14, R.drawable.bird_15, R.drawable.bird_16, R.drawable.bird_17, R.drawable.bird_18, R.drawable.bird_19, R.drawable.bird_20, R.drawable.bird_21, R.drawable.bird_22, R.drawable.bird_23, R.drawable.bird_24, R.drawable.bird_25, R.drawable.bird_27, R.drawable.bird_26, R.drawable.bird_28};
        } else if (position == 6) { //Sports
            imgArr = new int[]{R.drawable.spo_1, R.drawable.spo_2, R.drawable.spo_3, R.drawable.spo_4, R.drawable.spo_5, R.drawable.spo_6, R.drawable.spo_7, R.drawable.spo_8, R.drawable.spo_9, R.drawable.spo_10, R.drawable.spo_11, R.drawable.spo_12, R.drawable.spo_13, R.drawable.spo_14, R.drawable.spo_15, R.drawable.spo_16, R.drawable.spo_17, R.drawable.spo_18, R.drawable.spo_19, R.drawable.spo_20, R.drawable.spo_21, R.drawable.spo_22, R.drawable.spo_23, R.drawable.spo_24, R.drawable.spo_25, R.drawable.spo_26};
        } else if (position == 7) { //Vehicle
            imgArr = new int[]{R.drawable.vehical_1, R.drawable.vehical_2, R.drawable.vehical_3, R.drawable.vehical_4, R.drawable.vehical_5, R.drawable.vehical_6, R.drawable.vehical_7, R.drawable.vehical_8, R.drawable.vehical_9, R.drawable.vehical_10, R.drawable.vehical_11, R.drawable.vehical_12, R.drawable.vehical_13, R.drawable.vehical_14, R.drawable.vehical_15, R.drawable.vehical_16, R.drawable.vehical_17, R.drawable.vehical_18, R.drawable.vehical_19, R.drawable.vehical_20, R.drawable.vehical_21, R.drawable.vehical_22, R.drawable.vehical_23, R.drawable.vehical_24, R.drawable.vehical_25, R.drawable.vehical_26};
        } else if (position == 8) { //Shape
            imgArr = new int[]{R.drawable.shape_1, R.drawable.shape_2, R.drawable.shape_3, R.drawable.shape_4, R.drawable.shape_5, R.drawable.shape_6, R.drawable.shape_7, R.drawable.shape_8, R.drawable.shape_9, R.drawable.shape_10, R.drawable.shape_11, R.drawable.shape_12, R.drawable.shape_13, R.drawable.shape_14, R.drawable.shape_15, R.drawable.shape_16};
        } else if (position == 9) { // Color
            imgArr = new int[]{R.drawable.color_1, R.drawable.color_2, R.drawable.color_3, R.drawable.color_4, R.drawable.color_5, R.drawable.color_6, R.drawable.color_7, R.drawable.color_8, R.drawable.color_9, R.drawable.color_10, R.drawable.color_11, R.drawable.color_12};
        } else if (position == 10) { //Fruit
            imgArr = new int[]{R.drawable.fruit_1, R.drawable.fruit_2, R.drawable.fruit_3, R.drawable.fruit_4, R.drawable.fruit_5, R.drawable.fruit_6, R.drawable.fruit_7, R.drawable.fruit_8, R.drawable.fruit_9, R.drawable.fruit_10, R.drawable.fruit_11, R.drawable.fruit_12, R.drawable.fruit_13, R.drawable.fruit_14, R.drawable.fruit_15, R.drawable.fruit_16, R.drawable.fruit_17};
        } else if (position == 11) { // Vegetables
            // veg_17 sits before veg_16 here, at indices 15 and 16. CatDetailsActivity has to hold
            // the same order so that a tap opens the picture that was shown.
            imgArr = new int[]{R.drawable.veg_1, R.drawable.veg_2, R.drawable.veg_3, R.drawable.veg_4, R.drawable.veg_5, R.drawable.veg_6, R.drawable.veg_7, R.drawable.veg_8, R.drawable.veg_9, R.drawable.veg_10, R.drawable.veg_11, R.drawable.veg_12, R.drawable.veg_13, R.drawable.veg_14, R.drawable.veg_15, R.drawable.veg_17, R.drawable.veg_16, R.drawable.veg_18, R.drawable.veg_19, R.drawable.veg_20, R.drawable.veg_21, R.drawable.veg_22};
        } else if (position == 12) { //Profession
            imgArr = new int[]{R.drawable.pro_1, R.drawable.pro_2, R.drawable.pro_3, R.drawable.pro_4, R.drawable.pro_5, R.drawable.pro_6, R.drawable.pro_7, R.drawable.pro_8, R.drawable.pro_9, R.drawable.pro_10, R.drawable.pro_11, R.drawable.pro_12, R.drawable.pro_13, R.drawable.pro_14, R.drawable.pro_15, R.drawable.pro_16, R.drawable.pro_17, R.drawable.pro_18, R.drawable.pro_19, R.drawable.pro_20, R.drawable.pro_21, R.drawable.pro_22, R.drawable.pro_23, R.drawable.pro_24, R.drawable.pro_25, R.drawable.pro_26, R.drawable.pro_27, R.drawable.pro_28, R.drawable.pro_29, R.drawable.pro_30, R.drawable.pro_31, R.drawable.pro_32, R.drawable.pro_33, R.drawable.pro_34, R.drawable.pro_35, R.drawable.pro_36, R.drawable.pro_37, R.drawable.pro_38, R.drawable.pro_39, R.drawable.pro_40, R.drawable.pro_41, R.drawable.pro_42, R.drawable.pro_43, R.drawable.pro_44};
        } else if (position == 13) {// Weeks
            imgArr = new int[]{R.drawable.day_1, R.drawable.day_2, R.drawable.day_3, R.drawable.day_4, R.drawable.day_5, R.drawable.day_6, R.drawable.day_7};
        } else {// Months
            imgArr = new int[]{R.drawable.month_1, R.drawable.month_2, R.drawable.month_3, R.drawable.month_4, R.drawable.month_5, R.drawable.month_6, R.drawable.month_7, R.drawable.month_8, R.drawable.month_9, R.drawable.month_10, R.drawable.month_11, R.drawable.month_12};
        }

        gridView = findViewById(R.id.gridView);
        // The adapter holds no copy of the pictures. It reads imgArr each time, so the array
        // assigned above is what the grid shows.
        gridView.setAdapter(new ImageAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                Intent in = new Intent(CatListActivity.this, CatDetailsActivity.class);
                // For example, the third picture of the numbers category sends primary_id 3 and
                // secondary_id 2.
                in.putExtra("primary_id", position);
                in.putExtra("secondary_id", i);
                startActivity(in);
            }
        });
    }

    /**
     * A non-static inner class, so it reads the enclosing activity's current imgArr. getCount
     * returns its length.
     */
    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return imgArr.length;
        }

        @Override
        public Object getItem(int i) {
            // Returns the drawable resource id, boxed as an Integer.
            return imgArr[i];
        }

        @Override
        public long getItemId(int i) {
            // The row id is simply the index, so onItemClick's id always equals its position.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            // The grid passes back a view that has scrolled off for reuse. Layout params and scale
            // type are set only when a new view is made, and a reused one keeps them.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(CatListActivity.this);
                // Fills the column's width, with a fixed height of 120 dp converted to pixels: at
                // density 2.0 that is 240 px.
                imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (120 * getResources().getDisplayMetrics().density)));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            // Glide cancels any earlier load aimed at the same ImageView, so a reused cell does
            // not later receive the previous item's picture.
            Glide.with(CatListActivity.this).load(imgArr[i]).into(imageView);
            return imageView;
        }
    }
}
