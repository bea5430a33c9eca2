/*
 * Reads the photo's EXIF orientation with ExifInterface and, only for one of the three pure
 * rotations, decodes the file, rotates the bitmap and overwrites the same path as a JPEG at
 * quality 85.
 */
package alvedex.com.travelstore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Turns the photo file at uri upright by its EXIF orientation, rewriting the file, so that
     * the preview and the upload show it the way it was taken.
     */
    public static void normalizeImageForUri(Context context, Uri uri) {
        // Only the URI's path is used, so the URI must name a file on local storage.
        String path = uri.getPath();
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Mirrored or transposed orientations map to 0 and leave the file untouched; for
            // example ORIENTATION_ROTATE_270 gives 270 degrees.
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            // Decoding is skipped when no rotation is needed, and a file BitmapFactory cannot
            // decode also yields null; both cases return without writing.
            Bitmap bitmap = degrees == 0 ? null : BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                return;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // Bitmap.compress writes no EXIF data, so the rewritten file has no rotation tag and a
            // second call leaves it alone.
            FileOutputStream out = new FileOutputStream(path);
            try {
                rotated.compress(Bitmap.CompressFormat.JPEG, 85, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
