package com.selratra.gzpso.service.restregisteronline;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.selratra.gzpso.service.restregisteronline package. 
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
     * These use the message namespace, not the impl namespace of the service QName. Each local
     * name must equal a wrapper localName on RestRegisterOnlineService.
     */
    private final static QName _RegisterResponse_QNAME = new QName("http://service.rest2.cms.jeecms.com/", "registerResponse");
    private final static QName _RegisterOnlineResponse_QNAME = new QName("http://service.rest2.cms.jeecms.com/", "registerOnlineResponse");
    private final static QName _Register_QNAME = new QName("http://service.rest2.cms.jeecms.com/", "register");
    private final static QName _RegisterOnline_QNAME = new QName("http://service.rest2.cms.jeecms.com/", "registerOnline");
    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.selratra.gzpso.service.restregisteronline
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link RegisterOnlineResponse }
     * 
     */
    public RegisterOnlineResponse createRegisterOnlineResponse() {
        // The no-argument methods build bare instances. The overloads taking a value wrap it in a
        // JAXBElement named by the matching QName above.
        return new RegisterOnlineResponse();
    }

    /**
     * Create an instance of {@link RegisterResponse }
     * 
     */
    public RegisterResponse createRegisterResponse() {
        return new RegisterResponse();
    }

    /**
     * Create an instance of {@link Register }
     * 
     */
    public Register createRegister() {
        return new Register();
    }

    /**
     * Create an instance of {@link RegisterOnline }
     * 
     */
    public RegisterOnline createRegisterOnline() {
        return new RegisterOnline();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RegisterResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://service.rest2.cms.jeecms.com/", name = "registerResponse")
    public JAXBElement<RegisterResponse> createRegisterResponse(RegisterResponse value) {
        // A null scope makes registerResponse a global element that can be marshalled as a
        // top-level message body.
        return new JAXBElement<RegisterResponse>(_RegisterResponse_QNAME, RegisterResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RegisterOnlineResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://service.rest2.cms.jeecms.com/", name = "registerOnlineResponse")
    public JAXBElement<RegisterOnlineResponse> createRegisterOnlineResponse(RegisterOnlineResponse value) {
        return new JAXBElement<RegisterOnlineResponse>(_RegisterOnlineResponse_QNAME, RegisterOnlineResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Register }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://service.rest2.cms.jeecms.com/", name = "register")
    public JAXBElement<Register> createRegister(Register value) {
        // register and registerOnline have identical shape. Keep each QName paired with its own
        // class, since swapping them would marshal one request as the other.
        return new JAXBElement<Register>(_Register_QNAME, Register.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RegisterOnline }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://service.rest2.cms.jeecms.com/", name = "registerOnline")
    public JAXBElement<RegisterOnline> createRegisterOnline(RegisterOnline value) {
        return new JAXBElement<RegisterOnline>(_RegisterOnline_QNAME, RegisterOnline.class, null, value);
    }

}
