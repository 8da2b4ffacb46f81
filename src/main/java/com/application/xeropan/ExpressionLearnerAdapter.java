package com.application.xeropan;

import android.os.Handler;
import android.os.Looper;

import com.application.xeropan.adapters.ExpressionRecyclerAdapter;
import com.application.xeropan.models.dto.ExpressionDTO;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

/**
 * The expression learner's list: addNewItems loads the page on a background thread (its run) and
 * hands it to showLoadedPage on the main thread through ExpressionLearnerRunnable.
 */
public class ExpressionLearnerAdapter extends ExpressionRecyclerAdapter implements Runnable {

    private final ExpressionLearnerActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int requestedPage;
    private List<ExpressionDTO> loadedPage = new ArrayList<>();

    public ExpressionLearnerAdapter(ExpressionLearnerActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void addNewItems(int page) {
        requestedPage = page;
        new Thread(this).start();
    }

    @Override
    public void run() {
        try {
            loadedPage = activity.webServerService.getExpressions(requestedPage, cardsPerService);
        } catch (RetrofitError error) {
            loadedPage = new ArrayList<>();
        }
        handler.post(new ExpressionLearnerRunnable(this));
    }

    /** A page shorter than a full one is the last: paging stops and the spinner row goes. */
    void showLoadedPage() {
        items.addAll(loadedPage);
        setNewDataInProgress(false);
        if (loadedPage.size() < cardsPerService) {
            setIsNewItems(false);
        }
        notifyDataSetChanged();
    }
}
