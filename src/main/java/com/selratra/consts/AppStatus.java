/*
 * Lists the states an app can be in; AppDao stores them by name.
 */
package com.selratra.consts;

public enum AppStatus {
	EDIT, AUDIT, WAIT, REJECT, UPTIME, DOWNTIME, DELETE
}
