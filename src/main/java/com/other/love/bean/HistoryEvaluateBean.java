/*
 * A response bean carrying a list of remark entries.
 */
package com.other.love.bean;

import java.io.Serializable;
import java.util.List;

public class HistoryEvaluateBean extends BaseResp {

	private List<Entity> remarks;

	public List<Entity> getRemarks() {
		return remarks;
	}

	/**
	 * Serializable, so a single entry can be passed as a serialized object. Its four fields,
	 * including date and islive, are kept as raw strings and never parsed here.
	 */
	public static class Entity implements Serializable {

		private String person;
		private String islive;
		private String date;
		private String text;

		/**
		 * @return the person
		 */
		public String getPerson() {
			return person;
		}

		/**
		 * @return the islive
		 */
		public String getIslive() {
			return islive;
		}

		/**
		 * @return the date
		 */
		public String getDate() {
			return date;
		}

		/**
		 * @return the text
		 */
		public String getText() {
			return text;
		}

	}
}
