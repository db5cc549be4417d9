/*
 * Encrypts strings with DES in CBC mode with PKCS5 padding and a constant IV, and turns the
 * ciphertext into uppercase hex; decrypt turns such hex back into text. Both directions build the
 * key the same way, from the key string's default-charset bytes, so a string only decrypts with
 * the key and IV that encrypted it. Failures are printed and reported as null.
 */
package com.zalnelin.jinwan.games.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCipher {  
      
    public static String encrypt(String key,String data) {  
     if(data == null){  
      return null;  
     }  
     try {  
      // DESKeySpec reads the first 8 key bytes; a key shorter than 8 bytes throws here, is caught
      // below and gives null.
      DESKeySpec dks = new DESKeySpec(key.getBytes());  
             SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");  
             SecretKey secretKey = keyFactory.generateSecret(dks);  
             Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");  
             IvParameterSpec ivParameterSpec = new IvParameterSpec("12345678".getBytes());  
             cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);  
             // data.getBytes here and new String in decrypt both use the platform default charset,
             // so text round-trips only when both sides share it.
             byte[] bytes = cipher.doFinal(data.getBytes());  
             return bytesToHex(bytes);  
     } catch (Exception e) {  
      e.printStackTrace();  
     }  
     // on failure there is no result
     return null;  
    }  
      
    private static String bytesToHex(byte[] bytes) {  
     StringBuilder stringBuilder = new StringBuilder();  
     if (null == bytes) {  
      return "";  
     }  
     for (int i = 0; i < bytes.length; i++) {  
      int v = bytes[i] & 0xFF;  
      String hv = Integer.toHexString(v);  
      // A byte such as 0x0A gives "a", is padded to "0a" and ends as "0A", so each byte always
      // takes exactly two characters.
      if (hv.length() < 2) {  
       stringBuilder.append(0);  
      }  
      stringBuilder.append(hv);  
     }  
     return stringBuilder.toString().toUpperCase();  
    }  
      
    public static String decrypt(String key,String data) {  
     if(data == null){  
      return null;  
     }  
     try {  
         DESKeySpec dks = new DESKeySpec(key.getBytes());  
         SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");  
         SecretKey secretKey = keyFactory.generateSecret(dks);  
         Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");  
         IvParameterSpec ivParameterSpec = new IvParameterSpec("12345678".getBytes());  
         cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);  
         byte[] bytes = cipher.doFinal(hexToBytes(data.getBytes()));  
         return new String(bytes);  
     } catch (Exception e) {  
      e.printStackTrace();  
     }  
     // on failure there is no result
     return null;  
    }  
      
    //hex字符串转byte数组   
    private static byte[] hexToBytes(byte[] bytes) {  
     // An odd length cannot be split into pairs, so it throws; decrypt catches this and returns
     // null.
     int mid = bytes.length / 2;  
     if(bytes.length % 2 != 0){  
      throw new IllegalArgumentException();  
     }  
     byte[] newBytes = new byte[mid];  
     for(int i = 0; i < bytes.length; i += 2){  
      String item = new String(bytes,i,2);  
      // Each pair is read in base 16 and then narrowed, e.g. "FF" is 255 and becomes byte -1.
      newBytes[i / 2] = (byte) Integer.parseInt(item, 16);  
     }  
     return newBytes;  
    }  
}
