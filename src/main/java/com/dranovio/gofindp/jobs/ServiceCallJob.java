package com.dranovio.gofindp.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.dranovio.gofindp.services.WorldService;

public class ServiceCallJob extends Job {

    private final String message;
    private final int requestCode;

    public ServiceCallJob(int requestCode, String message) {
        super(new Params(1).requireNetwork().persist());
        this.message = message;
        this.requestCode = requestCode;
    }

    @Override
    public void onAdded() {
        // nothing to do here
    }

    @Override
    public void onRun() throws Throwable {
        // Any exception from the call propagates out of onRun().
        WorldService.sendLike(requestCode, message);
    }

    @Override
    protected void onCancel(int failureCount, Throwable t) {
        // nothing to do here
    }

    // Retries with an exponential back-off that starts at one second
    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable fail, int runCount, int maxRunCount) {
        // The delay starts at 1000 ms and doubles with each run: 1000 ms after the first, 2000 ms
        // after the second, 4000 ms after the third.
        return RetryConstraint.createExponentialBackoff(runCount, 1000L);
    }

}
