package com.selratra.gzpso.service.oauthtoken;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * <p>OAuth获取token接口</p>
 */
@WebService(targetNamespace = "http://service.rest2.cms.jeecms.com/", name = "OAuthTokenService")
@XmlSeeAlso({ObjectFactory.class})
public interface OAuthTokenService {

    /**
     * <p>登陆接口</p>
     */
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "login", targetNamespace = "http://service.rest2.cms.jeecms.com/", className = "com.selratra.gzpso.service.oauthtoken.Login")
    @WebMethod
    @ResponseWrapper(localName = "loginResponse", targetNamespace = "http://service.rest2.cms.jeecms.com/", className = "com.selratra.gzpso.service.oauthtoken.LoginResponse")
    public java.lang.String login(
        @WebParam(name = "param", targetNamespace = "")
        java.lang.String param
    );

    /**
     * <p>登出接口</p>
     */
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "logout", targetNamespace = "http://service.rest2.cms.jeecms.com/", className = "com.selratra.gzpso.service.oauthtoken.Logout")
    @WebMethod
    @ResponseWrapper(localName = "logoutResponse", targetNamespace = "http://service.rest2.cms.jeecms.com/", className = "com.selratra.gzpso.service.oauthtoken.LogoutResponse")
    public java.lang.String logout(
        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.String arg0
    );

    /**
     * <p>获取Token</p>
     */
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "GetToken", targetNamespace = "http://service.rest2.cms.jeecms.com/", className = "com.selratra.gzpso.service.oauthtoken.GetToken")
    @WebMethod(operationName = "GetToken")
    @ResponseWrapper(localName = "GetTokenResponse", targetNamespace = "http://service.rest2.cms.jeecms.com/", className = "com.selratra.gzpso.service.oauthtoken.GetTokenResponse")
    public java.lang.String getToken(
        @WebParam(name = "param", targetNamespace = "")
        java.lang.String param
    );
}
