/*
 * SMS outbox: lists messages, resets them to unsent, and marks one message as a success or a
 * failure.
 */
package com.selratra.service;

import com.selratra.entity.Sms;
import java.util.List;

public interface SmsService {

	List<Sms> listSms();

	void setUnSended();

	void success(Integer smsId);

	void fail(Integer smsId);
}
