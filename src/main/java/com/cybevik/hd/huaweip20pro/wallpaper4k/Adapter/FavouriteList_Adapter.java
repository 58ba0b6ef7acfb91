/*
 * Supplies the cells of the favourites grid, one for each URL in the static
 * FavouriteList.listFavourite, so its count and contents follow that shared list each time the
 * grid asks. Each cell hides its image and shows a spinner. Picasso then loads the URL, scaled to
 * 200x200, and its callback shows the image and removes the spinner.
 */
package com.cybevik.hd.huaweip20pro.wallpaper4k.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.cybevik.hd.huaweip20pro.wallpaper4k.Fragments.FavouriteList;
import com.cybevik.hd.huaweip20pro.wallpaper4k.R;

public class FavouriteList_Adapter extends BaseAdapter {
    Context context;

    public FavouriteList_Adapter(Context c) {
        context = c;
    }

    public int getCount() {
        return FavouriteList.listFavourite.size();
    }

    /**
     * Returns the position, not the URL, so callers index listFavourite themselves.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // A recycled cell is reused. Otherwise the layout is inflated with no parent, so its root
        // layout params are not applied.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.grid_item, null);
        }

        final ImageView imagePreview = rowView.findViewById(R.id.imageViewFull);
        final ProgressBar progressBar = rowView.findViewById(R.id.progressBarItem);
        // Visibility is reset on every bind because a recycled cell may still show the image from
        // its earlier position.
        imagePreview.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        // position must still be inside listFavourite, so the list must not shrink without
        // notifyDataSetChanged on this adapter.
        Picasso.with(context).load(FavouriteList.listFavourite.get(position)).placeholder(R.color.colorBlack).resize(200, 200).
                error(R.drawable.oops).into(imagePreview, new Callback() {
            @Override
            public void onSuccess() {
                imagePreview.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                imagePreview.setScaleType(ImageView.ScaleType.FIT_XY);
            }

            @Override
            public void onError() {
                imagePreview.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                imagePreview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        });

        return rowView;
    }
}
