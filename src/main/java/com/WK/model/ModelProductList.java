/*
 * Holds one page of a product list query: a result code, total and returned record counts as
 * strings, and a list of product entries in the inner ModelContent type. Each getter and setter
 * only reads or replaces a field, so the class does no validation, parsing or copying. Text fields
 * default to empty strings, while content and the mainimages array stay null until set.
 */
package com.WK.model;

import java.io.Serializable;
import java.util.List;

public class ModelProductList implements Serializable {
 
	 private static final long serialVersionUID = 1L;
	 
	    /**
	     * Plain int with no range check; an instance never given a value reads 0, the success
	     * code.
	     */
	    private int result;// 查询结果 0-成功 1-会话超时 2-未知异常
	    private String total_counts="";// 符合条件的总记录数
	    private String result_counts="";// 返回的记录条数 用于[下拉加载更多数据]
	    /**
	     * Null until setContent runs; getContent then returns that same list reference, so changes
	     * made through it show in this object.
	     */
	    private List<ModelContent> content;
	    
		public int getResult() {
			return result;
		}
		public void setResult(int result) {
			this.result = result;
		}
		public String getTotal_counts() {
			return total_counts;
		}
		public void setTotal_counts(String total_counts) {
			this.total_counts = total_counts;
		}
		public String getResult_counts() {
			return result_counts;
		}
		public void setResult_counts(String result_counts) {
			this.result_counts = result_counts;
		}
		public List<ModelContent> getContent() {
			return content;
		}
		public void setContent(List<ModelContent> content) {
			this.content = content;
		}
		
		/**
		 * Non-static inner class: each product holds a reference to an enclosing list object, and
		 * serializing a product writes that object as well.
		 */
		public class ModelContent implements Serializable{
			private static final long serialVersionUID = 1L;
			  private String id="" ;// 商品编号
		      private String title="" ;// 商品标题
		      /**
		       * Kept as the raw string; no method here parses it, so any arithmetic belongs to the
		       * reader.
		       */
		      private String price="" ;// 商品价格，用笔分的单价，除 100 为实际单价
		      private String shelftimestart="" ;// 上架日期
		      private String shelftimeend="" ;// 下架日期
		      private String mainimage="" ;// 商品主图片
		      private String orderurl="" ;// 下单链接
		      /**
		       * Stored as text with no check that it falls in the commented range.
		       */
		      private String discount="" ;// 商品折扣，1 - 10；“9”代表 9 折，“5”代表 5 折
		      private String description="" ;// 商品描述
		      private String referees="";//代言人数
		      private String currprice="";//当前代言金额
		      private String shipfee="";//运费
		      private String salescount="";
			  /**
			   * Unlike mainimage, this array has no default and stays null until setMainimages;
			   * the getter returns the same array, not a copy.
			   */
			  private String[] mainimages;// 商品主图片
			
			public String[] getMainimages() {
				return mainimages;
			}
			public void setMainimages(String[] mainimages) {
				this.mainimages = mainimages;
			}
			public String getSalescount() {
				return salescount;
			}
			public void setSalescount(String salescount) {
				this.salescount = salescount;
			}
			public String getReferees() {
				return referees;
			}
			public void setReferees(String referees) {
				this.referees = referees;
			}
			public String getCurrprice() {
				return currprice;
			}
			public void setCurrprice(String currprice) {
				this.currprice = currprice;
			}
			public String getShipfee() {
				return shipfee;
			}
			public void setShipfee(String shipfee) {
				this.shipfee = shipfee;
			}
			
			public String getDescription() {
				return description;
			}
			public void setDescription(String description) {
				this.description = description;
			}
			public String getDiscount() {
				return discount;
			}
			public void setDiscount(String discount) {
				this.discount = discount;
			}
			public String getId() {
				return id;
			}
			public void setId(String id) {
				this.id = id;
			}
			public String getTitle() {
				return title;
			}
			public void setTitle(String title) {
				this.title = title;
			}
			public String getPrice() {
				return price;
			}
			public void setPrice(String price) {
				this.price = price;
			}
			public String getShelftimestart() {
				return shelftimestart;
			}
			public void setShelftimestart(String shelftimestart) {
				this.shelftimestart = shelftimestart;
			}
			public String getShelftimeend() {
				return shelftimeend;
			}
			public void setShelftimeend(String shelftimeend) {
				this.shelftimeend = shelftimeend;
			}
			public String getMainimage() {
				return mainimage;
			}
			public void setMainimage(String mainimage) {
				this.mainimage = mainimage;
			}
			public String getOrderurl() {
				return orderurl;
			}
			public void setOrderurl(String orderurl) {
				this.orderurl = orderurl;
			}
		}
}
