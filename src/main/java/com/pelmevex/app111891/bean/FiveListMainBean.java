package com.pelmevex.app111891.bean;

/**
 * Reply type of an ApiService call; no caller reads any field of it.
 */
public class FiveListMainBean {
}
