/*
 * Carries one testing between screens, serialized whole as the "testing" intent extra. Setters
 * fill the header fields, and the questions and results go into the live, initially empty lists
 * that their getters return.
 */
package org.vv.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One testing of a catalog: its questions and its answers. The id is its position in the
 * catalog's file.
 */
public class Testing implements Serializable {
	/**
	 * The catalog number as text, such as "0"; DataLoaderTest compares it with "" + k.
	 */
	private String catelogId;
	/**
	 * The index within the catalog's getAll list, so getAll(catelogId).get(id) yields the same
	 * testing.
	 */
	private int id;
	private String logo;
	private String title;
	private String desc;
	private String type;
	private List<OptionGroup> optionGroups = new ArrayList<OptionGroup>();
	private List<Answer> answers = new ArrayList<Answer>();

	public String getCatelogId() {
		return catelogId;
	}

	public void setCatelogId(String catelogId) {
		this.catelogId = catelogId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<OptionGroup> getOptionGroups() {
		return optionGroups;
	}

	public List<Answer> getAnswers() {
		return answers;
	}
}
