/*
 * Drives the operations console services over Motan: roles, menus and APIs are created, linked and
 * unlinked, and operators are added, logged in, edited and deleted. Besides service results the
 * tests read the Redis key cache_operator_mobiles, a JSON list of operator mobiles, to see that
 * adding, updating and deleting an operator keep it current. Refusals are matched by exact message
 * through AdminConsoleTest.refused. Names carry a random suffix because the helpers find new rows
 * by name.
 */
package com.selratra;

import static com.selratra.AdminConsoleTest.refused;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selratra.consts.EnableOrDisable;
import com.selratra.entity.OperationApi;
import com.selratra.entity.OperationMenu;
import com.selratra.entity.OperationRole;
import com.selratra.entity.Operator;
import com.selratra.service.OperationApiService;
import com.selratra.service.OperationMenuService;
import com.selratra.service.OperationRoleApiService;
import com.selratra.service.OperationRoleMenuService;
import com.selratra.service.OperationRoleService;
import com.selratra.service.OperatorService;
import com.selratra.util.StringUtil;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;

import redis.clients.jedis.Jedis;

/**
 * Operators (with their mobiles cached in Redis), operation roles, menus and APIs.
 */
public class OperationsConsoleTest {

	private final OperatorService operatorService = Fixture.service(OperatorService.class);
	private final OperationRoleService roleService = Fixture.service(OperationRoleService.class);
	private final OperationMenuService menuService = Fixture.service(OperationMenuService.class);

	private static String unique() {
		// First 12 characters of a random UUID, one hyphen included.
		return UUID.randomUUID().toString().substring(0, 12);
	}

	private static String mobile() {
		// 137 followed by 10000000 to 99999998.
		return "137" + (10000000 + (int) (Math.random() * 89999999));
	}

	@SuppressWarnings("unchecked")
	private static List<String> cachedMobiles() {
		try (Jedis jedis = Fixture.redis()) {
			// Reads the cached list straight from the program's Redis database.
			return StringUtil.fromJson(jedis.get("cache_operator_mobiles"), List.class);
		}
	}

	private Integer addRole(String name) {
		OperationRole role = new OperationRole();
		role.setName(name);
		roleService.add(role);
		// add returns nothing, so the id is found by name in listAll; a name not found makes get()
		// throw NoSuchElementException.
		return roleService.listAll().stream().filter(r -> name.equals(r.getName())).findFirst().get().getOperationRoleId();
	}

	private Integer addMenu(String name, Integer parentId) {
		OperationMenu menu = new OperationMenu();
		menu.setName(name);
		menu.setParentId(parentId);
		menu.setUrl("/" + name);
		menuService.add(menu);
		// Same lookup by name for menus; a null parentId makes a top-level menu.
		return menuService.listAll().stream().filter(m -> name.equals(m.getName())).findFirst().get().getOperationMenuId();
	}

	private Operator operator(String username, String password, Integer roleId, String mobile, EnableOrDisable status) {
		Operator operator = new Operator();
		operator.setUsername(username);
		operator.setPassword(password);
		operator.setOperationRoleId(roleId);
		operator.setMobile(mobile);
		operator.setStatus(status);
		return operator;
	}

	private Operator login(String username, String password) {
		Operator operator = new Operator();
		operator.setUsername(username);
		operator.setPassword(password);
		// A failed login throws, so a plain call also asserts that the credentials work.
		return operatorService.login(operator);
	}

	private Integer operatorId(String username) {
		// First row of a page filtered by username; unique names make it the operator just added.
		return operatorService.page(username, null, 1, 10).getData().get(0).getOperatorId();
	}

	@Test
	public void rolesMenusAndApisAreAssignedAndMarked() {
		Integer roleId = addRole("role-" + unique());
		Integer menuId = addMenu("menu-" + unique(), null);
		String apiName = "api-" + unique();
		// API rows are inserted by SQL, as no service call here creates them.
		Fixture.jdbc().update("INSERT INTO operation_api (name, url) VALUES (?, ?)", apiName, "/" + apiName);
		Integer apiId = Fixture.jdbc().queryForObject("SELECT operation_api_id FROM operation_api WHERE name = ?", Integer.class, apiName);
		OperationRoleMenuService roleMenuService = Fixture.service(OperationRoleMenuService.class);
		OperationRoleApiService roleApiService = Fixture.service(OperationRoleApiService.class);
		OperationApiService apiService = Fixture.service(OperationApiService.class);

		// The second argument lists ids to link and the third ids to unlink; null means none.
		roleMenuService.assignOperationRoleMenu(roleId, Collections.singletonList(menuId), null);
		roleApiService.assignOperationRoleApi(roleId, Collections.singletonList(apiId), null);
		// listWithRole marks with checked the entries linked to the role.
		assertTrue(menuService.listWithRole(roleId).stream().anyMatch(m -> m.getOperationMenuId().equals(menuId) && m.getChecked()));
		assertTrue(apiService.listWithRole(roleId).stream().anyMatch(a -> a.getOperationApiId().equals(apiId) && a.getChecked()));

		String username = "operator-" + unique();
		operatorService.add(operator(username, "secret", roleId, mobile(), EnableOrDisable.ENABLE));
		Operator operator = login(username, "secret");
		// Login carries the menus and APIs of the operator's role: exactly the one of each linked
		// above.
		assertEquals(1, operator.getMenus().size());
		assertEquals(menuId, operator.getMenus().get(0).getOperationMenuId());
		assertEquals(apiId, operator.getApis().get(0).getOperationApiId());

		roleMenuService.assignOperationRoleMenu(roleId, null, Collections.singletonList(menuId));
		roleApiService.assignOperationRoleApi(roleId, null, Collections.singletonList(apiId));
		// After unlinking, no entry is checked for the role.
		assertTrue(menuService.listWithRole(roleId).stream().noneMatch(OperationMenu::getChecked));
		assertTrue(apiService.listWithRole(roleId).stream().noneMatch(OperationApi::getChecked));

		OperationRole role = new OperationRole();
		role.setOperationRoleId(roleId);
		role.setName("renamed-" + unique());
		// update is given only the id and the new name.
		roleService.update(role);
		assertTrue(roleService.listAll().stream().anyMatch(r -> r.getName().equals(role.getName())));
		OperationMenu menu = new OperationMenu();
		menu.setOperationMenuId(menuId);
		menu.setName("renamed-" + unique());
		menuService.update(menu);
		assertTrue(menuService.listAll().stream().anyMatch(m -> m.getName().equals(menu.getName())));
	}

