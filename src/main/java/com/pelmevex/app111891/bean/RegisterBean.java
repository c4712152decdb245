package com.pelmevex.app111891.bean;

/**
 * Reply to a registration; no member is read.
 */
public class RegisterBean {
}
