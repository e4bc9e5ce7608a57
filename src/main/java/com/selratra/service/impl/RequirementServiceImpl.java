/*
 * Service for requirements built on four DAOs. It inserts requirements and returns paged listings
 * in which each item carries the caller's follow id. It also moves a requirement along the status
 * chain COLLECT, REVIEW, PASS, DEVELOP, ONLINE and stores questionnaire answers with their
 * per-question rows. Both listing methods use one pattern: load rows, collect their requirement
 * ids, ask requirementFollowDao.mapFollowed which of them the account follows, then write each
 * returned follow id onto the matching Requirement. The other methods pass straight through to a
 * DAO.
 */
package com.selratra.service.impl;

import com.selratra.consts.RequirementStatus;
import com.selratra.dao.Page;
import com.selratra.dao.QuestionAnswerDao;
import com.selratra.dao.QuestionnaireAnswerDao;
import com.selratra.dao.RequirementDao;
import com.selratra.dao.RequirementFollowDao;
import com.selratra.entity.QuestionAnswer;
import com.selratra.entity.QuestionnaireAnswer;
import com.selratra.entity.Requirement;
import com.selratra.service.RequirementService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 需求
 */
@Service("requirementService")
public class RequirementServiceImpl implements RequirementService {

  @Autowired
  private RequirementDao requirementDao;
  @Autowired
  private RequirementFollowDao requirementFollowDao;
  @Autowired
  private QuestionnaireAnswerDao questionnaireAnswerDao;
  @Autowired
  private QuestionAnswerDao questionAnswerDao;
  
  /**
   * With no account id, the requirement is stored with its account and industry ids forced to 0,
   * and the caller gets null. Otherwise it is inserted and read back by id, which relies on
   * requirementDao.add filling requirementId on the passed object.
   */
  public Requirement add(Requirement requirement) {
    if (null == requirement.getAccountId()) {
      requirement.setAccountId(0);
      requirement.setRequirementIndustryId(0);
      requirementDao.add(requirement);
      return null;
    }
    requirementDao.add(requirement);
    return requirementDao.get(requirement.getRequirementId());
  }
  
  /**
   * Loads page 1 with limit 3 of both the "top" and "last" listings and returns them under those
   * keys. The ids go into a set so that one follow lookup covers both lists. For example, top ids
   * 5, 7, 9 and last ids 9, 2, 1 give {5, 7, 9, 2, 1}, and a returned entry 9→40 sets follow id 40
   * on the 9 in each list.
   */
  public Map<String, Object> listTop3AndLast3(Integer accountId) {
    List<Requirement> topList = requirementDao.page("top", 1, 3).getData();
    List<Requirement> lastList = requirementDao.page("last", 1, 3).getData();
    int topSize = topList.size();
    int lastSize = lastList.size();
    Set<Integer> requirementIds = new HashSet<Integer>();
    for (int i = 0; i < topSize; i++) {
      requirementIds.add(topList.get(i).getRequirementId());
    }
    for (int i = 0; i < lastSize; i++) {
      requirementIds.add(lastList.get(i).getRequirementId());
    }
    // Skipped for a null account, which leaves follow ids as loaded, and when both lists are
    // empty, so mapFollowed never gets an empty id array.
    if (null != accountId && requirementIds.size() > 0) {
      Map<Integer, Integer> map = requirementFollowDao.mapFollowed(requirementIds.toArray(), accountId);
      Iterator<Entry<Integer, Integer>> iterator = map.entrySet().iterator();
      while (iterator.hasNext()) {
        Entry<Integer, Integer> entry = iterator.next();
        Integer requirementId = entry.getKey();
        // Each list is scanned on its own because one id can sit in both; break stops at the first
        // match within a list.
        for (int i = 0; i < topSize; i++) {
          if (topList.get(i).getRequirementId().equals(requirementId)) {
            topList.get(i).setRequirementFollowId(entry.getValue());
            break;
          }
        }
        for (int i = 0; i < lastSize; i++) {
          if (lastList.get(i).getRequirementId().equals(requirementId)) {
            lastList.get(i).setRequirementFollowId(entry.getValue());
            break;
          }
        }
      }
    }
    Map<String, Object> result = new HashMap<String, Object>();
    result.put("top", topList);
    result.put("last", lastList);
    return result;
  }
  
