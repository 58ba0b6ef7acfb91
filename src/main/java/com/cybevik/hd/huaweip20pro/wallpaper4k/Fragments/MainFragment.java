/*
 * Lists the wallpapers in a grid and, on a tap, opens the tapped one full size. The adapter is
 * built from the activity. A click flips MainActivity's static containers, then puts a
 * ShowWallpaper fragment for the tapped URL into fragment_container1. The clicked position indexes
 * MainActivity.URLs, so the grid's positions must line up with that list. The transaction goes on
 * the back stack, and an interstitial is asked for after each commit.
 */
package com.cybevik.hd.huaweip20pro.wallpaper4k.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cybevik.hd.huaweip20pro.wallpaper4k.Activities.MainActivity;
import com.cybevik.hd.huaweip20pro.wallpaper4k.Adapter.WallpaperAdapter;
import com.cybevik.hd.huaweip20pro.wallpaper4k.R;

/**
 * The home grid over MainActivity.URLs; a tap opens the wallpaper view on top of the home layout.
 */
public class MainFragment extends Fragment {
    View rootView;
    GridView gridView;

    public MainFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        gridView = rootView.findViewById(R.id.gridView);
        gridView.setAdapter(new WallpaperAdapter(getActivity()));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The reverse of what MainActivity.onBackPressed restores.
                MainActivity.frameLayout1.setVisibility(View.VISIBLE);
                MainActivity.imageContainer.setVisibility(View.GONE);
                MainActivity.nestedScrollView.setVisibility(View.GONE);

                Bundle url = new Bundle();
                // The position picks the URL: tapping the second cell (position 1) passes
                // URLs.get(1) under the key that ShowWallpaper reads.
                url.putString("URL", MainActivity.URLs.get(position));
                ShowWallpaper showWallpaper = new ShowWallpaper();
                showWallpaper.setArguments(url);

                // addToBackStack lets Back pop this replace. commit is asynchronous, so the
                // fragment is not in the container when this line returns.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container1, showWallpaper).addToBackStack(null).commit();
                MainActivity.showInterstitial();
            }
        });
        return rootView;
    }
}
