package com.pelmevex.app111891.bean;

/**
 * Reply to a new post; no member is read.
 */
public class PostResponseBean {
}
