package com.selratra.core;

/**
 * Only named by ConsumeService, which has no implementation.
 */
public enum OrderType {
}
