package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the WeChat SDK's shared web page (a share service not had here). */
public class WXWebpageObject {
    public String webpageUrl;
}
