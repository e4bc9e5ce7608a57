/*
 * AccountDao stores these by name: new accounts start at NO, and submissions set AUDIT.
 */
package com.selratra.consts;

/**
 * 实名认证状态：未认证（或未通过）、待审核、已认证
 */
public enum CertificationStatus {
	NO, AUDIT, YES
}
