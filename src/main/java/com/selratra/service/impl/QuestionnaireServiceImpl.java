/*
 * Reads and writes questionnaires as a tree of questions and per-question options. Reads load the
 * questionnaire, its questions, then all options in one batch keyed by question id. Writes go
 * parent first, so each child gets the id that add filled in on its parent. An enabled
 * questionnaire goes through questionnaireDao.disable() and is then stored as JSON in Redis under
 * one key. Deletes also remove options and recorded answers.
 */
package com.selratra.service.impl;

import com.selratra.codis.JodisService;
import com.selratra.consts.EnableOrDisable;
import com.selratra.dao.Page;
import com.selratra.dao.QuestionAnswerDao;
import com.selratra.dao.QuestionDao;
import com.selratra.dao.QuestionOptionDao;
import com.selratra.dao.QuestionnaireAnswerDao;
import com.selratra.dao.QuestionnaireDao;
import com.selratra.entity.Question;
import com.selratra.entity.QuestionAnswer;
import com.selratra.entity.QuestionOption;
import com.selratra.entity.Questionnaire;
import com.selratra.service.QuestionnaireService;
import com.selratra.util.StringUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;

@Service("questionnaireService")
public class QuestionnaireServiceImpl implements QuestionnaireService {
	
	/**
	 * Single Redis key holding the JSON of the last questionnaire saved as enabled by add or
	 * update; each such save overwrites it.
	 */
	private static final String CACHE_KEY = "cache_questionnaire";
	
	@Autowired
	private JodisService jodisService;
	
	@Autowired
	private QuestionnaireDao questionnaireDao;
	
	@Autowired
	private QuestionDao questionDao;
	
	@Autowired
	private QuestionOptionDao questionOptionDao;
	
	@Autowired
	private QuestionnaireAnswerDao questionnaireAnswerDao;
	
	@Autowired
	private QuestionAnswerDao questionAnswerDao;

	@Override
	public Page<Questionnaire> page(Integer page, Integer limit) {
		return questionnaireDao.page(page, limit);
	}

	@Override
	public Questionnaire get(Integer questionnaireId) {
		Questionnaire questionnaire = questionnaireDao.load(questionnaireId);
		
		List<Question> questions = questionDao.listByQuestionnaire(questionnaireId);
		questionnaire.setQuestions(questions);
		
		// Ids are gathered into a set so options for every question come back from one
		// mapByQuestion call rather than one query per question.
		Set<Integer> questionIds = new HashSet<>();
		for (Question question : questions) {
			questionIds.add(question.getQuestionId());
		}
		Map<Integer, List<QuestionOption>> optionMap = questionOptionDao.mapByQuestion(questionIds);
		for (Question question : questions) {
			question.setQuestionOptions(optionMap.get(question.getQuestionId()));
		}
		
		return questionnaire;
	}

	@Override
	public Questionnaire getStatistics(Integer questionnaireId) {
		Questionnaire questionnaire = questionnaireDao.load(questionnaireId);
		
		List<Question> questions = questionDao.listByQuestionnaire(questionnaireId);
		questionnaire.setQuestions(questions);
		
		Set<Integer> questionIds = new HashSet<>();
		for (Question question : questions) {
			questionIds.add(question.getQuestionId());
		}
		
		Map<Integer, List<QuestionOption>> optionMap = questionOptionDao.mapByQuestion(questionIds);
		List<QuestionAnswer> questionAnswers = questionAnswerDao.stat(questionnaireId);
		
		for (Question question : questions) {
			question.setQuestionOptions(optionMap.get(question.getQuestionId()));
		}
		
		// Counts are written onto option objects from optionMap, which are the same lists already
		// attached to the questions, so the returned questionnaire shows them. Example: an answer
		// row (question 5, option 12, count 7) sets count 7 on option 12 of question 5, and the
		// break stops at that first match.
		for (QuestionAnswer answer : questionAnswers) {
			List<QuestionOption> options = optionMap.get(answer.getQuestionId());
			
			for (QuestionOption option : options) {
				if (option.getQuestionOptionId().equals(answer.getOptionId())) {
					option.setCount(answer.getCount());
					break;
				}
			}
		}
		
		return questionnaire;
	}

