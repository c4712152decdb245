package com.pelmevex.app111891.wxapi;

//微信支付回调
public class WXPayEntryActivity {
}
