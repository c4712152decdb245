// Stand-in for the unserved Umeng push UMessage: the fields the app reads.
package com.umeng.message.entity;

public class UMessage {

    public String title;
    public String text;
    public String custom;
}
