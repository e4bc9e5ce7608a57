/*
 * Keeps the Android version list. getLast reads the row with the highest id, queryByCondition
 * builds a filtered page, save inserts or updates, and delete removes a row by id.
 */
package com.selratra.dao;

import com.selratra.entity.AndroidVersion;
import com.selratra.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AndroidVersionDao extends BaseDao {

	/**
	 * 最后发布的版本，没有时为 null
	 */
	public AndroidVersion getLast() {
		return get(AndroidVersion.class, "SELECT * FROM android_version ORDER BY id DESC LIMIT 1");
	}

	/**
	 * 按强制更新标志和版本号筛选（为空不筛选），新的在前
	 */
	public Page<AndroidVersion> queryByCondition(Integer drag, String versionNo, Integer page, Integer rows) {
		List<Object> args = new ArrayList<Object>();
		// WHERE 1 = 1 lets each optional filter be appended with AND, and args grows in the same
		// order as the placeholders.
		StringBuilder sql = new StringBuilder("SELECT * FROM android_version WHERE 1 = 1");
		// Only null skips this filter, so drag 0 still filters on 0.
		if (null != drag) {
			sql.append(" AND drag = ?");
			args.add(drag);
		}
		if (StringUtil.isNotBlank(versionNo)) {
			sql.append(" AND version_no LIKE ?");
			// The wildcards are added in Java, so versionNo 2.1 is bound as %2.1%.
			args.add("%" + versionNo + "%");
		}
		return page(AndroidVersion.class, sql.append(" ORDER BY id DESC").toString(), page, rows, args.toArray());
	}

	/**
	 * 没有 id 时新增，否则修改
	 */
	public void save(AndroidVersion androidVersion) {
		if (null == androidVersion.getId()) {
			jdbcTemplate.update("INSERT INTO android_version (version_no, drag, url, description, create_time) VALUES (?, ?, ?, ?, NOW())",
					androidVersion.getVersionNo(), androidVersion.getDrag(), androidVersion.getUrl(), androidVersion.getDescription());
		} else {
			jdbcTemplate.update("UPDATE android_version SET version_no = ?, drag = ?, url = ?, description = ? WHERE id = ?",
					androidVersion.getVersionNo(), androidVersion.getDrag(), androidVersion.getUrl(), androidVersion.getDescription(), androidVersion.getId());
		}
	}

	public void delete(Integer id) {
		jdbcTemplate.update("DELETE FROM android_version WHERE id = ?", id);
	}
}
