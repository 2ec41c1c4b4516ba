package com.dranovio.gofindp.app;

class AppLogger implements com.birbit.android.jobqueue.log.CustomLogger {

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
        // The message is passed as an argument rather than as the format string.
        timber.log.Timber.d("%s %s", message, args);
    }

    @Override
    public void e(Throwable error, String message, Object... args) {
        timber.log.Timber.e("%s %s %s", message, args, error.getMessage());
    }

    @Override
    public void e(String message, Object... args) {
        timber.log.Timber.e("%s %s", message, args);
    }

    @Override
    public void v(String message, Object... args) {
        // Only the message is forwarded; args are dropped.
        timber.log.Timber.v(message);
    }

}
