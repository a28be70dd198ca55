/*
 * Reads quiz data from XML resources on the classpath under org/vv/data/, one file per catalog id,
 * and turns testing elements into Testing objects. Every loading method parses its file again on
 * each call and repeats the same mapping: title, logo and type attributes, the first desc text,
 * each optionGroup with its o options, and every answer. A Testing's id is the zero-based position
 * of its testing element in the file, so ids from getAll or getPage can be passed back to
 * getFavorite. getHots relies on randomCommon to pick distinct positions.
 */
package org.vv.data;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.vv.vo.Answer;
import org.vv.vo.Option;
import org.vv.vo.OptionGroup;
import org.vv.vo.Testing;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DataLoader {
	public DataLoader(){
		
	}
	/**
	 * Builds one Testing per entry of idArray, in array order, each entry being a testing position
	 * in catelogId's file. A null idArray returns an empty list without reading any file, and
	 * every id must be below the file's testing count, since item returns null past the end and
	 * reading its attributes then throws.
	 */
	public ArrayList<Testing> getFavorite(String catelogId,int[] idArray){
		ArrayList<Testing> list = new ArrayList<Testing>();
		
		if(idArray!= null){
		Document doc = null;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(this.getClass().getClassLoader().getResourceAsStream("org/vv/data/"+catelogId+".xml"));
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		// If one of the caught exceptions occurred, doc is still null and this call throws
		// NullPointerException.
		Element element = doc.getDocumentElement();
		for(int k = 0 ;k< idArray.length;k++){
		Testing vo = new Testing();//题目
		vo.setCatelogId(catelogId);
		vo.setId(idArray[k]);
		
		// getElementsByTagName walks all descendants in document order, so the index counts every
		// testing element under the root, nested ones included.
		Element test= (Element)element.getElementsByTagName("testing").item(idArray[k]);
		vo.setLogo(test.getAttribute("logo"));
		vo.setTitle(test.getAttribute("title"));
		// Each testing must contain at least one desc element; only the first one's text is used.
		vo.setDesc(test.getElementsByTagName("desc").item(0).getTextContent());
	    vo.setType(test.getAttribute("type"));
		NodeList optionList = test.getElementsByTagName("optionGroup");
		int groupCount = optionList.getLength();
		for (int j = 0; j < groupCount; j++) {//所有的题目选项
			Element ele = (Element) optionList.item(j);
			OptionGroup oGroup = new OptionGroup();
			oGroup.setId(ele.getAttribute("id"));
			// getAttribute returns an empty string when last is absent, and parseInt then throws
			// NumberFormatException; only the value 1 marks the group as last, so "0" or "2" both
			// give false.
			oGroup.setLast(Integer.parseInt(ele.getAttribute("last")) == 1 ? true : false);
			oGroup.setQuestion(ele.getAttribute("q"));		
			NodeList xuanxiang = ele.getElementsByTagName("o");
			int count = xuanxiang.getLength();
			for (int i = 0; i < count; i++) {
				// ele is reused for each option; the group element is no longer needed once its
				// attributes and option list have been read.
				ele = (Element) xuanxiang.item(i);
				Option op = new Option(ele.getAttribute("str"),
						ele.getAttribute("nid"));
				oGroup.getOptions().add(op);
			}
    		vo.getOptionGroups().add(oGroup);
		}
		
		// Answers are searched from the testing element, so answer elements anywhere inside it are
		// collected, including any placed within an optionGroup.
		NodeList answerList = test.getElementsByTagName("answer");
		int answerCount = answerList.getLength();
		for (int j = 0; j < answerCount; j++) {//所有的答案
			Element ele = (Element) answerList.item(j);
			
			Answer ao = new Answer(ele.getAttribute("id"),ele.getAttribute("str"));
			vo.getAnswers().add(ao);
		}
	    list.add(vo);
		}
		}
		return list;
	}
	/**
	 * Picks one testing from each of the eleven files 0.xml to 10.xml, so the result has 11
	 * entries in file order, with the file number as catalog id.
	 */
	public ArrayList<Testing> getRandomShow(){
		ArrayList<Testing> list = new ArrayList<Testing>();
		for(int k = 0;k< 11;k++){
		// nextInt(20) gives a position from 0 to 19, so each of the eleven files must hold at
		// least 20 testing elements.
		int xuhao = new Random().nextInt(20);
		Document doc = null;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(this.getClass().getClassLoader().getResourceAsStream("org/vv/data/"+k+".xml"));
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		Element element = doc.getDocumentElement();
		Testing vo = new Testing();//题目
		vo.setCatelogId(String.valueOf(k));
		vo.setId(xuhao);
		
		Element test= (Element)element.getElementsByTagName("testing").item(xuhao);
		vo.setLogo(test.getAttribute("logo"));
		vo.setTitle(test.getAttribute("title"));
		vo.setDesc(test.getElementsByTagName("desc").item(0).getTextContent());
	    vo.setType(test.getAttribute("type"));
		NodeList optionList = test.getElementsByTagName("optionGroup");
		int groupCount = optionList.getLength();
		for (int j = 0; j < groupCount; j++) {//所有的题目选项
			Element ele = (Element) optionList.item(j);
			OptionGroup oGroup = new OptionGroup();
			oGroup.setId(ele.getAttribute("id"));
			oGroup.setLast(Integer.parseInt(ele.getAttribute("last")) == 1 ? true : false);
			oGroup.setQuestion(ele.getAttribute("q"));		
			NodeList xuanxiang = ele.getElementsByTagName("o");
			int count = xuanxiang.getLength();
			for (int i = 0; i < count; i++) {
				ele = (Element) xuanxiang.item(i);
				Option op = new Option(ele.getAttribute("str"),
						ele.getAttribute("nid"));
				oGroup.getOptions().add(op);
			}
			vo.getOptionGroups().add(oGroup);
		}
		
		NodeList answerList = test.getElementsByTagName("answer");
		int answerCount = answerList.getLength();
		for (int j = 0; j < answerCount; j++) {//所有的答案
			Element ele = (Element) answerList.item(j);
			
			Answer ao = new Answer(ele.getAttribute("id"),ele.getAttribute("str"));
			vo.getAnswers().add(ao);
		}
    list.add(vo);

		}
		return list;
	}
	/**
	 * Returns n distinct ints from min to max inclusive by rejection sampling: a draw is kept only
	 * if it is not already among the first count results. For example, min 0, max 4, n 3 might
	 * give {3, 0, 4}, while n 6 returns null. n 0 gives an empty array, and a negative n passes
	 * the guard and fails at the array allocation.
	 */
	public  int[] randomCommon(int min, int max, int n){  
	    int[] result = null;  
	    if (n > (max - min + 1) || max < min) {  
	        return result;  
	    }
	    result = new int[n];  
	    int count = 0;  
	    while (count < n) {  
	        // Math.random() is in [0, 1); times a range size of 5 that is below 5, and the cast
	        // truncates it to 0 to 4 before min is added.
	        int num = (int) (Math.random() * (max - min + 1)) + min;  
	        boolean flag = true;  
	        for (int j = 0; j < count; j++) {  
	            if (num == result[j]) {  
	                flag = false;  
	                break;  
	            }  
	        }  
	        if (flag) {  
	            result[count] = num;  
	            count++;  
	        }  
	    }  
	    return result;

	}
	/**
	 * For each of the eleven files, draws count distinct positions and loads those testings, so
	 * count 2 yields 22 entries grouped by file. A file with fewer than count testing elements
	 * makes randomCommon return null, and xuhao.length then throws NullPointerException.
	 */
	public ArrayList<Testing> getHots(int count){
		ArrayList<Testing> list = new ArrayList<Testing>();
		for(int k = 0; k < 11; k++){
		Document doc = null;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(this.getClass().getClassLoader().getResourceAsStream("org/vv/data/"+k+".xml"));
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		
		Element root = doc.getDocumentElement();
		// The range 0 to length-1 covers exactly the valid item indexes of the testing list.
		int xuhao[] =randomCommon(0,root.getElementsByTagName("testing").getLength()-1,count);
		for(int i = 0;i< xuhao.length;i++){
		Element test= (Element)root.getElementsByTagName("testing").item(xuhao[i]);
		Testing testing = new Testing();//题目
		testing.setCatelogId(String.valueOf(k));
		testing.setId(xuhao[i]);
		testing.setLogo(test.getAttribute("logo"));
		testing.setTitle(test.getAttribute("title"));
		testing.setDesc(test.getElementsByTagName("desc").item(0).getTextContent());
		testing.setType(test.getAttribute("type"));
		NodeList optionList = test.getElementsByTagName("optionGroup");
		int groupCount = optionList.getLength();
		for (int j = 0; j < groupCount; j++) {//所有的题目选项
			Element ele = (Element) optionList.item(j);
			OptionGroup oGroup = new OptionGroup();
			oGroup.setId(ele.getAttribute("id"));
			oGroup.setLast(Integer.parseInt(ele.getAttribute("last")) == 1 ? true : false);
			oGroup.setQuestion(ele.getAttribute("q"));		
			NodeList xuanxiang = ele.getElementsByTagName("o");
			int optioncount = xuanxiang.getLength();
			// The counter is i1 because i is already the loop variable over the chosen positions.
			for (int i1 = 0; i1 < optioncount; i1++) {
				ele = (Element) xuanxiang.item(i1);
				Option op = new Option(ele.getAttribute("str"),
						ele.getAttribute("nid"));
				oGroup.getOptions().add(op);
			}
			testing.getOptionGroups().add(oGroup);
		}
		
		NodeList answerList = test.getElementsByTagName("answer");
		int answerCount = answerList.getLength();
		for (int j = 0; j < answerCount; j++) {//所有的答案
			Element ele = (Element) answerList.item(j);
			
			Answer ao = new Answer(ele.getAttribute("id"),ele.getAttribute("str"));
			testing.getAnswers().add(ao);
		}
    list.add(testing);
		}
		}
		return list;
	}
	/**
	 * Loads every testing in catelogId's file, and the loop index becomes the id, so ids run from
	 * 0 to count-1.
	 */
	public ArrayList<Testing> getAll(String catelogId){
		ArrayList<Testing> list = new ArrayList<Testing>();
		Document doc = null;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(this.getClass().getClassLoader().getResourceAsStream("org/vv/data/"+catelogId+".xml"));
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		Element element = doc.getDocumentElement();
		NodeList list_ = element.getElementsByTagName("testing");
		int testingCount = list_.getLength();
		for(int k = 0 ;k< testingCount;k++){
		Testing vo = new Testing();//题目
		vo.setId(k);
		vo.setCatelogId(catelogId);
		Element test= (Element)list_.item(k);
		vo.setLogo(test.getAttribute("logo"));
		vo.setTitle(test.getAttribute("title"));
		vo.setDesc(test.getElementsByTagName("desc").item(0).getTextContent());
	    vo.setType(test.getAttribute("type"));
		NodeList optionList = test.getElementsByTagName("optionGroup");
		int groupCount = optionList.getLength();
		for (int j = 0; j < groupCount; j++) {//所有的题目选项
			Element ele = (Element) optionList.item(j);
			OptionGroup oGroup = new OptionGroup();
			oGroup.setId(ele.getAttribute("id"));
			oGroup.setLast(Integer.parseInt(ele.getAttribute("last")) == 1 ? true : false);
			oGroup.setQuestion(ele.getAttribute("q"));		
			NodeList xuanxiang = ele.getElementsByTagName("o");
			int count = xuanxiang.getLength();
			for (int i = 0; i < count; i++) {
				ele = (Element) xuanxiang.item(i);
				Option op = new Option(ele.getAttribute("str"),
						ele.getAttribute("nid"));
				oGroup.getOptions().add(op);
			}
			vo.getOptionGroups().add(oGroup);
		}
		
		NodeList answerList = test.getElementsByTagName("answer");
		int answerCount = answerList.getLength();
		for (int j = 0; j < answerCount; j++) {//所有的答案
			Element ele = (Element) answerList.item(j);
			
			Answer ao = new Answer(ele.getAttribute("id"),ele.getAttribute("str"));
			vo.getAnswers().add(ao);
		}
    list.add(vo);

		}
		return list;
	}
	/**
	 * Unlike the other methods, the argument is used as the complete file name and no .xml is
	 * appended, so the caller supplies the extension.
	 */
	public int getCount(String catefileName){
		Document doc = null;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(this.getClass().getClassLoader().getResourceAsStream("org/vv/data/"+catefileName));
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		Element element = doc.getDocumentElement();
		NodeList list_ = element.getElementsByTagName("testing");
		int testingCount = list_.getLength();
		return testingCount;
	}
	/**
	 * Loads positions begin up to end, with end excluded; for example, begin 10 and end 20 gives
	 * ten testings with ids 10 to 19. end must not exceed getCount for the file, or item returns
	 * null and the attribute reads throw.
	 */
	public ArrayList<Testing> getPage(String catelogId,int begin,int end){
		ArrayList<Testing> list = new ArrayList<Testing>();
		Document doc = null;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(this.getClass().getClassLoader().getResourceAsStream("org/vv/data/"+catelogId+".xml"));
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		Element element = doc.getDocumentElement();
		// The testing list is fetched once and indexed in the loop; begin greater than or equal to
		// end skips the loop and returns an empty list.
		NodeList list_ = element.getElementsByTagName("testing");
		for(int k = begin ;k< end;k++){
		Testing vo = new Testing();//题目
		vo.setId(k);
		vo.setCatelogId(catelogId);
		
		Element test= (Element)list_.item(k);
		vo.setLogo(test.getAttribute("logo"));
		vo.setTitle(test.getAttribute("title"));
		vo.setDesc(test.getElementsByTagName("desc").item(0).getTextContent());
	    vo.setType(test.getAttribute("type"));
		NodeList optionList = test.getElementsByTagName("optionGroup");
		int groupCount = optionList.getLength();
		for (int j = 0; j < groupCount; j++) {//所有的题目选项
			Element ele = (Element) optionList.item(j);
			OptionGroup oGroup = new OptionGroup();
			oGroup.setId(ele.getAttribute("id"));
			oGroup.setLast(Integer.parseInt(ele.getAttribute("last")) == 1 ? true : false);
			oGroup.setQuestion(ele.getAttribute("q"));		
			NodeList xuanxiang = ele.getElementsByTagName("o");
			int count = xuanxiang.getLength();
			for (int i = 0; i < count; i++) {
				ele = (Element) xuanxiang.item(i);
				Option op = new Option(ele.getAttribute("str"),
						ele.getAttribute("nid"));
				oGroup.getOptions().add(op);
			}
			vo.getOptionGroups().add(oGroup);
		}
		
		NodeList answerList = test.getElementsByTagName("answer");
		int answerCount = answerList.getLength();
		for (int j = 0; j < answerCount; j++) {//所有的答案
			Element ele = (Element) answerList.item(j);
			
			Answer ao = new Answer(ele.getAttribute("id"),ele.getAttribute("str"));
			vo.getAnswers().add(ao);
		}
    list.add(vo);
		}
		return list;
	}

}
