package com.garvira.sportal.entry;

/**
 * A reply of the secure-ID server: errcode 0 on success, a message (may be empty) and the data.
 */
public class SPMsgRsp<T> {
    public int errcode;
    public String errmsg = "";
    private T data;

    public SPMsgRsp(int errcode, T data) {
        this.errcode = errcode;
        this.data = data;
    }

    public T data() {
        return data;
    }
}
