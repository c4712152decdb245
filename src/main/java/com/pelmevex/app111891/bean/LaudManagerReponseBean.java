package com.pelmevex.app111891.bean;

/**
 * Reply to the like-push setting; no member is read.
 */
public class LaudManagerReponseBean {
}
