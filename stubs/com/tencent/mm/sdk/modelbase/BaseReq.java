// Stand-in for the WeChat SDK's request base class, which cannot be had here.
package com.tencent.mm.sdk.modelbase;

public class BaseReq {
}
