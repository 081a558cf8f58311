package com.sina.news.article.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ArticleIoUtils
{
    /**
     * <p>
     * the buffer size.
     * </p>
     */
    private static int DEFAULT_BUFFER_SIZE = 1024;
    
    /**
     * @Description read all data from the stream and close it
     * @param is
     *            InputStream
     * @return String
     */
    public static String readStream(InputStream is)
            throws IOException
    {
        // A null stream gives "".
        String resultString = "";
        byte buffer[] = null;
        if (is != null) {
            buffer = new byte[DEFAULT_BUFFER_SIZE];
            // "baos" as a temporary place for the stream data
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int n = 0;
            // read data from InputStream
            n = is.read(buffer);
            while (n > -1) {
                baos.write(buffer, 0, n);
                n = is.read(buffer);
            }
            baos.flush();
            // The stream is closed only when reading finishes. If read throws, it stays open and
            // the IOException propagates.
            is.close();
            baos.close();
            // Bytes are decoded with the platform default charset.
            resultString = baos.toString();
        }
        return resultString;
    }
}
