/*
 * Writes and reads whole text files as one string. writeFile always overwrites in UTF-8. readFile
 * takes the charset from the caller and joins lines with CRLF, so text read back may have
 * different line endings from what was written. Both report failure through their return value
 * instead of throwing.
 */
package cn.com.galvevio.ent.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Text files: whole-file write and read.
 */
public class FileUtils {

    /**
     * Replaces the file at filePath with content (UTF-8), creating its folder if needed.
     * Returns false when the write fails.
     */
    public static boolean writeFile(String filePath, String content) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; if the folder cannot be made, opening the
            // stream throws and the method returns false.
            parent.mkdirs();
        }
        Writer writer = null;
        try {
            // Passing false for append truncates any existing file.
            writer = new OutputStreamWriter(new FileOutputStream(file, false), "utf-8");
            writer.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (writer != null) {
                try {
                    // Closing flushes the writer's buffered bytes to the file.
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The lines of the file, joined with "\r\n" (none after the last line), or null when the
     * file is missing or cannot be read.
     */
    public static StringBuilder readFile(String filePath, String charsetName) {
        File file = new File(filePath);
        // A folder or a missing path gives null without opening anything.
        if (!file.isFile()) {
            return null;
        }
        StringBuilder content = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), charsetName));
            String line;
            // readLine strips "\n", "\r" or "\r\n", so "a\nb\n" comes back as "a\r\nb"; an empty
            // file gives an empty builder, not null.
            while ((line = reader.readLine()) != null) {
                if (content.length() > 0) {
                    content.append("\r\n");
                }
                content.append(line);
            }
            return content;
        } catch (IOException e) {
            e.printStackTrace();
            // An unknown charsetName also ends up here, because UnsupportedEncodingException is an
            // IOException.
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
