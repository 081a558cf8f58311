/*
 * Stand-in for the article SDK's ImageElementType (com.sina.news.article, not in the tree): the
 * layout slot of an image, which picks the size its URL is rewritten to.
 */
package com.sina.news.article.constants;

public enum ImageElementType {
    TopBanner, AdBanner, SinglePic, WeiboGroup, PicModule, PicGroup, HdPicGroup, HdPicModuleGroup,
    SingleHdPicModule, TitlePic, SingleVideoPic, VideoGroupPic, DeepRead, LiveModule, MediaChannel,
    WeiboBigNormal, WeiboBigXLong, WeiboSmall, PicModuleThreeCoversLeft, PicModuleThreeCoversRight,
    PicModuleFourCovers, PicModuleFiveCoversLeft, RecommendImage
}
