package com.pelmevex.app111891.ui.manage.bean;

/**
 * Reply of pushing a thread to the content pool; nothing in the app reads its fields.
 */
public class PushBean {
}
