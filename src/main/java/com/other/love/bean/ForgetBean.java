/*
 * A response bean that adds one field, invalidemail, readable only through its getter.
 */
package com.other.love.bean;

public class ForgetBean extends BaseResp {
	private String invalidemail;

	public String getInvalidemail() {
		return invalidemail;
	}
}
