/*
 * Tests pages end to end against the database and Redis: each test creates elements through their
 * services, finds their ids by SQL on tagged descriptions, and assembles a page with savePage. It
 * then checks the management view, the app JSON and the raw cached copy under cache_page_<id>.
 * JUnit 4 makes a new instance per test method, so every test gets its own random tag and its
 * lookups by description or name find only its own rows. The tests expect that deleting an element
 * removes it from pages and groups, that updating a text refreshes the cache, and that saving the
 * home page also stores a copy under id 0.
 */
package com.selratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selratra.consts.ElementType;
import com.selratra.core.Config;
import com.selratra.entity.Banner;
import com.selratra.entity.BannerGroup;
import com.selratra.entity.ImgButton;
import com.selratra.entity.ImgButtonGroup;
import com.selratra.entity.Page;
import com.selratra.entity.PageElement;
import com.selratra.entity.Text;
import com.selratra.entity.WebView;
import com.selratra.exception.BusinessException;
import com.selratra.service.BannerGroupService;
import com.selratra.service.BannerService;
import com.selratra.service.ImgButtonGroupService;
import com.selratra.service.ImgButtonService;
import com.selratra.service.Main;
import com.selratra.service.PageService;
import com.selratra.service.TextService;
import com.selratra.service.WebViewService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;

import redis.clients.jedis.Jedis;

/**
 * Pages and their elements: banners, image buttons, texts, web views and their groups.
 */
public class PageTest {

	private final PageService pageService = Fixture.service(PageService.class);
	private final BannerService bannerService = Fixture.service(BannerService.class);
	private final BannerGroupService bannerGroupService = Fixture.service(BannerGroupService.class);
	private final ImgButtonService imgButtonService = Fixture.service(ImgButtonService.class);
	private final ImgButtonGroupService imgButtonGroupService = Fixture.service(ImgButtonGroupService.class);
	private final TextService textService = Fixture.service(TextService.class);
	private final WebViewService webViewService = Fixture.service(WebViewService.class);

	/**
	 * The first twelve characters of a random UUID, which include the first hyphen at index 8; it
	 * is appended to every description and name this instance writes.
	 */
	private final String tag = UUID.randomUUID().toString().substring(0, 12);

	/** add does not return the id over Motan: find it by the unique description. */
	private static Integer id(String table, String description) {
		// The table name is concatenated into the SQL, so only the fixed names below are passed.
		// Spring's queryForObject throws unless exactly one row matches, so each helper can run at
		// most once per test, because a second call reuses the same tagged description.
		return Fixture.jdbc().queryForObject("SELECT " + table + "_id FROM `" + table + "` WHERE description = ?", Integer.class, description);
	}

	private Integer addBanner() {
		Banner banner = new Banner();
		banner.setDescription("banner " + tag);
		banner.setImg("banner.png");
		// The service hands back no usable id, so the new row is found again by its tagged
		// description.
		bannerService.add(banner, 1);
		return id("banner", "banner " + tag);
	}

	private Integer addImgButton() {
		ImgButton imgButton = new ImgButton();
		imgButton.setDescription("img_button " + tag);
		imgButton.setName("button " + tag);
		imgButtonService.add(imgButton, 1);
		return id("img_button", "img_button " + tag);
	}

	private Integer addText(String content) {
		Text text = new Text();
		text.setDescription("text " + tag);
		text.setContent(content);
		textService.add(text, 1);
		return id("text", "text " + tag);
	}

	private Integer addWebView() {
		WebView webView = new WebView();
		webView.setDescription("web_view " + tag);
		webView.setUrl("http://web-view/" + tag);
		webViewService.add(webView, 1);
		return id("web_view", "web_view " + tag);
	}

	/**
	 * The member banner carries only its id, so the group refers to a banner that already exists;
	 * the first test expects that same id back from the group.
	 */
	private Integer addBannerGroup(Integer bannerId) {
		Banner banner = new Banner();
		banner.setBannerId(bannerId);
		BannerGroup group = new BannerGroup();
		group.setDescription("banner_group " + tag);
		group.setBanners(Collections.singletonList(banner));
		bannerGroupService.add(group, 1);
		return id("banner_group", "banner_group " + tag);
	}

