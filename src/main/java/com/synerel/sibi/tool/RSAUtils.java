/*
 * Loads RSA keys from Base64 text and encrypts or decrypts byte arrays with them. The keys are
 * decoded by Base64Utils and built by KeyFactory. Key loading throws on bad input, while
 * encryptData and decryptData print any failure and return null.
 */
package com.synerel.sibi.tool;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA/ECB/PKCS1Padding with Base64 keys (X.509 public, PKCS#8 private).
 */
public class RSAUtils {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static PublicKey loadPublicKey(String publicKey) throws Exception {
        // The public key text is Base64 of X.509 SubjectPublicKeyInfo bytes.
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64Utils.decode(publicKey)));
    }

    public static PrivateKey loadPrivateKey(String privateKey) throws Exception {
        // The private key text is Base64 of PKCS#8 bytes.
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64Utils.decode(privateKey)));
    }

    /**
     * Returns null when the data can't be encrypted with the key.
     */
    public static byte[] encryptData(byte[] data, PublicKey publicKey) {
        // With PKCS#1 v1.5 padding, one call can take at most the key size in bytes minus 11. A
        // 2048-bit key accepts up to 245 bytes; longer data fails and returns null.
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] decryptData(byte[] encryptedData, PrivateKey privateKey) {
        try {
            // Returns null when the key doesn't match or the padding is bad.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return cipher.doFinal(encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
