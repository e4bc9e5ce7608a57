/*
 * Exercises the admin console services against the shared fixture. Roles, menus and APIs are
 * created, assigned to roles and read back with their checked flag, and admins log in and receive
 * their role's menus and APIs. Deletion is refused while a role or menu is still referenced. Names
 * come from random UUID prefixes, so repeated runs over shared data don't clash. Refusals are
 * checked by their BusinessException messages.
 */
package com.selratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selratra.consts.EnableOrDisable;
import com.selratra.dao.Page;
import com.selratra.entity.Admin;
import com.selratra.entity.AdminLoginLog;
import com.selratra.entity.Api;
import com.selratra.entity.Menu;
import com.selratra.entity.Role;
import com.selratra.exception.BusinessException;
import com.selratra.service.AdminLoginLogService;
import com.selratra.service.AdminService;
import com.selratra.service.ApiService;
import com.selratra.service.MenuService;
import com.selratra.service.RoleApiService;
import com.selratra.service.RoleMenuService;
import com.selratra.service.RoleService;

import java.util.Collections;
import java.util.UUID;

import org.junit.Test;

/**
 * Admins, their login log, roles, menus and APIs.
 */
public class AdminConsoleTest {

	private final AdminService adminService = Fixture.service(AdminService.class);
	private final RoleService roleService = Fixture.service(RoleService.class);
	private final MenuService menuService = Fixture.service(MenuService.class);

	private static String unique() {
		// The first 12 characters of a random UUID, such as 1b4e28ba-2fa, dash included.
		return UUID.randomUUID().toString().substring(0, 12);
	}

	/**
	 * Passes only for a BusinessException carrying exactly this message; a success or any other
	 * exception fails the test.
	 */
	static void refused(Runnable call, String message) {
		try {
			call.run();
			fail("not refused: " + message);
		} catch (BusinessException e) {
			assertEquals(message, e.getMessage());
		}
	}

	private Integer addRole(String name) {
		Role role = new Role();
		role.setName(name);
		roleService.add(role);
		// add returns nothing, so the new id is found by listing every role and matching the
		// unique name; a duplicate name would return whichever role comes first.
		return roleService.listAll().stream().filter(r -> name.equals(r.getName())).findFirst().get().getRoleId();
	}

	private Integer addMenu(String name, Integer parentId) {
		Menu menu = new Menu();
		menu.setName(name);
		// A null parentId makes a top-level menu, and roleAndMenuInUseAreNotDeleted passes a
		// parent id to build a child.
		menu.setParentId(parentId);
		menu.setUrl("/" + name);
		menuService.add(menu);
		return menuService.listAll().stream().filter(m -> name.equals(m.getName())).findFirst().get().getMenuId();
	}

	private Admin admin(String username, String password, Integer roleId, EnableOrDisable status) {
		Admin admin = new Admin();
		admin.setUsername(username);
		admin.setPassword(password);
		admin.setRoleId(roleId);
		// (int)(Math.random()*89999999) plus 10000000 spans 10000000 to 99999998, which gives
		// 11-digit numbers starting with 139.
		admin.setMobile("139" + (10000000 + (int) (Math.random() * 89999999)));
		admin.setStatus(status);
		return admin;
	}

	private Admin login(String username, String password, String ip) {
		Admin admin = new Admin();
		admin.setUsername(username);
		admin.setPassword(password);
		// The ip is stored in the login log, and adminLogsInChangesPasswordAndIsManaged pages the
		// log by it.
		admin.setIp(ip);
		return adminService.login(admin);
	}

	@Test
	public void rolesMenusAndApisAreAssignedAndMarked() {
		Integer roleId = addRole("role-" + unique());
		Integer menuId = addMenu("menu-" + unique(), null);
		String apiName = "api-" + unique();
		// The api row is inserted directly, and its id is read back by its unique name.
		Fixture.jdbc().update("INSERT INTO api (name, url) VALUES (?, ?)", apiName, "/" + apiName);
		Integer apiId = Fixture.jdbc().queryForObject("SELECT api_id FROM api WHERE name = ?", Integer.class, apiName);

		// null for the delete list, so this call only adds.
		Fixture.service(RoleMenuService.class).assignRoleMenu(roleId, Collections.singletonList(menuId), null);
		Fixture.service(RoleApiService.class).assignRoleApi(roleId, Collections.singletonList(apiId), null);
		// listWithRole marks assigned entries as checked, so the new menu must be present and
		// marked.
		assertTrue(menuService.listWithRole(roleId).stream().anyMatch(m -> m.getMenuId().equals(menuId) && m.getChecked()));
		assertTrue(Fixture.service(ApiService.class).listWithRole(roleId).stream().anyMatch(a -> a.getApiId().equals(apiId) && a.getChecked()));

		String username = "admin-" + unique();
		adminService.add(admin(username, "secret", roleId, EnableOrDisable.ENABLE));
		Admin admin = login(username, "secret", "10.0.0.1");
		// Login loads the role's menus and APIs onto the returned Admin, and this role has exactly
		// one menu.
		assertEquals(1, admin.getMenus().size());
		assertEquals(menuId, admin.getMenus().get(0).getMenuId());
		assertEquals(apiId, admin.getApis().get(0).getApiId());

		Fixture.service(RoleMenuService.class).assignRoleMenu(roleId, null, Collections.singletonList(menuId));
		Fixture.service(RoleApiService.class).assignRoleApi(roleId, null, Collections.singletonList(apiId));
		// After the single menu and API are revoked, no entry is marked for this role.
		assertTrue(menuService.listWithRole(roleId).stream().noneMatch(Menu::getChecked));
		assertTrue(Fixture.service(ApiService.class).listWithRole(roleId).stream().noneMatch(Api::getChecked));

		Role role = new Role();
		role.setRoleId(roleId);
		role.setName("renamed-" + unique());
		roleService.update(role);
		assertTrue(roleService.listAll().stream().anyMatch(r -> r.getName().equals(role.getName())));
		Menu menu = new Menu();
		menu.setMenuId(menuId);
		menu.setName("renamed-" + unique());
		menuService.update(menu);
		assertTrue(menuService.listAll().stream().anyMatch(m -> m.getName().equals(menu.getName())));
	}

