package com.garvira.sportal.entry;

/**
 * A host name and the IPv4 address to use for it (SPHostsCache).
 */
public class IPHost {
    public String host;
    public String ip;
}
