/*
 * Keeps a list of IPv4 address ranges, held as longs, built by pushing single addresses,
 * address-and-mask pairs or start-end pairs, with each push clipped against an exclusion list.
 * combine sorts the list by start and merges overlapping or touching ranges, and containtsIP and
 * makeRouteTable expect that merged form. exclusionPool builds a pool from the loopback block, the
 * multicast block and one fixed address.
 */
package com.garvira.comm.net;

import com.garvira.comm.utils.SPIPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SPIPPool {

	public static final long LOOPBACK_MIN = 2130706432L; // 127.0.0.0
	public static final long LOOPBACK_MAX = 2147483647L; // 127.255.255.255

	public static final long MULTICAST_MIN = 3758096384L; // 224.0.0.0
	public static final long MULTICAST_MAX = 4026531839L; // 239.255.255.255

	/**
	 * Ranges accepted so far; they stay unsorted and may overlap until combine runs.
	 */
	private List<SPIPRange> pool = new ArrayList<SPIPRange>();
	/**
	 * Ranges that pushIPRange cuts out of each later push; ranges already in pool are not
	 * revisited when this list changes.
	 */
	private List<SPIPRange> exclusions = new ArrayList<SPIPRange>();

	/**
	 * The new pool has an empty exclusion list, so each pushed range is kept whole before combine
	 * merges them.
	 */
	public static SPIPPool exclusionPool() {
		SPIPPool p = new SPIPPool();
		p.pushIPRange(SPIPPool.LOOPBACK_MIN, SPIPPool.LOOPBACK_MAX);
		p.pushIPRange(SPIPPool.MULTICAST_MIN, SPIPPool.MULTICAST_MAX);

		p.pushIP("203.0.113.126");

		p.combine();
		return p;
	}

	/**
	 * Empties only the accepted ranges; the exclusion list stays in force.
	 */
	public void clear() {
		this.pool.clear();
	}

	public SPIPPool combine() {
		// The copy shares its SPIPRange objects with pool, so merged ends are written into those
		// same objects.
		List<SPIPRange> merges = new ArrayList<SPIPRange>(this.pool);
		Collections.sort(merges);
		// Because the list is sorted by start, once range j starts more than one past range i's
		// end no later j can touch i, hence the break. For [1,5],[3,8],[10,12], i=0 absorbs j=1 to
		// give [1,8], then 9 < 10 stops the scan, leaving [1,8],[10,12].
		for (int i = 0; i < merges.size(); i = i + 1) {
			for (int j = i + 1; j < merges.size(); j = j + 1) {
				// A start or end of -1 marks a range that was already absorbed; such pairs are
				// skipped without ending the scan.
				if (merges.get(j).start < 0 || merges.get(i).end < 0) {
					continue;
				}
				// The +1 also merges ranges that only touch, so [1,5] and [6,9] become [1,9].
				if (merges.get(i).end + 1 >= merges.get(j).start) {
					// absorb range j into range i and mark j as removed
					merges.get(i).end = Math.max(merges.get(i).end,
							merges.get(j).end);
					merges.get(j).start = merges.get(j).end = -1;
					continue;
				}
				break;
			}
		}
		// Rebuilds pool from the survivors, which are now sorted and disjoint.
		this.pool.clear();
		for (SPIPRange r : merges) {
			if (r.start >= 0) {
				this.pool.add(r);
			}
		}
		return this;
	}

	/**
	 * Stops at the first range that starts above ip, so the answer is only right when pool is
	 * sorted and disjoint, i.e. after combine. With [10,20],[30,40], ip 25 passes the first range
	 * and returns false at 30.
	 */
	public boolean containtsIP(long ip) {
		for (SPIPRange r : pool) {
			if (ip < r.start) {
				return false;
			}
			if (ip <= r.end) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the live list, so a caller's changes alter this pool.
	 */
	public List<SPIPRange> getIPRanges() {
		return this.pool;
	}

	/**
	 * Each range goes to SPIPUtil.ipRangeToCIDR together with the one result list, so the output
	 * follows pool order.
	 */
	public List<SPIPCIDR> makeRouteTable() {
		ArrayList<SPIPCIDR> ret = new ArrayList<SPIPCIDR>();
		for (SPIPRange r : this.pool) {
			SPIPUtil.ipRangeToCIDR(ret, r.start, r.end);
		}
		return ret;
	}

	public SPIPPool pushIP(String ip) {
		this.pushIP(SPIPUtil.ipToLong(ip));
		return this;
	}

	/**
	 * 
	 * @param ip
	 *            eg:192.168.1.1
	 * @param mask
	 *            eg:255.255.255.0
	 * @return
	 */
	public SPIPPool pushIPMask(String ip, String mask) {
		long lo_ip = SPIPUtil.ipToLong(ip);
		long lo_mask = SPIPUtil.ipToLong(mask);
		// SPIPUtil derives the range bounds from the address and the mask, and they then pass
		// through the same exclusion clipping as any other push.
		this.pushIPRange(SPIPUtil.getStartAddress(lo_ip, lo_mask),
				SPIPUtil.getEndAddress(lo_ip, lo_mask));
		return this;
	}

	/**
	 * 
	 * @param ipb
	 *            eg:192.168.0.0
	 * @param ipe
	 *            eg:192.168.1.0
	 * @return
	 */
	public SPIPPool pushIPRange(String ipb, String ipe) {
		this.pushIPRange(SPIPUtil.ipToLong(ipb), SPIPUtil.ipToLong(ipe));
		return this;
	}

	/**
	 * Copies the given ranges, and null just empties the list. Only pushes made afterwards are
	 * clipped.
	 */
	public SPIPPool setExclusions(List<SPIPRange> exclusions) {
		this.exclusions.clear();
		if (exclusions != null)
			this.exclusions.addAll(exclusions);
		return this;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("SPIPPool[");
		// Every range is followed by a comma, including the last.
		for (SPIPRange r : this.pool) {
			sb.append(SPIPUtil.longToIP(r.start)).append("-")
					.append(SPIPUtil.longToIP(r.end)).append(",");
		}
		sb.append("]");
		return sb.toString();
	}

	public SPIPPool pushIP(long ip) {
		// A single address is the one-element range [ip, ip].
		this.pushIPRange(ip, ip);
		return this;
	}

	public SPIPPool pushIPRange(long start, long end) {
		// Negative starts and reversed bounds are dropped silently; this also ends the recursion
		// below when a cut leaves nothing.
		if (start >= 0 && start <= end) {
			if (!this.exclusions.isEmpty()) {
				for (SPIPRange r : this.exclusions) {
					// Only the first overlapping exclusion is handled here. The parts left and
					// right of it are pushed again, so each part is checked against all exclusions
					// in turn. With exclusion [10,20], pushing [5,30] keeps [5,9] and [21,30];
					// pushing [15,18] yields [15,9] and [21,18], and both are rejected.
					if (r.isIntersecting(start, end)) {
						this.pushIPRange(start, r.start - 1);
						this.pushIPRange(r.end + 1, end);
						return this;
					}
				}
			}
			this.pool.add(new SPIPRange(start, end));
		}
		return this;
	}
}
