/*
 * Converts objects and lists to Base64 text through Java serialization, and back again, so they
 * can be stored as strings. Every element must be Serializable, or writeObject throws
 * NotSerializableException. Base64.DEFAULT output carries line breaks, which decode accepts.
 */
package com.dorrivan.integrate.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class SerializableUtil {
	
	public static <E> String list2String(List<E> objList) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ObjectOutputStream oo = new ObjectOutputStream(bo);
		oo.writeObject(objList);
		String s = new String(Base64.encode(bo.toByteArray(), Base64.DEFAULT));
		oo.close();
		return s;
	}
	
	public static String obj2Str(Object obj) throws IOException {
		String s = "";
		// A null object yields an empty string, which str2Obj cannot read back, because an empty
		// stream makes the ObjectInputStream constructor throw an IOException.
		if(obj==null){
			// do nothing
		}else{
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			ObjectOutputStream oo = new ObjectOutputStream(bo);
			oo.writeObject(obj);
			s = new String(Base64.encode(bo.toByteArray(), Base64.DEFAULT));
			oo.close();
		}
		return s;
	}
	
	public static Object str2Obj(String objStr) throws IOException {
		byte[] decode = Base64.decode(objStr.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream bi = new ByteArrayInputStream(decode);
		ObjectInputStream oi = new ObjectInputStream(bi);
		Object obj = null;
		try {
			// If the class is not known on this side, the result is null rather than an exception.
			obj = oi.readObject();
		} catch (ClassNotFoundException e) {
		}
		return obj;
	}
	
	@SuppressWarnings("unchecked")
	public static <E> List<E> string2List(String objStr) throws IOException {
		byte[] decode = Base64.decode(objStr.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream bi = new ByteArrayInputStream(decode);
		ObjectInputStream oi = new ObjectInputStream(bi);
		List<E> list = null;
		try {
			// The cast is unchecked, so a stored non-List throws ClassCastException here, and
			// wrong element types only show up when the elements are read.
			list = (List<E>) oi.readObject();
		} catch (ClassNotFoundException e) {
		}
		return list;
	}
}
