package com.dorderel.wuhaienterprise.enity;

/**
 * Reply to sending an SMS code: STATUS, EXCODE and MESSAGE.
 */
public class BaseLoginEnity extends BaseEnity {
}
