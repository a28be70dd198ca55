/*
 * Runs one test: it shows the test's title, description and logo, then steps through its questions
 * in a fragment container until an answer is shown. The Testing arrives as a serializable intent
 * extra, and its type picks the flow. Type "0" uses QuestionFragment with callback, jumping by id
 * to the next group or to an answer. Type "1" uses QuestionFragment2 with callback2, walking
 * groups by index and choosing the answer from the summed score. Each callback replaces the
 * container's fragment and wires itself into the new one, so the flow continues step by step. The
 * menu's favorite action records the test's id in shared preferences.
 */
package org.vv.testing.all;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import org.vv.business.GDTBanner;
import org.vv.vo.Answer;
import org.vv.vo.OptionGroup;
import org.vv.vo.Testing;

public class TestingActivity extends ActionBarActivity {
	/**
	 * These are used only for the first question and the starting score; later steps take the
	 * index and score from the fragment callbacks.
	 */
	int currentQuestion=0,totalScore=0;//currentQuestion:当前题号
	ImageView ivLogo;
	TextView tvTitle,tvDesc;
	Testing testing;//Testing里面有ID，标题等内容
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_testing);
		// 超过指定时间后才显示广告
		if(System.currentTimeMillis()>1530243321274L){
			new GDTBanner(this);
		}
		testing=(Testing) getIntent().getSerializableExtra("testing");
		ivLogo=(ImageView) this.findViewById(R.id.iv_logo);
		tvTitle=(TextView) this.findViewById(R.id.tv_title);
		tvDesc=(TextView) this.findViewById(R.id.tv_desc);
		tvTitle.setText(testing.getTitle());
		tvDesc.setText(testing.getDesc());
		ClassLoader loader=this.getClass().getClassLoader();
		try (InputStream in = loader.getResourceAsStream("org/vv/data/logos/p"+testing.getLogo()+".jpg")) {
			ivLogo.setImageBitmap(BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// A type other than "0" or "1" adds no question fragment.
		if("0".equals(testing.getType())){
			OptionGroup optionGroup= testing.getOptionGroups().get(currentQuestion);
			QuestionFragment questionFragment=QuestionFragment.newInstance(optionGroup);
		    questionFragment.setCallback(callback);
			FragmentManager fragmentManager= getSupportFragmentManager();
			FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.view_move_left_show, R.anim.view_move_left_hide, R.anim.view_move_right_show,R.anim.view_move_right_hide);
			fragmentTransaction.replace(R.id.container, questionFragment);
			fragmentTransaction.commit();
		}else if("1".equals(testing.getType())){
			/*score testing*/
			
			OptionGroup optionGroup= testing.getOptionGroups().get(currentQuestion);
			// Starts the scored flow at index 0 with totalScore, which is still 0 here.
			QuestionFragment2 questionFragment=QuestionFragment2.newInstance(optionGroup, totalScore, 0);
			questionFragment.setCallback(callback2);
			FragmentManager fragmentManager= getSupportFragmentManager();
			FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.view_move_left_show, R.anim.view_move_left_hide, R.anim.view_move_right_show,R.anim.view_move_right_hide);
			fragmentTransaction.replace(R.id.container, questionFragment);
			fragmentTransaction.commit();
			
		}
	}

    //普通选择
	QuestionFragment.ICallback callback=new QuestionFragment.ICallback() {
		
		@Override
		public void next(boolean isAnswer,String nextId) {// isAnswer:是否为最后一题
			if(isAnswer){//直接出结果
				// On the last group, nextId may name an answer or, failing that, another group; if
				// it matches neither, nothing changes on screen.
				boolean find=false;
				for(Answer answer:testing.getAnswers()){
					if(answer.getId().equals(nextId)){//根据nextId对应答案
						find=true;
						
						FragmentManager fragmentManager= getSupportFragmentManager();
						FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
						fragmentTransaction.setCustomAnimations(R.anim.view_move_left_show, R.anim.view_move_left_hide, R.anim.view_move_right_show,R.anim.view_move_right_hide);
						fragmentTransaction.replace(R.id.container, AnswerFragment.newInstance(answer.getStr()));//直接给答案
						fragmentTransaction.commit();
						break;
					}
				}
				if(!find){//非直接给答案
				   for(OptionGroup og:testing.getOptionGroups()){
					   if(og.getId().equals(nextId)){//根据答案来更新QuestionFragment
							FragmentManager fragmentManager= getSupportFragmentManager();
							FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
							fragmentTransaction.setCustomAnimations(R.anim.view_move_left_show, R.anim.view_move_left_hide, R.anim.view_move_right_show,R.anim.view_move_right_hide);
							QuestionFragment questionFragment=QuestionFragment.newInstance(og);//用nextId对应的题目创建新的QuestionFragment
							// The new fragment gets this same callback, so the next pick is
							// handled here again.
							questionFragment.setCallback(callback);
							fragmentTransaction.replace(R.id.container, questionFragment);//刷新QuestionFragment
							fragmentTransaction.commit();
							break;
						}
					}
				}
			}else{//非直接给答案
				// Ids are compared with equals, so nextId must match a group id exactly, and the
				// first match wins.
				for(OptionGroup og:testing.getOptionGroups()){
					   if(og.getId().equals(nextId)){//根据答案来更新QuestionFragment
						FragmentManager fragmentManager= getSupportFragmentManager();
						FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
						fragmentTransaction.setCustomAnimations(R.anim.view_move_left_show, R.anim.view_move_left_hide, R.anim.view_move_right_show,R.anim.view_move_right_hide);
						QuestionFragment questionFragment=QuestionFragment.newInstance(og);//同上
						questionFragment.setCallback(callback);
						fragmentTransaction.replace(R.id.container, questionFragment);//同上
						fragmentTransaction.commit();   
						break;
					  }
				     }
			     }
		}
	};
	
    //计分题
	QuestionFragment2.ICallback callback2=new QuestionFragment2.ICallback() {
		
		@Override
		public void next(boolean isAnswer, int totalScore, int questionIndex) {
			if(isAnswer){ //直接出答案
				 Answer answer=null;
				 // Each answer id is parsed as a score threshold; a non-numeric id throws
				 // NumberFormatException here.
				 int[] iscore=new int[testing.getAnswers().size()];
				 for(int i=0;i<testing.getAnswers().size();i++){
					 Answer interAnswer=testing.getAnswers().get(i);
					 iscore[i]=Integer.parseInt(interAnswer.getId());
				 }
				 // Example with thresholds 10, 20, 30: a score of 35 is above the last threshold
				 // and gets the last answer. A score of 15 gets the answer at index 1 in the loop
				 // below, the first threshold not below the score.
				 if(totalScore>iscore[iscore.length-1]){
					 answer= testing.getAnswers().get(iscore.length-1);
				 }
				 for(int i=0;i<iscore.length;i++){
					 if (totalScore<=iscore[i]) {
						 answer=testing.getAnswers().get(i);
						 break;
					 }
				 }

				FragmentManager fragmentManager= getSupportFragmentManager();
				FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
				fragmentTransaction.setCustomAnimations(R.anim.view_move_left_show, R.anim.view_move_left_hide, R.anim.view_move_right_show,R.anim.view_move_right_hide);
				fragmentTransaction.replace(R.id.container, AnswerFragment.newInstance(answer.getStr()));//直接给答案
				fragmentTransaction.commit();
			}else{//非直接给答案
				// Scored groups follow list order, so the next group is the one after the current
				// index; after index 2 comes index 3.
				int questionId=questionIndex+1;
 				OptionGroup og=testing.getOptionGroups().get(questionId);
				
				FragmentManager fragmentManager= getSupportFragmentManager();
				FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
				fragmentTransaction.setCustomAnimations(R.anim.view_move_left_show, R.anim.view_move_left_hide, R.anim.view_move_right_show,R.anim.view_move_right_hide);
				QuestionFragment2 questionFragment=QuestionFragment2.newInstance(og, totalScore,questionId);//根据答案来更新
				
				questionFragment.setCallback(callback2);
				fragmentTransaction.replace(R.id.container, questionFragment);
				fragmentTransaction.commit();
			}
		}
	};
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.testing, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_favorite) {
			// Favorites are kept per category: the key is the test's category id and the value is
			// a comma-separated list of test ids.
			SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(this);
			String favoritesStr = sp.getString(testing.getCatelogId(), "");
			if (!favoritesStr.equals("")) {
				String[] favoritesArr = favoritesStr.split(",");
				boolean find = false;
				for (int i = 0; i < favoritesArr.length; i++) {
					// Each stored entry must parse as an integer, since it is compared with the
					// test's numeric id.
					int testingId=  Integer.parseInt(favoritesArr[i]);
					if (testingId == testing.getId()) {
						find = true;
						break;
					}
				}
				if (!find) {
					// Example: a stored "3,7" and test 9 gives "3,7,9". If 9 were already stored,
					// the method returns before writing or showing the toast.
					favoritesStr = favoritesStr + "," + this.testing.getId();
				} else {
					return true;
				}
			}else{
				favoritesStr = "" +this.testing.getId();
			}
			SharedPreferences.Editor editor=sp.edit();
			editor.putString(testing.getCatelogId(), favoritesStr);
			// commit writes the preference synchronously, before the toast is shown.
			editor.commit();
			Toast.makeText(this, "\u5df2\u6dfb\u52a0\u5230\u6536\u85cf\u5939", Toast.LENGTH_SHORT).show();
			return true;
		}
		return super.onOptionsItemSelected(item);

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Only the first back event finishes the screen; repeats from a held key go to the default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finish();
			this.overridePendingTransition(R.anim.view_move_right_show,
					R.anim.view_move_right_hide);
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
