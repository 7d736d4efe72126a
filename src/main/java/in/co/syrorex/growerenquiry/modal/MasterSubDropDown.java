/*
 * Declares an empty model type with no fields or methods.
 */
package in.co.syrorex.growerenquiry.modal;

public class MasterSubDropDown {
}
