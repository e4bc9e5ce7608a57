/*
 * Serializable bean of personal record strings plus a list of cbxx entries; every date is kept as
 * an unparsed string, and all access goes through plain getters and setters.
 */
package com.selratra.service.impl.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 人社个人基本信息（个人编号、姓名、身份证号、性别、出生日期、参工时间、户口性质、单位名称）及参保信息
 */
public class RsJbxx implements Serializable {

	/**
	 * Fixed so that the serialized form stays compatible across recompiles as long as the fields
	 * are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private String grbh;
	private String xm;
	private String sfzh;
	private String xb;
	private String csrq;
	private String cgsj;
	private String hkxz;
	private String dwmc;
	/**
	 * The eight-argument constructor does not set this field, so it stays null until setCbxx is
	 * called.
	 */
	private List<Response> cbxx;

	/**
	 * Lets bean mappers create an empty instance and then fill it through the setters.
	 */
	public RsJbxx() {
	}

	/**
	 * Arguments map one to one, in order, onto the eight string fields; because every parameter is
	 * a String, swapping two arguments still compiles, so callers must keep this exact order.
	 */
	public RsJbxx(String grbh, String xm, String sfzh, String xb, String csrq, String cgsj, String hkxz, String dwmc) {
		this.grbh = grbh;
		this.xm = xm;
		this.sfzh = sfzh;
		this.xb = xb;
		this.csrq = csrq;
		this.cgsj = cgsj;
		this.hkxz = hkxz;
		this.dwmc = dwmc;
	}

	public String getGrbh() {
		return grbh;
	}

	public void setGrbh(String grbh) {
		this.grbh = grbh;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getSfzh() {
		return sfzh;
	}

	public void setSfzh(String sfzh) {
		this.sfzh = sfzh;
	}

	public String getXb() {
		return xb;
	}

	public void setXb(String xb) {
		this.xb = xb;
	}

	public String getCsrq() {
		return csrq;
	}

	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}

	public String getCgsj() {
		return cgsj;
	}

	public void setCgsj(String cgsj) {
		this.cgsj = cgsj;
	}

	public String getHkxz() {
		return hkxz;
	}

	public void setHkxz(String hkxz) {
		this.hkxz = hkxz;
	}

	public String getDwmc() {
		return dwmc;
	}

	public void setDwmc(String dwmc) {
		this.dwmc = dwmc;
	}

	public List<Response> getCbxx() {
		return cbxx;
	}

	public void setCbxx(List<Response> cbxx) {
		this.cbxx = cbxx;
	}
}
