package imageloader;

import android.widget.ImageView;

/**
 * Loads an image URL into a view.
 */
public class ImageLoader {

    public static void loadImage(ImageView view, String url) {
        ImageLoadManager.load(view, url);
    }
}
