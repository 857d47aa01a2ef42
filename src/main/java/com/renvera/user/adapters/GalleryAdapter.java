/*
 * Shows photo albums as thumbnail cards in a RecyclerView and supplies a touch listener that turns
 * taps and long presses on rows into callbacks. onBindViewHolder reads the album at the position
 * from the gallery response, loads its first image through Glide from a fixed base URL prefix, and
 * writes the title and photo count. RecyclerTouchListener sends intercepted events to a
 * GestureDetector and reports the child under the touch point, with its position, to a
 * ClickListener.
 */
package com.renvera.user.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvera.user.R;
import com.renvera.user.models.galleryResponse.GalleryFinalResponse;
import com.renvera.user.models.galleryResponse.GalleryImageResponse;
import com.renvera.user.models.galleryResponse.GalleryResponse;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder>
{
    private Context mContext;
    private GalleryFinalResponse mGalleryFinalResponse;

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_thumbnail, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount()
    {
        // getGallery() is called on every count, so the response passed to the constructor and its
        // gallery list must be non-null.
        return mGalleryFinalResponse.getGallery().size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        private TextView txtAlbumName, txtTotalImg;
        private ImageView thumbnail;

        public MyViewHolder(View view)
        {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            txtAlbumName = view.findViewById(R.id.txt_album_name);
            txtTotalImg = view.findViewById(R.id.txt_total_img);
        }
    }

    public GalleryAdapter(Context mContext, GalleryFinalResponse galleryFinalResponse)
    {
        this.mContext = mContext;
        this.mGalleryFinalResponse = galleryFinalResponse;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position)
    {

        // Uses the album's first image as the cover; an album with no images shows no cover.
        if (((GalleryResponse) mGalleryFinalResponse.getGallery().get(position)).getGalleryImages().isEmpty())
        {
            // Clearing the recycled ImageView keeps a cover from an earlier album from showing on
            // an empty one.
            Glide.clear(holder.thumbnail);
        }
        else
        {
            // The list items are cast to GalleryResponse and then GalleryImageResponse, so another
            // type at either level throws ClassCastException. Glide first shows a half-size
            // thumbnail request, cross-fades to the full image and caches under
            // DiskCacheStrategy.ALL.
            String thumbnail = ((GalleryImageResponse) ((GalleryResponse) mGalleryFinalResponse.getGallery().get(position)).getGalleryImages().get(0)).getImage();
            Glide.with(mContext).load("https://media-bucket.example/" + thumbnail).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbnail);
        }
        holder.txtAlbumName.setText(((GalleryResponse) mGalleryFinalResponse.getGallery().get(position)).getTitle().toString());
        // The count is the number of images in the album, so 12 images give "12 Photos".
        holder.txtTotalImg.setText(String.valueOf(((GalleryResponse) mGalleryFinalResponse.getGallery().get(position)).getGalleryImages().size()) + " Photos");


    }

    /**
     * Receives the touched row view and its position from RecyclerTouchListener.
     */
    public interface ClickListener
    {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener
    {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener)
        {
            this.clickListener = clickListener;
            // Returning true from onSingleTapUp makes the detector's onTouchEvent return true on
            // the finger-up event of a tap, which is the signal onInterceptTouchEvent uses to fire
            // onClick.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
            {
                @Override
                public boolean onSingleTapUp(MotionEvent e)
                {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e)
                {
                    // A long press arrives through this callback rather than through the intercept
                    // result, so the child is looked up again from the event's coordinates.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null)
                    {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e)
        {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // With short-circuit evaluation, the detector only receives events that land on a
            // child while a listener is set.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e))
            {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Returning false never claims the gesture, so the rows and scrolling still receive
            // every event, and onTouchEvent below is not driven by this listener.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e)
        {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
        {

        }
    }
}
