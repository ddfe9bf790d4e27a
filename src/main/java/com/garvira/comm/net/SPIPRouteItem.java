/*
 * Holds a network and mask pair as strings and prints them joined by a slash.
 */
package com.garvira.comm.net;

public class SPIPRouteItem {
	public String network, mask;

	public SPIPRouteItem() {
	}

	public String toString() {
		return this.network + "/" + this.mask;
	}

	public SPIPRouteItem(String net, String mas) {
		this.network = net;
		this.mask = mas;
	}
}
