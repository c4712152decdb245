package com.pelmevex.app111891.bean;

/**
 * Reply to a code request; no member is read.
 */
public class VerificationCode {
}
