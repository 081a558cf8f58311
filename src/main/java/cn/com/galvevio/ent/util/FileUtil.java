/*
 * Static helpers for local files: two decode an image file into a Bitmap, at full size or
 * subsampled, one reads a whole file into a byte array, and one writes a byte array to a file.
 * None of them throws. Each catches failures, logs them, and returns null or false instead, so
 * callers must check the result.
 */
package cn.com.galvevio.ent.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;

/**
 * 文件操作类
 */
public final class FileUtil {

    /**
     * 读取bitmap文件
     */
    public static Bitmap readData4LocalFile2Bitmap(String fileName) {
        Bitmap b = null;
        try {
            b = BitmapFactory.decodeFile(fileName);
        } catch (Throwable e) {
            Log.e("error", "readData4LocalFile2Bitmap error");
        }
        return b;
    }

    /**
     * 读取小的bitmap文件
     */
    public static Bitmap readData4LocalFile2SmallBitmap(String fileName) {
        Bitmap b = null;
        try {
            // A null or empty name skips decoding and returns null; unlike the byte reader, a name
            // of only spaces is not trimmed and is still passed to the decoder.
            if (fileName != null && !fileName.equals("")) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.outWidth = 100;
                opts.outHeight = 100;
                // A sample size of 2 halves each side, so a 400x300 file decodes as a 200x150
                // bitmap with a quarter of the memory.
                opts.inSampleSize = 2;
                b = BitmapFactory.decodeFile(fileName, opts);
            }
        } catch (Throwable t) {
            Log.e("error", "readData4LocalFile2SmallBitmap");
        }
        return b;
    }

    /**
     * 从文件中读取数据
     */
    public static byte[] readData4LocalFile(String fileName) {
        // Trimming means a name of only spaces also returns null without opening anything.
        if (fileName == null || fileName.trim().equals("")) {
            return null;
        }
        FileInputStream fis = null;
        ByteArrayOutputStream bos = null;
        byte[] buffer = null;
        byte[] data = null;
        SoftReference<ByteArrayOutputStream> sBos = null;
        boolean isRead = true;
        try {
            fis = new FileInputStream(fileName);
            // The bytes the stream reports as available only set the starting capacity; the buffer
            // still grows if the file yields more.
            bos = new ByteArrayOutputStream(fis.available());
            buffer = new byte[8192];
            int readLength = 0;
            // Copies in 8 KB chunks until read returns -1 at end of file; a 20,000-byte file takes
            // three reads of 8192, 8192 and 3616 bytes.
            while ((readLength = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, readLength);
            }
            sBos = new SoftReference<ByteArrayOutputStream>(bos);
            data = sBos.get().toByteArray();
        } catch (Throwable e) {
            Log.e("error", "文件读取失败");
            // The flag makes the method return null after the streams are closed, so partly read
            // data is discarded.
            isRead = false;
        }
        // The byte stream is only created after the file opened, so closing it inside this branch
        // still covers every case where it exists.
        if (fis != null) {
            try {
                fis.close();
            } catch (Throwable e) {
                Log.e("readData4LocalFile", "readData4LocalFile error");
            } finally {
                try {
                    if (bos != null) {
                        bos.close();
                    }
                } catch (Throwable e) {
                }
            }
        }
        if (!isRead) {
            return null;
        }
        return data;
    }

    /**
     * 将数据写入文件
     */
    public static boolean writeData2LocalFile(byte[] data, String fileName) {
        // A null array or blank name returns false without touching the disk; an empty array is
        // still written, leaving an empty file.
        if (data == null || fileName == null || fileName.trim().equals("")) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            // Opening the stream this way replaces any existing file of that name rather than
            // appending.
            fos = new FileOutputStream(fileName);
            fos.write(data);
            fos.flush();
        } catch (Exception e) {
            Log.e("write file error", "writeData2LocalFile error");
            // The finally block still runs after this return, so the stream is closed on failure
            // too.
            return false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Throwable e) {
            }
        }
        // True means the write and flush completed; an error while closing is ignored and does not
        // change the result.
        return true;
    }
}
