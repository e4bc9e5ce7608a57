/*
 * Builds JAX-WS client proxies for the online registration service. A static block parses the
 * default WSDL location once, when the class loads, and keeps either the URL or the parse error.
 * The constructors hand Service a WSDL location and a service QName, taking the default location
 * only when no URL is passed. The two port getters return a RestRegisterOnlineService proxy for
 * the RestRegisterOnlineServiceImplPort endpoint. The service and port QNames here use a different
 * namespace from the one on the service interface.
 */
package com.selratra.gzpso.service.restregisteronline;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "RestRegisterOnlineService", 
                  wsdlLocation = "http://203.0.113.10:5555/services/RestRegisterOnlineService?wsdl",
                  targetNamespace = "http://impl.service.rest2.cms.jeecms.com/") 
public class RestRegisterOnlineService_Service extends Service {

    private final static URL RESTREGISTERONLINESERVICE_WSDL_LOCATION;
    /**
     * Holds the parse failure from class loading, or null on success; only one of this field and
     * the location is ever non-null.
     */
    private final static WebServiceException RESTREGISTERONLINESERVICE_EXCEPTION;
    private final static QName RESTREGISTERONLINESERVICE_QNAME = new QName("http://impl.service.rest2.cms.jeecms.com/", "RestRegisterOnlineService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            // Catching the exception keeps class initialization from failing; the stored error is
            // raised later, only by constructors that use the default.
            url = new URL("http://203.0.113.10:5555/services/RestRegisterOnlineService?wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        RESTREGISTERONLINESERVICE_WSDL_LOCATION = url;
        RESTREGISTERONLINESERVICE_EXCEPTION = e;
    }

    /**
     * The default WSDL location is read through __getWsdlLocation, so this throws if that location
     * could not be parsed.
     */
    public RestRegisterOnlineService_Service() {
        super(__getWsdlLocation(), RESTREGISTERONLINESERVICE_QNAME);
    }

    public RestRegisterOnlineService_Service(WebServiceFeature... features) {
        super(__getWsdlLocation(), RESTREGISTERONLINESERVICE_QNAME, features);
    }

    /**
     * Constructors taking a URL bypass the stored default and its error, so they can point the
     * client at another WSDL.
     */
    public RestRegisterOnlineService_Service(URL wsdlLocation) {
        super(wsdlLocation, RESTREGISTERONLINESERVICE_QNAME);
    }

    public RestRegisterOnlineService_Service(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, RESTREGISTERONLINESERVICE_QNAME, features);
    }

    /**
     * The caller-supplied QName replaces the default service name and has to match a service in
     * that WSDL.
     */
    public RestRegisterOnlineService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public RestRegisterOnlineService_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns RestRegisterOnlineService
     */
    @WebEndpoint(name = "RestRegisterOnlineServiceImplPort")
    public RestRegisterOnlineService getRestRegisterOnlineServiceImplPort() {
        // The port QName picks the endpoint in the WSDL whose address the returned proxy calls.
        return super.getPort(new QName("http://impl.service.rest2.cms.jeecms.com/", "RestRegisterOnlineServiceImplPort"), RestRegisterOnlineService.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns RestRegisterOnlineService
     */
    @WebEndpoint(name = "RestRegisterOnlineServiceImplPort")
    public RestRegisterOnlineService getRestRegisterOnlineServiceImplPort(WebServiceFeature... features) {
        // Features passed here configure only this proxy; features left out keep their defaults.
        return super.getPort(new QName("http://impl.service.rest2.cms.jeecms.com/", "RestRegisterOnlineServiceImplPort"), RestRegisterOnlineService.class, features);
    }

    /**
     * Returns the default WSDL location, or rethrows the error from parsing it.
     */
    private static URL __getWsdlLocation() {
        // Rethrowing here hands callers the original parse error instead of passing a null
        // location to Service.
        if (RESTREGISTERONLINESERVICE_EXCEPTION != null) {
            throw RESTREGISTERONLINESERVICE_EXCEPTION;
        }
        return RESTREGISTERONLINESERVICE_WSDL_LOCATION;
    }

}
