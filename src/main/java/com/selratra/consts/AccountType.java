/*
 * Lists account types; COMMON is the only one, and AccountDao stores its name.
 */
package com.selratra.consts;

/**
 * 账户类型
 */
public enum AccountType {
	COMMON
}
