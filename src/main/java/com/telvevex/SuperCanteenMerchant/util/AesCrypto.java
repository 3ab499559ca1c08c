package com.telvevex.SuperCanteenMerchant.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Provides encrypt/decrypt capabilities using AES algorithm.<br/>
 */
public class AesCrypto {
    /**
     * Encrypt a string using AES algorithm && Base64 encoding scheme </p>
     *
     * @param input
     *            the plain text to be encrypted
     * @param key
     *            the key used to do encryption
     * @return String
     */
    public static String encrypt(String input, String key) {
        String encryptedBase64 = null;
        try {

            // The key string is turned back into bytes at one byte per char, matching generateKey.
            // AES accepts only 16, 24 or 32 bytes, so any other length fails in init and encrypt
            // returns null.
            byte[] keyData = key.getBytes("ISO-8859-1");

            Logger.infoObject("-----keyData",key.length());
            Logger.info("-----keyData", keyData.length + "");

            SecretKeySpec ks = new SecretKeySpec(keyData, "AES");
            // Plain "AES" takes the provider's default mode and padding. decrypt uses the same
            // name, so the two must change together.
            Cipher c = Cipher.getInstance("AES");
            c.init(Cipher.ENCRYPT_MODE, ks);
            byte[] cryptoText = c.doFinal(input.getBytes("UTF-8"));
            // Base64.DEFAULT adds line breaks, which the Base64.decode in decrypt accepts.
            encryptedBase64 = Base64.encodeToString(cryptoText, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return encryptedBase64;
    }


    /**
     * 生成AES秘钥
     *
     * @param seed 种子
     * @return key
     */
    public static String generateKey(byte[] seed) {
        SecretKey key = null;
        try {
            KeyGenerator keyGen = KeyGenerator.getInstance("AES");
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");

            random.setSeed(seed);
            // 128 bits gives a 16-byte key. The seed is set before the generator is first used, so
            // it feeds the key.
            keyGen.init(128, random);
            key = keyGen.generateKey();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        assert key != null;

        Logger.info("-----keyGen", "format::" + key.getFormat());
        Logger.info("-----keyGen", "algorithm::" + key.getAlgorithm());
        Logger.info("-----keyGen", key.getEncoded().length + "");

        try {
            // ISO-8859-1 keeps every key byte as one char, and encrypt/decrypt read it back whole;
            // a key stored by US-ASCII (high bytes already '?') still reads as the same bytes
            Logger.info("-----keyGenString", new String(key.getEncoded(), "ISO-8859-1").length() + "");
            return new String(key.getEncoded(), "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // ISO-8859-1 is a charset every Java platform must support, so this branch is not
            // expected to run.
            return "1111111111111111";
        }
    }


    /**
     * Reverses encrypt with the same key string. Any failure, such as a bad key length, bad Base64
     * or a wrong key, returns "" rather than null.
     */
    public static String decrypt(String text, String key) {
        String decrypted = "";
        try {
            byte[] keyData = key.getBytes("ISO-8859-1");
            SecretKeySpec ks = new SecretKeySpec(keyData, "AES");
            Cipher c = Cipher.getInstance("AES");
            c.init(Cipher.DECRYPT_MODE, ks);
            decrypted = new String(c.doFinal(Base64.decode(text, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decrypted;
    }
}
