package com.selratra.gzpso.service.restregisteronline;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * <p>在线注册接口</p>
 */
@WebService(targetNamespace = "http://service.rest2.cms.jeecms.com/", name = "RestRegisterOnlineService")
@XmlSeeAlso({ObjectFactory.class})
public interface RestRegisterOnlineService {

    /**
     * <p>注册接口</p>
     */
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "registerOnline", targetNamespace = "http://service.rest2.cms.jeecms.com/", className = "com.selratra.gzpso.service.restregisteronline.RegisterOnline")
    @WebMethod
    @ResponseWrapper(localName = "registerOnlineResponse", targetNamespace = "http://service.rest2.cms.jeecms.com/", className = "com.selratra.gzpso.service.restregisteronline.RegisterOnlineResponse")
    public java.lang.String registerOnline(
        @WebParam(name = "param", targetNamespace = "")
        java.lang.String param
    );

    /**
     * <p>注册接口</p>
     */
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "register", targetNamespace = "http://service.rest2.cms.jeecms.com/", className = "com.selratra.gzpso.service.restregisteronline.Register")
    @WebMethod
    @ResponseWrapper(localName = "registerResponse", targetNamespace = "http://service.rest2.cms.jeecms.com/", className = "com.selratra.gzpso.service.restregisteronline.RegisterResponse")
    public java.lang.String register(
        @WebParam(name = "param", targetNamespace = "")
        java.lang.String param
    );
}
