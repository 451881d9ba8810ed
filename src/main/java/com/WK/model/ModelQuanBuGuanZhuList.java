/*
 * Holds one page of a user list query: a result code, total and returned counts as strings, and a
 * list of user entries in the inner ModelContent type. The accessors only read or replace fields;
 * string fields default to empty strings and content stays null until set.
 */
package com.WK.model;

import java.io.Serializable;
import java.util.List;

public class ModelQuanBuGuanZhuList implements Serializable {
 
	 private static final long serialVersionUID = 1L;
	 
	    /**
	     * An instance never given a result reads 0, the success code, since the int has no other
	     * default.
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
		 * Non-static inner class, so each entry refers to an enclosing list object, which is
		 * written too when the entry is serialized.
		 */
		public class ModelContent implements Serializable{
			private static final long serialVersionUID = 1L;
		
		    private String focuson_id="";//用户编号
		    private String loginname="";//登录名称
		    private String email="";//绑定 email
		    private String nickname="";//昵称
		    /**
		     * Kept as a string; the empty default must be handled before parsing it as a number.
		     */
		    private String focusoncount="";//关注数
			
			public String getFocuson_id() {
				return focuson_id;
			}
			public void setFocuson_id(String focuson_id) {
				this.focuson_id = focuson_id;
			}
			public String getLoginname() {
				return loginname;
			}
			public void setLoginname(String loginname) {
				this.loginname = loginname;
			}
			public String getEmail() {
				return email;
			}
			public void setEmail(String email) {
				this.email = email;
			}
			public String getNickname() {
				return nickname;
			}
			public void setNickname(String nickname) {
				this.nickname = nickname;
			}
			public String getFocusoncount() {
				return focusoncount;
			}
			public void setFocusoncount(String focusoncount) {
				this.focusoncount = focusoncount;
			}
		}
}
