/*
 * Three bare constants, with no fields or methods.
 */
package com.selratra.consts;

/**
 * 婚姻状况：保密、未婚、已婚
 */
public enum Marriage {
	SECRET, UNMARRIED, MARRIED
}
