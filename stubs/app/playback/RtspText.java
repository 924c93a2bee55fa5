// Stand-in for a library-internal RTSP text helper named by TaskRunnable: message line patterns,
// method numbers and header parsers.
package app.playback;

import android.net.Uri;
import collect.FrozenList;
import collect.FrozenListBuilder;
import player.MalformedDataException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RtspText {

    /** "RTSP/1.0 200 OK": group 1 is the status code, group 2 the reason. */
    public static final Pattern STATUS_LINE = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    /** "OPTIONS rtsp://h/p RTSP/1.0": group 1 is the method, group 2 the URI. */
    public static final Pattern REQUEST_LINE = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    public static final String LINE_BREAK = "\r\n";

    // Index i is the name of method number i; 0 is unset.
    private static final String[] METHODS = {"", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE",
            "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};
    private static final Pattern AUTH_PARAM = Pattern.compile("([\\w-]+)\\s*=\\s*(?:\"([^\"]*)\"|([^,\\s]*))");
    private static final Pattern SESSION = Pattern.compile("([\\w$\\-.+]+)(?:;\\s?timeout=(\\d+))?");

    /** User name and password taken from a URI. */
    public static final class UserInfo {
        public final String username;
        public final String password;

        public UserInfo(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    /** A parsed WWW-Authenticate header. */
    public static final class AuthInfo {
        public static final int BASIC = 1;
        public static final int DIGEST = 2;

        public final int scheme;
        public final String realm;
        public final String nonce;

        public AuthInfo(int scheme, String realm, String nonce) {
            this.scheme = scheme;
            this.realm = realm;
            this.nonce = nonce;
        }

        /** The Authorization header value for a request with this method number and URI. */
        public String authorization(UserInfo user, int method, Uri uri) {
            if (scheme == BASIC) {
                String pair = user.username + ":" + user.password;
                return "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8));
            }
            String ha1 = md5(user.username + ":" + realm + ":" + user.password);
            String ha2 = md5(methodName(method) + ":" + uri);
            String response = md5(ha1 + ":" + nonce + ":" + ha2);
            return String.format(Locale.US,
                    "Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\"",
                    user.username, realm, nonce, uri, response);
        }
    }

    private RtspText() {
    }

    public static String methodName(int method) {
        if (method <= 0 || method >= METHODS.length) {
            throw new IllegalArgumentException("Unknown method " + method);
        }
        return METHODS[method];
    }

    public static int parseMethod(String name) {
        for (int i = 1; i < METHODS.length; i++) {
            if (METHODS[i].equals(name)) {
                return i;
            }
        }
        throw new IllegalArgumentException("Unknown method " + name);
    }

    /** Returns uri without the "user:password@" part of its authority. */
    public static Uri stripUserInfo(Uri uri) {
        String authority = uri.getEncodedAuthority();
        if (authority == null || authority.indexOf('@') < 0) {
            return uri;
        }
        return uri.buildUpon().encodedAuthority(authority.substring(authority.lastIndexOf('@') + 1)).build();
    }

    /** Returns the user info of uri, or null when it has none. */
    public static UserInfo userInfoOf(Uri uri) {
        String info = uri.getUserInfo();
        if (info == null) {
            return null;
        }
        int colon = info.indexOf(':');
        return colon < 0 ? new UserInfo(info, "") : new UserInfo(info.substring(0, colon), info.substring(colon + 1));
    }

    /** Parses "Basic realm=..." or "Digest realm=..., nonce=...". */
    public static AuthInfo parseAuthHeader(String header) throws MalformedDataException {
        String text = header.trim();
        int space = text.indexOf(' ');
        String schemeName = space < 0 ? text : text.substring(0, space);
        Map<String, String> params = new HashMap<>();
        Matcher matcher = AUTH_PARAM.matcher(space < 0 ? "" : text.substring(space + 1));
        while (matcher.find()) {
            params.put(matcher.group(1).toLowerCase(), matcher.group(2) != null ? matcher.group(2) : matcher.group(3));
        }
        String realm = params.get("realm");
        if (schemeName.equalsIgnoreCase("Basic") && realm != null) {
            return new AuthInfo(AuthInfo.BASIC, realm, "");
        }
        if (schemeName.equalsIgnoreCase("Digest") && realm != null && params.get("nonce") != null) {
            return new AuthInfo(AuthInfo.DIGEST, realm, params.get("nonce"));
        }
        throw MalformedDataException.create("Invalid WWW-Authenticate header " + header, null);
    }

    /** Parses a Public header ("OPTIONS, DESCRIBE, ...") into method numbers; null gives none. */
    public static FrozenList<Integer> parsePublicHeader(String header) {
        FrozenListBuilder<Integer> methods = new FrozenListBuilder<>();
        if (header != null) {
            for (String name : header.split(",\\s?")) {
                methods.add(parseMethod(name.trim()));
            }
        }
        return methods.build();
    }

    /** Parses "id;timeout=60" into the session id and its timeout in ms (60 s when not given). */
    public static LineJoiner parseSessionHeader(String header) throws MalformedDataException {
        Matcher matcher = SESSION.matcher(header.trim());
        if (!matcher.matches()) {
            throw MalformedDataException.create("Invalid Session header " + header, null);
        }
        String timeout = matcher.group(2);
        try {
            return new LineJoiner(matcher.group(1), timeout == null ? 60_000L : Integer.parseInt(timeout) * 1000L);
        } catch (NumberFormatException e) {
            throw MalformedDataException.create("Invalid Session timeout " + timeout, e);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
