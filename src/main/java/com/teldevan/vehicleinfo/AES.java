/*
 * Encrypts and decrypts text with AES in ECB mode with PKCS5 padding, carrying ciphertext as
 * Base64 strings, and builds per-message keys from a per-user value held by VehicleInfoHandler.
 * Most helpers derive a base key by decrypting that user value, then swap its last eight
 * characters for a suffix that travels alongside the ciphertext in encrypted form. getPassedValues
 * produces such a pair with a fresh random suffix, while getReturnedValue and getencValue rebuild
 * the key from a suffix they are given. Cipher failures are printed and turned into an empty
 * string rather than thrown.
 */
package com.teldevan.vehicleinfo;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONObject;

public class AES {

    private static final String aesEncryptionAlgorithm = "AES";
    private static final String cipherTransformation = "AES/ECB/PKCS5Padding";


    // Encrypts string and encode in Base64
    public static String encrypt(String text, String key) {
        byte[] cipherText = null;

        if (key == null || text == null)
            return "";

        try {
            final SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), aesEncryptionAlgorithm);
            Cipher cipher = Cipher.getInstance(cipherTransformation);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            cipherText = cipher.doFinal(text.getBytes());
        } catch (Exception e) {
            System.out.println(e.toString());
        }

        if (cipherText != null) {
            return new String(Base64.encodeBase64(cipherText));
        } else
            return "";
    }

    /**
     * Returns "" for a null key and for any failure, including bad Base64, a wrong key or bad
     * padding; both directions use the platform default charset for string bytes.
     */
    public static String decrypt(String code, String key) {
        byte[] dectyptedText = null;
        if (key == null)
            return "";

        try {
            final SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), aesEncryptionAlgorithm);
            Cipher cipher = Cipher.getInstance(cipherTransformation);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            dectyptedText = cipher.doFinal(Base64.decodeBase64(code));
        } catch (Exception e) {
            System.out.println(e.toString());
        }

        if (dectyptedText != null) {

            return new String(dectyptedText);
        } else
            return "";
    }
    /**
     * plainText must be non-null, since equals is called on it. The returned map holds the
     * ciphertext under "mainValue" and the encrypted random suffix under "paramValue".
     */
    public static HashMap getPassedValues(String plainText) {

        HashMap paramValue = null;
        if(plainText.equals("") || VehicleInfoHandler.getInstance().getUserEncKey() == null)
            return null;
        String secretKey = AES.decrypt("6FsbLd3TJUGGDRvDgzcV+" + VehicleInfoHandler.getInstance().getUserEncKey(), "REPLACE_WITH_KEY");
        Random rand = new SecureRandom();
        StringBuilder key = new StringBuilder(8);
        for (int i = 0; i < 8; i++) {
            // nextFloat is in [0,1), so each character lies between '0' (48) and 'z' (48+74=122);
            // for example 0.5 gives 37.5+48, truncated to 85, which is 'U'.
            char randChar = (char) (rand.nextFloat() * 75 + '0');
            key.append(randChar);
        }

        String valueKey = key.toString();

        // With a 16-character base key, the first 8 characters are kept and the 8 random ones
        // appended, so the key stays 16 bytes; the base key must be at least 8 characters or
        // substring throws.
        String cipherText = encrypt(plainText, secretKey.substring(0, secretKey.length() - 8).concat(valueKey));

        // The suffix is encrypted under the unmodified base key so the receiver can recover it
        // before rebuilding the message key.
        String secondKey = encrypt(valueKey, secretKey);
        paramValue=new HashMap();
        paramValue.put("mainValue",cipherText);
        paramValue.put("paramValue",secondKey);
        return paramValue;
    }

    public static String getReturnedValue(String plainText, String secondKey,String SK) {

        if(VehicleInfoHandler.getInstance().getUserEncKey()==null)
            return "";

        String secretKey = AES.decrypt("6FsbLd3TJUGGDRvDgzcV+" + VehicleInfoHandler.getInstance().getUserEncKey(), "REPLACE_WITH_KEY");
        // Recovers the 8-character suffix that getPassedValues encrypted under the base key.
        String key = AES.decrypt(secondKey, secretKey);

        secretKey = secretKey.substring(0, secretKey.length() - 8).concat(key);

        // For a 16-character rebuilt key, substring(8) is exactly the recovered suffix, so the
        // final key is the decrypted SK followed by that suffix.
        key = AES.decrypt(SK, secretKey).concat(secretKey.substring(8));

        return AES.decrypt(plainText, key);


    }
    public static String getencValue(String plainText, String SK) {

        if(VehicleInfoHandler.getInstance().getUserEncKey()==null)
            return "";
        String secretKey = AES.decrypt("6FsbLd3TJUGGDRvDgzcV+" + VehicleInfoHandler.getInstance().getUserEncKey(), "REPLACE_WITH_KEY");
        // Here SK plays the role of the encrypted suffix, and the message is encrypted under the
        // base key with its tail replaced.
        String key = AES.decrypt(SK, secretKey);


        secretKey = secretKey.substring(0, secretKey.length() - 8).concat(key);



        return AES.encrypt(plainText, secretKey);


    }

    /**
     * Applies Base64 twice to the ciphertext; returns null on any exception or on empty output.
     */
    public static String encryptAndEncode(JSONObject jsonObject, String secretKey) {
        try {
            String retVal = null;
            final SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(), aesEncryptionAlgorithm);
            Cipher cipher = Cipher.getInstance(cipherTransformation);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(jsonObject.toString().getBytes());
            if (encrypted != null && encrypted.length > 0) {
                retVal = new String(Base64.encodeBase64(Base64.encodeBase64(encrypted)));
            }
            return retVal;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Strips one Base64 layer with the Android decoder, and decrypt removes the second, matching
     * the double encoding of encryptAndEncode.
     */
    public static String decodeAndDecrypt(String encyptedString, String secretKey) {

        String encoding = encyptedString.replaceAll("\\u003d", "=");
        String decodedString = new String(android.util.Base64.decode(encoding, android.util.Base64.DEFAULT));

        return decrypt(decodedString, secretKey);
    }



}
