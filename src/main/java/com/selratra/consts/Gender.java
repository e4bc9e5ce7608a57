/*
 * A three-constant enum with no fields or methods of its own.
 */
package com.selratra.consts;

/**
 * 性别：保密、男、女
 */
public enum Gender {
	SECRET, MALE, FEMALE
}
