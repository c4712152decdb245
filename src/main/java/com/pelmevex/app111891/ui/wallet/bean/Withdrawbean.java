package com.pelmevex.app111891.ui.wallet.bean;

/**
 * Reply type of ApiService.walletWithdraw; no caller reads any field of it.
 */
public class Withdrawbean {
}
