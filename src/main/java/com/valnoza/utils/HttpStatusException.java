/*
 * Checked exception that carries only a message string, so callers must declare or catch it.
 */
package com.valnoza.utils;

public class HttpStatusException extends Exception{

	 public HttpStatusException(String message) {
	        super(message);
	    }
}