	@Test
	public void adminLogsInChangesPasswordAndIsManaged() {
		Integer roleId = addRole("role-" + unique());
		String username = "admin-" + unique();
		adminService.add(admin(username, "secret", roleId, EnableOrDisable.ENABLE));

		Admin admin = login(username, "secret", "10.9.8.7");
		// The admin returned by login has its password and salt cleared.
		assertNull(admin.getPassword());
		assertNull(admin.getSalt());
		// Paged by username, ip and role id; exactly one login has happened so far.
		Page<AdminLoginLog> logs = Fixture.service(AdminLoginLogService.class).page(username, "10.9.8.7", roleId, 1, 10);
		assertEquals(Integer.valueOf(1), logs.getTotal());
		assertEquals(admin.getAdminId(), logs.getData().get(0).getAdminId());

		Admin change = new Admin();
		change.setAdminId(admin.getAdminId());
		change.setPassword("secret");
		change.setNewPassword("secret2");
		adminService.updatePassword(change);
		// Succeeds only if the new password took effect, because a refused login throws.
		login(username, "secret2", "10.9.8.7");

		Page<Admin> page = adminService.page(username, null, 1, 10);
		assertEquals(Integer.valueOf(1), page.getTotal());
		Admin listed = page.getData().get(0);
		listed.setMobile("13800000000");
		// Updating the listed admin changes the mobile, and the later login shows the password is
		// kept.
		adminService.update(listed);
		assertEquals("13800000000", adminService.page(username, "13800000000", 1, 10).getData().get(0).getMobile());
		login(username, "secret2", "10.9.8.7");

		adminService.delete(admin.getAdminId());
		// Deleted admins drop out of the paged search.
		assertEquals(Integer.valueOf(0), adminService.page(username, null, 1, 10).getTotal());
	}

	@Test
	public void adminRefusals() {
		String username = "admin-" + unique();
		// A null role id is accepted when adding an admin.
		adminService.add(admin(username, "secret", null, EnableOrDisable.ENABLE));
		refused(() -> login(username, "wrong", "10.0.0.1"), "用户名或密码不正确");
		// Usernames must be unique, and the message names the taken username.
		refused(() -> adminService.add(admin(username, "other", null, EnableOrDisable.ENABLE)), "登录账号[" + username + "]已经存在");

		Admin change = new Admin();
		change.setAdminId(adminService.page(username, null, 1, 10).getData().get(0).getAdminId());
		change.setPassword("wrong");
		change.setNewPassword("secret2");
		refused(() -> adminService.updatePassword(change), "原密码不正确");

		String disabled = "admin-" + unique();
		adminService.add(admin(disabled, "secret", null, EnableOrDisable.DISABLE));
		// The correct password is still refused while the status is DISABLE.
		refused(() -> login(disabled, "secret", "10.0.0.1"), "您被禁止登录，请联系管理员");
	}

	@Test
	public void roleAndMenuInUseAreNotDeleted() {
		Integer roleId = addRole("role-" + unique());
		String username = "admin-" + unique();
		adminService.add(admin(username, "secret", roleId, EnableOrDisable.ENABLE));
		// A role with an admin cannot be deleted until that admin is removed.
		refused(() -> roleService.delete(roleId), "该角色有关联的管理员账号，无法删除");
		adminService.delete(adminService.page(username, null, 1, 10).getData().get(0).getAdminId());
		roleService.delete(roleId);
		assertTrue(roleService.listAll().stream().noneMatch(r -> r.getRoleId().equals(roleId)));

		Integer otherRoleId = addRole("role-" + unique());
		Integer parentId = addMenu("menu-" + unique(), null);
		Integer childId = addMenu("menu-" + unique(), parentId);
		Fixture.service(RoleMenuService.class).assignRoleMenu(otherRoleId, Collections.singletonList(childId), null);
		// A menu assigned to a role cannot be deleted, and a parent cannot be deleted while it has
		// a child, so the child's assignment is revoked and the child deleted first.
		refused(() -> menuService.delete(childId), "该菜单有关联的角色，无法删除");
		refused(() -> menuService.delete(parentId), "有子菜单关联，请先删除子菜单");
		Fixture.service(RoleMenuService.class).assignRoleMenu(otherRoleId, null, Collections.singletonList(childId));
		menuService.delete(childId);
		menuService.delete(parentId);
		assertTrue(menuService.listAll().stream().noneMatch(m -> m.getMenuId().equals(parentId)));
	}
}
