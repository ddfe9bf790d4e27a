/*
 * Carries an event for the home screen, named by type, with one of three payloads chosen by the
 * constructor: a double amount, a file with its picture path, or an id with a tag. Fields that the
 * chosen constructor does not set stay null, or 0.0 for message.
 */
package com.dorderel.wuhaienterprise.view.home;

import java.io.File;

public class MessageWrap {
    public String type;
    /**
     * Holds the amount; only the (String, double) constructor sets it.
     */
    public double message;
    File file;
    String picPath;

    public static MessageWrap getInstance(String type, double money) {
        return new MessageWrap(type, money);
    }

    public MessageWrap(String type, double message) {
        this.message = message;
        this.type = type;
    }

    public static MessageWrap getInstance(String type, File file,String picPath) {
        return new MessageWrap(type, file,picPath);
    }

    public MessageWrap(String type, File file,String picPath) {
        this.file = file;
        this.type = type;
        this.picPath = picPath;
    }

    public String getType() {
        return type;
    }

    public double getMessage() {
        return message;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public static MessageWrap getInstance(String type, String id, String tag) {
        return new MessageWrap(type,  id,  tag);
    }

    public MessageWrap(String type, String id, String tag) {
        this.type = type;
        this.id = id;
        this.tag = tag;
    }

   /**
    * Set, together with tag, only by the (type, id, tag) constructor.
    */
   public String id;
    public String tag;

    public String getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }
}
