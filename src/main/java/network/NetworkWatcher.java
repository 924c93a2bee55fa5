/*
 * Looks for signs of a VPN or a proxy. start lists the network interfaces that are up on a worker
 * thread. check then turns their names and the JVM proxy properties into a SecurityWarningTask.
 * Any warning is posted to the main looper, so it runs on the UI thread.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import com.example.myapplication.SecurityWarningTask;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Revisa la red de este equipo: una interfaz activa de VPN (tun, ppp, tap, wg, ipsec) o un proxy
 * configurado hacen que el aviso se publique en el hilo principal.
 */
public final class NetworkWatcher {
    public final Object owner;

    public NetworkWatcher(Object owner) {
        this.owner = owner;
    }

    /** Lee las interfaces activas en segundo plano y publica el aviso, si lo hay. */
    public void start() {
        new Thread(() -> {
            List<String> names = new ArrayList<>();
            try {
                for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (network.isUp()) names.add(network.getName());
                }
            } catch (SocketException e) {
                // Sin lista de interfaces solo queda revisar el proxy.
            }
            Runnable warning = check(names);
            if (warning != null) new Handler(Looper.getMainLooper()).post(warning);
        }).start();
    }

    /** Kind 1 (VPN) por una interfaz de VPN entre las activas, kind 0 por un proxy, o null. */
    public SecurityWarningTask check(List<String> upInterfaces) {
        for (String name : upInterfaces) {
            // The pattern must match the whole name and is anchored at its start: "tun0" and "wg1"
            // match, "wlan0" does not.
            if (name.matches("(tun|ppp|tap|wg|ipsec).*")) return new SecurityWarningTask(this, 1);
        }
        // VPN interfaces are checked first, so a device that has both a VPN and a proxy gets only
        // kind 1.
        if (System.getProperty("http.proxyHost") != null || System.getProperty("https.proxyHost") != null) {
            return new SecurityWarningTask(this, 0);
        }
        // With null, start posts nothing.
        return null;
    }
}
