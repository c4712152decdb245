package com.pelmevex.app111891.ui.bbs.bean;

/**
 * Reply of following a section or moving a thread; nothing in the app reads its fields.
 */
public class FollowResBean {
}
