/*
 * Holds one question, its options in display order, and a flag for the question that ends the
 * testing; it is Serializable so it can travel inside a Testing.
 */
package org.vv.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One question with its options; last marks the question that ends the testing.
 */
public class OptionGroup implements Serializable {
	private String id;
	private String question;
	private boolean last;
	/**
	 * There is no setter: callers fill the live list that getOptions returns.
	 */
	private List<Option> options = new ArrayList<Option>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public boolean isLast() {
		return last;
	}

	public void setLast(boolean last) {
		this.last = last;
	}

	public List<Option> getOptions() {
		return options;
	}
}
