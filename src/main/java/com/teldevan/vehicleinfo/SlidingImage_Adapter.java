/*
 * Supplies ViewPager pages from a list of ImageModel entries. instantiateItem inflates one page
 * per position, loads the entry's icon with Glide, and makes a tap open the entry's link through
 * an ACTION_VIEW intent. destroyItem removes that page again. The page view itself serves as the
 * key object, which is why isViewFromObject compares by equality.
 */
package com.teldevan.vehicleinfo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The pages of the main screen's promo slider: each shows its slide's image and opens its link
 * when tapped.
 */
public class SlidingImage_Adapter extends PagerAdapter {

    private ArrayList<ImageModel> imageModelArrayList;
    private LayoutInflater inflater;
    private Context context;

    public SlidingImage_Adapter(Context context, ArrayList<ImageModel> imageModelArrayList) {
        this.context = context;
        this.imageModelArrayList = imageModelArrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The pager shows exactly as many pages as the list holds. The list is kept by reference,
        // so changes to it only show after the pager is told the data changed.
        return imageModelArrayList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);
        ImageView imageView = imageLayout.findViewById(R.id.image);
        final ImageModel imageModel = imageModelArrayList.get(position);
        Glide.with(context).load(imageModel.getIcon()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // If no installed app can handle the link, the exception is caught and the tap
                    // does nothing.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(imageModel.getLink())));
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        // The page is added to the container before it is returned, because the returned view is
        // the key that isViewFromObject must match among the container's children.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }
}
