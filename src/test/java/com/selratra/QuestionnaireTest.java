/*
 * Exercises questionnaires through add, update, statistics and delete, and requirement industries
 * through add, update and delete, checking both the stored data and the Redis keys that each write
 * refreshes. add() stores a questionnaire under a random title, finds its id by that title and
 * reloads it, so the tests work with the generated question and option ids. answer() files a
 * one-answer questionnaire as account 7 through RequirementService and reads back the newest
 * answer id. The tests expect at most one enabled questionnaire at a time, whose JSON is kept
 * under cache_questionnaire.
 */
package com.selratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selratra.consts.EnableOrDisable;
import com.selratra.entity.Question;
import com.selratra.entity.QuestionAnswer;
import com.selratra.entity.QuestionOption;
import com.selratra.entity.Questionnaire;
import com.selratra.entity.QuestionnaireAnswer;
import com.selratra.entity.RequirementIndustry;
import com.selratra.service.QuestionnaireAnswerService;
import com.selratra.service.QuestionnaireService;
import com.selratra.service.RequirementIndustryService;
import com.selratra.service.RequirementService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;

import redis.clients.jedis.Jedis;

/**
 * Questionnaires with their answers, and requirement industries, with their Redis copies.
 */
public class QuestionnaireTest {

	private final QuestionnaireService questionnaireService = Fixture.service(QuestionnaireService.class);
	private final QuestionnaireAnswerService answerService = Fixture.service(QuestionnaireAnswerService.class);

	/**
	 * This builds an unsaved question whose options keep the given order. With no options the list
	 * is empty, which is how the free-text questions are made.
	 */
	private static Question question(String title, String... options) {
		Question question = new Question();
		question.setTitle(title);
		List<QuestionOption> list = new ArrayList<QuestionOption>();
		for (String content : options) {
			QuestionOption option = new QuestionOption();
			option.setContent(content);
			list.add(option);
		}
		question.setQuestionOptions(list);
		return question;
	}

	/** Adds a questionnaire and returns it as stored, with its questions and options. */
	private Questionnaire add(EnableOrDisable status, Question... questions) {
		Questionnaire questionnaire = new Questionnaire();
		String title = "q-" + UUID.randomUUID();
		questionnaire.setTitle(title);
		questionnaire.setStatus(status);
		questionnaire.setQuestions(Arrays.asList(questions));
		questionnaireService.add(questionnaire);
		// The id is found by the random title among the first 1000 rows; get() throws
		// NoSuchElementException if it is not there. get(id) then returns the stored form with its
		// generated ids.
		Integer id = questionnaireService.page(1, 1000).getData().stream().filter(q -> title.equals(q.getTitle())).findFirst().get()
				.getQuestionnaireId();
		return questionnaireService.get(id);
	}

	private Integer answer(Questionnaire questionnaire, Integer questionId, Integer optionId, String content) {
		QuestionAnswer answer = new QuestionAnswer();
		answer.setQuestionId(questionId);
		answer.setOptionId(optionId);
		answer.setContent(content);
		QuestionnaireAnswer filled = new QuestionnaireAnswer();
		filled.setQuestionnaireId(questionnaire.getQuestionnaireId());
		filled.setAccountId(7);
		filled.setAnswers(Arrays.asList(answer));
		Fixture.service(RequirementService.class).addQuestionnaireAnswer(filled);
		// Page 1 with size 1 is taken as the answer just filed, so the test relies on the listing
		// putting the newest answer first.
		return answerService.pageAnswer(questionnaire.getQuestionnaireId(), 1, 1).getData().get(0).getQuestionnaireAnswerId();
	}

	private static String cached(String key) {
		try (Jedis jedis = Fixture.redis()) {
			return jedis.get(key);
		}
	}

	@Test
	public void enablingOneDisablesTheOthersAndIsCached() {
		Questionnaire first = add(EnableOrDisable.ENABLE, question("colour?", "red", "blue"), question("why?"));
		assertEquals(2, first.getQuestions().size());
		assertEquals("blue", first.getQuestions().get(0).getQuestionOptions().get(1).getContent());

		Questionnaire second = add(EnableOrDisable.ENABLE, question("size?", "S"));
		// Enabling the second questionnaire is expected to switch the first to DISABLE and to
		// replace the cached JSON.
		assertEquals(EnableOrDisable.DISABLE, questionnaireService.get(first.getQuestionnaireId()).getStatus());
		String json = cached("cache_questionnaire");
		assertTrue(json.contains(second.getTitle()));
		// The cache must hold the option id assigned on insert, not just the content.
		assertTrue(json.contains("\"questionOptionId\":" + second.getQuestions().get(0).getQuestionOptions().get(0).getQuestionOptionId()));

		add(EnableOrDisable.DISABLE, question("ignored?"));
		// Adding a disabled questionnaire must leave the cached string unchanged.
		assertEquals(json, cached("cache_questionnaire"));
	}

