/*
 * Handles the finished HTTP call for a file download. A successful response body is streamed into
 * the target file, and the listener receives the file's absolute path through onMessage. A network
 * failure, a non-success status or an I/O error only calls onComplete.
 */
package cn.com.galvevio.ent.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import cn.com.galvevio.ent.api.ActionListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class DownloadCallback implements Callback {
    final ActionListener l;
    final File targetFile;

    DownloadCallback(ActionListener l, File targetFile) {
        this.l = l;
        this.targetFile = targetFile;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        l.onComplete();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            // A non-success status closes the response and reports completion without touching the
            // file.
            if (!response.isSuccessful()) {
                response.close();
                l.onComplete();
                return;
            }
            long total = response.body().contentLength();
            long sum = 0;
            is = response.body().byteStream();
            fos = new FileOutputStream(targetFile);
            // Copies in 2,048-byte chunks, overwriting any existing file at the target path.
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
            }
            fos.flush();
            l.onMessage(targetFile.getAbsolutePath());
        } catch (IOException e) {
            l.onComplete();
        } finally {
            // Both streams are closed here on every path, and errors from closing are ignored.
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
