/*
 * Holds one page of a product history query: a numeric result code, total and returned record
 * counts kept as strings, and a list of entries in the inner ModelContent type. Instances are
 * plain beans filled through setters and read through getters, and no method checks or converts
 * any value. Every string field starts as an empty string rather than null, while content stays
 * null until setContent is called.
 */
package com.WK.model;

import java.io.Serializable;
import java.util.List;

public class ModelProductHistoryList implements Serializable {
 
	 private static final long serialVersionUID = 1L;
	 
	    /**
	     * Stored as a plain int with no range check, so a value outside the listed codes passes
	     * through unchanged; an instance never given a result reads 0, the success code.
	     */
	    private int result;// 查询结果 0-成功 1-会话超时 2-未知异常
	    /**
	     * Counts are kept as strings, so a caller needing arithmetic must parse them, and
	     * Integer.parseInt on the empty default throws NumberFormatException.
	     */
	    private String total_counts="";// 符合条件的总记录数
	    private String result_counts="";// 返回的记录条数 用于[下拉加载更多数据]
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
		 * A non-static inner class, so each entry holds a reference to an enclosing list object,
		 * can only be created through one, and serializing an entry writes that enclosing object
		 * too.
		 */
		public class ModelContent implements Serializable{
			private static final long serialVersionUID = 1L;
			private String producthistory_id="";// 商品代理编号
			private String product_id="";// 商品编号
			private String title="";// 商品标题
			/**
			 * The price is the raw string as received; nothing here divides or parses it, so any
			 * conversion is left to whoever reads it.
			 */
			private String price="";// 商品价格，用笔分的单价，除 100 为实际单价
			private String shelftimestart="";// 上架日期
			private String shelftimeend="";// 下架日期
			private String mainimage="";// 商品主图片
			private String orderurl="";// 下单链接
			private String favcount="";// 收藏数
			private String salescount="";// 销售数
			private String request_time="";//排序时间（创建时间）
			public String getProducthistory_id() {
				return producthistory_id;
			}
			public void setProducthistory_id(String producthistory_id) {
				this.producthistory_id = producthistory_id;
			}
			public String getProduct_id() {
				return product_id;
			}
			public void setProduct_id(String product_id) {
				this.product_id = product_id;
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
			public String getFavcount() {
				return favcount;
			}
			public void setFavcount(String favcount) {
				this.favcount = favcount;
			}
			public String getSalescount() {
				return salescount;
			}
			public void setSalescount(String salescount) {
				this.salescount = salescount;
			}
			public String getRequest_time() {
				return request_time;
			}
			public void setRequest_time(String request_time) {
				this.request_time = request_time;
			}
			

		}
}
