/*
 * A response bean holding five integer lists, one per category. This class gives each list a
 * getter but no setter, and each list stays null until it is assigned.
 */
package com.other.love.bean;

import java.util.List;

public class ImportantQuestionBean extends BaseResp {
	private List<Integer> personality;
	private List<Integer> interaction;
	private List<Integer> life1;
	private List<Integer> life2;
	private List<Integer> background;

	public List<Integer> getPersonality() {
		return personality;
	}

	public List<Integer> getInteraction() {
		return interaction;
	}

	public List<Integer> getLife1() {
		return life1;
	}

	public List<Integer> getLife2() {
		return life2;
	}

	public List<Integer> getBackground() {
		return background;
	}

}
