/*
 * Stand-in for the relocated piracy-checker library (a licence check). It stays in force: no
 * installer is ever verified here, so every check refuses. Only the members the app calls.
 */
package xyz.unitmeasure.security.piracychecker.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public final class LibraryUtilsKt {

    /** The app's signing-certificate hashes (SHA-1, Base64), one string each. */
    public static List<String> do_(Context context) {
        List<String> hashes = new ArrayList<>();
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null) {
                for (Signature signature : signatures) {
                    MessageDigest digest = MessageDigest.getInstance("SHA");
                    hashes.add(Base64.getEncoder().encodeToString(digest.digest(signature.toByteArray())));
                }
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignored) {
        }
        return hashes;
    }
}
