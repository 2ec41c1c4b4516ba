/*
 * Clears MainActivity's backPressedOnce flag when run, so a later back press starts the exit
 * confirmation over.
 */
package com.dranovio.gofindp;

class BackPressedResetRunnable implements Runnable {

    final MainActivity mainActivity;

    BackPressedResetRunnable(MainActivity ma) {
        this.mainActivity = ma;
    }

    @Override
    public void run() {
        mainActivity.backPressedOnce = false;
    }
}
