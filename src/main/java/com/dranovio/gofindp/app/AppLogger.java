/*
 * Forwards the job-queue library's log calls to Timber and reports debug logging as always
 * enabled.
 */
package com.dranovio.gofindp.app;

import com.birbit.android.jobqueue.log.CustomLogger;

import timber.log.Timber;

class AppLogger implements CustomLogger {

    final GoFindApp app;

    AppLogger(GoFindApp app) {
        this.app = app;
    }

    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public void d(String message, Object... args) {
        // The args array fills the second %s as a single value, so it is not spread into message.
        Timber.d("%s %s", message, args);
    }

    @Override
    public void e(Throwable error, String message, Object... args) {
        Timber.e("%s %s %s", message, args, error.getMessage());
    }

    @Override
    public void e(String message, Object... args) {
        Timber.e("%s %s", message, args);
    }

    @Override
    public void v(String message, Object... args) {
        // Only message reaches Timber here; args are not passed on.
        Timber.v(message);
    }

}
