package com.garvira.sportal.entry;

/**
 * A secure-ID reply that carries no data.
 */
public class SPMsgRspEmpty extends SPMsgRsp<Void> {

    public SPMsgRspEmpty(int errcode) {
        super(errcode, null);
    }
}
