package com.selratra.core;

import java.io.Serializable;

/**
 * Only named by ConsumeService, which has no implementation.
 */
public class BlockchainPayInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
