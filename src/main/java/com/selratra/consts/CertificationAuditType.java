/*
 * Two bare constants, with no fields or methods of their own.
 */
package com.selratra.consts;

/**
 * 实名认证审核方式：芝麻认证、人工审核
 */
public enum CertificationAuditType {
	ZHIMA, MANUAL
}
