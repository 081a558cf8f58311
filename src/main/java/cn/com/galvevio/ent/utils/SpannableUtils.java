/*
 * Builds styled SpannableStrings for titles, comments and search results. The methods truncate
 * text, colour or bold a range, or put a centred icon on a trailing padding space. Colours come
 * from app resources through ResourceUtils, and out-of-range span positions are mostly caught and
 * logged rather than thrown.
 */
package cn.com.galvevio.ent.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import cn.com.galvevio.ent.MyApp;
import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.model.entity.SearchNewsEntity;
import cn.com.galvevio.ent.view.CenterImageSpan;

public class SpannableUtils {
    public static SpannableString buildTitleWithIcon(String title,int resId){

        // Titles over 25 characters are cut to 25, then "..." and four spaces are appended; a
        // 30-character title becomes 32 characters long.
        if (title.length() > 25) {
            title = title.substring(0, 25) + "..." + "    ";
        }else{
            title = title+"    ";
        }

        CenterImageSpan cis = new CenterImageSpan(MyApp.getInstance(), resId);
        SpannableString span = new SpannableString(title);
        // The icon covers only the last character, a padding space, so no title text is hidden.
        span.setSpan(cis,title.length() - 1, title.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return span;
    }


    public static SpannableString buildColoredPrefix(String prefix,String title){
        // If either argument is null or empty, an empty span is returned.
        SpannableString desc=new SpannableString("");
        if (!TextUtils.isEmpty(prefix)&&!TextUtils.isEmpty(title)) {
            ForegroundColorSpan fcs = new ForegroundColorSpan(ResourceUtils.getColor(R.color.c_04d3f2));
            desc = new SpannableString(prefix + ": " + title);
            // Only the prefix itself is coloured; the ": " separator and the title keep the
            // default colour.
            desc.setSpan(fcs, 0, prefix.length(), Spannable.SPAN_COMPOSING);
        }
        return desc;
    }

    public static SpannableString buildReplySpan(String author,String desc){
        ForegroundColorSpan span2=new ForegroundColorSpan(ResourceUtils.getColor(R.color.c_04d3f2));
        // "回复" is two characters, so "@" sits at index 2; for author "Tom" the span runs from 2 to
        // 6.
        SpannableString content=new SpannableString("回复@"+author+": "+desc);
        // colors "@" plus the author name
        content.setSpan(span2,2,author.length()+3,Spannable.SPAN_COMPOSING);
        return content;
    }

    public static SpannableString colorMention(String content){
        ForegroundColorSpan fcs=new ForegroundColorSpan(ResourceUtils.getColor(R.color.c_04d3f2));
        SpannableString content_span = new SpannableString(content);
        try{
            // Colours from the first "@" up to, but not including, the first ":". If either is
            // missing or ":" comes first, setSpan throws, and the text is returned unstyled.
            content_span.setSpan(fcs,content.indexOf("@"),content.indexOf(":"), Spannable.SPAN_COMPOSING);
        }catch (Exception e){
            e.printStackTrace();
        }
        return content_span;
    }


    public static SpannableString buildGrayText(String fstPart,String scdPart){
        ForegroundColorSpan span=new ForegroundColorSpan(ResourceUtils.getColor(R.color.c_999));
        SpannableString content = new SpannableString(fstPart + scdPart);
        try {
            // Only fstPart is greyed; scdPart keeps the default colour.
            content.setSpan(span,0,fstPart.length(),Spannable.SPAN_COMPOSING);
        }catch (Exception e){
            e.printStackTrace();
        }
        return content;
    }


    public static SpannableString highlightKeyword(String keyword,String desc){

        // A null desc is treated as empty, so the result is never null.
        if(desc==null)desc="";

        SpannableString span_desc = new SpannableString(desc);

        if (TextUtils.isEmpty(keyword)||TextUtils.isEmpty(desc)){
            return span_desc;
        }
        ForegroundColorSpan   ecs = new ForegroundColorSpan(ResourceUtils.getColor(R.color.c_f97a6d));
        try {
            // Only the first, case-sensitive occurrence of the keyword is highlighted.
            int index= desc.indexOf(keyword);
            if (index >=0)
                span_desc.setSpan(ecs,index,index+keyword.length(),
                        Spannable.SPAN_COMPOSING);
        }catch (Exception e){
            e.printStackTrace();
        }
        return span_desc;
    }

    public static SpannableString buildNewsTitle(String keyword,SearchNewsEntity search) {
        String title = search.title;

        // Truncation happens before the keyword search, so a keyword that lies past character 45
        // is not found. The three trailing spaces give the icon a character to cover.
        if (title.length() > 45) {
            title = title.substring(0, 45) + "...";
        }
        title = title + "   ";

        ForegroundColorSpan fcs = new ForegroundColorSpan(ResourceUtils.getColor(R.color.c_f97a6d));
        SpannableString span_title = new SpannableString(title);
        if (!TextUtils.isEmpty(keyword)){
            try {
                int index = title.indexOf(keyword);
                if (index >= 0)
                    span_title.setSpan(fcs, index, index + keyword.length(), Spannable.SPAN_COMPOSING);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int resId = -1;
        // Types 5, 2, and 4 or 7 each select a drawable; any other type keeps the -1 sentinel, and
        // no icon is added.
        switch (search.type){
            case 5:
                resId= R.drawable.ic_like_article;
                break;
            case 2:
                resId=  R.drawable.ic_like_video;
                break;
            case 4:
            case 7:
                resId= R.drawable.ic_zhuanti;
                break;
            default:
                break;

        }
        if (resId!=-1) {
            CenterImageSpan cis = new CenterImageSpan(MyApp.getInstance(), resId);
            span_title.setSpan(cis, title.length() - 1, title.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return span_title;
    }

    public static SpannableString buildTopicTitle(Context context, String topic) {
        SpannableString spanString = new SpannableString("话题详情:"+topic);
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        // Only the five-character label "话题详情:" is bolded; the topic text stays normal.
        spanString.setSpan(span, 0, "话题详情:".length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spanString;
    }
}
