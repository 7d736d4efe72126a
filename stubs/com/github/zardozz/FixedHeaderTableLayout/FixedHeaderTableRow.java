// Stand-in for FixedHeaderTableRow of the FixedHeaderTableLayout library
// (com.github.zardozz.FixedHeaderTableLayout): a row of cells in a FixedHeaderSubTableLayout.
package com.github.zardozz.FixedHeaderTableLayout;

import android.content.Context;
import android.widget.TableRow;

public class FixedHeaderTableRow extends TableRow {
    public FixedHeaderTableRow(Context context) {
        super(context);
    }
}
