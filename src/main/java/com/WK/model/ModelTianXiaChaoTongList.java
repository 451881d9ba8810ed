/*
 * Holds one page of items returned by a query: a result code, total and returned counts as
 * strings, and a list of items in the inner ModelContent type. Each item keeps its ids, times and
 * counts as strings with empty defaults, so none of them is null unless a setter stores null. The
 * accessors only read or replace fields, and content stays null until setContent runs.
 */
package com.WK.model;

import java.io.Serializable;
import java.util.List;

public class ModelTianXiaChaoTongList implements Serializable {
 
	 private static final long serialVersionUID = 1L;
	 
	    /**
	     * An instance never given a result reads 0, the success code.
	     */
	    private int result;// 查询结果 0-成功 1-会话超时 2-未知异常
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
		 * Non-static inner class, so each item refers to and serializes its enclosing list object.
		 */
		public class ModelContent implements Serializable{
			private static final long serialVersionUID = 1L;
			private String id="";// 资讯编号
			private String remark="";// 短标题
			/**
			 * Two separate time strings are kept; the class does not compare, parse or format
			 * either one.
			 */
			private String infotime="";// 显示时间
			private String posttime="";// 发表时间
			/**
			 * Counts are strings; parsing the empty default as a number throws
			 * NumberFormatException.
			 */
			private String praisecount="";// 点赞数
			private String replycount="";// 回复数
			private String sender="";// 发送人，即上传资讯的后台人员
			private String user_headicon="";//头像
			
			public String getUser_headicon() {
				return user_headicon;
			}
			public void setUser_headicon(String user_headicon) {
				this.user_headicon = user_headicon;
			}
			public String getSender() {
				return sender;
			}
			public void setSender(String sender) {
				this.sender = sender;
			}
			public String getId() {
				return id;
			}
			public void setId(String id) {
				this.id = id;
			}
			public String getRemark() {
				return remark;
			}
			public void setRemark(String remark) {
				this.remark = remark;
			}
			public String getInfotime() {
				return infotime;
			}
			public void setInfotime(String infotime) {
				this.infotime = infotime;
			}
			public String getPosttime() {
				return posttime;
			}
			public void setPosttime(String posttime) {
				this.posttime = posttime;
			}
			public String getPraisecount() {
				return praisecount;
			}
			public void setPraisecount(String praisecount) {
				this.praisecount = praisecount;
			}
			public String getReplycount() {
				return replycount;
			}
			public void setReplycount(String replycount) {
				this.replycount = replycount;
			}
			
		}
}
