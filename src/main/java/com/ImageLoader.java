package com;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * Loads images into views: {@code with(context).load(uri or url).placeholder(id).into(view)},
 * handed on to Picasso.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static Picasso with(Context context) {
        return Picasso.with(context);
    }
}
