/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package in.co.syrorex.growerenquiry.modal;

public class PlotActivityModal {
}
