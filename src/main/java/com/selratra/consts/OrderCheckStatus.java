package com.selratra.consts;

/**
 * Only named by ConsumeService, which has no implementation.
 */
public enum OrderCheckStatus {
}
