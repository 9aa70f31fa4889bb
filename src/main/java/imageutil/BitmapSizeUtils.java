package imageutil;

import android.graphics.BitmapFactory;

/**
 * Image sizes read without decoding the pixels.
 */
public class BitmapSizeUtils {

    /** The bounds of the image at path; width and height are -1 when it cannot be read. */
    public static BitmapFactory.Options decodeBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }
}
