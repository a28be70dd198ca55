/*
 * Shows the text of one testing result: newInstance stores it in the argument Bundle under
 * "answer", onCreate copies it into the field, and onCreateView sets it on tv_answer in
 * fragment_answer.
 */
package org.vv.testing.all;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

//测试结果
/**
 * Result screen: shows the answer text given to newInstance.
 */
public class AnswerFragment extends Fragment {
	private String answer;

	public static AnswerFragment newInstance(String answer){
		AnswerFragment answerFragment=new AnswerFragment();
		Bundle args=new Bundle();
		args.putString("answer", answer);
		// The framework keeps the arguments when it recreates the fragment, so the text survives.
		// onCreate reads getArguments() without a null check, so build the fragment only through
		// this method.
		answerFragment.setArguments(args);
		return answerFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		answer=getArguments().getString("answer");
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView=inflater.inflate(R.layout.fragment_answer, null);
		TextView tvAnswer=(TextView) rootView.findViewById(R.id.tv_answer);
		tvAnswer.setText(answer);
		return rootView;
	}
}
