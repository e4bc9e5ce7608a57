/*
 * Contract behind the email outbox in Main: list rows to send, setUnSended at startup, and success
 * or fail per email id.
 */
package com.selratra.service;

import com.selratra.entity.Email;
import java.util.List;

public interface EmailService {

	List<Email> listEmail();

	void setUnSended();

	void success(Integer emailId);

	void fail(Integer emailId);
}
