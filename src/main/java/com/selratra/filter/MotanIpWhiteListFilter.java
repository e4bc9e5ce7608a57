/*
 * A Motan RPC filter that lets requests through to a provider only when the caller's address
 * matches a configured whitelist. The address comes from the request's "host" attachment, and each
 * whitelist entry is either an exact IP or an IPv4 CIDR range. Requests passing through a
 * non-provider caller are never checked. A rejected call does not reach the service: it gets back
 * a response holding a MotanServiceException, and a warning is logged.
 */
package com.selratra.filter;

import com.selratra.core.Config;
import com.selratra.service.Main;
import com.selratra.util.StringUtil;
import com.weibo.api.motan.core.extension.Scope;
import com.weibo.api.motan.core.extension.Spi;
import com.weibo.api.motan.core.extension.SpiMeta;
import com.weibo.api.motan.exception.MotanServiceException;
import com.weibo.api.motan.filter.Filter;
import com.weibo.api.motan.rpc.Caller;
import com.weibo.api.motan.rpc.DefaultResponse;
import com.weibo.api.motan.rpc.Provider;
import com.weibo.api.motan.rpc.Request;
import com.weibo.api.motan.rpc.Response;

import org.slf4j.LoggerFactory;

@SpiMeta(name = "auth")
@Spi(scope = Scope.SINGLETON)
public class MotanIpWhiteListFilter implements Filter {

	/**
	 * Looked up lazily from the Spring context on the first call, then reused, because the filter
	 * is a singleton created outside Spring.
	 */
	private Config config;

	@Override
	public Response filter(Caller<?> caller, Request request) {
		if(null == config) {
			config = Main.getApplicationContext().getBean("config", Config.class);
		}
		boolean allow = false;
		String remoteIp = request.getAttachments().get("host");
		if(caller instanceof Provider) {
			String whiteList = config.getMotanWhiteList();
			if(StringUtil.isBlank(whiteList) || whiteList.indexOf("0.0.0.0/0") != -1) {
				allow = true;
			}else if(StringUtil.isNotBlank(remoteIp)) {
				// Entries are split on commas, and the whitespace around each comma is dropped.
				String[] whiteRules = whiteList.trim().split("\\s*,\\s*");
				for (String whiteRule : whiteRules) {
					boolean isIp = -1 == whiteRule.indexOf("/");
					if(isIp && remoteIp.equals(whiteRule)) {
						allow = true;
						break;
					}else if(!isIp && -1 == remoteIp.indexOf(":") && isInSubnet(remoteIp, whiteRule)) {
						allow = true;
						break;
					}
				}
			}
		}else {
			allow = true;
		}
		if(allow) {
			return caller.call(request);
		}else {
			LoggerFactory.getLogger(MotanIpWhiteListFilter.class).warn("Not allowed caller: " + remoteIp + ", requestId: " + request.getRequestId() + " -> " + request.getInterfaceName() + "#"
					+ request.getMethodName() + "(" + request.getParamtersDesc() + ")");
			DefaultResponse response = new DefaultResponse();
			response.setException(new MotanServiceException("not allowed call"));
			return response;
		}
	}
	private boolean isInSubnet(String ip, String mask) {
		String[] _ip = ip.split("\\.");
		int ip1 = (Integer.parseInt(_ip[0]) << 24) | (Integer.parseInt(_ip[1]) << 16) | (Integer.parseInt(_ip[2]) << 8) | Integer.parseInt(_ip[3]);
		int subnetMask = 0xffffffff << (32 - Integer.parseInt(mask.replaceAll(".*/", "")));
		String[] _mask = mask.replaceAll("/.*", "").split("\\.");
		int subnetIp = (Integer.parseInt(_mask[0]) << 24) | (Integer.parseInt(_mask[1]) << 16) | (Integer.parseInt(_mask[2]) << 8) | Integer.parseInt(_mask[3]);
		return (ip1 & subnetMask) == (subnetIp & subnetMask);
	}
}
