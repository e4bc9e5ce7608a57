/*
 * A two-constant enum with no fields or methods of its own.
 */
package com.selratra.consts;

/**
 * 资讯类型
 */
public enum JtzxType {
	NEWS, NOTICE
}
