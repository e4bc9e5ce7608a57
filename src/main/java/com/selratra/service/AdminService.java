/*
 * Contract for admin accounts: login returning an Admin, password change, paged search by username
 * and mobile, and add, update and delete.
 */
package com.selratra.service;

import com.selratra.dao.Page;
import com.selratra.entity.Admin;

public interface AdminService {

	Admin login(Admin _admin);

	void updatePassword(Admin _admin);

	Page<Admin> page(String username, String mobile, Integer page, Integer limit);

	void add(Admin admin);

	void update(Admin _admin);

	void delete(Integer adminId);
}
