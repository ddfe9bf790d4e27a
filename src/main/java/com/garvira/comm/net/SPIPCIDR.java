package com.garvira.comm.net;

/**
 * An IPv4 block: address (unsigned 32-bit value in a long) and prefix length.
 */
public class SPIPCIDR {
    public long address;
    public int prefix;

    public SPIPCIDR(long address, int prefix) {
        this.address = address;
        this.prefix = prefix;
    }
}
