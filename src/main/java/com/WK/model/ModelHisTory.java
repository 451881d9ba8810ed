/*
 * Serializable record of six Integer lists, named like ModelFenLei's tag groups, plus a product id
 * string. Every list starts as an empty ArrayList and the id starts as an empty string. A new
 * record can therefore be appended to and read without null checks.
 */
package com.WK.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModelHisTory implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Getters return the live lists, so callers can add values in place; setters replace a list
	 * outright and store null if given null.
	 */
	private List<Integer> hotsearch = new ArrayList<Integer>();
	private List<Integer> pricetag = new ArrayList<Integer>();
	private List<Integer> agetag = new ArrayList<Integer>();
	private List<Integer> gendertag = new ArrayList<Integer>();
	private List<Integer> typetag = new ArrayList<Integer>();
	private List<Integer> brandtag = new ArrayList<Integer>();
	private String productid="";
	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public List<Integer> getHotsearch() {
		return hotsearch;
	}

	public void setHotsearch(List<Integer> hotsearch) {
		this.hotsearch = hotsearch;
	}

	public List<Integer> getPricetag() {
		return pricetag;
	}

	public void setPricetag(List<Integer> pricetag) {
		this.pricetag = pricetag;
	}

	public List<Integer> getAgetag() {
		return agetag;
	}

	public void setAgetag(List<Integer> agetag) {
		this.agetag = agetag;
	}

	public List<Integer> getGendertag() {
		return gendertag;
	}

	public void setGendertag(List<Integer> gendertag) {
		this.gendertag = gendertag;
	}

	public List<Integer> getTypetag() {
		return typetag;
	}

	public void setTypetag(List<Integer> typetag) {
		this.typetag = typetag;
	}

	public List<Integer> getBrandtag() {
		return brandtag;
	}

	public void setBrandtag(List<Integer> brandtag) {
		this.brandtag = brandtag;
	}
}
