// Stand-in for the Firebase class com.google.firebase.auth.FirebaseAuth: e-mail/password accounts.
// The accounts come from the JSON file named by the system property "firebase.standin.data"
// (see com.google.firebase.StandInServer), key "accounts":
//   {"accounts":[{"email":"a@b.c","password":"secret1","uid":"u1"}], ...}
// The file is read on each sign-in; sign-up appends an account to it. The signed-in user is kept
// in this singleton, in memory.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import com.google.firebase.StandInServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.UUID;
import java.util.regex.Pattern;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /**
     * Firebase signs in over the network and completes the task later, but this stub reads the
     * local data file on the calling thread and returns a task that is already complete; a null or
     * empty email or password gives a failed task here, where Firebase throws
     * IllegalArgumentException at once.
     */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        String problem = checkInput(email, password);
        if (problem != null) {
            return failure(problem);
        }
        try {
            JsonObject account = findAccount(accounts(StandInServer.read()), email);
            if (account == null) {
                return failure("There is no user record corresponding to this identifier."
                        + " The user may have been deleted.");
            }
            if (!password.equals(field(account, "password"))) {
                return failure("The password is invalid or the user does not have a password.");
            }
            String uid = field(account, "uid");
            if (uid == null || uid.isEmpty()) {
                return failure("The account record has no uid.");
            }
            return signedIn(uid, field(account, "email"));
        } catch (IOException e) {
            return failure(e.getMessage());
        }
    }

    /**
     * Every failure here is a plain FirebaseException, where Firebase uses subclasses such as
     * FirebaseAuthUserCollisionException for a taken address and FirebaseAuthWeakPasswordException
     * for a short password.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        String problem = checkInput(email, password);
        if (problem == null && password.length() < 6) {
            problem = "The given password is invalid. [ Password should be at least 6 characters ]";
        }
        if (problem != null) {
            return failure(problem);
        }
        String uid;
        synchronized (StandInServer.class) {
            try {
                JsonObject data = StandInServer.read();
                if (!data.has("accounts")) {
                    data.add("accounts", new JsonArray());
                }
                JsonArray accounts = accounts(data);
                if (findAccount(accounts, email) != null) {
                    return failure("The email address is already in use by another account.");
                }
                uid = newUid(accounts);
                JsonObject account = new JsonObject();
                account.addProperty("email", email.trim());
                account.addProperty("password", password);
                account.addProperty("uid", uid);
                accounts.add(account);
                StandInServer.write(data);
            } catch (IOException e) {
                return failure(e.getMessage());
            }
        }
        return signedIn(uid, email.trim());
    }

    private static String checkInput(String email, String password) {
        if (email == null || email.trim().isEmpty() || password == null || password.isEmpty()) {
            return "Given String is empty or null";
        }
        if (!EMAIL.matcher(email.trim()).matches()) {
            return "The email address is badly formatted.";
        }
        return null;
    }

    private static JsonArray accounts(JsonObject data) throws IOException {
        JsonElement accounts = data.get("accounts");
        if (accounts == null) {
            return new JsonArray();
        }
        if (!accounts.isJsonArray()) {
            throw new IOException("Server data: \"accounts\" is not a list");
        }
        return accounts.getAsJsonArray();
    }

    private static JsonObject findAccount(JsonArray accounts, String email) {
        for (JsonElement element : accounts) {
            if (element.isJsonObject()
                    && email.trim().equalsIgnoreCase(field(element.getAsJsonObject(), "email"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String newUid(JsonArray accounts) {
        while (true) {
            String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
            boolean taken = false;
            for (JsonElement element : accounts) {
                taken |= element.isJsonObject() && uid.equals(field(element.getAsJsonObject(), "uid"));
            }
            if (!taken) {
                return uid;
            }
        }
    }

    private static String field(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private Task<AuthResult> signedIn(String uid, String email) {
        FirebaseUser user = new FirebaseUser(uid, email);
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    private static Task<AuthResult> failure(String message) {
        return Tasks.forException(new FirebaseException(message));
    }
}
