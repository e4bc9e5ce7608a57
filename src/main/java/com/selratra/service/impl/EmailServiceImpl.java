/*
 * A thin service that forwards email record operations to EmailDao: listing them, setUnSended, and
 * marking one email as a success or a failure by id.
 */
package com.selratra.service.impl;

import com.selratra.dao.EmailDao;
import com.selratra.entity.Email;
import com.selratra.service.EmailService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("emailService")
public class EmailServiceImpl implements EmailService {

	@Autowired
	private EmailDao emailDao;

	@Override
	public List<Email> listEmail() {
		return emailDao.listEmail();
	}
	@Override
	public void setUnSended() {
		emailDao.setUnSended();
	}

	@Override
	public void success(Integer emailId) {
		emailDao.success(emailId);
	}

	@Override
	public void fail(Integer emailId) {
		emailDao.fail(emailId);
	}
}
