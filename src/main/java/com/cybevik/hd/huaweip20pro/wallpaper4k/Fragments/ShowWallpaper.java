/*
 * Loads the wallpaper at the "URL" argument into an ImageView with Picasso and keeps the loaded
 * bitmap for setting and sharing. The favourite icon toggles the URL in the static
 * FavouriteList.listFavourite and redraws itself through favouriteCheck. MainActivity's share
 * button is static, so each created instance re-binds it to itself. onResume raises the static
 * inShowWallpaper flag, shows share and hides favList. The fragment must be created with arguments
 * holding "URL", as MainFragment and the favourites list do.
 */
package com.cybevik.hd.huaweip20pro.wallpaper4k.Fragments;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.cybevik.hd.huaweip20pro.wallpaper4k.Activities.MainActivity;
import com.cybevik.hd.huaweip20pro.wallpaper4k.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the wallpaper at the "URL" argument full size; from here it can be shared, set as the
 * device wallpaper and added to or removed from the favourites.
 */
public class ShowWallpaper extends Fragment {
    View rootView;
    ImageView wallpaper, favourite;
    Button setWallpaper;
    String url;
    // Null until Picasso has loaded the wallpaper.
    Bitmap bitmap;
    public static boolean inShowWallpaper = false;

    public ShowWallpaper() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_show_wallpaper, container, false);
        // getArguments() is null when no arguments were set, so this line needs them.
        url = getArguments().getString("URL");
        wallpaper = rootView.findViewById(R.id.wallpaper);
        favourite = rootView.findViewById(R.id.favourite);
        setWallpaper = rootView.findViewById(R.id.setWallpaper);

        // The black colour shows while loading and the oops drawable on failure. Picasso runs the
        // callback on the main thread.
        Picasso.with(getActivity()).load(url).placeholder(R.color.colorBlack).error(R.drawable.oops).into(wallpaper, new Callback() {
            @Override
            public void onSuccess() {
                // Runs only after a successful load, when the view holds Picasso's BitmapDrawable;
                // the cast takes the bitmap out of it.
                bitmap = ((BitmapDrawable) wallpaper.getDrawable()).getBitmap();
            }

            @Override
            public void onError() {
                // bitmap stays null: setting and sharing say that they failed.
            }
        });
        // Draws the icon for the current state before any click.
        favouriteCheck();

        favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matching is by String.equals. The URL is added only when absent, so the toggle
                // alone never puts a duplicate in the list.
                if (FavouriteList.listFavourite.contains(url)) {
                    FavouriteList.listFavourite.remove(url);
                } else {
                    FavouriteList.listFavourite.add(url);
                }
                favouriteCheck();
            }
        });
        // share lives in MainActivity and outlives this fragment, so the newest created instance
        // decides what it shares.
        MainActivity.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWallpaper();
            }
        });
        setWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A not-yet-loaded wallpaper makes loadedBitmap throw IOException, so it gets
                    // the same failure toast as a failing setBitmap.
                    WallpaperManager.getInstance(getActivity()).setBitmap(loadedBitmap());
                    Toast.makeText(getActivity(), "Wallpaper set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(getActivity(), "Could not set the wallpaper", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return rootView;
    }

    /**
     * Turns the not-loaded case into an IOException so both callers handle it in the catch they
     * already have.
     */
    private Bitmap loadedBitmap() throws IOException {
        if (bitmap == null) {
            throw new IOException("The wallpaper has not loaded");
        }
        return bitmap;
    }

    // The favourite control shows whether this wallpaper is in the favourites.
    private void favouriteCheck() {
        favourite.setImageResource(FavouriteList.listFavourite.contains(url) ? R.drawable.fav_added : R.drawable.fav_not_added);
    }

    // Writes the loaded wallpaper to a file of the app's and shares it as an image.
    private void shareWallpaper() {
        // The name is fixed, so each share overwrites the previous file in the app's external
        // cache directory.
        File file = new File(getActivity().getExternalCacheDir(), "wallpaper.png");
        // try-with-resources closes the stream before the intent is sent. If the bitmap is
        // missing, the method returns before sharing and leaves an empty file behind.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            loadedBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(getActivity(), "Could not share the wallpaper", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/png");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is static and this class only ever sets it to true, once on each resume.
        inShowWallpaper = true;
        MainActivity.share.setVisibility(View.VISIBLE);
        MainActivity.favList.setVisibility(View.GONE);
    }
}
