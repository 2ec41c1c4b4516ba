/*
 * Binds LoginActivity's appTitle and loginButton fields to their views when constructed and clears
 * them again in unbind, so the fields are only usable between the two.
 */
package com.dranovio.gofindp;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.login.widget.LoginButton;

public class LoginActivityUnbinder<T extends LoginActivity>
    implements Unbinder {

    protected T target;

    public LoginActivityUnbinder(final T target, final Finder finder, final Object source) {
        this.target = target;

        target.appTitle = finder.findRequiredViewAsType(source, R.id.app_title, "field 'appTitle'", TextView.class);
        target.loginButton = finder.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", LoginButton.class);
    }

    /**
     * May be called once; a second call finds target null and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.appTitle = null;
        target.loginButton = null;

        this.target = null;
    }

}
