package com.application.xeropan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.xeropan.net.WebServerService;
import com.application.xeropan.net.WebServerService_;
import com.application.xeropan.views.ObservableScrollView;

/**
 * The user's expressions in alphabetical order, a page at a time: reaching the bottom of the list
 * loads the next page until a short page says there are no more.
 */
public class ExpressionLearnerActivity extends AppCompatActivity implements ObservableScrollView.OnBottomReachedListener {

    WebServerService webServerService;
    ExpressionLearnerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expression_learner_activity);
        webServerService = WebServerService_.getInstance_(this);
        adapter = new ExpressionLearnerAdapter(this);
        adapter.setOnBottomReachedListener(this);
        adapter.setShowSpinner(true);
        adapter.setIsNewItems(true);
        RecyclerView list = findViewById(R.id.expressionList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setNewDataInProgress(true);
        adapter.addNewItems(0);
    }

    @Override
    public void onBottomReached() {
        adapter.fetchNewData();
    }
}
