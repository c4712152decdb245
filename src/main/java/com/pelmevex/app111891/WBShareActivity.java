package com.pelmevex.app111891;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * Des: 微博分享的回调
 */
public class WBShareActivity extends WBShareCallBackActivity {

}
