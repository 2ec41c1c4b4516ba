/*
 * Entry point for the binder: it casts the target to LoginActivity and returns a
 * LoginActivityUnbinder, which binds the views as it is created.
 */
package com.dranovio.gofindp;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The cast throws ClassCastException for any target that is not a LoginActivity.
        return bindLoginActivity(finder, (LoginActivity) target, source);
    }

    public Unbinder bindLoginActivity(Finder finder, LoginActivity target, Object source) {
        return new LoginActivityUnbinder<>(target, finder, source);
    }
}
