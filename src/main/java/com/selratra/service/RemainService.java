/*
 * Stores one Remain entity through a single add call.
 */
package com.selratra.service;

import com.selratra.entity.Remain;

public interface RemainService {

	void add(Remain remain);
}
