/*
 * A two-value yes/no flag with no fields or methods.
 */
package com.selratra.consts;

public enum YesOrNo {
	YES, NO
}
