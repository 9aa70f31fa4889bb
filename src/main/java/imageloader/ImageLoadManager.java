package imageloader;

import android.widget.ImageView;

import com.scorpio.mylib.utils.ImageLoader;

/**
 * Loads an image URL into a view.
 */
public class ImageLoadManager {

    public static void load(ImageView view, String url) {
        ImageLoader.loadImage(url, view);
    }
}
