package com.selratra.core;

/**
 * 可放在页面上的元素的服务
 */
public interface IPageElementService<T> {

	/**
	 * @param isApp true 给 App 展示的内容，false 给管理后台的内容
	 */
	T getByElementId(Integer elementId, Boolean isApp);
}
