/*
 * Contract listing Api entries for a given role id.
 */
package com.selratra.service;

import com.selratra.entity.Api;
import java.util.List;

public interface ApiService {

	List<Api> listWithRole(Integer roleId);
}
