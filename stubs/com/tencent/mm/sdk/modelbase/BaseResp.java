// Stand-in for the WeChat SDK's answer base class, which cannot be had here.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    /** 0 done, -1 failed, -2 cancelled by the user. */
    public int errCode;
    public String errStr;
}
