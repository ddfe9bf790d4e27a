/*
 * Describes a protocol and an inclusive port range, normalised so from never exceeds to, and
 * ordered by its ports.
 */
package com.garvira.comm.net;

import java.io.Serializable;

public class SPPortRange implements Comparable<SPPortRange>, Serializable {

	private static final long serialVersionUID = 1926521600259308772L;

	public static final int PROTO_ANY = 0;
	public static final int PROTO_TCP = 1;
	public static final int PROTO_UDP = 2;
	public static final int PROTO_ICMP = 3;

	public int proto = PROTO_ANY, from = 0, to = 0;

	public SPPortRange() {
		this(0, 0, PROTO_ANY);
	}
	
	public String toString(){
		StringBuilder b = new StringBuilder();
		// Any proto value other than the three named ones prints as any; e.g. TCP with ports 80 to
		// 443 gives tcp:80-443;.
		switch (proto) {
		case PROTO_TCP: b.append("tcp"); break; 
		case PROTO_UDP: b.append("udp"); break; 
		case PROTO_ICMP: b.append("icmp"); break; 
		default:b.append("any");  
		}		
		b.append(":").append(from).append("-").append(to).append(";");
		return b.toString();
	}

	public SPPortRange(int from, int to, int proto) {
		this.proto = proto;
		// Reversed bounds are swapped, so new SPPortRange(443, 80, PROTO_TCP) stores from 80 and
		// to 443.
		if (from > to) {
			this.from = to;
			this.to = from;
		} else {
			this.from = from;
			this.to = to;
		}
	}

	/**
	 * Compares by from, then by to. proto is not considered, so ranges that differ only in
	 * protocol compare equal.
	 */
	public int compareTo(SPPortRange o) {
		if (this.from == o.from) {
			if (this.to < o.to) {
				return -1;
			} else if (this.to == o.to) {
				return 0;
			} else {
				return 1;
			}
		}
		if (this.from < o.from) {
			return -1;
		} else {
			return 1;
		}
	}

}
