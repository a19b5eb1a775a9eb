/*
 * Checks the MD5, SHA-256, HMAC-SHA1 and RSA helpers against fixed digests and against round trips
 * through freshly generated keys, including a decrypt with the wrong key.
 */
package com.synerel.sibi.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.junit.Test;

/** The digests and the RSA the request signing and the encrypted fields rest on. */
public class CryptoTest {

    @Test
    public void md5IsLowerCaseHexWithLeadingZeros() {
        // MiscUtil and MD5 give the same lower-case hex, and the leading "0c" shows each byte is
        // padded to two digits.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", MiscUtil.getMD5("a".getBytes(StandardCharsets.UTF_8)));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", MD5.toMD5("a"));
        // Empty input still gives a full 32-digit digest.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MiscUtil.getMD5(new byte[0]));
    }

    @Test
    public void rsaFieldEncryptedWithThePublicKeyDecryptsWithThePrivateOne() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // getEncoded gives X.509 for the public key and PKCS#8 for the private one. The loaders
        // take those encodings as Base64 text.
        PublicKey publicKey = RSAUtils.loadPublicKey(Base64Utils.encode(pair.getPublic().getEncoded()));
        PrivateKey privateKey = RSAUtils.loadPrivateKey(Base64Utils.encode(pair.getPrivate().getEncoded()));

        byte[] secret = "safePwd-123456".getBytes(StandardCharsets.UTF_8);
        // The ciphertext goes through Base64 as a sent field would, and is decoded before
        // decrypting.
        String sent = Base64Utils.encode(RSAUtils.encryptData(secret, publicKey));

        assertArrayEquals(secret, RSAUtils.decryptData(Base64Utils.decode(sent), privateKey));
    }

    @Test
    public void rsaDecryptWithAnotherKeyGivesNothing() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        KeyPair other = generator.generateKeyPair();
        byte[] encrypted = RSAUtils.encryptData("x".getBytes(StandardCharsets.UTF_8), pair.getPublic());

        // Decrypting with a key from another pair gives null instead of throwing.
        assertNull(RSAUtils.decryptData(encrypted, other.getPrivate()));
    }

    @Test
    public void scannedAddressSignatureIsHmacOfTheKeyDigest() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", EncryDigestUtil.SHA256("abc"));
        // HmacSHA1 takes the message first and the key second.
        assertEquals("de7c9b85b8b78aa6bc8a7a36f70a90701c9db4d9", EncryDigestUtil.HmacSHA1("The quick brown fox jumps over the lazy dog", "key"));
    }
}
