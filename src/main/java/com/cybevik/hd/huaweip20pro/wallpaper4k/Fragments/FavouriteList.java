/*
 * Fragment that shows the favourite wallpapers in a grid, or a status text when there are none.
 * Its state is static and shared: listFavourite backs the adapter, and the grid, status view and
 * adapter hold those from the latest onCreateView. onCreateView must run before
 * favouriteListCheck, because the check uses the views it assigns. Tapping a cell passes its URL
 * to a new ShowWallpaper, which replaces this list in fragment_container1 and is added to the back
 * stack.
 */
package com.cybevik.hd.huaweip20pro.wallpaper4k.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.cybevik.hd.huaweip20pro.wallpaper4k.Activities.MainActivity;
import com.cybevik.hd.huaweip20pro.wallpaper4k.Adapter.FavouriteList_Adapter;
import com.cybevik.hd.huaweip20pro.wallpaper4k.R;

import java.util.ArrayList;

public class FavouriteList extends Fragment {
    View rootView;
    /**
     * These are static so favouriteListCheck can run without an instance. They stay null until the
     * first onCreateView.
     */
    static GridView gridViewFav;
    static TextView favStatus;
    public static FavouriteList_Adapter favouriteList_adapter;
    /**
     * Holds the favourite URLs in grid order. FavouriteList_Adapter reads it on every count and
     * bind.
     */
    public static ArrayList<String> listFavourite = new ArrayList<>();
    public static boolean inFavoriteList = false;
    public FavouriteList() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_favourite_list, container, false);
        // Clears ShowWallpaper's flag because this list now takes the screen.
        ShowWallpaper.inShowWallpaper = false;
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        gridViewFav = rootView.findViewById(R.id.gridViewFav);
        favStatus = rootView.findViewById(R.id.listStatus);
        // Hides the activity's favourite and share controls while the list shows.
        MainActivity.favList.setVisibility(View.GONE);
        MainActivity.share.setVisibility(View.GONE);

        // A new adapter is created for each view creation and replaces the static one.
        favouriteList_adapter = new FavouriteList_Adapter(getActivity());
        gridViewFav.setAdapter(favouriteList_adapter);
        favouriteList_adapter.notifyDataSetChanged();

        // Runs after gridViewFav and favStatus are assigned; called before that, it would use null
        // views.
        favouriteListCheck();


        gridViewFav.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped position indexes listFavourite, the same list the adapter drew from.
                // The URL travels under the key "URL".
                Bundle url = new Bundle();
                url.putString("URL",listFavourite.get(position));
                ShowWallpaper showWallpaper = new ShowWallpaper();
                showWallpaper.setArguments(url);

                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container1, showWallpaper).addToBackStack(null).commit();
                MainActivity.showInterstitial();
            }
        });
        return rootView;
    }

    /**
     * With an empty list, the status text shows and the grid is hidden. With one or more URLs, the
     * grid shows and the text is hidden.
     */
    public static void favouriteListCheck() {
        if (listFavourite.isEmpty()) {
            favStatus.setVisibility(View.VISIBLE);
            gridViewFav.setVisibility(View.GONE);
        } else {
            gridViewFav.setVisibility(View.VISIBLE);
            favStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // listFavourite is public and can be edited while this fragment is not resumed. The grid
        // and empty state are redrawn here, for example on returning from ShowWallpaper through
        // the back stack.
        favouriteList_adapter.notifyDataSetChanged();
        favouriteListCheck();
        ShowWallpaper.inShowWallpaper = false;
        inFavoriteList = true;
        MainActivity.favList.setVisibility(View.GONE);
        MainActivity.share.setVisibility(View.GONE);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true once the home item is handled; any other item goes to Fragment's default
        // handling.
        boolean returnValue;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes back as the activity's Back does from this list.
                getActivity().onBackPressed();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;

        }
        return returnValue;
    }

}
