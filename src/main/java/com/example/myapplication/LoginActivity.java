/*
 * Email-and-password sign-in and sign-up against Firebase Authentication. Both buttons share one
 * click dispatcher of kind 8, and handleClick tells them apart by view id. Each request completes
 * asynchronously into a listener of kind 0 or 1, and both paths end in onAuthComplete. Success
 * opens EpisodeItemVertical and closes this screen; failure shows the exception's message in a
 * long toast.
 */
package com.example.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import app.player.ui.ClickDispatcher;

public class LoginActivity extends AppCompatActivity {
    private FirebaseAuth mAuth;
    private EditText emailField;
    private EditText passwordField;
    private Button signInButton;
    private Button signUpButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mAuth = FirebaseAuth.getInstance();

        emailField = findViewById(R.id.editTextEmail);
        passwordField = findViewById(R.id.editTextPassword);
        signInButton = findViewById(R.id.buttonSignIn);
        signUpButton = findViewById(R.id.buttonSignUp);

        signInButton.setOnClickListener(new ClickDispatcher(this, 8));
        signUpButton.setOnClickListener(new ClickDispatcher(this, 8));
    }

    public static void handleClick(LoginActivity activity, View view) {
        // The email is trimmed of stray spaces; the password is sent exactly as typed.
        String email = activity.emailField.getText().toString().trim();
        String password = activity.passwordField.getText().toString();
        // Clicks from any other view id do nothing.
        if (view.getId() == R.id.buttonSignIn) {
            // Passing the activity scopes the listener to its lifecycle, so it is removed when the
            // activity stops.
            activity.mAuth.signInWithEmailAndPassword(email, password)
                    .addOnCompleteListener(activity, new LoginCompleteListener(activity, 0));
        } else if (view.getId() == R.id.buttonSignUp) {
            activity.mAuth.createUserWithEmailAndPassword(email, password)
                    .addOnCompleteListener(activity, new LoginCompleteListener(activity, 1));
        }
    }

    public static void onSignInComplete(LoginActivity activity, Task task) {
        activity.onAuthComplete(task);
    }

    public static void onSignUpComplete(LoginActivity activity, Task task) {
        activity.onAuthComplete(task);
    }

    // Con éxito abre la pantalla principal; si no, muestra el error
    private void onAuthComplete(Task task) {
        if (task.isSuccessful()) {
            startActivity(new Intent(this, EpisodeItemVertical.class));
            // Finishing removes login from the back stack, so back does not return to it.
            finish();
        } else {
            Toast.makeText(this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
