/*
 * A two-state on/off switch with no fields or methods.
 */
package com.selratra.consts;

public enum EnableOrDisable {
	ENABLE, DISABLE
}
