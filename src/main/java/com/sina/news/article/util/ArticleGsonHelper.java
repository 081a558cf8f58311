/*
 * Wraps one shared Gson instance to turn JSON into objects and back. The parse overloads return
 * null instead of throwing when the input is null or cannot be converted.
 */
package com.sina.news.article.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class ArticleGsonHelper {

    private static Gson INSTANCE = new Gson();
    
    public static <T> T parse(String instring, Class<T> cls) {
        T bean = null;
        try {
            if (instring != null) {
                // The cast is unchecked. Any parse or conversion exception is printed and null is
                // returned.
                bean = (T) INSTANCE.fromJson(instring, cls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bean;
    }

    public static <T> T parse(byte[] bstring, Class<T> cls) {
        T bean = null;
        try {
            // The bytes are decoded as UTF-8 before parsing. A null array throws here and also
            // yields null.
            String s = new String(bstring, "utf-8");
            bean = parse(s, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bean;
    }
    
    /**
     * Takes a reflective Type so that generic targets, such as lists of beans, can be parsed.
     */
    public static <T> T parse(String instring, Type cls) {
        T bean = null;
        try {
            if (instring != null) {
                bean = (T) INSTANCE.fromJson(instring,cls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bean;
    }
    
    /**
     * 将 对象序列化为 json 字符串
     */
    public static String toString(Object object) {
        return INSTANCE.toJson(object);
    }

    public static Gson getGson() {
        return INSTANCE;
    }

}
