/*
 * Stores app comments and reads them in four ways: singly, per app, as a count and average, or as
 * a ranking of live apps by recent average score.
 */
package com.selratra.dao;

import com.selratra.consts.AppStatus;
import com.selratra.entity.AppComment;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 应用评论，每个账户对每个应用一条
 */
@Repository
public class AppCommentDao extends BaseDao {

	public void add(AppComment appComment) {
		appComment.setAppCommentId(insert("INSERT INTO app_comment (app_id, account_id, score, content, create_time, update_time)"
				+ " VALUES (?, ?, ?, ?, NOW(), NOW())", appComment.getAppId(), appComment.getAccountId(), appComment.getScore(),
				appComment.getContent()));
	}

	public void update(AppComment appComment) {
		// Matches on app and account, not on the comment id.
		jdbcTemplate.update("UPDATE app_comment SET score = ?, content = ?, update_time = NOW() WHERE app_id = ? AND account_id = ?",
				appComment.getScore(), appComment.getContent(), appComment.getAppId(), appComment.getAccountId());
	}

	public AppComment get(Integer appId, Integer accountId) {
		return get(AppComment.class, "SELECT * FROM app_comment WHERE app_id = ? AND account_id = ?", appId, accountId);
	}

	/**
	 * 应用的评论汇总：评论数和平均分（没有评论时平均分为 null）
	 */
	public AppComment getByApp(Integer appId) {
		// An aggregate without GROUP BY always yields one row, so with no comments count is 0 and
		// score is null.
		return get(AppComment.class, "SELECT COUNT(*) AS count, AVG(score) AS score FROM app_comment WHERE app_id = ?", appId);
	}

	public Page<AppComment> pageByApp(Integer appId, Integer pageNum, Integer pageSize, Boolean showTotal) {
		// A null showTotal counts as false; the argument array is wrapped explicitly to pick this
		// overload.
		return page(AppComment.class, "SELECT * FROM app_comment WHERE app_id = ? ORDER BY update_time DESC, app_comment_id DESC",
				pageNum, pageSize, Boolean.TRUE.equals(showTotal), new Object[] { appId });
	}

	/**
	 * 最近一天（day）、一周（week）、一年（year）或一月（其他）内评论的上线应用，按平均分排序（ASC 或 DESC）取前 size 个
	 */
	public List<AppComment> listN(Integer size, String dateFlag, String order) {
		// Only four fixed words can reach the SQL, so dateFlag itself is never concatenated: day
		// gives DAY, and anything other than day, week or year, null included, gives MONTH.
		// Likewise only asc, in any case, gives ASC, and ties go to the higher count.
		String unit = "day".equals(dateFlag) ? "DAY" : "week".equals(dateFlag) ? "WEEK" : "year".equals(dateFlag) ? "YEAR" : "MONTH";
		return list(AppComment.class, "SELECT c.app_id, COUNT(*) AS count, AVG(c.score) AS score FROM app_comment c"
				+ " JOIN app a ON a.app_id = c.app_id WHERE a.status = ? AND c.update_time >= NOW() - INTERVAL 1 " + unit
				+ " GROUP BY c.app_id ORDER BY score " + ("ASC".equalsIgnoreCase(order) ? "ASC" : "DESC") + ", count DESC LIMIT ?",
				AppStatus.UPTIME.name(), size);
	}
}
