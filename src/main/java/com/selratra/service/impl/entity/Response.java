/*
 * Plain bean of 45 private fields, all String except the Integer rm, each with a getter and a
 * setter and no other logic. It is the element type of Result's arrays list. Because it carries no
 * JAXB annotations, JAXB binds it through its public getter/setter pairs, so each XML child
 * element name comes from the property name; for example, getAab301 and setAab301 map to aab301.
 */
package com.selratra.service.impl.entity;

public class Response {
	/**
	 * Every field starts null, and an element missing from the XML leaves its field null after
	 * unmarshalling.
	 */
	private String kzt;
	private String kh;
	private String yh;
	private String zkjd;
	/**
	 * The only non-String property, so its element text must parse as a whole number.
	 */
	private Integer rm;
	private String aab301;
	private String grbh;
	private String sfzh;
	private String xm;
	private String xb;
	private String csrq;
	private String cgsj;
	private String hkxz;
	private String xzlx;
	private String cbrq;
	private String grcbrq;
	private String cbzt;
	private String dwmc;
	private String dwlx;
	private String jbjg;
	private String grcccbrq;
	private String zhycjfsj;
	private String jfqzsj;
	private String jfjs;
	private String ljjfys;
	private String jfzt;
	private String zsfs;
	private String jfqsrq;
	private String jfnx;
	private String hkszd;
	private String hyzk;
	private String lxr;
	private String lxdh;
	private String lxdz;
	private String yzbm;
	private String dzyx;
	private String hkbh;
	private String dybz;
	private String sczt;
	private String dyzt;
	private String jfdc;
	private String dyje;
	private String zhye;
	private String zdbz;
	private String zklx;
	/**
	 * Renaming a getter or setter renames the bound XML element, because the property name comes
	 * from the accessor pair; both halves must keep matching names.
	 */
	public String getKzt() {
		return kzt;
	}
	public void setKzt(String kzt) {
		this.kzt = kzt;
	}
	public String getKh() {
		return kh;
	}
	public void setKh(String kh) {
		this.kh = kh;
	}
	public String getYh() {
		return yh;
	}
	public void setYh(String yh) {
		this.yh = yh;
	}
	public String getZkjd() {
		return zkjd;
	}
	public void setZkjd(String zkjd) {
		this.zkjd = zkjd;
	}
	public Integer getRm() {
		return rm;
	}
	public void setRm(Integer rm) {
		this.rm = rm;
	}
	public String getAab301() {
		return aab301;
	}
	public void setAab301(String aab301) {
		this.aab301 = aab301;
	}
	public String getGrbh() {
		return grbh;
	}
	public void setGrbh(String grbh) {
		this.grbh = grbh;
	}
	public String getSfzh() {
		return sfzh;
	}
	public void setSfzh(String sfzh) {
		this.sfzh = sfzh;
	}
	public String getXm() {
		return xm;
	}
	public void setXm(String xm) {
		this.xm = xm;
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
	public String getXzlx() {
		return xzlx;
	}
	public void setXzlx(String xzlx) {
		this.xzlx = xzlx;
	}
	public String getCbrq() {
		return cbrq;
	}
	public void setCbrq(String cbrq) {
		this.cbrq = cbrq;
	}
	public String getGrcbrq() {
		return grcbrq;
	}
	public void setGrcbrq(String grcbrq) {
		this.grcbrq = grcbrq;
	}
	public String getCbzt() {
		return cbzt;
	}
	public void setCbzt(String cbzt) {
		this.cbzt = cbzt;
	}
	public String getDwmc() {
		return dwmc;
	}
	public void setDwmc(String dwmc) {
		this.dwmc = dwmc;
	}
	public String getDwlx() {
		return dwlx;
	}
	public void setDwlx(String dwlx) {
		this.dwlx = dwlx;
	}
	public String getJbjg() {
		return jbjg;
	}
	public void setJbjg(String jbjg) {
		this.jbjg = jbjg;
	}
	public String getGrcccbrq() {
		return grcccbrq;
	}
	public void setGrcccbrq(String grcccbrq) {
		this.grcccbrq = grcccbrq;
	}
	public String getZhycjfsj() {
		return zhycjfsj;
	}
	public void setZhycjfsj(String zhycjfsj) {
		this.zhycjfsj = zhycjfsj;
	}
	public String getJfqzsj() {
		return jfqzsj;
	}
	public void setJfqzsj(String jfqzsj) {
		this.jfqzsj = jfqzsj;
	}
	public String getJfjs() {
		return jfjs;
	}
	public void setJfjs(String jfjs) {
		this.jfjs = jfjs;
	}
	public String getLjjfys() {
		return ljjfys;
	}
	public void setLjjfys(String ljjfys) {
		this.ljjfys = ljjfys;
	}
	public String getJfzt() {
		return jfzt;
	}
	public void setJfzt(String jfzt) {
		this.jfzt = jfzt;
	}
	public String getZsfs() {
		return zsfs;
	}
	public void setZsfs(String zsfs) {
		this.zsfs = zsfs;
	}
	public String getJfqsrq() {
		return jfqsrq;
	}
	public void setJfqsrq(String jfqsrq) {
		this.jfqsrq = jfqsrq;
	}
	public String getJfnx() {
		return jfnx;
	}
	public void setJfnx(String jfnx) {
		this.jfnx = jfnx;
	}
	public String getHkszd() {
		return hkszd;
	}
	public void setHkszd(String hkszd) {
		this.hkszd = hkszd;
	}
	public String getHyzk() {
		return hyzk;
	}
	public void setHyzk(String hyzk) {
		this.hyzk = hyzk;
	}
	public String getLxr() {
		return lxr;
	}
	public void setLxr(String lxr) {
		this.lxr = lxr;
	}
	public String getLxdh() {
		return lxdh;
	}
	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}
	public String getLxdz() {
		return lxdz;
	}
	public void setLxdz(String lxdz) {
		this.lxdz = lxdz;
	}
	public String getYzbm() {
		return yzbm;
	}
	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}
	public String getDzyx() {
		return dzyx;
	}
	public void setDzyx(String dzyx) {
		this.dzyx = dzyx;
	}
	public String getHkbh() {
		return hkbh;
	}
	public void setHkbh(String hkbh) {
		this.hkbh = hkbh;
	}
	public String getDybz() {
		return dybz;
	}
	public void setDybz(String dybz) {
		this.dybz = dybz;
	}
	public String getSczt() {
		return sczt;
	}
	public void setSczt(String sczt) {
		this.sczt = sczt;
	}
	public String getDyzt() {
		return dyzt;
	}
	public void setDyzt(String dyzt) {
		this.dyzt = dyzt;
	}
	public String getJfdc() {
		return jfdc;
	}
	public void setJfdc(String jfdc) {
		this.jfdc = jfdc;
	}
	public String getDyje() {
		return dyje;
	}
	public void setDyje(String dyje) {
		this.dyje = dyje;
	}
	public String getZhye() {
		return zhye;
	}
	public void setZhye(String zhye) {
		this.zhye = zhye;
	}
	public String getZdbz() {
		return zdbz;
	}
	public void setZdbz(String zdbz) {
		this.zdbz = zdbz;
	}
	public String getZklx() {
		return zklx;
	}
	public void setZklx(String zklx) {
		this.zklx = zklx;
	}
	
	
}
