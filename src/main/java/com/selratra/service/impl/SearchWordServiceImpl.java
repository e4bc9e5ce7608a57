/*
 * Serves the recent search words and keeps a count per word. count first tries to bump an existing
 * row and adds the word only when updateCount returns false.
 */
package com.selratra.service.impl;

import com.selratra.dao.SearchWordDao;
import com.selratra.service.SearchWordService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 搜索词
 */
@Service("searchWordService")
public class SearchWordServiceImpl implements SearchWordService {
  
  @Autowired
  private SearchWordDao searchWordDao;
  
  public List<String> listRecent() {
    return searchWordDao.listRecent();
  }
  
  @Override
  public void count(String searchWord) {
    if (!searchWordDao.updateCount(searchWord)) {
      searchWordDao.add(searchWord);
    }
  }

}
