package com.dranovio.gofindp.app;

class AppLogger implements com.a.a.a.f.a_2 {

    final GoFindApp app;

    AppLogger(GoFindApp app) {
        this.app = app;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public void a(String message, Object... args) {
        // The message is passed as an argument rather than as the format string.
        d.a.a_2.b("%s %s", message, args);
    }

    @Override
    public void a(Throwable error, String message, Object... args) {
        d.a.a_2.d("%s %s %s", message, args, error.getMessage());
    }

    @Override
    public void b(String message, Object... args) {
        d.a.a_2.d("%s %s", message, args);
    }

    @Override
    public void c(String message, Object... args) {
        // Only the message is forwarded; args are dropped.
        d.a.a_2.a(message);
    }

}
