/*
 * Forwards a finished Play Services Task to LoginActivity. Type 0 calls onSignInComplete and any
 * other type calls onSignUpComplete. The Task is passed on unchecked, and onComplete fires for
 * both success and failure.
 */
package com.example.myapplication;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LoginCompleteListener implements OnCompleteListener {

    public final int type;

    public final LoginActivity activity;

    public LoginCompleteListener(LoginActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {

        LoginActivity activity = this.activity;

        switch (this.type) {

            case 0:
                LoginActivity.onSignInComplete(activity, task);
                return;

            default:
                // Every type except 0 is handled as sign-up completion.
                LoginActivity.onSignUpComplete(activity, task);
        }
    }
}