	@Test
	public void updateAddsUpdatesAndDropsQuestionsAndOptions() {
		Questionnaire questionnaire = add(EnableOrDisable.DISABLE, question("keep?", "a", "b"), question("drop?", "c"));
		Question kept = questionnaire.getQuestions().get(0);
		Question dropped = questionnaire.getQuestions().get(1);
		QuestionOption b = kept.getQuestionOptions().get(1);
		// One answer is recorded on option b of the kept question and one on the question that
		// will be dropped.
		answer(questionnaire, kept.getQuestionId(), b.getQuestionOptionId(), null);
		answer(questionnaire, dropped.getQuestionId(), dropped.getQuestionOptions().get(0).getQuestionOptionId(), null);

		kept.getQuestionOptions().get(0).setContent("a2");
		// Option a keeps its stored object and id under the new content a2, option b is left out,
		// and d arrives without an id. question("", "d") serves only to build that option.
		kept.setQuestionOptions(Arrays.asList(kept.getQuestionOptions().get(0), question("", "d").getQuestionOptions().get(0)));
		// The dropped question is left out, and a new question without an id is added after kept,
		// which keeps its questionId.
		questionnaire.setQuestions(Arrays.asList(kept, question("new?", "e")));
		questionnaire.setStatus(EnableOrDisable.ENABLE);
		questionnaireService.update(questionnaire);

		Questionnaire stored = questionnaireService.get(questionnaire.getQuestionnaireId());
		assertEquals(EnableOrDisable.ENABLE, stored.getStatus());
		assertEquals(2, stored.getQuestions().size());
		assertEquals(kept.getQuestionId(), stored.getQuestions().get(0).getQuestionId());
		assertEquals("a2", stored.getQuestions().get(0).getQuestionOptions().get(0).getContent());
		assertEquals("d", stored.getQuestions().get(0).getQuestionOptions().get(1).getContent());
		assertEquals("new?", stored.getQuestions().get(1).getTitle());
		assertTrue(cached("cache_questionnaire").contains("\"a2\""));
		// Both totals must be 0: the answer on the dropped question, and also the answer on option
		// b, which the update removed from the kept question.
		assertEquals(Integer.valueOf(0), answerService.pageQuestionAnswer(dropped.getQuestionId(), 1, 10).getTotal());
		assertEquals(Integer.valueOf(0), answerService.pageQuestionAnswer(kept.getQuestionId(), 1, 10).getTotal());
	}

	@Test
	public void statisticsAnswersAndDelete() {
		Questionnaire questionnaire = add(EnableOrDisable.DISABLE, question("pick?", "x", "y", "z"), question("say?"));
		List<QuestionOption> options = questionnaire.getQuestions().get(0).getQuestionOptions();
		Integer pick = questionnaire.getQuestions().get(0).getQuestionId();
		Integer say = questionnaire.getQuestions().get(1).getQuestionId();
		// The pick question gets y twice and x once, and the say question gets one free-text
		// answer.
		answer(questionnaire, pick, options.get(1).getQuestionOptionId(), null);
		answer(questionnaire, pick, options.get(1).getQuestionOptionId(), null);
		answer(questionnaire, pick, options.get(0).getQuestionOptionId(), null);
		Integer filled = answer(questionnaire, say, null, "hello");

		List<QuestionOption> counted = questionnaireService.getStatistics(questionnaire.getQuestionnaireId()).getQuestions().get(0).getQuestionOptions();
		// Counts follow the stored option order, x=1, y=2, z=0. An option nobody picked must count
		// 0 rather than null, or the list comparison fails.
		assertEquals(Arrays.asList(1, 2, 0), Arrays.asList(counted.get(0).getCount(), counted.get(1).getCount(), counted.get(2).getCount()));

		// The total is 4 because answer() files one questionnaire answer per call.
		assertEquals(Integer.valueOf(4), answerService.pageAnswer(questionnaire.getQuestionnaireId(), 1, 10).getTotal());
		List<QuestionAnswer> answers = answerService.list(filled);
		assertEquals("hello", answers.get(0).getContent());

		// Delete is expected to remove the questionnaire, its answers and, checked by SQL, the
		// options of its questions.
		questionnaireService.delete(questionnaire.getQuestionnaireId());
		assertFalse(questionnaireService.page(1, 1000).getData().stream().anyMatch(q -> q.getTitle().equals(questionnaire.getTitle())));
		assertEquals(Integer.valueOf(0), answerService.pageAnswer(questionnaire.getQuestionnaireId(), 1, 10).getTotal());
		assertEquals(Integer.valueOf(0), Fixture.jdbc().queryForObject("SELECT COUNT(*) FROM question_option WHERE question_id = ?", Integer.class, pick));
	}

	@Test
	public void requirementIndustriesRewriteTheirCache() {
		RequirementIndustryService service = Fixture.service(RequirementIndustryService.class);
		String name = "industry-" + UUID.randomUUID();
		RequirementIndustry industry = new RequirementIndustry();
		industry.setName(name);
		service.add(industry);
		// The timestamp is read before the update so the test can check that it moves forward, as
		// a string comparison.
		String time = cached("cache_requirement_industries_lastUpdateTime");
		assertTrue(cached("cache_requirement_industries").contains(name));

		// The stored industry, with its id, is found again by its unique name through listAll.
		industry = service.listAll().stream().filter(i -> name.equals(i.getName())).findFirst().get();
		industry.setName(name + "-2");
		service.update(industry);
		assertTrue(cached("cache_requirement_industries").contains(name + "-2"));
		assertTrue(cached("cache_requirement_industries_lastUpdateTime").compareTo(time) > 0);

		service.delete(industry.getRequirementIndustryId());
		assertFalse(cached("cache_requirement_industries").contains(name));
		// startsWith(name) also catches the renamed "name-2" entry.
		assertFalse(service.listAll().stream().anyMatch(i -> i.getName().startsWith(name)));
	}
}
