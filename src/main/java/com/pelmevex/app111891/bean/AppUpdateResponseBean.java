package com.pelmevex.app111891.bean;

/**
 * Reply of the app update check; nothing in the app reads its fields.
 */
public class AppUpdateResponseBean {
}
