package com.dranovio.gofindp.jobs;

import com.a.a.a.ac;
import com.a.a.a.ae;
import com.a.a.a.r;
import com.dranovio.gofindp.services.WorldService;

public class ServiceCallJob extends r {

    private final String message;
    private final int requestCode;

    public ServiceCallJob(int requestCode, String message) {
        super(new ac(1).a().b());
        this.message = message;
        this.requestCode = requestCode;
    }

    @Override
    public void f() {
        // nothing to do here
    }

    @Override
    public void g() throws Throwable {
        // Any exception from the call propagates out of g().
        WorldService.call(requestCode, message);
    }

    @Override
    protected void a(int failureCount, Throwable t) {
        // nothing to do here
    }

    // Retries after a fixed delay of one second
    @Override
    protected ae a(Throwable fail, int runCount, int maxRunCount) {
        // runCount is passed through unchanged. The 1000 ms delay stays the same on every run and
        // does not grow.
        return ae.a(runCount, 1000L);
    }

}
