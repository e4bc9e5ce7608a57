/*
 * Two bare constants; this enum itself places no limit on which one is used.
 */
package com.selratra.consts;

/**
 * 消息接收方类型：个人账户、全体（目前只接受 ACCOUNT）
 */
public enum MessageTargetType {
	ACCOUNT, ALL
}
