package com.dorderel.wuhaienterprise.enity;

/**
 * Reply to checking an SMS code: STATUS, EXCODE and MESSAGE.
 */
public class MsgCodeEnity extends BaseEnity {
}
