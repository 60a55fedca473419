/*
 * encryptMD5 returns the lowercase hex MD5 of a string, and convertMD5 applies a reversible
 * character XOR.
 */
package com.dorrivan.integrate.util;

import java.security.MessageDigest;

public class CryptogramUtil {
	public CryptogramUtil(){}
	
	public static String encryptMD5(String data){
		MessageDigest msgDigest; 
		StringBuffer sb = new StringBuffer();
		byte[] b; 
		char[] buffer ;
		try { 
			msgDigest = MessageDigest.getInstance("MD5"); 
	        buffer = data.toCharArray(); 
	        b = new byte[buffer.length]; 
	        // Each char is cut to its low 8 bits before hashing.
	        for (int i = 0; i < buffer.length; i++) { 
	            b[i] = (byte) buffer[i]; 
	        } 
	        byte[] dig = msgDigest.digest(b); 
	
	         for (int j = 0; j < dig.length; j++) {  
	         int tmp =	dig[j] & 0x0FF;
	         if (tmp<16) sb.append("0");
	         sb.append(Integer.toHexString((dig[j] & 0x0FF)));/////把十进制转换成十六进制
		}
	  } catch (Exception e) 
	  { 
	       
	  } 
		
		// If hashing throws, including for null input, the empty string is returned.
		return sb.toString();
	}
	
	public static String convertMD5(String inStr) {
		char[] a = inStr.toCharArray();
		for (int i = 0; i < a.length; i++) {
			// XOR with 't' undoes itself, so calling convertMD5 twice returns the original text.
			a[i] = (char) (a[i] ^ 't');
		}
		String s = new String(a);
		return s;
	}

}
