/*
 * Six constants with no fields; ordinal order runs from COLLECT to ONLINE, then REJECT.
 */
package com.selratra.consts;

/**
 * 需求状态：征集、评审、通过、开发、上线依次推进；驳回
 */
public enum RequirementStatus {
	COLLECT, REVIEW, PASS, DEVELOP, ONLINE, REJECT
}