  /**
   * Same follow tagging as listTop3AndLast3, for one page of the given type. The Requirement
   * objects inside the returned Page are changed in place.
   */
  public Page<Requirement> page(String type, Integer accountId, 
      Integer page, Integer limit) {
    Page<Requirement> pageData = requirementDao.page(type, page, limit);
    List<Requirement> data = pageData.getData();
    int length = data.size();
    List<Integer> requirementIds = new ArrayList<Integer>(length);
    for (int i = 0; i < length; i++) {
      requirementIds.add(data.get(i).getRequirementId());
    }
    if (null != accountId && requirementIds.size() > 0) {
      Map<Integer, Integer> map = requirementFollowDao.mapFollowed(requirementIds.toArray(), accountId);
      Iterator<Entry<Integer, Integer>> iterator = map.entrySet().iterator();
      while (iterator.hasNext()) {
        Entry<Integer, Integer> entry = iterator.next();
        Integer requirementId = entry.getKey();
        for (int i = 0; i < length; i++) {
          if (data.get(i).getRequirementId().equals(requirementId)) {
            data.get(i).setRequirementFollowId(entry.getValue());
            break;
          }
        }
      }
    }
    return pageData;
  }
  
  public Page<Requirement> page4Management(Integer requirementIndustryId, String description, 
      Integer orgId, Integer page, Integer limit) {
    return requirementDao.page4Management(requirementIndustryId, 
        description, orgId, page, limit);
  }
  
  public Requirement get(Integer requirementId) {
    return requirementDao.get(requirementId);
  }
  
  /**
   * Each status method passes the target status and then the one before it in the chain, e.g.
   * review passes REVIEW then COLLECT, and online passes ONLINE then DEVELOP.
   */
  public void review(Integer requirementId) {
    requirementDao.updateStatus(requirementId, RequirementStatus.REVIEW, RequirementStatus.COLLECT);
  }
  
  public void pass(Integer requirementId) {
    requirementDao.updateStatus(requirementId, RequirementStatus.PASS, RequirementStatus.REVIEW);
  }
  
  public void reject(Integer requirementId, Integer orgId, String reason) {
    requirementDao.reject(requirementId, orgId, reason);
  }
  
  public void develop(Integer requirementId) {
    requirementDao.updateStatus(requirementId, RequirementStatus.DEVELOP, RequirementStatus.PASS);
  }
  
  public void online(Integer requirementId) {
    requirementDao.updateStatus(requirementId, RequirementStatus.ONLINE, RequirementStatus.DEVELOP);
  }
  
  public void delete(Integer requirementId, Integer orgId) {
    requirementDao.delete(requirementId, orgId);
  }
  
  public void updateDescriptionAndPreviewUrls(Requirement requirement) {
    requirementDao.updateDescriptionAndPreviewUrls(requirement);
  }
  
  public void updateDevelopProgress(Integer requirementId, Integer developProgress) {
    requirementDao.updateDevelopProgress(requirementId, developProgress);
  }
  
  /**
   * The parent answer is inserted first so its questionnaireAnswerId can be copied onto every
   * child row. Each child also takes the parent's questionnaireId, and a null optionId becomes 0
   * before its own insert. The answer list must be non-null for the for-each loop; an empty list
   * stores only the parent.
   */
  public void addQuestionnaireAnswer(QuestionnaireAnswer questionnaireAnswer) {
    questionnaireAnswerDao.add(questionnaireAnswer);
    List<QuestionAnswer> answers = questionnaireAnswer.getAnswers();
    for (QuestionAnswer answer : answers) {
      answer.setQuestionnaireAnswerId(questionnaireAnswer.getQuestionnaireAnswerId());
      answer.setQuestionnaireId(questionnaireAnswer.getQuestionnaireId());
      answer.setOptionId(null == answer.getOptionId() ? 0 : answer.getOptionId());
      questionAnswerDao.add(answer);
    }
  }
  
}
