/*
 * Shows one branching question, with the question text and one radio button per option, and
 * reports the picked option's next id to the host. The host builds it through newInstance, which
 * stores the OptionGroup in the arguments so onCreate can read it back. The host must call
 * setCallback before the user picks, because the listener calls the callback directly. Button ids
 * are the option positions, so the picked id indexes straight back into the option list.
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

//普通选择
public class QuestionFragment extends Fragment {
	private OptionGroup optionGroup;//OptionGroup用来存储每一个选项及其题目
	private ICallback callback;
	public interface ICallback{
		/**
		 * isAnswer carries the group's isLast flag. nextId is the picked option's next id, which
		 * the host matches against answer ids or group ids.
		 */
		public void next(boolean isAnswer,String nextId);
	}


	public void setCallback(ICallback callback) {
		this.callback = callback;
	}

	public static QuestionFragment newInstance(OptionGroup optionGroup){
		QuestionFragment questionFragment=new QuestionFragment();//创建QuestionFragment对象
		Bundle args=new Bundle();
		args.putSerializable("optionGroup",  optionGroup);//把题目存入args
		questionFragment.setArguments(args);
		return questionFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {//onCreate方法在Fragment被创建的时候调用
		super.onCreate(savedInstanceState);
		optionGroup=(OptionGroup) getArguments().getSerializable("optionGroup");//通过参数获取序列化
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView=inflater.inflate(R.layout.fragment_question, null);//加载layout/fragment_question.xml布局文件

		TextView tvQuestion=(TextView) rootView.findViewById(R.id.tv_question);//根据ID找到R.id.tv_question对应的TextView组件
		tvQuestion.setText(optionGroup.getQuestion());//设置tvQuestion的内容
		
		int i=0;
		
		RadioGroup rg=(RadioGroup) rootView.findViewById(R.id.radioGroup1);
		for(Option option:optionGroup.getOptions()){
			RadioButton rb=new RadioButton(getActivity());//创建选项
			rb.setPadding(dip2px(8),dip2px(8),dip2px(8),dip2px(8));
			rb.setText(option.getStr());//显示选项内容
			rb.setId(i++);//下次使用时以便于区分着题号进行回调
			
			rg.addView(rb);
			
		}
		
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {//RadioGroup的监听器
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {//checkedId:被选择的RadioButton的ID
				// checkedId equals the option's position, because the buttons were numbered 0, 1,
				// 2… in list order above.
				Option option=optionGroup.getOptions().get(checkedId);
				System.out.println(checkedId+"");
				System.out.println(option.getStr());
				callback.next(optionGroup.isLast(),option.getNextId());//被选中的后继项
				
			}
		});
		
		
		return rootView;
	}

	public int dip2px(float dpValue) {
		final float scale = getResources().getDisplayMetrics().density;//density：屏幕密度
		// Adding 0.5 before truncating rounds to the nearest pixel: at density 1.33, 8dp is 10.64,
		// plus 0.5 is 11.14, truncated to 11.
		return (int) (dpValue * scale + 0.5f);//按照密度进行转换
	}
	
	
	
	
}