	private Integer addImgButtonGroup(Integer imgButtonId) {
		ImgButton imgButton = new ImgButton();
		imgButton.setImgButtonId(imgButtonId);
		ImgButtonGroup group = new ImgButtonGroup();
		group.setDescription("img_button_group " + tag);
		group.setImgButtons(Collections.singletonList(imgButton));
		imgButtonGroupService.add(group, 1);
		return id("img_button_group", "img_button_group " + tag);
	}

	/**
	 * The elements keep their varargs order, which the first test checks position by position.
	 */
	private Integer savePage(Integer pageId, PageElement... elements) {
		Page page = new Page();
		page.setPageId(pageId);
		page.setName("page " + tag);
		page.setDescription("page description " + tag);
		page.setPageElements(Arrays.asList(elements));
		pageService.save(page, 1);
		// A non-null pageId is returned unchanged. For a new page the id is read back as the
		// largest page_id with this instance's name.
		return null != pageId ? pageId : Fixture.jdbc().queryForObject("SELECT MAX(page_id) FROM page WHERE name = ?", Integer.class, "page " + tag);
	}

	private static String cached(Integer pageId) {
		// Try-with-resources closes the connection after each read. Jedis get returns null for a
		// missing key, which the delete test relies on.
		try (Jedis jedis = Fixture.redis()) {
			return jedis.get("cache_page_" + pageId);
		}
	}

	@Test
	public void pageComesBackWithEveryKindOfElementInOrder() {
		Integer bannerId = addBanner();
		Integer imgButtonId = addImgButton();
		// The order is text, banner group, web view, image button, banner, image-button group. The
		// assertions index elements 0 to 5 in exactly this order, so inserting or moving an
		// element shifts every index. The banner and the image button each appear twice: once on
		// their own and once inside a group.
		Integer pageId = savePage(null, new PageElement(ElementType.TEXT, addText("hello " + tag)),
				new PageElement(ElementType.BANNER_GROUP, addBannerGroup(bannerId)), new PageElement(ElementType.WEB_VIEW, addWebView()),
				new PageElement(ElementType.IMG_BUTTON, imgButtonId), new PageElement(ElementType.BANNER, bannerId),
				new PageElement(ElementType.IMG_BUTTON_GROUP, addImgButtonGroup(imgButtonId)));

		// getElements holds the resolved entities, which are cast by position, while
		// getPageElements keeps the type and id pairs.
		Page page = pageService.getById4Management(pageId);
		List<Object> elements = page.getElements();
		assertEquals(6, elements.size());
		assertEquals("hello " + tag, ((Text) elements.get(0)).getContent());
		assertEquals("text " + tag, ((Text) elements.get(0)).getDescription());
		assertEquals(bannerId, ((BannerGroup) elements.get(1)).getBanners().get(0).getBannerId());
		assertEquals("http://web-view/" + tag, ((WebView) elements.get(2)).getUrl());
		assertEquals("button " + tag, ((ImgButton) elements.get(3)).getName());
		assertEquals("banner.png", ((Banner) elements.get(4)).getImg());
		assertEquals(imgButtonId, ((ImgButtonGroup) elements.get(5)).getImgButtons().get(0).getImgButtonId());
		assertEquals(ElementType.BANNER_GROUP, page.getPageElements().get(1).getElementType());

		// the app form: cached JSON without the management descriptions
		Map<String, String> app = pageService.getById4App(pageId, null);
		// The app JSON must equal the cached string exactly. It must not contain "description
		// <tag>", which comes from the page description, or "text <tag>", which comes from the
		// text description, while it must still contain the text content.
		assertEquals(app.get("page"), cached(pageId));
		assertTrue(app.get("page").contains("hello " + tag));
		assertFalse(app.get("page").contains("description " + tag));
		assertFalse(app.get("page").contains("text " + tag));

		// groups carry their members in the management list too
		BannerGroup bannerGroup = bannerGroupService.page(1, 1000).getData().stream()
				.filter(g -> ("banner_group " + tag).equals(g.getDescription())).findFirst().get();
		assertEquals(bannerId, bannerGroup.getBanners().get(0).getBannerId());
		ImgButtonGroup imgButtonGroup = imgButtonGroupService.page(1, 1000).getData().stream()
				.filter(g -> ("img_button_group " + tag).equals(g.getDescription())).findFirst().get();
		assertEquals(imgButtonId, imgButtonGroup.getImgButtons().get(0).getImgButtonId());
	}