	@Override
	public void add(Questionnaire questionnaire) {
		
		// Status is read once so the same decision drives both the disable call before insert and
		// the cache write afterwards.
		boolean enable = EnableOrDisable.ENABLE.equals(questionnaire.getStatus());
		if (enable) {
			questionnaireDao.disable();
		}
		// add must fill in the generated questionnaire id, which each question copies below; each
		// question is likewise saved before its options so they can take its new id.
		questionnaireDao.add(questionnaire);
		
		List<Question> questions = questionnaire.getQuestions();
		if (CollectionUtils.isNotEmpty(questions)) {
			for (Question question : questions) {
				question.setQuestionnaireId(questionnaire.getQuestionnaireId());
				questionDao.add(question);
				
				List<QuestionOption> options = question.getQuestionOptions();
				if (CollectionUtils.isNotEmpty(options)) {
					for (QuestionOption option : options) {
						option.setQuestionId(question.getQuestionId());
						questionOptionDao.add(option);
					}
				}
			}
		}

		// The cache is written after all rows are saved, so the JSON carries the generated ids.
		if (enable) {
			try (Jedis jedis = jodisService.getResource()) {
				jedis.set(CACHE_KEY, StringUtil.toJson(questionnaire));
			}
		}
	}

	@Override
	public void update(Questionnaire questionnaire) {

		Integer questionnaireId = questionnaire.getQuestionnaireId();
		// Starts from every stored question id and removes each one that is resent, leaving the
		// questions the caller dropped. Example: stored {1,2,3}, submitted 1, 3 and one without id
		// gives two updates, one insert, and {2} deleted.
		Set<Integer> oldQuestionsIds = questionDao.listIdByQuestionnaire(questionnaireId);
		
		if (CollectionUtils.isNotEmpty(questionnaire.getQuestions())) {
			Iterator<Question> questionIterator = questionnaire.getQuestions().iterator();
			while (questionIterator.hasNext()) {
				Question question = questionIterator.next();
				question.setQuestionnaireId(questionnaireId);
				Integer questionId = question.getQuestionId();
				// A question without an id is new, so it and all its options are inserted with no
				// diffing.
				if (null == questionId) {
					questionDao.add(question);
					
					List<QuestionOption> options = question.getQuestionOptions();
					if (CollectionUtils.isNotEmpty(options)) {
						for (QuestionOption option : options) {
							option.setQuestionId(question.getQuestionId());
							questionOptionDao.add(option);
						}
					}
				} else {
					questionDao.update(question);
					
					oldQuestionsIds.remove(questionId);
					// Same diff one level down: stored option ids not resent are deleted, along
					// with answers that chose them.
					Set<Integer> oldOptionIds = questionOptionDao.listIdByQuestion(questionId);
					
					if (CollectionUtils.isNotEmpty(question.getQuestionOptions())) {
						Iterator<QuestionOption> optionIterator = question.getQuestionOptions().iterator();
						while (optionIterator.hasNext()) {
							QuestionOption option = optionIterator.next();
							option.setQuestionId(questionId);
							Integer optionId = option.getQuestionOptionId();
							if (null == optionId) {
								questionOptionDao.add(option);
							} else {
								questionOptionDao.update(option);
								oldOptionIds.remove(optionId);
							}
						}
					}
					
					if (!oldOptionIds.isEmpty()) {
						questionOptionDao.delete(oldOptionIds);
						questionAnswerDao.deleteByOption(oldOptionIds);
					}
				}
			}
		}
		// Dropped questions take their options and recorded answers with them.
		if (!oldQuestionsIds.isEmpty()) {
			questionDao.delete(oldQuestionsIds);
			questionOptionDao.deleteByQuestion(oldQuestionsIds);
			questionAnswerDao.deleteByQuestion(oldQuestionsIds);
		}

		// disable runs after the question changes and before questionnaireDao.update, and the
		// cache stores the submitted object as sent.
		if (EnableOrDisable.ENABLE.equals(questionnaire.getStatus())) {
			questionnaireDao.disable();
			
			try (Jedis jedis = jodisService.getResource()) {
				jedis.set(CACHE_KEY, StringUtil.toJson(questionnaire));
			}
		}

		questionnaireDao.update(questionnaire);
	}

	@Override
	public void delete(Integer questionnaireId) {
		// Question ids must be listed before deleteByQuestionnaire runs; in the other order the
		// lookup finds nothing and the options remain.
		questionOptionDao.deleteByQuestion(questionDao.listIdByQuestionnaire(questionnaireId));
		questionDao.deleteByQuestionnaire(questionnaireId);
		questionnaireDao.delete(questionnaireId);
		questionnaireAnswerDao.deleteByQuestionnaire(questionnaireId);
		questionAnswerDao.deleteByQuestionnaire(questionnaireId);
	}
	
}
