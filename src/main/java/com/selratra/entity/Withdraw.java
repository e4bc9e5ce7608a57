package com.selratra.entity;

import java.io.Serializable;

/**
 * Only named by ConsumeService, which has no implementation.
 */
public class Withdraw implements Serializable {

	private static final long serialVersionUID = 1L;
}
