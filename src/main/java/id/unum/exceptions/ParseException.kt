/*
 * Declares an Exception subclass whose message is the string passed in.
 */
package id.unum.exceptions

class ParseException(s: String, errorOffset: Int = 0) : Exception(s)
