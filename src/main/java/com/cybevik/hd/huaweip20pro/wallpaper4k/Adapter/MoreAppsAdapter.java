/*
 * Builds one row per entry of three parallel arrays. packages sets the count, appName gives each
 * label, and images names a drawable looked up by name in this app's resources. appName and images
 * must be at least as long as packages.
 */
package com.cybevik.hd.huaweip20pro.wallpaper4k.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevik.hd.huaweip20pro.wallpaper4k.R;

public class MoreAppsAdapter extends BaseAdapter {
    String[] packages;
    String[] appName;
    String[] images;
    ImageView img;
    TextView textView;
    Context context;

    public MoreAppsAdapter(String[] packages, String[] appName, String[] images, Context c ) {
        this.packages = packages;
        this.appName = appName;
        this.images = images;
        context=c;
    }

    @Override
    public int getCount() {
        return packages.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on every call and ignores convertView, so no row is reused.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item, parent, false);


        // img and textView are fields overwritten on each call, so they only point at the last row
        // built.
        img =  view.findViewById(R.id.image);
        textView = view.findViewById(R.id.appNameText);
        textView.setText(appName[position]);
        // getIdentifier returns 0 when this package has no drawable with that name.
        int id = context.getResources().getIdentifier(images[position],"drawable",context.getPackageName());
        img.setImageResource(id);

        return  view;
    }
}
