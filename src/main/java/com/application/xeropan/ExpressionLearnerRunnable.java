package com.application.xeropan;

/**
 * Forwards run to the target's runTask on whichever thread executes it.
 */
public final class ExpressionLearnerRunnable
    implements Runnable
{

    private final ExpressionLearnerActivity$8 target;

    public ExpressionLearnerRunnable(ExpressionLearnerActivity$8 target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runTask();
    }

}