	@Test
	public void operatorLogsInChangesPasswordAndMobilesAreCached() {
		String username = "operator-" + unique();
		String mobile = mobile();
		// A null role is accepted; the mobile is in the cache as soon as add returns.
		operatorService.add(operator(username, "secret", null, mobile, EnableOrDisable.ENABLE));
		assertTrue(cachedMobiles().contains(mobile));

		Operator operator = login(username, "secret");
		// The operator returned by login has password and salt cleared.
		assertNull(operator.getPassword());
		assertNull(operator.getSalt());

		Operator change = new Operator();
		change.setOperatorId(operator.getOperatorId());
		change.setPassword("secret");
		change.setNewPassword("secret2");
		operatorService.updatePassword(change);
		// Succeeds only if the new password took effect.
		login(username, "secret2");

		Operator listed = operatorService.page(username, mobile, 1, 10).getData().get(0);
		String newMobile = mobile();
		listed.setMobile(newMobile);
		// The operator read from the page is saved back with only the mobile changed; the cache
		// drops the old mobile and gains the new one.
		operatorService.update(listed);
		assertFalse(cachedMobiles().contains(mobile));
		assertTrue(cachedMobiles().contains(newMobile));
		// Logging in with secret2 still works after that save.
		login(username, "secret2");

		operatorService.delete(operator.getOperatorId());
		// Deleting removes the mobile from the cache and the operator from the page.
		assertFalse(cachedMobiles().contains(newMobile));
		assertEquals(Integer.valueOf(0), operatorService.page(username, null, 1, 10).getTotal());
	}

	@Test
	public void operatorRefusals() {
		String username = "operator-" + unique();
		operatorService.add(operator(username, "secret", null, mobile(), EnableOrDisable.ENABLE));
		// Wrong password, then a second add with a username that is already taken.
		refused(() -> login(username, "wrong"), "用户名或密码不正确");
		refused(() -> operatorService.add(operator(username, "other", null, mobile(), EnableOrDisable.ENABLE)), "登录账号[" + username + "]已经存在");

		Operator change = new Operator();
		change.setOperatorId(operatorId(username));
		change.setPassword("wrong");
		change.setNewPassword("secret2");
		refused(() -> operatorService.updatePassword(change), "原密码不正确");

		String disabled = "operator-" + unique();
		operatorService.add(operator(disabled, "secret", null, mobile(), EnableOrDisable.DISABLE));
		// A DISABLE operator is refused with its own message even though the password is right.
		refused(() -> login(disabled, "secret"), "您被禁止登录，请联系管理员");
	}

	@Test
	public void roleAndMenuInUseAreNotDeleted() {
		Integer roleId = addRole("role-" + unique());
		String username = "operator-" + unique();
		operatorService.add(operator(username, "secret", roleId, mobile(), EnableOrDisable.ENABLE));
		// A role still linked to an operator cannot be deleted; deleting the operator frees it.
		refused(() -> roleService.delete(roleId), "该角色有关联的管理员账号，无法删除");
		operatorService.delete(operatorId(username));
		roleService.delete(roleId);
		assertTrue(roleService.listAll().stream().noneMatch(r -> r.getOperationRoleId().equals(roleId)));

		Integer otherRoleId = addRole("role-" + unique());
		Integer parentId = addMenu("menu-" + unique(), null);
		Integer childId = addMenu("menu-" + unique(), parentId);
		OperationRoleMenuService roleMenuService = Fixture.service(OperationRoleMenuService.class);
		roleMenuService.assignOperationRoleMenu(otherRoleId, Collections.singletonList(childId), null);
		// A menu linked to a role and a menu with a child are each refused; unlinking, then
		// deleting child before parent, lets both go.
		refused(() -> menuService.delete(childId), "该菜单有关联的角色，无法删除");
		refused(() -> menuService.delete(parentId), "有子菜单关联，请先删除子菜单");
		roleMenuService.assignOperationRoleMenu(otherRoleId, null, Collections.singletonList(childId));
		menuService.delete(childId);
		menuService.delete(parentId);
		assertTrue(menuService.listAll().stream().noneMatch(m -> m.getOperationMenuId().equals(parentId)));
	}
}
