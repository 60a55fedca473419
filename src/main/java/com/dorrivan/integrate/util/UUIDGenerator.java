/*
 * Random UUID as 32 hex characters, with its four hyphens removed.
 */
package com.dorrivan.integrate.util;

import java.util.UUID;

public class UUIDGenerator {

	public static String generatorUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
