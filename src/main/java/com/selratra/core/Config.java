/*
 * Holds the application's settings as the Spring bean named config. When the bean is created,
 * Spring fills each field from the property key in its @Value annotation, and each getter returns
 * its field unchanged. There are no setters, and nothing here writes a field after injection, so
 * every caller sees the same values for the life of the context. The values are credentials,
 * endpoints, URLs, ids and flags that other beans read.
 */
package com.selratra.core;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 配置：取自 selratra.properties，系统属性优先
 */
@Component("config")
public class Config {

	/**
	 * Kept as one raw string; this class neither splits nor checks the list.
	 */
	@Value("${motan.whiteList}")
	private String motanWhiteList;
	@Value("${yunpian.apiKey}")
	private String yunpianAPIKey;
	@Value("${yunpian.apiSecret}")
	private String yunpianAPISecret;
	@Value("${yunpian.prefix}")
	private String yunpianPrefix;
	@Value("${ding.robot.alarm}")
	private String dingRobotAlarm;
	/**
	 * Spring converts these Integer fields from property text, so a value that is not a whole
	 * number stops the bean from being created.
	 */
	@Value("${api.session.expireTime}")
	private Integer apiSessionExpireTime;
	@Value("${page.home}")
	private Integer pageOfHome;
	@Value("${app.requirement}")
	private Integer requirementAppId;
	@Value("${gzpso.appId}")
	private Integer gzpsoAppId;
	@Value("${gzpso.banjianAppId}")
	private Integer gzpsoBanjianAppId;
	@Value("${gzpso.clientId}")
	private String gzpsoClientId;
	/**
	 * Secret keys and tokens are held as plain strings and handed out unchanged by their getters.
	 */
	@Value("${gzpso.secretKey}")
	private String gzpsoSecretKey;
	@Value("${gzpso.registToken}")
	private String gzpsoRegistToken;
	@Value("${gzpso.userInfoUrl}")
	private String gzpsoUserInfoUrl;
	@Value("${gzpso.oauthTokenWsdl}")
	private String gzpsoOAuthTokenWsdl;
	@Value("${gzpso.registerOnlineWsdl}")
	private String gzpsoRegisterOnlineWsdl;
	@Value("${rs.url}")
	private String rsUrl;
	@Value("${mipush.android.appSecret}")
	private String mipushAndroidAppSecret;
	@Value("${mipush.android.packageName}")
	private String mipushAndroidPackageName;
	@Value("${mipush.ios.appSecret}")
	private String mipushIOSAppSecret;
	/**
	 * A Boolean wrapper filled by Spring's text conversion; a value Spring cannot read as a
	 * boolean makes bean creation fail.
	 */
	@Value("${aliyun.https}")
	private Boolean https;
	@Value("${aliyun.oss.bucket4Certificate}")
	private String aliyunOssBucket4Certificate;
	@Value("${aliyun.oss.endpoint4Certificate}")
	private String aliyunOssEndpoint4Certificate;
	@Value("${aliyun.ram.accessKeyId}")
	private String aliyunRamAccessKeyId;
	@Value("${aliyun.ram.accessKeySecret}")
	private String aliyunRamAccessKeySecret;

	public String getMotanWhiteList() {
		return motanWhiteList;
	}

	public String getYunpianAPIKey() {
		return yunpianAPIKey;
	}

	public String getYunpianAPISecret() {
		return yunpianAPISecret;
	}

	public String getYunpianPrefix() {
		return yunpianPrefix;
	}

	public String getDingRobotAlarm() {
		return dingRobotAlarm;
	}

	public Integer getApiSessionExpireTime() {
		return apiSessionExpireTime;
	}

	public Integer getPageOfHome() {
		return pageOfHome;
	}

	public Integer getRequirementAppId() {
		return requirementAppId;
	}

	public Integer getGzpsoAppId() {
		return gzpsoAppId;
	}

	public Integer getGzpsoBanjianAppId() {
		return gzpsoBanjianAppId;
	}

	public String getGzpsoClientId() {
		return gzpsoClientId;
	}

	public String getGzpsoSecretKey() {
		return gzpsoSecretKey;
	}

	public String getGzpsoRegistToken() {
		return gzpsoRegistToken;
	}

	public String getGzpsoUserInfoUrl() {
		return gzpsoUserInfoUrl;
	}

	public String getGzpsoOAuthTokenWsdl() {
		return gzpsoOAuthTokenWsdl;
	}

	public String getGzpsoRegisterOnlineWsdl() {
		return gzpsoRegisterOnlineWsdl;
	}

	public String getRsUrl() {
		return rsUrl;
	}

	public String getMipushAndroidAppSecret() {
		return mipushAndroidAppSecret;
	}

	public String getMipushAndroidPackageName() {
		return mipushAndroidPackageName;
	}

	public String getMipushIOSAppSecret() {
		return mipushIOSAppSecret;
	}

	public Boolean getHttps() {
		return https;
	}

	public String getAliyunOssBucket4Certificate() {
		return aliyunOssBucket4Certificate;
	}

	public String getAliyunOssEndpoint4Certificate() {
		return aliyunOssEndpoint4Certificate;
	}

	public String getAliyunRamAccessKeyId() {
		return aliyunRamAccessKeyId;
	}

	public String getAliyunRamAccessKeySecret() {
		return aliyunRamAccessKeySecret;
	}
}
