/*
 * JAXB-bound root element named result, holding a code, a message, two counts and a list of
 * Response records. With FIELD access, JAXB reads and writes the annotated fields themselves,
 * while the getters and setters serve Java callers.
 */
package com.selratra.service.impl.entity;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "result")
public class Result implements Serializable {

  /**
   * A fixed value keeps Java serialization from depending on the default id computed from the
   * class shape.
   */
  private static final long serialVersionUID = 495920074891809502L;
  @XmlElement
  private Integer code;
  @XmlElement
  private String message;
  @XmlElement
  private Integer rscount;
  @XmlElement
  private Integer recordcount;
  /**
   * Wraps the list in an rs element containing one array element per Response.
   */
  @XmlElementWrapper(name = "rs")
  @XmlElement(name = "array") 
  private List<Response> arrays;
  public Integer getCode() {
		return code;
	}
	public void setCode(Integer code) {
		this.code = code;
	}
	public String getMessage() {
		return message;
	}	
	public void setMessage(String message) {
		this.message = message;
	}
	public Integer getRscount() {
		return rscount;
	}
	public void setRscount(Integer rscount) {
		this.rscount = rscount;
	}
	
	public Integer getRecordcount() {
		return recordcount;
	}
	public void setRecordcount(Integer recordcount) {
		this.recordcount = recordcount;
	}
	/**
	 * The mapping lives on the field; marking the getter transient keeps JAXB from seeing a second
	 * property named arrays.
	 */
	@XmlTransient 
	public List<Response> getArrays() {
		return arrays;
	}
	public void setArrays(List<Response> arrays) {
		this.arrays = arrays;
	}
	
  
}
