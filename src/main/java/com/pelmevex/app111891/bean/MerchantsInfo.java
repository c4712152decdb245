package com.pelmevex.app111891.bean;

/**
 * Merchant login reply: the logged-in merchant, stored with AppApplication.setsUserItem and passed
 * as the "ibean" extra.
 */
public class MerchantsInfo extends SuserInfo {
}
