/*
 * Drives requirements through RequirementService: adding with and without an account, the status
 * pipeline, management edits and search, and the comment and follow counters. Account and org ids
 * come from a wide random range, and descriptions carry a UUID, so that repeated runs rarely touch
 * each other's rows. The status test expects each step to work only from the status just before
 * it, in the order review, pass, develop, online.
 */
package com.selratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selratra.consts.RequirementStatus;
import com.selratra.dao.Page;
import com.selratra.entity.Requirement;
import com.selratra.entity.RequirementComment;
import com.selratra.entity.RequirementFollow;
import com.selratra.service.RequirementCommentService;
import com.selratra.service.RequirementFollowService;
import com.selratra.service.RequirementService;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.Test;

/**
 * Requirements: collection, the review pipeline, comments and follows.
 */
public class RequirementTest {

	private final RequirementService requirementService = Fixture.service(RequirementService.class);

	private static int id() {
		// A random int in [100000, 1000000000). Nothing checks uniqueness, so a clash with an
		// existing id is possible but unlikely.
		return ThreadLocalRandom.current().nextInt(100000, 1000000000);
	}

	private Requirement add(Integer accountId, Integer orgId) {
		Requirement requirement = new Requirement();
		requirement.setAccountId(accountId);
		requirement.setOrgId(orgId);
		// Every requirement here uses requirement industry 3, which the search test matches with 3
		// and misses with 4.
		requirement.setRequirementIndustryId(3);
		requirement.setDescription("need-" + UUID.randomUUID());
		return requirementService.add(requirement);
	}

	private RequirementStatus status(Requirement requirement) {
		return requirementService.get(requirement.getRequirementId()).getStatus();
	}

	@Test
	public void addWithAndWithoutAccount() {
		Requirement requirement = add(id(), 5);
		// add is expected to return the stored requirement, starting at COLLECT with followCount
		// 0.
		assertEquals(RequirementStatus.COLLECT, requirement.getStatus());
		assertEquals(Integer.valueOf(0), requirement.getFollowCount());

		Requirement anonymous = new Requirement();
		String description = "anonymous-" + UUID.randomUUID();
		anonymous.setDescription(description);
		anonymous.setRequirementIndustryId(3);
		// Without an account, add is expected to return null, so the row is found by its
		// description through page4Management and must carry account id 0.
		assertNull(requirementService.add(anonymous));
		Requirement stored = requirementService.page4Management(0, description, null, 1, 10).getData().get(0);
		assertEquals(Integer.valueOf(0), stored.getAccountId());
	}

	@Test
	public void statusMovesOnlyFromTheStepBefore() {
		Requirement requirement = add(id(), 5);
		Integer id = requirement.getRequirementId();
		// Each out-of-order call must leave the status unchanged: pass from COLLECT, develop from
		// REVIEW and online from PASS. The in-order calls review, pass, develop and online still
		// reach ONLINE.
		requirementService.pass(id);
		assertEquals(RequirementStatus.COLLECT, status(requirement));
		requirementService.review(id);
		requirementService.develop(id);
		assertEquals(RequirementStatus.REVIEW, status(requirement));
		requirementService.pass(id);
		requirementService.online(id);
		assertEquals(RequirementStatus.PASS, status(requirement));
		requirementService.develop(id);
		requirementService.online(id);
		assertEquals(RequirementStatus.ONLINE, status(requirement));

		Requirement rejected = add(id(), 5);
		requirementService.reject(rejected.getRequirementId(), 5, "no budget");
		assertEquals("no budget", requirementService.get(rejected.getRequirementId()).getRejectReason());
		assertEquals(RequirementStatus.REJECT, status(rejected));
		// Delete with 6 must leave the rejected requirement in place, while delete with 5, the org
		// id it was added with, removes it so that get returns null.
		requirementService.delete(rejected.getRequirementId(), 6);
		assertEquals(RequirementStatus.REJECT, status(rejected));
		requirementService.delete(rejected.getRequirementId(), 5);
		assertNull(requirementService.get(rejected.getRequirementId()));
	}

