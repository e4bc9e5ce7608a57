/*
 * Describes one outgoing notice: a single content body and three kinds of target, namely mobile
 * numbers, email addresses with a subject, and a ding robot URL. Every target field is a plain
 * string that may be left null.
 */
package com.selratra.dto;

import com.selratra.consts.YesOrNo;

import java.io.Serializable;

/**
 * 通知：内容发往哪些手机、邮箱和钉钉机器人
 */
public class Notification implements Serializable {

	private static final long serialVersionUID = 1L;

	private String content;
	/**
	 * Not a list: several numbers share one string, so splitting on commas yields each number and
	 * none of them may contain a comma.
	 */
	private String mobiles; // 逗号分隔
	private String emails; // 逗号分隔
	private String subject; // 邮件主题
	/**
	 * An explicit robot URL; when it is empty, useDefaultDingRobotUrl decides the fallback.
	 */
	private String dingRobotUrl;
	/**
	 * A YesOrNo object rather than a boolean, so besides its two values it can also be null when
	 * unset.
	 */
	private YesOrNo useDefaultDingRobotUrl; // dingRobotUrl 为空时是否发往默认的告警机器人

	public Notification() {
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMobiles() {
		return mobiles;
	}

	public void setMobiles(String mobiles) {
		this.mobiles = mobiles;
	}

	public String getEmails() {
		return emails;
	}

	public void setEmails(String emails) {
		this.emails = emails;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getDingRobotUrl() {
		return dingRobotUrl;
	}

	public void setDingRobotUrl(String dingRobotUrl) {
		this.dingRobotUrl = dingRobotUrl;
	}

	public YesOrNo getUseDefaultDingRobotUrl() {
		return useDefaultDingRobotUrl;
	}

	public void setUseDefaultDingRobotUrl(YesOrNo useDefaultDingRobotUrl) {
		this.useDefaultDingRobotUrl = useDefaultDingRobotUrl;
	}
}
