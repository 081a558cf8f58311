/*
 * Holds shared constants: numeric factors for counts and time conversions, and two groups of
 * string tags that name article element types and special content block types.
 */
package com.sina.news.article.util;

public class ArticleConstantData
{
    
    public static final int TEN_THOUSAND = 10000;
    
    public static final int MINUTS_PER_HOUR = 60;
    
    public static final int SECONDS_PER_MINUT = 60;
    
    /**
     * Declared long so that products with it use long arithmetic, e.g. seconds times 1000 to
     * milliseconds without int overflow.
     */
    public static final long ONE_THOUAND = 1000;
    
    /**
     * Interface fields are implicitly public static final, so these act as plain string constants
     * that need no instance.
     */
    public interface NewsElementType
    {
        String Lead = "lead";
        
        String Line = "line";
        
        String Text = "text";
        
        String SubTitle = "subtitle";
        
        String Weibo = "single_weibo";
        
        String PicsModule = "pics_module";
        
        String AdSpreadPic = "ad_spread_pic";
        
        String AppSpread = "openApp";
        
        String AdSpreadText = "ad_spread_text";
        
        String PeopleComment = "people_comments";
        
        String HotComment = "hot_comments";
        
        String Attitude = "attitude";
        
        // iSupport
        String Support = "iSupport";
        
        String Share = "share";
        
        String Title = "title";
        
        String Video = "video";
        
        String Audio = "audio";// audio
        
        String Live = "live";// live
        
    }
    
    /**
     * Tag strings for special content blocks, kept separate from the element type tags above.
     */
    public interface NewsSpecialContentType
    {
        String BACKGROUND_TYPE = "background";
        
        String SUMMARY_TYPE = "summary";
        
        String QUOTE_TYPE = "blockquote";
        
        String CONCLUSION_TYPE = "conclusion";
    }
    
}
