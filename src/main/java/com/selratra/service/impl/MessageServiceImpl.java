/*
 * Accepts a message from an external app, checks it, stores it and pushes it to the target
 * account's devices. add runs its steps in a fixed order: parse and window-check the timestamp,
 * consume the nonce in Redis, look up the app secret by appKey, verify a SHA-256 digest, parse and
 * validate the message JSON, and then save and push. Each failed check throws BusinessException
 * with its own code, except the four missing-field checks, which share 100008. The pageByCondition
 * overloads only forward to MessageDao.
 */
package com.selratra.service.impl;

import com.selratra.codis.JodisService;
import com.selratra.consts.MessageTargetType;
import com.selratra.core.Config;
import com.selratra.dao.AccountDao;
import com.selratra.dao.AppDao;
import com.selratra.dao.MessageDao;
import com.selratra.dao.Page;
import com.selratra.dto.MessageDto;
import com.selratra.entity.App;
import com.selratra.entity.Message;
import com.selratra.exception.BusinessException;
import com.selratra.service.MessageService;
import com.selratra.util.AndroidMiPush;
import com.selratra.util.Base64;
import com.selratra.util.IOSMiPush;
import com.selratra.util.SingletonObject;
import com.selratra.util.StringUtil;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;

@Service("messageService")
public class MessageServiceImpl implements MessageService {
	
	@Autowired
	private Config config;
	
	@Autowired
	private JodisService jodisService;
	
	@Autowired
	private MessageDao messageDao;
	
	@Autowired
	private AppDao appDao;
	
	@Autowired
	private AccountDao accountDao;

	@Override
	public void add(MessageDto messageDto) {
		
		long timestamp = 0;
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
			// The yyyyMMddHHmmss string is read in the Asia/Shanghai zone, so senders must express
			// it in that zone; a parse failure becomes code 100002.
			timestamp = simpleDateFormat.parse(messageDto.getTimestamp()).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			throw new BusinessException(100002,"createTime的时间格式不正确，正确的格式为:yyyyMMddHHmmss，如:20170101120000");
		}
		
		// 判定消息是否过期
		long now = System.currentTimeMillis();
		// 300000 ms is 5 minutes. Timestamps more than 5 minutes in the past or in the future are
		// rejected here.
		if(timestamp + 300000 < now || timestamp - 300000 > now) {// 过期 时间大于5分钟 则过期 过期的消息直接丢弃 不进行处理
			throw new BusinessException(100003,"消息已过期，请重新发送");// 只接受5分钟以内的消息
		}
		String appKey = messageDto.getAppKey();
		String nonce = messageDto.getNonce();
		
		// 防重放验证,nonce只能使用1次
		try(Jedis jedis = jodisService.getResource()){
			// The key combines appKey and nonce, so different apps may use the same nonce. The
			// nonce is consumed before the appKey and digest checks, so a request rejected later
			// still uses it up.
			String key = "message_intergration_"+appKey+"_"+nonce;
			if(0 ==jedis.setnx(key, "1")) {
				throw new BusinessException(100004,"nonce重复");
			}else {
				jedis.expire(key, 300);// 存活5分钟
			}
		}

		App app = appDao.getIdAndSecret(appKey);
		if(null == app) {
			throw new BusinessException(100005,"无效的appKey");// 无效的appKey
		}
		
		// 消息摘要校验
		String digest= null;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("SHA-256"); // 签名算法
			// The digest input is appSecret, then the raw message string, then the timestamp
			// string, then the nonce, hashed as UTF-8 and Base64-encoded. The message is hashed
			// exactly as sent, before JSON parsing, so any reformatting of the JSON changes the
			// digest.
			digest = Base64.encode(messageDigest.digest((app.getAppSecret()+messageDto.getMessage()+messageDto.getTimestamp()+nonce).getBytes("UTF-8")));// 摘要
		} catch (Exception e) {
			throw new RuntimeException(e);// 不应该发生
		}

		if(!messageDto.getDigest().equalsIgnoreCase(digest)) {
			throw new BusinessException(100006,"签名错误");
		}

		Message message = null;
		try {
			message = SingletonObject.objectMapper.readValue(messageDto.getMessage(), Message.class);
		} catch (Exception e) {
			throw new BusinessException(100007,"message的JSON格式错误");
		}

		if(StringUtil.isBlank(message.getTitle())) {
			throw new BusinessException(100008,"没有消息标题");
		}
		
		if(StringUtil.isBlank(message.getDescription())) {
			throw new BusinessException(100008,"没有消息内容");
		}
		
		if(null == message.getTargetId()) {
			throw new BusinessException(100008,"没有接收账户ID");
		}
		
		if(null == message.getTargetType()) {
			throw new BusinessException(100008,"没有接收方类型");
		}
		
		// Only ACCOUNT targets are accepted, and the account must exist; every other target type
		// is rejected with 100010.
		if(MessageTargetType.ACCOUNT.equals(message.getTargetType())) {
			if(!accountDao.exsit(message.getTargetId())) {
				throw new BusinessException(100009,"未知的targetId");// 不存在的账户
			}
		}else {
			throw new BusinessException(100010,"未知的targetType");// 未知的类型
		}
		
		// appId comes from the row found by appKey, so the stored message records the app that
		// signed it.
		message.setAppId(app.getAppId());
		messageDao.add(message);
		
		Map<String, String> extraParam = new HashMap<>();
		
		if(StringUtils.isNotBlank(message.getUrl())) {
			extraParam.put("url", message.getUrl());// 可用于跳转
		}
		
		AndroidMiPush androidInstance = AndroidMiPush.getInstance(config.getMipushAndroidAppSecret(), config.getMipushAndroidPackageName());
		IOSMiPush iOSInstance = IOSMiPush.getInstance(config.getMipushIOSAppSecret());
		
		// Other target types were rejected above, so this branch runs whenever add gets this far.
		// iOS receives the description but not the title, and extraParam carries url only when it
		// is non-blank.
		if(MessageTargetType.ACCOUNT.equals(message.getTargetType())) {// 定向到个人
			String userAccount = message.getTargetId().toString();
			String title = message.getTitle();
			String description = message.getDescription();
			
			androidInstance.toUserAccount(userAccount, title, description, extraParam);
			iOSInstance.toUserAccount(userAccount, description, extraParam);
		}

		
		
	}
	

	@Override
	public Page<Message> pageByCondition(Integer targetId, MessageTargetType targetType, Integer page, Integer limit) {
		return messageDao.pageByCondition(targetId, targetType, page, limit);
	}

	@Override
	public Page<Message> pageByCondition(Integer targetId, MessageTargetType targetType, String title, Integer page, Integer limit) {
		return messageDao.pageByCondition(targetId, targetType, title, page, limit);
	}

}
