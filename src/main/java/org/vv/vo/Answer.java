package org.vv.vo;

import java.io.Serializable;

/**
 * A result of a testing. In a scored testing the id is the score threshold.
 */
public class Answer implements Serializable {
	private String id;
	private String str;

	public Answer(String id, String str) {
		this.id = id;
		this.str = str;
	}

	public String getId() {
		return id;
	}

	public String getStr() {
		return str;
	}
}
