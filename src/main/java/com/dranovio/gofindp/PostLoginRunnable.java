/*
 * Posted by FacebookProfileCallback; when run it calls saveCurrentUser on the LoginActivity
 * reached through the callback chain.
 */
package com.dranovio.gofindp;

class PostLoginRunnable implements Runnable {

    final FacebookProfileCallback meCallback;

    PostLoginRunnable(FacebookProfileCallback meCallback) {
        this.meCallback = meCallback;
    }

    @Override
    public void run() {
        meCallback.callback.loginActivity.saveCurrentUser();
    }

}