	@Test
	public void managementEditsAndSearch() {
		int orgId = id();
		Requirement requirement = add(id(), orgId);
		// A second requirement in orgId + 1 must not count in the search restricted to orgId, so
		// the total stays 1.
		add(id(), orgId + 1);
		requirement.setDescription("edited-" + UUID.randomUUID());
		requirement.setPreviewUrls("http://preview/1.png");
		requirementService.updateDescriptionAndPreviewUrls(requirement);
		requirementService.updateDevelopProgress(requirement.getRequirementId(), 60);

		// The search text "edited-" matches the description that updateDescriptionAndPreviewUrls
		// just stored.
		Page<Requirement> page = requirementService.page4Management(3, "edited-", orgId, 1, 10);
		assertEquals(Integer.valueOf(1), page.getTotal());
		Requirement stored = page.getData().get(0);
		assertEquals("http://preview/1.png", stored.getPreviewUrls());
		assertEquals(Integer.valueOf(60), stored.getDevelopProgress());
		assertEquals(Integer.valueOf(0), requirementService.page4Management(4, "edited-", orgId, 1, 10).getTotal());
	}

	@Test
	public void commentDeletedTwiceLowersTheCountOnce() {
		RequirementCommentService comments = Fixture.service(RequirementCommentService.class);
		Requirement requirement = add(id(), 5);
		Integer id = requirement.getRequirementId();
		RequirementComment comment = new RequirementComment();
		comment.setRequirementId(id);
		comment.setAccountId(11);
		comment.setContent("good idea");
		Integer commentId = comments.add(comment);
		// The same object is added twice, giving two comments and a commentCount of 2.
		comments.add(comment);
		assertEquals(Integer.valueOf(2), requirementService.get(id).getCommentCount());
		assertEquals("good idea", comments.pageByRequirement(id, 1, 10).getData().get(0).getContent());

		// Account 12 is not the author, so its delete is expected to do nothing. The author's
		// first delete removes one comment, and the repeat changes nothing, leaving 1.
		comments.delete(id, commentId, 12);
		comments.delete(id, commentId, 11);
		comments.delete(id, commentId, 11);
		assertEquals(Integer.valueOf(1), requirementService.get(id).getCommentCount());
		assertEquals(Integer.valueOf(1), comments.pageByRequirement(id, 1, 10).getTotal());
	}

	@Test
	public void followIdsAppearForTheFollowerOnly() {
		RequirementFollowService follows = Fixture.service(RequirementFollowService.class);
		int follower = id();
		Requirement requirement = add(id(), 5);
		Integer id = requirement.getRequirementId();
		RequirementFollow follow = new RequirementFollow();
		follow.setRequirementId(id);
		follow.setAccountId(follower);
		Integer followId = follows.add(follow);
		assertEquals(Integer.valueOf(1), requirementService.get(id).getFollowCount());
		// Only followed ids go into the map, so id - 1 is absent and the result is a single entry
		// from id to followId.
		assertEquals(Collections.singletonMap(id, followId), follows.mapFollowed(new Object[] { id, id - 1 }, follower));

		// The "last" listing is taken to put this newest requirement first. requirementFollowId is
		// filled for the follower only and is null for any other account.
		assertEquals(followId, requirementService.page("last", follower, 1, 3).getData().get(0).getRequirementFollowId());
		assertNull(requirementService.page("last", follower + 1, 1, 3).getData().get(0).getRequirementFollowId());
		@SuppressWarnings("unchecked")
		List<Requirement> last = (List<Requirement>) requirementService.listTop3AndLast3(follower).get("last");
		assertEquals(followId, last.get(0).getRequirementFollowId());

		follows.delete(id, follower);
		// The second unfollow must not lower followCount again, so it ends at 0.
		follows.delete(id, follower);
		assertEquals(Integer.valueOf(0), requirementService.get(id).getFollowCount());
		assertEquals(Collections.<Integer, Integer>emptyMap(), follows.mapFollowed(new Object[] { id }, follower));
	}
}
