/*
 * A mutable pair of inclusive long bounds, ordered by start alone so that sorting puts ranges in
 * address order.
 */
package com.garvira.comm.net;

import java.io.Serializable;

public class SPIPRange implements Comparable<SPIPRange>, Serializable {
	private static final long serialVersionUID = -7756971880955463225L;
	/**
	 * Both bounds are inclusive, and the pool's merge step sets them to -1 to mark a range as
	 * removed.
	 */
	public long start, end;

	public SPIPRange(long begin, long end) {
		this.start = begin;
		this.end = end;
	}

	public boolean containts(long n) {
		return n <= this.end && n >= this.start;
	}

	/**
	 * An inclusive overlap test that is true when the two ranges share at least one value, e.g.
	 * [10,20] against [20,30].
	 */
	public boolean isIntersecting(long b, long e) {
		return this.start <= e && this.end >= b;
	}

	public String toString() {
		return "SPIPRange[0x" + Long.toHexString(this.start) + "-0x"
				+ Long.toHexString(this.end);
	}

	public int compareTo(SPIPRange another) {
		if (this.start < another.start) {
			return -1;
		} else if (this.start == another.start) {
			return 0;
		} else {
			return 1;
		}
	}
}
