/*
 * Declares an empty class with no fields, methods or supertype.
 */
package in.co.syrorex.growerenquiry.adapter;

public class StaffPlatActivityAdapter {
}
