/*
 * Maps each page element type to the name of the service bean that supplies its content; PAGE and
 * CITY_CHANNEL map to an empty name.
 */
package com.selratra.consts;

/**
 * 页面元素类型，serviceBeanId 为提供该元素的服务 Bean，为空表示不能放在页面上
 */
public enum ElementType {
	PAGE(""),
	APP("appService"),
	APP_GROUP("appGroupService"),
	BANNER("bannerService"),
	BANNER_GROUP("bannerGroupService"),
	IMG_BUTTON("imgButtonService"),
	IMG_BUTTON_GROUP("imgButtonGroupService"),
	TEXT("textService"),
	WEB_VIEW("webViewService"),
	CITY_CHANNEL("");

	private final String serviceBeanId;

	private ElementType(String serviceBeanId) {
		this.serviceBeanId = serviceBeanId;
	}

	public String getServiceBeanId() {
		return serviceBeanId;
	}
}
