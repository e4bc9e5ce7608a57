package com.selratra.consts;

/**
 * 授权级别：USER 由用户授权，ADMIN 由管理员授权，NONE 无需授权
 */
public enum AuthorizationLevel {
	USER, ADMIN, NONE
}
