/*
 * Reads this app's signing certificates from the package manager and turns each into a short code
 * by hashing the text "package certificate". The list holds one code per certificate in the order
 * the package manager gives them. A certificate whose hash fails is skipped, and the list is empty
 * when the package cannot be found.
 */
package app.activity.common.download;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's hash for SMS Retriever messages, computed as the SMS Retriever documents it: the
 * package name and one signing certificate, "package signature", hashed with SHA-256, the first
 * 9 bytes Base64-encoded and cut to 11 characters. One hash per signing certificate of this app.
 */
public class AppSignatureHashHelper extends ContextWrapper {
    private static final String HASH_TYPE = "SHA-256";
    private static final int NUM_HASHED_BYTES = 9;
    private static final int NUM_BASE64_CHAR = 11;

    public AppSignatureHashHelper(Context context) {
        super(context);
    }

    public ArrayList<String> getAppSignatures() {
        ArrayList<String> appCodes = new ArrayList<>();
        try {
            String packageName = getPackageName();
            Signature[] signatures = getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            for (Signature signature : signatures) {
                // toCharsString gives the certificate as hex text, and that text is what goes into
                // the hashed string.
                String hash = hash(packageName, signature.toCharsString());
                // hash returns null only when SHA-256 is unavailable, and such a certificate is
                // left out.
                if (hash != null) {
                    appCodes.add(hash);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The list is then returned empty.
            Log.e("mKiddo", "Unable to find package to obtain hash.", e);
        }
        return appCodes;
    }

    private static String hash(String packageName, String signature) {
        String appInfo = packageName + " " + signature;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(HASH_TYPE);
            messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));
            // 9 bytes are 72 bits, which Base64 encodes as exactly 12 characters with no padding;
            // cutting to 11 keeps 66 bits of the digest.
            byte[] hashSignature = Arrays.copyOfRange(messageDigest.digest(), 0, NUM_HASHED_BYTES);
            String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
            return base64Hash.substring(0, NUM_BASE64_CHAR);
        } catch (NoSuchAlgorithmException e) {
            Log.e("mKiddo", "hash:NoSuchAlgorithm", e);
        }
        return null;
    }
}
