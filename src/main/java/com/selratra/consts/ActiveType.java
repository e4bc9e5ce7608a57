/*
 * Pairs each activity period with its length in days: 1, 7 or 30.
 */
package com.selratra.consts;

/**
 * 活跃账户统计周期：日、周、月（按登录日志）
 */
public enum ActiveType {
	DAY(1), WEEK(7), MONTH(30);

	private final int days;

	private ActiveType(int days) {
		this.days = days;
	}

	public int getDays() {
		return days;
	}
}
