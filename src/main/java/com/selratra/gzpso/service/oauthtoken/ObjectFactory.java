package com.selratra.gzpso.service.oauthtoken;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.selratra.gzpso.service.oauthtoken package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Local names are case-sensitive and mixed: GetToken and GetTokenResponse are capitalised,
     * while login and logout are not. Each must equal the wrapper localName declared on
     * OAuthTokenService.
     */
    private final static QName _GetTokenResponse_QNAME = new QName("http://service.rest2.cms.jeecms.com/", "GetTokenResponse");
    private final static QName _LogoutResponse_QNAME = new QName("http://service.rest2.cms.jeecms.com/", "logoutResponse");
    private final static QName _LoginResponse_QNAME = new QName("http://service.rest2.cms.jeecms.com/", "loginResponse");
    private final static QName _Logout_QNAME = new QName("http://service.rest2.cms.jeecms.com/", "logout");
    private final static QName _GetToken_QNAME = new QName("http://service.rest2.cms.jeecms.com/", "GetToken");
    private final static QName _Login_QNAME = new QName("http://service.rest2.cms.jeecms.com/", "login");
    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.selratra.gzpso.service.oauthtoken
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Logout }
     * 
     */
    public Logout createLogout() {
        // The no-argument create methods build bare instances. The overloads taking a value wrap
        // it in a JAXBElement named by the matching QName above.
        return new Logout();
    }

    /**
     * Create an instance of {@link LogoutResponse }
     * 
     */
    public LogoutResponse createLogoutResponse() {
        return new LogoutResponse();
    }

    /**
     * Create an instance of {@link LoginResponse }
     * 
     */
    public LoginResponse createLoginResponse() {
        return new LoginResponse();
    }

    /**
     * Create an instance of {@link GetTokenResponse }
     * 
     */
    public GetTokenResponse createGetTokenResponse() {
        return new GetTokenResponse();
    }

    /**
     * Create an instance of {@link Login }
     * 
     */
    public Login createLogin() {
        return new Login();
    }

    /**
     * Create an instance of {@link GetToken }
     * 
     */
    public GetToken createGetToken() {
        return new GetToken();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetTokenResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://service.rest2.cms.jeecms.com/", name = "GetTokenResponse")
    public JAXBElement<GetTokenResponse> createGetTokenResponse(GetTokenResponse value) {
        // A null scope declares a global element, so this wrapper is used when the object is
        // marshalled as a top-level GetTokenResponse element rather than nested in another type.
        return new JAXBElement<GetTokenResponse>(_GetTokenResponse_QNAME, GetTokenResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link LogoutResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://service.rest2.cms.jeecms.com/", name = "logoutResponse")
    public JAXBElement<LogoutResponse> createLogoutResponse(LogoutResponse value) {
        return new JAXBElement<LogoutResponse>(_LogoutResponse_QNAME, LogoutResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link LoginResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://service.rest2.cms.jeecms.com/", name = "loginResponse")
    public JAXBElement<LoginResponse> createLoginResponse(LoginResponse value) {
        return new JAXBElement<LoginResponse>(_LoginResponse_QNAME, LoginResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Logout }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://service.rest2.cms.jeecms.com/", name = "logout")
    public JAXBElement<Logout> createLogout(Logout value) {
        // The lowercase name logout must stay equal to the RequestWrapper localName on
        // OAuthTokenService.logout, or the request and this class no longer correspond.
        return new JAXBElement<Logout>(_Logout_QNAME, Logout.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetToken }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://service.rest2.cms.jeecms.com/", name = "GetToken")
    public JAXBElement<GetToken> createGetToken(GetToken value) {
        // Only GetToken and its response have an uppercase element name here, matching the
        // operationName declared on OAuthTokenService.getToken.
        return new JAXBElement<GetToken>(_GetToken_QNAME, GetToken.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Login }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://service.rest2.cms.jeecms.com/", name = "login")
    public JAXBElement<Login> createLogin(Login value) {
        return new JAXBElement<Login>(_Login_QNAME, Login.class, null, value);
    }

}
