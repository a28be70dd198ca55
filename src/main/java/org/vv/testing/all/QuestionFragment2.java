/*
 * Shows one scored question with the same layout as the plain question screen, and keeps a running
 * score across questions. newInstance packs the group, the score so far and the question's
 * position into the arguments, and onCreate restores them. Each pick parses the option's next id
 * as an integer and adds it to the score. It then reports the new total, the position and whether
 * this is the last group to the host. The position is handed back unchanged so the host can pick
 * the next group by index.
 */
package org.vv.testing.all;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.vv.vo.Option;
import org.vv.vo.OptionGroup;

//计分选择
public class QuestionFragment2 extends Fragment {
	private OptionGroup optionGroup;
	private ICallback callback;
	/**
	 * Score carried in from earlier questions; a pick adds to it and passes the sum on, so 7
	 * carried in plus an option worth 3 reports 10.
	 */
	private int totalScore;
	/**
	 * Position of this group in the test's group list, used by the host to find the following
	 * group.
	 */
	private int questionIndex;
	public interface ICallback{
		public void next(boolean isAnswer,int totalScore,int questionIndex);
	}


	public void setCallback(ICallback callback) {
		this.callback = callback;
	}

	public static QuestionFragment2 newInstance(OptionGroup optionGroup,int totalScore,int questionIndex){
		QuestionFragment2 questionFragment=new QuestionFragment2();
		Bundle args=new Bundle();
		args.putSerializable("optionGroup",  optionGroup);
		args.putInt("totalScore", totalScore);
		args.putInt("questionIndex", questionIndex);
		questionFragment.setArguments(args);
		return questionFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle=getArguments();
	    optionGroup=(OptionGroup) bundle.getSerializable("optionGroup");
		totalScore=bundle.getInt("totalScore");
		questionIndex=bundle.getInt("questionIndex");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView=inflater.inflate(R.layout.fragment_question, null);	
		TextView tvQuestion=(TextView) rootView.findViewById(R.id.tv_question);
		tvQuestion.setText(optionGroup.getQuestion());
		
		int i=0;
		
		RadioGroup rg=(RadioGroup) rootView.findViewById(R.id.radioGroup1);
		for(Option option:optionGroup.getOptions()){
			RadioButton rb=new RadioButton(getActivity());
			rb.setPadding(dip2px(8),dip2px(8),dip2px(8),dip2px(8));
			rb.setText(option.getStr());
			rb.setId(i++);
			
			rg.addView(rb);
			
		}
		
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				Option option=optionGroup.getOptions().get(checkedId);
				System.out.println(checkedId+"");
				System.out.println(option.getStr());
				
				// For scored questions the next id field holds the option's points, so it must
				// parse as an integer or parseInt throws NumberFormatException.
				totalScore=totalScore+Integer.parseInt(option.getNextId());//计分
				
				callback.next(optionGroup.isLast(), totalScore, questionIndex);//结果
				
			}
		});
		
		
		return rootView;
	}
	
	public int dip2px(float dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	
}