	@Test
	public void textUpdateRefreshesCachedPageAndCurrentCallerGetsNull() {
		Integer textId = addText("before " + tag);
		Integer pageId = savePage(null, new PageElement(ElementType.TEXT, textId));
		// The lastUpdateTime the caller already holds is passed back, so the service returns null
		// while nothing has changed.
		String before = pageService.getById4App(pageId, null).get("lastUpdateTime");
		assertNull(pageService.getById4App(pageId, before));

		Text text = new Text();
		text.setTextId(textId);
		text.setContent("after " + tag);
		textService.update(text, 1);

		assertTrue(cached(pageId).contains("after " + tag));
		Map<String, String> app = pageService.getById4App(pageId, before);
		// This is a string comparison, so the test relies on lastUpdateTime strings sorting in
		// time order.
		assertTrue(app.get("lastUpdateTime").compareTo(before) > 0);
		assertTrue(app.get("page").contains("after " + tag));
		assertNull(pageService.getById4App(pageId, app.get("lastUpdateTime")));
	}

	@Test
	public void deletedElementLeavesPageAndGroup() {
		Integer bannerId = addBanner();
		Integer webViewId = addWebView();
		Integer pageId = savePage(null, new PageElement(ElementType.WEB_VIEW, webViewId),
				new PageElement(ElementType.BANNER_GROUP, addBannerGroup(bannerId)));

		// The web view is expected to drop out of the page entirely, while the banner group stays
		// with an empty member list. Neither deleted element may remain in the cached JSON.
		webViewService.delete(webViewId, 1);
		bannerService.delete(bannerId, 1);

		List<Object> elements = pageService.getById4Management(pageId).getElements();
		assertEquals(1, elements.size());
		assertTrue(((BannerGroup) elements.get(0)).getBanners().isEmpty());
		assertFalse(cached(pageId).contains("http://web-view/" + tag));
		assertFalse(cached(pageId).contains("banner.png"));
	}

	@Test
	public void unknownOrDeletedPageGives404() {
		// Integer.MAX_VALUE is used as an id that no page has.
		assertNotFound(Integer.MAX_VALUE);

		Integer pageId = savePage(null, new PageElement(ElementType.TEXT, addText("gone " + tag)));
		// After delete, the cache key must be gone, the management view must give null and the app
		// view must give 404.
		pageService.delete(pageId, 1);
		assertNull(cached(pageId));
		assertNull(pageService.getById4Management(pageId));
		assertNotFound(pageId);
	}

	private void assertNotFound(Integer pageId) {
		// This passes only if a BusinessException with code 404 is thrown. A normal return fails
		// the test, and any other exception type propagates and fails it too.
		try {
			pageService.getById4App(pageId, null);
			fail("page " + pageId + " was found");
		} catch (BusinessException e) {
			assertEquals(404, e.getCode());
		}
	}

	@Test
	public void savingHomePageSavesItsCopyUnderZero() {
		// The home page id comes from the Config bean. After this text is saved to it, id 0 is
		// expected to hold the same elements in both the management and the app view.
		Integer home = Main.getApplicationContext().getBean(Config.class).getPageOfHome();
		Integer textId = addText("home " + tag);
		savePage(home, new PageElement(ElementType.TEXT, textId));

		assertEquals(textId, ((Text) pageService.getById4Management(0).getElements().get(0)).getTextId());
		assertTrue(pageService.getById4App(0, null).get("page").contains("home " + tag));
	}
}
