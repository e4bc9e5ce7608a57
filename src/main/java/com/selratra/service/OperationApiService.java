/*
 * Lists the operation APIs for a given role id.
 */
package com.selratra.service;

import com.selratra.entity.OperationApi;
import java.util.List;

public interface OperationApiService {

	List<OperationApi> listWithRole(Integer roleId);
}
