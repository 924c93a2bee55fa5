package com.example.myapplication;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;

// Skeleton: completed by the login and home issue (J1).
public class LoginActivity extends AppCompatActivity {
    public static void handleClick(LoginActivity activity, View view) {
    }

    public static void onSignInComplete(LoginActivity activity, Task task) {
    }

    public static void onSignUpComplete(LoginActivity activity, Task task) {
    }
}
