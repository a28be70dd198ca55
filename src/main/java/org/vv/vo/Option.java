package org.vv.vo;

import java.io.Serializable;

/**
 * A choice of a question. nextId names the next question or answer, or holds the points of a
 * scored testing.
 */
public class Option implements Serializable {
	private String str;
	private String nextId;

	public Option(String str, String nextId) {
		this.str = str;
		this.nextId = nextId;
	}

	public String getStr() {
		return str;
	}

	public String getNextId() {
		return nextId;
	}
}
