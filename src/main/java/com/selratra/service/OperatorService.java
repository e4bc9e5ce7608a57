/*
 * Operator accounts: login from a partly filled Operator, password change, paging by username and
 * mobile, and add, update and delete.
 */
package com.selratra.service;

import com.selratra.dao.Page;
import com.selratra.entity.Operator;

public interface OperatorService {

	Operator login(Operator _operator);

	void updatePassword(Operator _operator);

	Page<Operator> page(String username, String mobile, Integer page, Integer limit);

	void add(Operator operator);

	void update(Operator _operator);

	void delete(Integer operatorId);
}
