/*
 * Builds JAX-WS client proxies for the token service. A static block parses the default WSDL
 * location once, when the class loads. The constructors pass either that default location or a
 * caller-supplied one, plus a service QName, to Service. The two port getters then return an
 * OAuthTokenService proxy bound to the OAuthTokenServiceImplPort endpoint. A parse failure is kept
 * and only thrown when a constructor without a URL asks for the default location.
 */
package com.selratra.gzpso.service.oauthtoken;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "OAuthTokenService", 
                  wsdlLocation = "http://203.0.113.10:5555/services/OAuthTokenService?wsdl",
                  targetNamespace = "http://service.rest2.cms.jeecms.com/") 
public class OAuthTokenService_Service extends Service {

    private final static URL OAUTHTOKENSERVICE_WSDL_LOCATION;
    /**
     * Exactly one of this field and the location is non-null, because new URL either returns an
     * object or throws.
     */
    private final static WebServiceException OAUTHTOKENSERVICE_EXCEPTION;
    private final static QName OAUTHTOKENSERVICE_QNAME = new QName("http://service.rest2.cms.jeecms.com/", "OAuthTokenService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            // The parse is wrapped so that a malformed URL cannot fail class initialization; the
            // error is deferred to the constructors that need the default.
            url = new URL("http://203.0.113.10:5555/services/OAuthTokenService?wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        OAUTHTOKENSERVICE_WSDL_LOCATION = url;
        OAUTHTOKENSERVICE_EXCEPTION = e;
    }

    /**
     * The WSDL comes from the built-in location, so this throws the stored WebServiceException if
     * that location failed to parse.
     */
    public OAuthTokenService_Service() {
        super(__getWsdlLocation(), OAUTHTOKENSERVICE_QNAME);
    }

    public OAuthTokenService_Service(WebServiceFeature... features) {
        super(__getWsdlLocation(), OAUTHTOKENSERVICE_QNAME, features);
    }

    /**
     * Constructors given a URL skip __getWsdlLocation, so they still work when the default
     * location is unusable.
     */
    public OAuthTokenService_Service(URL wsdlLocation) {
        super(wsdlLocation, OAUTHTOKENSERVICE_QNAME);
    }

    public OAuthTokenService_Service(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, OAUTHTOKENSERVICE_QNAME, features);
    }

    /**
     * The caller's serviceName replaces the default QName and must name a service in the given
     * WSDL.
     */
    public OAuthTokenService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public OAuthTokenService_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns OAuthTokenService
     */
    @WebEndpoint(name = "OAuthTokenServiceImplPort")
    public OAuthTokenService getOAuthTokenServiceImplPort() {
        // The port QName selects the endpoint inside the loaded WSDL that the returned proxy sends
        // its calls to.
        return super.getPort(new QName("http://service.rest2.cms.jeecms.com/", "OAuthTokenServiceImplPort"), OAuthTokenService.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns OAuthTokenService
     */
    @WebEndpoint(name = "OAuthTokenServiceImplPort")
    public OAuthTokenService getOAuthTokenServiceImplPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://service.rest2.cms.jeecms.com/", "OAuthTokenServiceImplPort"), OAuthTokenService.class, features);
    }

    /**
     * Returns the default WSDL location, or rethrows the error from parsing it.
     */
    private static URL __getWsdlLocation() {
        // Checked first so that the original parse error surfaces instead of a null URL reaching
        // Service.
        if (OAUTHTOKENSERVICE_EXCEPTION != null) {
            throw OAUTHTOKENSERVICE_EXCEPTION;
        }
        return OAUTHTOKENSERVICE_WSDL_LOCATION;
    }

}
