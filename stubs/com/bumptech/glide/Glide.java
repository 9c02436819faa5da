package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for the Glide image loader: with(fragment).load(url).apply(options).into(view) fetches the URL on a
 * background thread and sets the decoded bitmap on the ImageView; the options are not applied.
 */
public class Glide {
    private String url;

    public static Glide with(Fragment fragment) {
        return new Glide();
    }

    public Glide load(String url) {
        this.url = url;
        return this;
    }

    public Glide apply(RequestOptions options) {
        return this;
    }

    public void into(final ImageView view) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.w("Glide", url + ": " + e);
                }
            }
        }).start();
    }
}
