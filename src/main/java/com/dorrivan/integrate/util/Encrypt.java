/*
 * Turns a string into three ASCII characters for each UTF-8 byte, mixing in a random offset, and
 * decrypt reverses that. The same input gives different output on each call, yet decrypt can
 * recover it because the third character of each triple records the offset.
 */
package com.dorrivan.integrate.util;

import java.io.UnsupportedEncodingException;
import java.util.Random;

public class Encrypt {
	
	public static String encrypt(String response){
		
		Random random = new Random();
    	String encryptString="";
		try {
			byte[] oldBytes = response.getBytes("utf-8");
	    	byte[] newBytes = new byte[oldBytes.length * 3];
	    	int count = 0;
	    	for (int i = 0; i < oldBytes.length; i ++) {
	            // For example, byte 0x41 becomes 0x4E (78), which splits into a low part of 14 and
	            // a high part of 4; with offset r the triple is 79+r, 70+r, 65+2r.
	            byte b = (byte)(oldBytes[i] ^ 0xf);
	            // For negative bytes, % and / keep the sign, but every output stays between 50 and
	            // 89, so the UTF-8 string round trip keeps each byte intact.
	            byte temp = (byte)(b % 16);
	            byte temp1 = (byte)(b / 16);
	            byte randByte = (byte)random.nextInt(10);
	            newBytes[count++] = (byte)(temp + 65 + randByte);
	            newBytes[count++] = (byte)(temp1 + 1 + 65 + randByte);
	            newBytes[count++] = (byte)(randByte * 2 + 65);
	        }
	    	
	    	
	    	encryptString = new String(newBytes,"utf-8");
		} catch (UnsupportedEncodingException e) {
			
		}
    	
    	return encryptString;
	}
	
	
	public static String decrypt(String encryptString){
		
		String response="";
		try {
			byte[] oldBytes = encryptString.getBytes("utf-8");
	    	// Characters left over beyond the last full triple are ignored.
	    	byte[] newBytes = new byte[oldBytes.length / 3];
	    	int count = 0;
	    	for (int i = 0; i < newBytes.length; i ++) {
	    		
	    		byte a = (byte)(oldBytes[count ++] - 65);
	    		byte b = (byte)(oldBytes[count ++] - 65);
	    		int c = oldBytes[count ++] - 65;
	    		byte randByte = (byte)((c)/2);
	    		b -= (1+randByte);
	    		a -= (randByte);
	            // This undoes the split: 14 + 4*16 = 78, and the XOR then gives back 0x41.
	            byte temp = (byte)(a + b * 16);
	            temp = (byte)(temp ^ 0xf);
	            newBytes[i] = temp;
	    	}
	    	response = new String(newBytes,"utf-8");
		} catch (UnsupportedEncodingException e) {
			
		} 
		
		return response;
	}
	
}
