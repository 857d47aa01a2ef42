/*
 * Reads the album from the "images" extra, shows its title, and pages through its images with a
 * ViewPager. A counter of the form current/total is drawn once for the first page and then again
 * on every page change. The inner adapter builds one ImageView per page and removes it when the
 * pager drops it.
 */
package com.renvera.user.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvera.user.R;
import com.renvera.user.models.galleryResponse.GalleryResponse;

/**
 * Shows the images of one gallery album (extra "images"), one page each. The extra "position" is
 * the album's place in the gallery, not an image index, so the show starts at the first image.
 */
public class SlideShowActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private TextView txtAlbumName;
    private TextView txtCounter;
    private GalleryResponse mAlbum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_show);
        // The extra must carry a GalleryResponse; everything below reads mAlbum.
        mAlbum = (GalleryResponse) getIntent().getSerializableExtra("images");
        viewPager = findViewById(R.id.pager);
        txtAlbumName = findViewById(R.id.txt_album_name);
        txtCounter = findViewById(R.id.txt_total_img);
        txtAlbumName.setText(mAlbum.getTitle());
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager.setAdapter(new SlidePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCounter(position);
            }
        });
        // The listener fires only when the page changes, so the counter for the first page is set
        // here; with 5 images it shows 1 and 5.
        showCounter(0);
    }

    private void showCounter(int position) {
        // Pages count from zero, hence the +1: page 2 of 5 is shown as 3 of 5.
        txtCounter.setText(getString(R.string.lbl_slide_counter, position + 1, mAlbum.getGalleryImages().size()));
    }

    /**
     * One ImageView per image, loaded with Glide from the same host as the gallery thumbnails.
     */
    private class SlidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mAlbum.getGalleryImages().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is made for every page; nothing is reused between pages.
            ImageView imageView = new ImageView(SlideShowActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // DiskCacheStrategy.ALL keeps both the original and the resized image on disk.
            Glide.with(SlideShowActivity.this).load("https://media-bucket.example/" + mAlbum.getGalleryImages().get(position).getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added in instantiateItem, so only the pages the pager keeps stay
            // attached.
            container.removeView((View) object);
        }
    }
}
