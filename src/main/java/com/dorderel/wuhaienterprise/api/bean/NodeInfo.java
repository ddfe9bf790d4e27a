package com.dorderel.wuhaienterprise.api.bean;

/**
 * A selected node carried by LogListUpDateEvent; no member of it is read anywhere.
 */
public class NodeInfo {
}
