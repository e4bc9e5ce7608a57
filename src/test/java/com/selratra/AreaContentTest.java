/*
 * Checks areas, city channels, news items of each type, Android versions, equipment, remain and
 * feedback records through their services, using Fixture for services and a JdbcTemplate. Names
 * carry a random suffix so each test finds its own rows by name. The area and city-channel tests
 * follow one change-detection pattern: listAll with no time returns everything plus a
 * lastUpdateTime, that time passed back returns null while nothing has changed, and a later update
 * or delete makes the next call with the same time return data again.
 */
package com.selratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selratra.consts.JtzxType;
import com.selratra.dao.Page;
import com.selratra.entity.AndroidVersion;
import com.selratra.entity.Area;
import com.selratra.entity.CityChannel;
import com.selratra.entity.Equipment;
import com.selratra.entity.Feedback;
import com.selratra.entity.Jtzx;
import com.selratra.entity.Remain;
import com.selratra.service.AndroidVersionService;
import com.selratra.service.AreaService;
import com.selratra.service.CityChannelService;
import com.selratra.service.EquipmentService;
import com.selratra.service.FeedbackService;
import com.selratra.service.JtzxService;
import com.selratra.service.RemainService;
import com.selratra.util.SingletonObject;
import com.fasterxml.jackson.databind.JsonNode;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;

/**
 * Areas, city channels, content and device records.
 */
public class AreaContentTest {

	/**
	 * The first eight characters of a random UUID, the hex digits ahead of its first dash.
	 */
	private static String unique() {
		return UUID.randomUUID().toString().substring(0, 8);
	}

	private static Area area(Integer parentId, String name) {
		Area area = new Area();
		area.setParentId(parentId);
		area.setName(name);
		return area;
	}

	/**
	 * The table name is spliced into the SQL, so it must be a table with a name column and a
	 * table_id key; queryForObject throws unless exactly one row has that name.
	 */
	private static Integer id(String table, String name) {
		return Fixture.jdbc().queryForObject("SELECT " + table + "_id FROM " + table + " WHERE name = ?", Integer.class, name);
	}

	/** The province of that name in the listAll JSON, or null. */
	private static JsonNode province(String json, String name) throws Exception {
		// path("name") yields a missing node whose text is empty rather than null, so nodes
		// without a name are skipped without error.
		for (JsonNode node : SingletonObject.objectMapper.readTree(json).get("data")) {
			if (name.equals(node.path("name").asText())) {
				return node;
			}
		}
		return null;
	}

	@Test
	public void areaTreeNestsCitiesAndIsResentOnlyAfterAChange() throws Exception {
		AreaService areaService = Fixture.service(AreaService.class);
		String provinceName = "省" + unique(), cityName = "市" + unique();
		// Parent id 0 marks a top-level province.
		areaService.add(area(0, provinceName));
		Integer provinceId = id("area", provinceName);
		areaService.add(area(provinceId, cityName));
		Integer cityId = id("area", cityName);
		assertEquals(cityId, areaService.listChild(provinceId).get(0).getAreaId());

		String json = areaService.listAll(null);
		JsonNode province = province(json, provinceName);
		assertEquals(cityName, province.get("children").get(0).get("name").asText());
		String lastUpdateTime = SingletonObject.objectMapper.readTree(json).get("lastUpdateTime").asText();
		// Nothing has changed since lastUpdateTime, so listAll returns null instead of resending
		// the tree.
		assertNull(areaService.listAll(lastUpdateTime));

		Area city = area(provinceId, cityName + "新");
		city.setAreaId(cityId);
		areaService.update(city);
		// After the rename, the same earlier time brings back the whole tree with the new city
		// name.
		json = areaService.listAll(lastUpdateTime);
		assertEquals(cityName + "新", province(json, provinceName).get("children").get(0).get("name").asText());

		lastUpdateTime = SingletonObject.objectMapper.readTree(json).get("lastUpdateTime").asText();
		areaService.delete(provinceId, provinceId);
		json = areaService.listAll(lastUpdateTime);
		// A delete also counts as a change: the tree is resent, now without the deleted province.
		assertNotNull(json);
		assertNull(province(json, provinceName));
	}

	@Test
	public void cityMovedUnderANewerProvinceStaysInTheTree() throws Exception {
		AreaService areaService = Fixture.service(AreaService.class);
		String oldName = "省" + unique(), newName = "省" + unique(), cityName = "市" + unique(), nullName = "省" + unique();
		areaService.add(area(0, oldName));
		areaService.add(area(id("area", oldName), cityName));
		areaService.add(area(0, newName));
		// This province has a null parent, yet listChild(0) is expected to list it with the
		// zero-parent provinces.
		areaService.add(area(null, nullName));
		// The city keeps its id but moves under the province created after its old parent.
		Area city = area(id("area", newName), cityName);
		city.setAreaId(id("area", cityName));
		areaService.update(city);

		String json = areaService.listAll(null);
		assertEquals(cityName, province(json, newName).get("children").get(0).get("name").asText());
		// path("children") has size 0 both when the array is empty and when it is missing.
		assertEquals(0, province(json, oldName).path("children").size());
		assertTrue(areaService.listChild(0).stream().anyMatch(a -> nullName.equals(a.getName())));
	}

