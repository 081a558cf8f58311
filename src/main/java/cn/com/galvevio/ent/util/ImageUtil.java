/*
 * Builds bitmaps from images already stored locally, found by their URL through LocalCacheManager.
 * One crops a square from the cached image and also saves it as a JPEG when storage is ready; the
 * other decodes a reduced copy sized against 100 pixels. Both first read only the image bounds,
 * then decode the pixels, and any error gives null.
 */
package cn.com.galvevio.ent.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import cn.com.galvevio.ent.cache.LocalCacheManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * 图像处理类
 * 
 */
public class ImageUtil {

    /**
     * 返回从原图片裁剪出的正方形图片bitmap：横图水平居中，竖图从顶部开始
     */
    public static Bitmap getCuttedImageBitamp(Context context, String url) {
        Bitmap bm = null;
        try {
            LocalCacheManager manager = new LocalCacheManager(context);
            File file = manager.getPicFileByUrl(url);
            if (file == null) {
                return null;
            }
            String cachePath = file.getPath();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating pixel memory,
            // so the crop size is known before the full decode.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(cachePath, options);
            int w = options.outWidth;
            int h = options.outHeight;
            // Portrait or square images keep their width and cut the height to match from the top;
            // landscape images keep their height and take a centred square.
            boolean isWidthAlign = w <= h ? true : false;

            Matrix matrix = new Matrix();
            int width = w;
            int height = h;
            int tran_x = 0;
            int tran_y = 0;
            if (isWidthAlign) {
                height = w;
            } else {
                width = h;
                // For an 800x600 image the side becomes 600 and the offset (800 - 600) / 2 = 100,
                // so columns 100 to 699 are kept; a 600x800 image keeps rows 0 to 599.
                tran_x = (w - width) / 2;
            }
            Log.i("tran", "targetWidth: " + width + " targetHeight:" + height);
            matrix.postTranslate(tran_x, tran_y);
            bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bm);
            Bitmap tmpBitmap = BitmapFactory.decodeFile(cachePath);
            tmpBitmap.getWidth();
            tmpBitmap.getHeight();
            // The square is cut from the fully decoded image, then drawn at the origin of the new
            // bitmap.
            tmpBitmap = Bitmap.createBitmap(tmpBitmap, tran_x, tran_y, width,
                    height, new Matrix(), false);
            canvas.drawBitmap(tmpBitmap, new Matrix(), new Paint());
            System.gc();

            try {
                // The cropped JPEG is written only when storage is ready; otherwise the bitmap is
                // returned without being saved.
                if (manager.isSDReady()) {
                    String path = manager.getCuttedImgLocalPath(url);
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(path));
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // If the output file cannot be opened, the method returns null even though the
                // crop itself succeeded.
                bm = null;
            }
        } catch (Throwable e) {
            Log.e("getCuttedImageBitamp", "getCuttedImageBitamp error");
            bm = null;
        }
        return bm;
    }

    /**
     * 根据url获取本地的小图
     */
    public static Bitmap getSmallImageBitamp(Context context, String url) {
        Bitmap bm = null;
        try {
            LocalCacheManager manager = new LocalCacheManager(context);
            File file = manager.getPicFileByUrl(url);
            if (file == null) {
                return null;
            }
            String cachePath = file.getPath();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(cachePath, options);
            int w = options.outWidth;
            int h = options.outHeight;

            boolean isWidthAlign = w <= h ? true : false;
            int width = 100;
            int height = 100;
            // Integer division of the longer side by 100 gives the step: 1000x600 gives 10, about
            // a tenth of each side, while an 80x50 image gives 0, which the decoder treats as 1,
            // full size.
            int inSampleSize = 0;
            if (isWidthAlign) {
                inSampleSize = h / height;
            } else {
                inSampleSize = w / width;
            }
            // A fresh Options object drops the bounds results from the first pass before the real
            // decode.
            options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            bm = BitmapFactory.decodeFile(cachePath, options);
        } catch (Throwable e) {
            Log.e("getCuttedImageBitamp", "getCuttedImageBitamp error");
            bm = null;
        }
        return bm;
    }
}
