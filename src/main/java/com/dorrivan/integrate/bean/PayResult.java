/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.dorrivan.integrate.bean;

public class PayResult
{
}
