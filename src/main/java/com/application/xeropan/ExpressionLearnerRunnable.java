package com.application.xeropan;

/**
 * Forwards run to the target's showLoadedPage on whichever thread executes it.
 */
public final class ExpressionLearnerRunnable
    implements Runnable
{

    private final ExpressionLearnerAdapter target;

    public ExpressionLearnerRunnable(ExpressionLearnerAdapter target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.showLoadedPage();
    }

}
