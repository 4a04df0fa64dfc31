/*
 * Loads one banner slide into its ImageView. An Integer path is shown as a drawable resource.
 * Anything else is turned into a string and loaded by Picasso as an image URL.
 */
package lx;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

/**
 * Shows a banner entry: a resource id as it is, anything else as an image URL through Picasso.
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // An Integer is taken as a resource id; a String or any other object goes to the URL
        // branch through String.valueOf.
        if (path instanceof Integer) {
            imageView.setImageResource((Integer) path);
        } else {
            Picasso.with(context).load(String.valueOf(path)).into(imageView);
        }
    }
}
