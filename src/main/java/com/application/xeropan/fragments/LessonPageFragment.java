/*
 * newInstance puts the expression into the fragment's arguments, so a recreated fragment gets it
 * back. onCreateView reads it to show the text and gives the Next button the host activity's
 * listener.
 */
package com.application.xeropan.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.application.xeropan.ContentActivity;
import com.application.xeropan.R;
import com.application.xeropan.models.dto.ExpressionDTO;

/**
 * One page of a lesson: an expression and the Next that moves the lesson on.
 */
public class LessonPageFragment extends Fragment {

    /**
     * Use this instead of the constructor, because without the expression argument onCreateView
     * fails.
     */
    public static LessonPageFragment newInstance(ExpressionDTO expression) {
        LessonPageFragment fragment = new LessonPageFragment();
        Bundle args = new Bundle();
        args.putSerializable("expression", expression);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lesson_page, container, false);
        // requireArguments throws if no arguments were set.
        ExpressionDTO expression = (ExpressionDTO) requireArguments().getSerializable("expression");
        ((TextView) view.findViewById(R.id.pageExpression)).setText(expression.getExpression());
        // The host must be a ContentActivity, or the cast throws. The page doesn't handle Next
        // itself, so every page moves the lesson on through the host's one listener.
        view.findViewById(R.id.pageNext).setOnClickListener(((ContentActivity) requireActivity()).getNextClickListener());
        return view;
    }
}
