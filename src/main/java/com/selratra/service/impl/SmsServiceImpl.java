/*
 * Delegates each SMS operation to SmsDao with no logic of its own: listing messages, resetting
 * them to unsent in bulk, and recording success or failure for one message by id.
 */
package com.selratra.service.impl;

import com.selratra.dao.SmsDao;
import com.selratra.entity.Sms;
import com.selratra.service.SmsService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("smsService")
public class SmsServiceImpl implements SmsService {
	
	@Autowired
	private SmsDao smsDao;

	@Override
	public List<Sms> listSms() {
		return smsDao.listSms();
	}

	@Override
	public void setUnSended() {
		smsDao.setUnSended();
	}

	@Override
	public void success(Integer smsId) {
		smsDao.success(smsId);
	}

	@Override
	public void fail(Integer smsId) {
		smsDao.fail(smsId);
	}

}
