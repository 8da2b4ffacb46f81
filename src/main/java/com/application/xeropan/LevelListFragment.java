/*
 * Five level buttons are built at run time into the levels layout, and each one carries its index
 * as a tag. A click on a level opens a checkbox dialog of topics for that level, and the topics
 * button opens the same dialog for all levels. Separate callbacks bring the ticked items back to
 * onDialogNext or onLevelDialogNext. These write the summary, and for a level they fade its button
 * in from 0.3 to full alpha over 300 ms.
 */
package com.application.xeropan;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.application.xeropan.utils.UXDialogManager;

import java.util.List;

/**
 * The levels to choose from: a level's button asks which of its topics to take, the topics button
 * asks the same for all levels; the choice is shown and the chosen level lights up.
 */
public class LevelListFragment extends Fragment {

    /**
     * Index order matters: a button's tag is its index here, so onLevelDialogNext maps an index
     * back to both the name and the button.
     */
    static final String[] LEVELS = {"A1", "A2", "B1", "B2", "C1"};

    /**
     * Filled in onCreateView with one button per LEVELS entry, at the same index.
     */
    private final Button[] levelButtons = new Button[LEVELS.length];
    private TextView summary;
    /**
     * Set just before each animation starts. onAnimatorUpdate reads it on every frame instead of
     * capturing the button.
     */
    private View animatedLevel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.level_list_fragment, container, false);
        LinearLayout levels = view.findViewById(R.id.levels);
        for (int i = 0; i < LEVELS.length; i++) {
            levelButtons[i] = new Button(inflater.getContext());
            levelButtons[i].setText(LEVELS[i]);
            // The tag lets one click handler tell the level buttons apart without a listener per
            // level.
            levelButtons[i].setTag(i);
            levelButtons[i].setOnClickListener(new LevelListClickForwarder(this));
            levels.addView(levelButtons[i]);
        }
        view.findViewById(R.id.topicsButton).setOnClickListener(new LevelListClickForwarder(this));
        summary = view.findViewById(R.id.levelSummary);
        return view;
    }

    /**
     * Read again on each click, so every dialog lists the topics in the level_topics array
     * resource.
     */
    private String[] topics() {
        return getResources().getStringArray(R.array.level_topics);
    }

    /**
     * Any view other than the topics button is taken as a level button and must carry an Integer
     * tag, or the cast fails.
     */
    void onViewClicked(View view) {
        if (view.getId() == R.id.topicsButton) {
            new UXDialogManager.DialogWithCheckBoxHandler(requireContext(), getString(R.string.level_topics),
                    topics(), new LevelListDialogCallback(this)).show();
        } else {
            int index = (Integer) view.getTag();
            new UXDialogManager.DialogWithCheckBoxHandler(requireContext(), LEVELS[index],
                    topics(), new LevelListLevelDialogCallback(this, index)).show();
        }
    }

    void onDialogNext(List checkedItems) {
        // TextUtils.join gives an empty string for an empty list, so unticking everything still
        // sets a summary with no topics. For example, a ticked list of two items x and y shows as
        // "x, y".
        summary.setText(getString(R.string.level_choice, getString(R.string.level_all), TextUtils.join(", ", checkedItems)));
    }

    void onLevelDialogNext(int index, List checkedItems) {
        summary.setText(getString(R.string.level_choice, LEVELS[index], TextUtils.join(", ", checkedItems)));
        animatedLevel = levelButtons[index];
        // Alpha runs 0.3 to 1 over 300 ms, so the chosen button dims at once and then returns to
        // fully opaque.
        ValueAnimator animator = ValueAnimator.ofFloat(0.3f, 1f).setDuration(300);
        animator.addUpdateListener(new LevelListAnimatorUpdateForwarder(this));
        animator.start();
    }

    void onAnimatorUpdate(ValueAnimator animator) {
        // The animator comes from ofFloat, so the animated value is a Float and the cast holds.
        animatedLevel.setAlpha((Float) animator.getAnimatedValue());
    }
}