	@Test
	public void cityChannelsAreResentOnlyAfterAChange() throws Exception {
		CityChannelService cityChannelService = Fixture.service(CityChannelService.class);
		CityChannel cityChannel = new CityChannel();
		cityChannel.setName("频道" + unique());
		cityChannel.setUrl("https://city.example/" + unique());
		cityChannelService.add(cityChannel, 1);
		// The map's cityChannels value is a string containing the URLs, and lastUpdateTime is text
		// in the pattern yyyyMMddHHmmssSSS, down to milliseconds.
		Map<String, String> all = cityChannelService.listAll(null);
		assertTrue(all.get("cityChannels").contains(cityChannel.getUrl()));
		java.util.Date lastUpdateTime = new SimpleDateFormat("yyyyMMddHHmmssSSS").parse(all.get("lastUpdateTime"));
		assertNull(cityChannelService.listAll(lastUpdateTime));

		cityChannel.setCityChannelId(id("city_channel", cityChannel.getName()));
		cityChannel.setUrl("https://city.example/" + unique());
		cityChannelService.update(cityChannel, 1);
		// Changing the URL counts as a change, so the same time now returns the channels with the
		// new URL.
		assertTrue(cityChannelService.listAll(lastUpdateTime).get("cityChannels").contains(cityChannel.getUrl()));
	}

	@Test
	public void jtzxIsPagedByKeywordsAndType() {
		JtzxService jtzxService = Fixture.service(JtzxService.class);
		String keyword = unique();
		// One item is added per JtzxType, each title holding the shared keyword and the type.
		for (JtzxType type : JtzxType.values()) {
			Jtzx jtzx = new Jtzx();
			jtzx.setType(type);
			jtzx.setTitle("资讯 " + keyword + " " + type);
			jtzx.setContent("正文");
			jtzxService.add(jtzx);
		}
		// The last argument decides whether a total is counted: true gives 1 for the single NEWS
		// item, false leaves the total null.
		Page<Jtzx> news = jtzxService.page(1, 10, keyword, JtzxType.NEWS, true);
		assertEquals(Integer.valueOf(1), news.getTotal());
		Page<Jtzx> all = jtzxService.page(1, 10, keyword, null, false);
		assertNull(all.getTotal());
		// This holds only while there are at most ten types, the page size used.
		assertEquals(JtzxType.values().length, all.getData().size());

		Jtzx jtzx = jtzxService.get(news.getData().get(0).getJtzxId());
		jtzx.setTitle("改过 " + keyword);
		jtzxService.update(jtzx);
		assertEquals("改过 " + keyword, jtzxService.get(jtzx.getJtzxId()).getTitle());
		jtzxService.delete(jtzx.getJtzxId());
		assertNull(jtzxService.get(jtzx.getJtzxId()));
	}

	@Test
	public void androidVersionsAreSavedQueriedAndDeleted() {
		AndroidVersionService androidVersionService = Fixture.service(AndroidVersionService.class);
		AndroidVersion version = new AndroidVersion();
		version.setVersionNo("9." + unique());
		version.setDrag(1);
		version.setUrl("https://dl.example/a.apk");
		// The version has no id yet, so save inserts it, and getLast is expected to return it as
		// the newest.
		androidVersionService.save(version);
		AndroidVersion last = androidVersionService.getLast();
		assertEquals(version.getVersionNo(), last.getVersionNo());
		// With 1 as the first argument the count includes this version only while drag is 1, as
		// the counts before and after the change show; null there drops that filter.
		assertEquals(Integer.valueOf(1), androidVersionService.queryByCondition(1, version.getVersionNo(), 1, 10).getTotal());

		last.setDrag(0);
		// last carries its id, so this save updates the same row.
		androidVersionService.save(last);
		assertEquals(Integer.valueOf(0), androidVersionService.getLast().getDrag());
		assertEquals(Integer.valueOf(0), androidVersionService.queryByCondition(1, version.getVersionNo(), 1, 10).getTotal());
		androidVersionService.delete(last.getId());
		assertEquals(Integer.valueOf(0), androidVersionService.queryByCondition(null, version.getVersionNo(), 1, 10).getTotal());
	}

	@Test
	public void equipmentFeedbackAndRemainAreRecorded() {
		String deviceId = unique();
		Equipment equipment = new Equipment();
		equipment.setDeviceId(deviceId);
		equipment.setAppVersion("1.0");
		Fixture.service(EquipmentService.class).save(equipment);
		equipment.setAppVersion("1.1");
		// Saving again with the same device id updates the row: queryForObject would throw had a
		// second row been added.
		Fixture.service(EquipmentService.class).save(equipment);
		assertEquals("1.1", Fixture.jdbc().queryForObject("SELECT app_version FROM equipment WHERE device_id = ?", String.class, deviceId));

		Remain remain = new Remain();
		remain.setDeviceId(deviceId);
		Fixture.service(RemainService.class).add(remain);
		assertEquals(Integer.valueOf(1), Fixture.jdbc().queryForObject("SELECT COUNT(*) FROM remain WHERE device_id = ?", Integer.class, deviceId));

		FeedbackService feedbackService = Fixture.service(FeedbackService.class);
		Feedback feedback = new Feedback();
		feedback.setContent("建议 " + deviceId);
		feedbackService.add(feedback);
		// The new feedback is expected first on page 1, so the listing puts the newest feedback
		// first.
		assertEquals(feedback.getContent(), feedbackService.page(1, 10).getData().get(0).getContent());
	}
}
