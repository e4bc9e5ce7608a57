/**
 * Sets the default XML namespace for the JAXB-bound classes in this package.
 */
@XmlSchema(namespace = "http://service.rest2.cms.jeecms.com/")
package com.selratra.gzpso.service.oauthtoken;

import javax.xml.bind.annotation.XmlSchema;
