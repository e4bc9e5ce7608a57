/*
 * Lists recent search words and counts each use of a search word.
 */
package com.selratra.service;

import java.util.List;

public interface SearchWordService {

	List<String> listRecent();

	void count(String searchWord);
}
