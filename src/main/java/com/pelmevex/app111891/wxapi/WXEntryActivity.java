package com.pelmevex.app111891.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

//除微博外其他平台用于分享后的回调的界面。请按照以下格式命名:WXEntryActivity/WBShareActivity,其中WXEntryActivity用于微信的登录及分享回调界面;WBShareActivity：微博分享回调的界面。 根据情况命名
public class WXEntryActivity extends WXCallbackActivity {
}
