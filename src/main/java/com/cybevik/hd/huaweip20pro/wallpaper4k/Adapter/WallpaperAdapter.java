/*
 * Supplies the cells of the main wallpaper grid, one for each URL in the static MainActivity.URLs,
 * read again on every count and bind. Each cell starts with the image hidden and a spinner shown.
 * Picasso loads the URL at 200x200 with a black placeholder. Its callback then reveals the image,
 * stretching a success to fill the cell and centering the error drawable.
 */
package com.cybevik.hd.huaweip20pro.wallpaper4k.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.cybevik.hd.huaweip20pro.wallpaper4k.Activities.MainActivity;
import com.cybevik.hd.huaweip20pro.wallpaper4k.R;

public class WallpaperAdapter extends BaseAdapter{
    private Context context;

    public WallpaperAdapter(Context c){
        context = c;
    }

    @Override
    public int getCount() {
        // The count follows MainActivity.URLs at call time, so the grid must be notified whenever
        // that list changes.
        return MainActivity.URLs.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself; the URL is read from MainActivity.URLs by index.
        return position;
    }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // A recycled cell keeps its earlier image until the new load finishes, which is why
        // visibility is reset below.
        if(rowView == null){
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.grid_item, null);
        }

        final ImageView imagePreview = rowView.findViewById(R.id.imageViewFull);
        final ProgressBar progressBar = rowView.findViewById(R.id.progressBarItem);
        imagePreview.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        // Catches exceptions thrown while the request is set up, such as a position beyond URLs.
        // In that case the cell is returned with the image still hidden and the spinner showing.
        // Load failures after setup go to onError instead.
        try {
            Picasso.with(context).
                    load(MainActivity.URLs.get(position)).
                    placeholder(R.color.colorBlack).
                    resize(200,200).
                    error(R.drawable.oops).
                    into(imagePreview, new Callback() {
                        // FIT_XY stretches the 200x200 bitmap to the cell's bounds.
                        @Override
                        public void onSuccess() {
                            imagePreview.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            imagePreview.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        // CENTER_INSIDE keeps the error drawable at its own proportions rather
                        // than stretching it.
                        @Override
                        public void onError() {
                            imagePreview.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            imagePreview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        }
                    });
        } catch (Exception e) {
            Log.e("ErrorAdapter" , e.getLocalizedMessage());
            e.printStackTrace();
        }

        return rowView;
    }

}
