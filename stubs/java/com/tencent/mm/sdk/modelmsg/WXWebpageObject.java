/* Stand-in for the WeChat SDK libammsdk (com.tencent.mm.sdk, not served on Maven Central): a shared web page. */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
